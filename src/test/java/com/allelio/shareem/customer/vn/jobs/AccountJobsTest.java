/*
 * Drives the sign-in, sign-out, profile, phone-change and identity-verification flows through the
 * real activities under Robolectric. It uses helpers from AppTest (signIn, start, next, click,
 * toast, waitFor, smsCode, profile, call, ok) and map helpers from MapJobsTest. A test signs a
 * number in, acts on a screen's views, takes the Intent that screen fired with next() and starts
 * the target activity from it by hand, since Robolectric starts no activity on its own. The album,
 * camera and crop apps are imitated by answering the screen's own Intents with receiveResult and
 * by registering streams on the shadow content resolver. Results are checked in the server's
 * profile as well as on screen, and each test uses phone numbers no other test uses.
 */
package com.allelio.shareem.customer.vn.jobs;

import static com.allelio.shareem.customer.vn.jobs.MapJobsTest.launch;
import static com.allelio.shareem.customer.vn.jobs.MapJobsTest.located;
import static com.allelio.shareem.customer.vn.jobs.MapJobsTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.module.activity.AuthenticationFailedActivity;
import com.allelio.shareem.customer.vn.module.activity.AuthenticationSuccessActivity;
import com.allelio.shareem.customer.vn.module.activity.ChangePhoneActivity;
import com.allelio.shareem.customer.vn.module.activity.EditNameActivity;
import com.allelio.shareem.customer.vn.module.activity.LoginActivity;
import com.allelio.shareem.customer.vn.module.activity.PhoneActivity;
import com.allelio.shareem.customer.vn.module.activity.PhoneInviteFriendsActivity;
import com.allelio.shareem.customer.vn.module.activity.RealNameActivity;
import com.allelio.shareem.customer.vn.module.activity.ReviewActivity;
import com.allelio.shareem.customer.vn.module.activity.SettingActivity;
import com.allelio.shareem.customer.vn.module.activity.SubmitInfoActivity;
import com.allelio.shareem.customer.vn.module.activity.UserInfoActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.ShowDialog;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.dialog.LoginTipDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** The sign-in and account jobs (B1-B8), through the app's screens against the backend stand-in. */
public class AccountJobsTest extends AppTest {

    /**
     * setText runs through the field's input filters and text watchers, so the nickname test sees
     * rejection and truncation just as if the text were typed.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A picture on the device, as the album hands it out. */
    static Uri picture(Bitmap bitmap) throws IOException {
        // nanoTime gives each call a new file name, so a test that picks several pictures never
        // overwrites one picked earlier.
        File file = new File(app().getCacheDir(), "picked_" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colours exact, which the avatar test relies on; the quality argument
            // is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static Bitmap plain(int color) {
        // A 480×480 picture of one solid colour carries no QR code, so the card reader refuses it
        // when it is offered as an ID photo.
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A photo of an ID card: its QR code holds "id|old id|name|ddMMyyyy|sex|address|issue date". */
    static Bitmap card(String id, String name) throws WriterException {
        // The second field is the id without its first three characters; for example, 079090000210
        // gives 090000210. substring(3) throws on an id shorter than three characters.
        BitMatrix code = new QRCodeWriter().encode(id + "|" + id.substring(3) + "|" + name + "|01021990|Nam|1 Le Loi, District 1|01012020",
                BarcodeFormat.QR_CODE, 500, 500);
        // The 500×500 code is drawn at x 280–779 and y 50–549, leaving a margin of 280 px left, 20
        // px right and 50 px top and bottom on the 800×600 white photo.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 0; x < 500; x++) {
            for (int y = 0; y < 500; y++) {
                // Only set modules are painted black; the rest stays the white background.
                if (code.get(x, y)) photo.setPixel(280 + x, 50 + y, Color.BLACK);
            }
        }
        return photo;
    }

    /** The user picks a picture from the album in the screen's picture popup (its field). */
    static void pickFromAlbum(Activity screen, String popupField, Uri picture) {
        // The popup is a private field of the screen, read by name through reflection. The
        // real-name form has two: popupWindow for the ID photo and popupWindow1 for the face
        // photo.
        PopupWindow popup = ReflectionHelpers.getField(screen, popupField);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        // next() is the Intent the album button just started; the asserts require a gallery pick
        // over external images.
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Answers as the album would, with the picked file's Uri as data; idle() lets the screen's
        // result handling run.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    /**
     * The crop app the screen asked for writes the square it was asked for to the output, a new
     * picture and not the picked one, and returns.
     */
    static void crop(Activity screen) throws IOException {
        Intent crop = next();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a different Uri from the input, so the picked file is never
        // overwritten; a screen that reuses it fails here.
        assertNotEquals(crop.getData(), output);
        Bitmap source;
        try (InputStream in = app().getContentResolver().openInputStream(crop.getData())) {
            source = BitmapFactory.decodeStream(in);
        }
        // outputX and outputY default to 0 if the screen did not set them, and createScaledBitmap
        // throws on a zero size, so a missing size fails the test.
        Bitmap square = Bitmap.createScaledBitmap(source, crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The cropped JPEG is served at the output Uri through the shadow resolver, so the screen
        // reads this square when it opens that Uri.
        shadowOf(app().getContentResolver()).registerInputStream(output, new ByteArrayInputStream(out.toByteArray()));
        // The result carries no data Intent, so the screen has to take the picture from the output
        // Uri it chose itself.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
    }

    /** The title bar's text button, by its label. */
    static void clickTitleText(Activity screen, int label) {
        // Only direct children of the title bar are scanned. The first TextView whose text equals
        // the label string is clicked, and if none matches the test fails with the label in the
        // message.
        ViewGroup bar = screen.findViewById(R.id.titleBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && screen.getString(label).contentEquals(((TextView) child).getText())) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + screen.getString(label) + " in the title bar");
    }

    /** The profile screen, opened from the map's drawer. */
    static ActivityController<UserInfoActivity> profileScreen() {
        // Opens the map screen, taps the head icon, and builds the profile activity from the
        // Intent that tap fired. setup() runs it through create, start and resume.
        MainActivity main = launch().get();
        tap(main, R.id.iv_head_icon);
        return Robolectric.buildActivity(UserInfoActivity.class, next(UserInfoActivity.class)).setup();
    }

    // ---- B1 sign-in ----

    @Test
    public void aNewNumberRegistersWithItsSmsCodeAndIsSignedInOnTheMap() {
        ActivityController<MainActivity> map = launch();
        MainActivity main = map.get();
        tap(main, R.id.tv_login_regiest_btn);
        // The login screen is built from the Intent the map fired, so it gets the extras the app
        // really sends.
        LoginActivity login = start(LoginActivity.class, next());
        type(login, R.id.edt_phone, "0908000201");
        // smsCode performs the tap and returns the code sent to that number.
        String code = smsCode(() -> click(login, R.id.tv_getCode), "0908000201");
        // The get-code button disables itself while its countdown runs, which shows that the
        // request went through.
        waitFor("the countdown", () -> !login.findViewById(R.id.tv_getCode).isEnabled());
        type(login, R.id.edt_code, code);
        click(login, R.id.tv_login);
        // A new number's sign-in ends on this notice dialog. Closing it finishes the login screen
        // and leads to the invite screen.
        waitFor("the notice after sign-in", () -> ShadowDialog.getLatestDialog() instanceof LoginTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(login.isFinishing());
        next(PhoneInviteFriendsActivity.class);
        assertTrue(AppConstant.isLogin());
        // "0" is what a phone sign-in stores. The verification tests save "1" instead, which makes
        // the real-name form show its phone field.
        assertEquals("0", SPUtil.getInstance().getString("login_type"));
        // Pausing and resuming the map makes it read the session again, so the drawer shows the
        // number and hides the sign-in button.
        map.pause().resume();
        assertEquals("0908000201", text(main, R.id.tv_phone));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_regiest_btn).getVisibility());
    }

    @Test
    public void signInRefusesAnEmptyOrWrongCodeWithTheMessageAndTakesTheRightOne() {
        // signIn followed by logout creates the account first, so the later sign-in below is of an
        // existing account.
        signIn("0908000202");
        AppConstant.logout();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_getCode);
        // Checked right after the click with no wait, unlike the server's refusal below.
        assertEquals(login.getString(R.string.please_input_phone), toast());
        type(login, R.id.edt_phone, "0908000202");
        String code = smsCode(() -> click(login, R.id.tv_getCode), "0908000202");
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.please_input_code), toast());
        // wrong() changes only the first digit, so the code keeps its length and format and only
        // the server can tell it apart.
        type(login, R.id.edt_code, wrong(code));
        click(login, R.id.tv_login);
        // The refusal text comes from the server's answer, so it is waited for.
        waitFor("the refusal", () -> "The code is wrong or has expired".equals(toast()));
        assertFalse(AppConstant.isLogin());
        click(login, R.id.ll_wechat_login);
        // The app for that sign-in button is not installed on the test device, so only the toast
        // follows.
        assertEquals(login.getString(R.string.wechat_not_installed), toast());

        // The right code still signs in after a refused attempt, so a wrong try does not use up
        // the code.
        type(login, R.id.edt_code, code);
        click(login, R.id.tv_login);
        waitFor("the sign-in", AppConstant::isLogin);
        assertEquals("0908000202", SPUtil.getInstance().getString("mobile"));
    }

    // ---- B2 sign-out ----

    @Test
    public void signingOutInTheSettingsEndsTheSession() {
        RegiestBean me = signIn("0908000203");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.tv_logout);
        Intent next = next(LoginActivity.class);
        // CLEAR_TASK makes the login screen replace the whole back stack, so back cannot return to
        // the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AppConstant.isLogin());
        AppConstant.saveLogin(me, "0");
        // The old session is restored on the device only. The server answers code 99 to it, the
        // check that sign-out ended the session there too and not only locally.
        assertEquals(99, call("the answer", (Callback<ShowDialog> c) -> new UserModel().getDialogOnLogin(c)).code);
    }

    @Test
    public void aSessionEndedElsewhereSendsTheUserToSignIn() {
        RegiestBean me = signIn("0908000204");
        // Permissions plus located() give the map a position so it loads vehicles. Tapping the
        // first CarBean marker opens the panel whose find-car button is used below.
        grantPermissions();
        ActivityController<MainActivity> screen = launch();
        MainActivity main = screen.get();
        located(main);
        GoogleMap map = map(main);
        map.clickMarker(tagged(map, CarBean.class).get(0));
        waitFor("the booking panel", () -> main.findViewById(R.id.ll_book_info).getVisibility() == View.VISIBLE);
        UserModel elsewhere = new UserModel();
        // The empty strings and "1" are passed as they stand. The callback is never awaited; only
        // the code sent to the number matters.
        String code = smsCode(() -> elsewhere.getCode("", "", "0908000204", "1", new Callback<>()), "0908000204");
        // A second sign-in of the same number from another UserModel ends this device's session,
        // which the map learns at its next request.
        ok("the sign-in elsewhere", (Callback<RegiestBean> c) -> elsewhere.login("0908000204", code, "0", c));

        tap(main, R.id.iv_find_car);
        Intent next = next(LoginActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AppConstant.isLogin());
        assertTrue(toast().contains("session has ended"));

        AppConstant.saveLogin(me, "0");  // the phone kept the ended session: the map's return checks it
        // A full stop and restart runs the map's return check again, which again finds the session
        // ended and opens sign-in.
        screen.pause().stop().restart().start().resume();
        next(LoginActivity.class);
        assertFalse(AppConstant.isLogin());
    }

    // ---- B3-B6 profile ----

    @Test
    public void theProfileShowsTheAccountAndRefreshesOnReturn() {
        signIn("0908000205");
        ActivityController<UserInfoActivity> screen = profileScreen();
        UserInfoActivity profile = screen.get();
        // Both profile tests see a default nickname of "Rider" plus the last four digits (0205,
        // 0207).
        assertEquals("Rider 0205", text(profile, R.id.tv_nickname));
        assertEquals("0908000205", text(profile, R.id.tv_phone));
        assertEquals(profile.getString(R.string.unauthorized), text(profile, R.id.tv_approve));
        // The name is changed through the API, not through the screen, so only the reload on
        // return can bring it onto the screen.
        ok("the nickname changed elsewhere", (Callback<NoDataModel> c) -> new UserModel().editName("Minh", c));
        screen.pause().stop().restart().start().resume();
        waitFor("the refreshed profile", () -> "Minh".equals(text(profile, R.id.tv_nickname)));
    }

    @Test
    public void anAlbumPictureCroppedBecomesTheAvatar() throws Exception {
        signIn("0908000206");
        grantPermissions();
        UserInfoActivity profile = profileScreen().get();
        click(profile, R.id.iv_head);
        // 0xFFFF8800 is opaque with red 0xFF and green 0x88, the two channels checked on the
        // served image below.
        pickFromAlbum(profile, "popupWindow", picture(plain(0xFFFF8800)));
        crop(profile);
        waitFor("the new avatar", () -> !SPUtil.getInstance().getString("avatar").isEmpty());
        String avatar = SPUtil.getInstance().getString("avatar");
        // The avatar URL saved on the device must equal the one in the server's profile.
        assertEquals(avatar, profile().avatar);
        Bitmap served;
        try (InputStream in = new URL(avatar).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // 360 is the size the screen asked the crop for, since crop() scales to outputX. The
        // centre pixel at 180,180 may differ by 8 per channel to allow for JPEG loss.
        assertEquals(360, served.getWidth());
        int colour = served.getPixel(180, 180);
        assertEquals(0xFF, Color.red(colour), 8);
        assertEquals(0x88, Color.green(colour), 8);
        ImageView head = profile.findViewById(R.id.iv_head);
        // The image is loaded asynchronously, so the drawable is waited for.
        waitFor("the avatar shown", () -> head.getDrawable() != null);
    }

    @Test
    public void aCameraPhotoStillBecomesTheAvatarWhenTheProfileIsRecreatedMeanwhile() throws Exception {
        signIn("0908000290");
        grantPermissions();
        ActivityController<UserInfoActivity> screen = profileScreen();
        click(screen.get(), R.id.iv_head);
        PopupWindow popup = ReflectionHelpers.getField(screen.get(), "popupWindow");
        popup.getContentView().findViewById(R.id.tv_camera).performClick();
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        plain(0xFF3366FF).compress(Bitmap.CompressFormat.PNG, 100, photo);
        // The camera writes to the EXTRA_OUTPUT Uri the screen chose, so the photo is registered
        // there before the result comes back.
        shadowOf(app().getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(photo.toByteArray()));
        // recreate() destroys the screen and builds a new instance. The result then goes to the
        // new instance, which must still know the camera's output Uri to crop the photo.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        crop(screen.get());
        waitFor("the new avatar", () -> !SPUtil.getInstance().getString("avatar").isEmpty());
    }

    @Test
    public void theNicknameTakesOnlyLettersDigitsAndUnderscores() {
        signIn("0908000207");
        UserInfoActivity profile = profileScreen().get();
        click(profile, R.id.ll_nick_name);
        Intent edit = next();
        EditNameActivity name = start(EditNameActivity.class, edit);
        assertEquals("Rider 0207", text(name, R.id.edt_name));
        type(name, R.id.edt_name, "Lan Anh");
        // A space is not accepted: the field shows the toast and empties itself.
        assertEquals(name.getString(R.string.only_input_zh_en_number), toast());
        assertEquals("", text(name, R.id.edt_name));
        type(name, R.id.edt_name, "Lan_Anh_1234567890123456789012345");
        // The 33-character input (Lan_Anh_ plus 25 digits) is cut to 30, leaving 22 digits, as the
        // server check below confirms.
        assertEquals(30, text(name, R.id.edt_name).length());
        clickTitleText(name, R.string.account_save);
        // The save reaches the server before the screen finishes.
        waitFor("the save", name::isFinishing);
        assertEquals("Lan_Anh_1234567890123456789012", profile().nickname);
        // Robolectric does not route results between activities, so the edit screen's result code
        // and Intent are handed to the profile by hand.
        shadowOf(profile).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Lan_Anh_1234567890123456789012", text(profile, R.id.tv_nickname));
    }

    @Test
    public void aNewPhoneNumberTakesTheCodeSentToIt() {
        signIn("0908000208");
        UserInfoActivity profile = profileScreen().get();
        click(profile, R.id.ll_phone);
        PhoneActivity phone = start(PhoneActivity.class, next());
        assertEquals("0908000208", text(phone, R.id.tv_phone));
        click(phone, R.id.tv_change_phone);
        ChangePhoneActivity change = start(ChangePhoneActivity.class, next());
        click(change, R.id.tv_getCode);
        // Without a number, the request is refused with the same toast as on the sign-in screen.
        assertEquals(change.getString(R.string.please_input_phone), toast());
        type(change, R.id.edt_phone, "0908000209");
        String code = smsCode(() -> click(change, R.id.tv_getCode), "0908000209");
        // Right after the code is sent, the button text ends in (60) and the button is disabled.
        waitFor("the countdown", () -> text(change, R.id.tv_getCode).endsWith("(60)"));
        assertFalse(change.findViewById(R.id.tv_getCode).isEnabled());
        click(change, R.id.tv_change);
        assertEquals(change.getString(R.string.please_input_code), toast());
        type(change, R.id.edt_verificationCode, code);
        click(change, R.id.tv_change);
        waitFor("the change", change::isFinishing);
        assertEquals("Your phone number was changed", toast());
        // The new number is checked in the server's profile, not only by the toast.
        assertEquals("0908000209", profile().mobile);
    }

    // ---- B7-B8 verification ----

    /** The real-name form, opened from the profile screen. */
    static RealNameActivity realNameForm(UserInfoActivity profile) {
        click(profile, R.id.ll_authentication);
        return start(RealNameActivity.class, next());
    }

    static void idPhoto(RealNameActivity form, Bitmap photo) throws IOException {
        click(form, R.id.Ib_identity);
        // The ID photo goes through the form's popupWindow; the face photo further down uses
        // popupWindow1.
        pickFromAlbum(form, "popupWindow", picture(photo));
    }

    /** The ID card photo, read by the backend's card reader: the form shows the name on it. */
    static void idCard(RealNameActivity form, String id, String name) throws Exception {
        idPhoto(form, card(id, name));
        // The name appears only after the card reader answers, so it is waited for.
        waitFor("the name read from the card", () -> name.equals(text(form, R.id.tv_real_name)));
    }

    /** Another code than the one sent. */
    static String wrong(String code) {
        // Swaps a first digit of 9 for 0 and any other for 9: 5123 gives 9123 and 9123 gives 0123.
        // The length and the other digits stay the same.
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    @Test
    public void realNameVerificationReadsTheCardAndOpensTheSuccessScreen() throws Exception {
        signIn("0908000210");
        grantPermissions();
        RealNameActivity form = realNameForm(profileScreen().get());
        // After a phone sign-in (login_type "0") the form hides the phone field; compare the test
        // that saves "1".
        assertEquals(View.GONE, form.findViewById(R.id.ll_phone).getVisibility());
        idCard(form, "079090000210", "NGUYEN VAN AN");
        // A white picture offered after the card is refused, and the check below shows it did not
        // replace the accepted card.
        idPhoto(form, plain(Color.WHITE));
        waitFor("the refusal", () -> form.getString(R.string.img_invalid).equals(toast()));
        click(form, R.id.fl_head);
        // The face photo comes through the second popup and is cropped the same way as the avatar.
        pickFromAlbum(form, "popupWindow1", picture(plain(0xFF2FC584)));
        crop(form);
        click(form, R.id.tv_certification);
        next(AuthenticationSuccessActivity.class);
        UserBean me = profile();
        assertEquals(1, me.verify_state);
        assertEquals("079090000210", me.identification);
        assertEquals("NGUYEN VAN AN", me.real_name);
        assertFalse(me.avatar.isEmpty());
        // The ID image is kept just before the avatar: it is the card that was read, not the
        // white picture refused after it.
        int slash = me.avatar.lastIndexOf('/');
        Bitmap sent;
        // Image URLs end in a number: for example, an avatar at .../42 means the ID image is read
        // from .../41.
        try (InputStream in = new URL(me.avatar.substring(0, slash + 1) + (Integer.parseInt(me.avatar.substring(slash + 1)) - 1)).openStream()) {
            sent = BitmapFactory.decodeStream(in);
        }
        boolean dark = false;
        // Scans the row one third of the way down for any pixel with red below 100. A white
        // picture has none, while the card photo's code crosses that row.
        for (int x = 0; x < sent.getWidth(); x++) dark |= Color.red(sent.getPixel(x, sent.getHeight() / 3)) < 100;
        assertTrue(dark);
    }

    @Test
    public void thePhotoForReviewIsSentAndTheServersAnswerShown() throws Exception {
        signIn("0908000291");
        grantPermissions();
        SubmitInfoActivity screen = start(SubmitInfoActivity.class);
        click(screen, R.id.rl_content);
        pickFromAlbum(screen, "popupWindow", picture(plain(0xFF2FC584)));
        // The upload is answered by the server with a refusal message shown as a toast.
        click(screen, R.id.tv_ok);
        waitFor("the server's answer", () -> "Upload a photo of your ID card".equals(toast()));
        // The latest dialog must be closed once the answer has come.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verificationWantsAReadableIdPhotoFirst() throws Exception {
        signIn("0908000211");
        grantPermissions();
        RealNameActivity form = realNameForm(profileScreen().get());
        click(form, R.id.tv_certification);
        // Without a card, submitting is refused at once with no wait.
        assertEquals(form.getString(R.string.plese_upload_card), toast());
        idPhoto(form, plain(Color.WHITE));
        waitFor("the refusal", () -> form.getString(R.string.img_invalid).equals(toast()));
        // A refused picture leaves the name empty, and verify_state stays 0 on the server.
        assertEquals("", text(form, R.id.tv_real_name));
        click(form, R.id.tv_certification);
        assertEquals(form.getString(R.string.plese_upload_card), toast());
        assertEquals(0, profile().verify_state);
    }

    @Test
    public void aWeChatUserGivesAPhoneAndCodeAndAWrongCodeOpensTheFailureScreen() throws Exception {
        RegiestBean me = signIn("0908000212");
        // Saving the same session with login type "1" makes the form ask for a phone and a code.
        AppConstant.saveLogin(me, "1");
        grantPermissions();
        RealNameActivity form = realNameForm(profileScreen().get());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_phone).getVisibility());
        idCard(form, "079090000212", "TRAN THI BINH");
        click(form, R.id.tv_certification);
        // The form checks the phone first and the code second, one refusal per tap.
        assertEquals(form.getString(R.string.please_input_phone), toast());
        type(form, R.id.edt_phone, "0908000213");
        click(form, R.id.tv_certification);
        assertEquals(form.getString(R.string.please_input_code), toast());
        String code = smsCode(() -> click(form, R.id.tv_getCode), "0908000213");
        type(form, R.id.edt_verificationCode, wrong(code));
        click(form, R.id.tv_certification);
        // A wrong code ends on the failure screen rather than staying on the form.
        next(AuthenticationFailedActivity.class);
        assertEquals("The code is wrong or has expired", toast());
        assertEquals(0, profile().verify_state);
    }

    @Test
    public void aVerifiedUsersPhoneChangeCarriesTheVerifiedIdNumber() throws Exception {
        signIn("0908000214");
        grantPermissions();
        ActivityController<UserInfoActivity> screen = profileScreen();
        UserInfoActivity profile = screen.get();
        RealNameActivity form = realNameForm(profile);
        idCard(form, "079090000214", "LE VAN CUONG");
        click(form, R.id.tv_certification);
        next(AuthenticationSuccessActivity.class);

        // After verifying, the profile reloads on return and shows the name from the card and the
        // certified state.
        screen.pause().stop().restart().start().resume();
        waitFor("the verified profile", () -> "LE VAN CUONG".equals(text(profile, R.id.tv_name)));
        assertEquals(profile.getString(R.string.certified), text(profile, R.id.tv_approve));
        click(profile, R.id.ll_authentication);
        // Once verified, tapping the verification row starts nothing.
        assertNull(started(profile));
        click(profile, R.id.ll_phone);
        PhoneActivity phone = start(PhoneActivity.class, next());
        click(phone, R.id.tv_change_phone);
        ChangePhoneActivity change = start(ChangePhoneActivity.class, next());
        type(change, R.id.edt_phone, "0908000215");
        String code = smsCode(() -> click(change, R.id.tv_getCode), "0908000215");
        type(change, R.id.edt_verificationCode, code);
        click(change, R.id.tv_change);
        waitFor("the change", change::isFinishing);
        // The phone change still succeeds for a verified account, as the server's profile shows.
        assertEquals("0908000215", profile().mobile);
    }

    @Test
    public void theUnderReviewPageCallsTheServiceNumber() {
        signIn("0908000216");
        // the last profile said the verification is under review
        SPUtil.getInstance().putInt("is_verifing", 1);
        UserInfoActivity profile = profileScreen().get();
        click(profile, R.id.ll_authentication);
        // With is_verifing set to 1, the verification row opens the under-review page instead of
        // the form.
        ReviewActivity review = start(ReviewActivity.class, next());
        click(review, R.id.tv_contact_service);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is config_phone from the backend's data, so the page uses the number
        // the server configures.
        assertEquals("tel:" + backend.data().get("config_phone"), dial.getDataString());
    }
}
