/*
 * Drives two customer flows end to end under Robolectric: reporting a faulty vehicle from the
 * map's service popup, and appealing the charge of a finished ride. Each flow is then followed
 * into the message centre to check that its outcome arrived. The flows share a few helpers.
 * picture puts PNG bytes behind a content URI so the screen's photo read finds an image, photoFrom
 * opens the photo popup and returns the Intent the screen started, and submit taps a button and
 * returns the toast. newestMessage relies on MessageJobsTest's static tab, messages, row and open
 * helpers.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.BuildConfig;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.AppealDetailActivity;
import com.allelio.shareem.customer.vn.module.activity.ComplaintActivity;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.MessageActivity;
import com.allelio.shareem.customer.vn.module.activity.MessageDetailActivity;
import com.allelio.shareem.customer.vn.module.activity.ReportFaultActivity;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Reporting a faulty vehicle (G1) and appealing a ride's charge (G2), with their outcomes. */
public class FaultJobsTest extends AppTest {

    /** The picture a camera or the album hands over at that address. */
    static void picture(Uri uri) {
        // A blank 64x48 bitmap is encoded as PNG. PNG is lossless, so the quality argument of 100
        // changes nothing.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Robolectric's content resolver answers a read of this uri with these bytes, so the
        // screen decoding the photo gets a real image rather than no stream.
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
    }

    /** Taps the view of the popup shown last. */
    static void tapInPopup(int id) {
        // getLatestPopupWindow gives the most recently shown popup, so this must follow the tap
        // that opened it. idle() then runs the work the click posted, such as starting another
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /** Taps the photo button and the popup's camera or album entry; answers what it started. */
    static Intent photoFrom(Activity screen, int entry) {
        // iv_carame opens the popup with the camera and album entries. started then returns the
        // Intent the chosen entry launched.
        click(screen, R.id.iv_carame);
        tapInPopup(entry);
        return started(screen);
    }

    /** Submits and answers the toast the screen shows. */
    static String submit(Activity screen, int button) {
        // toast() is read straight after the click with no waiting, so this suits validation
        // messages shown at once. Outcomes that need the server's answer are awaited with waitFor
        // instead.
        click(screen, button);
        return toast();
    }

    /** The newest unread message in the message centre opened, and the screen it opens. */
    static Intent newestMessage(int count, String type, String line) {
        // Waits for exactly count unread messages, checks that row 0 has the expected type and
        // second line, and opens row 0. Row 0 is taken to be the newest.
        MessageActivity centre = start(MessageActivity.class);
        RecyclerView unread = MessageJobsTest.tab(centre, 0);
        MessageJobsTest.messages(unread, count);
        assertEquals(type, MessageJobsTest.row(unread, 0, R.id.tv_type));
        assertEquals(line, MessageJobsTest.row(unread, 0, R.id.tv_device_number));
        return MessageJobsTest.open(centre, unread, 0);
    }

    @Test
    public void aFaultReportIsRefusedUntilCompleteAndItsOutcomeComesAsAMessage() {
        signIn("0911000101");
        grantPermissions();
        MainActivity main = start(MainActivity.class);
        locate(LAT, LNG);
        click(main, R.id.iv_service);
        // The report screen is reached the way a user gets there, through the service popup's
        // fault entry. The Intent the map started becomes the report screen.
        tapInPopup(R.id.tv_find_problem);
        ReportFaultActivity screen = start(ReportFaultActivity.class, started(main));
        ViewGroup types = screen.findViewById(R.id.flow_layout);
        // The fault types arrive from the server. Until all seven chips exist, there is nothing to
        // select at getChildAt(0).
        waitFor("the fault types", () -> types.getChildCount() == 7);

        // Submitting is refused field by field in a fixed order: car number, then fault type, then
        // photo. Each submit below fills one field and expects the prompt for the next.
        assertEquals(screen.getString(R.string.car_number_no_null), submit(screen, R.id.tv_submit));
        click(screen, R.id.iv_scan);
        Intent scan = started(screen);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result is a server URL carrying sn=880003. The screen keeps only the
        // serial number, as the next assertion shows.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", BuildConfig.SERVER_URL + "?sn=880003"));
        assertEquals("880003", text(screen, R.id.edt_car_number));
        assertEquals(screen.getString(R.string.please_select_one_fault_type), submit(screen, R.id.tv_submit));
        // The first chip is the type the outcome later reports as "Brakes".
        types.getChildAt(0).performClick();
        assertEquals(screen.getString(R.string.please_upload_around_img), submit(screen, R.id.tv_submit));
        Intent camera = photoFrom(screen, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the uri the screen passed in EXTRA_OUTPUT, so bytes are registered
        // there before the result. The result itself carries no data Intent.
        picture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        click(screen, R.id.tv_submit);
        // The screen finishes only once the report is accepted, so this waits for the server's
        // answer before the toast is read.
        waitFor("the report is sent", screen::isFinishing);
        assertEquals("Thank you, your report was sent", toast());

        // Two unread messages are expected, and the newest must be this report's outcome, labelled
        // with vehicle 880003.
        Intent outcome = newestMessage(2, screen.getString(R.string.report_fault), screen.getString(R.string.car_number, "880003"));
        assertEquals(MessageDetailActivity.class.getName(), outcome.getComponent().getClassName());
        MessageDetailActivity detail = start(MessageDetailActivity.class, outcome);
        // The detail screen fills its fields asynchronously, so this waits for the car number
        // before checking the type and state.
        waitFor("the report's outcome", () -> text(detail, R.id.tv_car_number).contains("880003"));
        assertEquals(detail.getString(R.string.fault_type, "Brakes"), text(detail, R.id.tv_fault_type));
        assertEquals(detail.getString(R.string.handle_state, detail.getString(R.string.state_handled)), text(detail, R.id.tv_handle_state));
    }

    @Test
    public void anAppealOfAFinishedRideNeedsAPhotoAndItsOutcomeComesAsAMessage() {
        signIn("0911000102");
        grantPermissions();
        // endedRide gives a ride on 880006 that has already ended. The end-of-ride screen is
        // opened for it directly with type "2".
        ReturnBean ride = endedRide("880006", LAT, LNG);
        EndRideActivity end = start(EndRideActivity.class, new Intent(app(), EndRideActivity.class)
                .putExtra("order_id", ride.order_id).putExtra("type", "2"));
        waitFor("the ride's details", () -> text(end, R.id.tv_order_sn).contains(ride.order_sn));
        click(end, R.id.tv_complaint);
        Intent next = started(end);
        // The complaint screen receives the ride's order number, which the appeal outcome later
        // shows.
        assertEquals(ride.order_sn, next.getStringExtra("order_sn"));
        ComplaintActivity screen = start(ComplaintActivity.class, next);

        // An appeal without a photo is refused with the same photo prompt as a fault report.
        assertEquals(screen.getString(R.string.please_upload_around_img), submit(screen, R.id.tv_commit));
        Intent album = photoFrom(screen, R.id.tv_album);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // An album pick answers with the picked image's uri as the result's data, so the bytes
        // must be registered at that uri before the result is delivered.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        picture(photo);
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        ((EditText) screen.findViewById(R.id.edt_content)).setText("I parked where I was told to.");
        click(screen, R.id.tv_commit);
        waitFor("the appeal is sent", screen::isFinishing);
        assertEquals("Your appeal was sent", toast());

        // As with the report, the appeal's outcome is the newest of two unread messages, labelled
        // with the ride's order number.
        Intent outcome = newestMessage(2, screen.getString(R.string.cost_appeal), screen.getString(R.string.order_number, ride.order_sn));
        assertEquals(AppealDetailActivity.class.getName(), outcome.getComponent().getClassName());
        AppealDetailActivity detail = start(AppealDetailActivity.class, outcome);
        waitFor("the appeal's outcome", () -> text(detail, R.id.tv_note).equals("I parked where I was told to."));
        assertEquals(detail.getString(R.string.appeal_accepted), text(detail, R.id.tv_hander_result));
        assertEquals(detail.getString(R.string.appeal_refund, "10000"), text(detail, R.id.tv_return_money));
    }
}
