/*
 * Robolectric tests drive the settings screen, the language chooser, the user-guide page and the
 * update check, changing entries in the backend's data map before a step and reading back what
 * views, toasts and dialogs show. The helper in() resolves a string resource under another locale,
 * so each language assertion compares against that language's own text. choose() taps a language
 * option, checks the restart intent and starts the map screen from it. serverVersion() rewrites
 * the version entry the server answers with, and updateOffer() waits for the alert dialog that
 * answer produces. RestartedFollowingTheDevice stores a language choice before the app starts, for
 * the test that runs with it as its application.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.TestApplication;
import com.allelio.shareem.customer.vn.module.activity.ChangeLanguageActivity;
import com.allelio.shareem.customer.vn.module.activity.MyWebViewActivity;
import com.allelio.shareem.customer.vn.module.activity.SettingActivity;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.Map;

/** Settings (I1), the language (I2), the article pages (I3) and the version check (I4). */
public class SettingJobsTest extends AppTest {

    /**
     * The app as it starts again (its process restarted with the map screen on top) after the
     * rider chose to follow the device's language.
     */
    public static class RestartedFollowingTheDevice extends TestApplication {
        /**
         * Writing after the inherited setup leaves "System" as the last value put under LANGUAGE,
         * so the test that runs with this application under the "ko" qualifier must find Korean
         * texts.
         */
        @Override
        protected void initPrefs() {
            super.initPrefs();
            SPUtil.getInstance().putString("LANGUAGE", "System");
        }
    }

    /** The string in that language, as its resources hold it. */
    static String in(String language, int id) {
        // The configuration is copied so only the locale differs, and createConfigurationContext
        // returns resources in that locale without changing the app's own; in("ko",
        // R.string.sign_out) thus gives the Korean sign-out text whatever the test's qualifier.
        Configuration config = new Configuration(app().getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return app().createConfigurationContext(config).getString(id);
    }

    /** Taps the choice and answers the map screen the app restarts with. */
    static MainActivity choose(ChangeLanguageActivity screen, int choice) {
        click(screen, choice);
        Intent restart = started(screen);
        // Both flags must be set and no others, since the whole flag word is compared; the restart
        // has to clear the old task and begin a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        // The map screen is built from that same restart intent, so its texts show the language
        // just chosen.
        return start(MainActivity.class, restart);
    }

    /** Sets the version the server offers. */
    static void serverVersion(String code, int forced) {
        // The "version" entry is a map changed in place, so the next version request answers with
        // these values; the tests use 0 for an optional offer and 1 for a forced one.
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) backend.data().get("version");
        version.put("version_code", code);
        version.put("forced_update", forced);
    }

    /** The update dialog the screen shows once the server has answered. */
    static AlertDialog updateOffer() {
        // The server answers asynchronously, so this polls until any alert dialog has been shown;
        // because it returns the latest one, the version test resets ShadowAlertDialog before
        // waiting for a second offer.
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theSettingsEntriesOpenTheirScreens() {
        // With the server at "1" the check answers the already-latest toast; raising it to "2"
        // makes the same tap show the update dialog.
        serverVersion("1", 0);
        signIn("0911000501");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_setting);
        SettingActivity screen = start(SettingActivity.class, started(main));
        click(screen, R.id.ll_check_version);
        waitFor("the version check", () -> screen.getString(R.string.already_latest_version).equals(toast()));
        serverVersion("2", 0);
        click(screen, R.id.ll_check_version);
        assertEquals(screen.getString(R.string.update_version), shadowOf(updateOffer()).getTitle().toString());
        click(screen, R.id.ll_change_language);
        assertEquals(ChangeLanguageActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen, R.id.ll_user_agreement);
        // The agreement and privacy entries start screens told apart only by the "type" extra, "1"
        // and "10".
        assertEquals("1", started(screen).getStringExtra("type"));
        click(screen, R.id.ll_privacy_policy);
        assertEquals("10", started(screen).getStringExtra("type"));
    }

    @Test
    @Config(qualifiers = "vi")
    public void eachChosenLanguageOrTheDevicesComesBackOnTheRestartedScreens() {
        signIn("0911000502");
        SPUtil.getInstance().putString("LANGUAGE", "Korean");  // stored, not yet applied
        // A freshly started settings screen already shows the Korean sign-out text, so the stored
        // choice is read when a screen starts.
        assertEquals(in("ko", R.string.sign_out), text(start(SettingActivity.class), R.id.tv_logout));
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_setting);
        SettingActivity settings = start(SettingActivity.class, started(main));
        click(settings, R.id.ll_change_language);
        ChangeLanguageActivity screen = start(ChangeLanguageActivity.class, started(settings));
        // The two arrays pair by index: each choice with the locale its restarted screens must
        // show. Following the system gives "vi" because the test runs under the "vi" qualifier,
        // and the explicit Vietnamese choice comes after it so the two are checked separately.
        String[] languages = {"ko", "en", "zh", "vi", "vi"};
        int[] choices = {R.id.rbKorean, R.id.rbEnglish, R.id.rbChinese, R.id.rb_follow_system, R.id.rbVietnamese};
        // The update clause starts a new language screen for every round, because each choice ends
        // in a restart.
        for (int i = 0; i < choices.length; i++, screen = start(ChangeLanguageActivity.class)) {
            // The language code is the assertion message, so a failure names its round; both the
            // restarted map screen and a new settings screen are checked.
            assertEquals(languages[i], in(languages[i], R.string.menu_setting), text(choose(screen, choices[i]), R.id.ll_setting));
            assertEquals(languages[i], in(languages[i], R.string.sign_out), text(start(SettingActivity.class), R.id.tv_logout));
        }
    }

    @Test
    @Config(qualifiers = "ko", application = RestartedFollowingTheDevice.class)
    public void anAppRestartFollowsTheDeviceWhenChosen() {
        // The stored "System" choice with the "ko" device qualifier must give Korean on the first
        // map screen.
        MainActivity main = start(MainActivity.class);
        assertEquals(in("ko", R.string.menu_setting), text(main, R.id.ll_setting));
    }

    @Test
    public void theUserGuideShowsTheServersArticle() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_service);
        // The service icon opens a popup, and the shared helper taps its user-guide entry.
        FaultJobsTest.tapInPopup(R.id.tv_user_guide);
        MyWebViewActivity page = start(MyWebViewActivity.class, started(main));
        assertEquals(page.getString(R.string.user_guide), ((CustomTitleBar) page.findViewById(R.id.titleBar)).getMidText().getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // The article loads after the server answers; the wait ends once the WebView shadow has
        // recorded a loadDataWithBaseURL call, whose data must start with the article text.
        waitFor("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>Scan the code on a vehicle"));
    }

    @Test
    public void aNewerVersionIsOfferedForcedOrNotAndAnEqualOneSaysNothing() {
        serverVersion("1", 0);
        signIn("0911000503");
        grantPermissions();
        // The controller is kept so the same map screen can be paused and resumed later; that
        // resume makes the screen check the version again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor("the profile", () -> text(main, R.id.tv_phone).contains("0911000503"));
        // Nothing can be awaited when the right answer is no dialog, so the test lets 500 ms of
        // wall time pass before asserting none appeared.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the version's answer", () -> System.currentTimeMillis() > settled);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        serverVersion("2", 0);
        controller.pause().resume();
        AlertDialog offer = updateOffer();
        // The optional offer keeps a cancel button labelled with the cancle string.
        assertEquals(main.getString(R.string.cancle), offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting opens the Play Store page for this app's own package name.
        Intent store = started(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()), store.getData());

        serverVersion("2", 1);
        // Clearing the latest dialog makes updateOffer wait for the forced offer instead of
        // returning the earlier one, and the forced offer hides its cancel button.
        ShadowAlertDialog.reset();
        start(MainActivity.class);
        assertEquals(View.GONE, updateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        long answered = System.currentTimeMillis() + 500;
        waitFor("the second answer", () -> System.currentTimeMillis() > answered);
        // After a second wait exactly one alert dialog is still showing, so the forced offer does
        // not appear twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count());
    }
}
