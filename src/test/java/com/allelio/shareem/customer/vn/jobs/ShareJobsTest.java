/*
 * Robolectric tests tap the invite and share buttons and read the toast each tap produces: the
 * invite screen's buttons, the referrer form a new rider fills in, and each option of the share
 * popup on a finished ride. answerTo() is the shared step; it clears earlier toasts, clicks, and
 * waits for the next toast, so each button is judged only by its own answer.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.EndRideActivity;
import com.allelio.shareem.customer.vn.module.activity.InviteFriendsActivity;
import com.allelio.shareem.customer.vn.module.activity.PhoneInviteFriendsActivity;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends (H1, H2) and sharing a finished ride (H3). */
public class ShareJobsTest extends AppTest {

    /** Taps the view and answers the toast it leads to, once the outside app has answered. */
    static String answerTo(View button) {
        // Without this reset a toast from an earlier button would end the wait at once and be
        // returned as this button's answer.
        ShadowToast.reset();
        button.performClick();
        waitFor("an answer to the share", () -> toast() != null);
        return toast();
    }

    @Test
    public void theInviteButtonsAnswerThatTheAppsAreNotThere() {
        signIn("0911000201");
        verify("0911000201");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_yaoqing);
        InviteFriendsActivity screen = start(InviteFriendsActivity.class, started(main));
        String failed = screen.getString(R.string.share_fail);
        // Each of the three invite buttons must answer with the share_fail string.
        for (int button : new int[]{R.id.tv_qq, R.id.tv_weibo, R.id.tv_weixin}) {
            assertEquals(failed, answerTo(screen.findViewById(button)));
        }
    }

    /** The sign-in screen leads a newly registered rider here (see AccountJobsTest). */
    @Test
    public void aNewRiderNamesTheFriendWhoInvitedThem() {
        // The first sign-in creates the account for 0911000301, so it can be named as referrer
        // while signed in as 0911000302.
        signIn("0911000301");
        signIn("0911000302");
        PhoneInviteFriendsActivity screen = start(PhoneInviteFriendsActivity.class);
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("0911000302");
        click(screen, R.id.tv_submit);
        waitFor("the refusal", () -> "No other account has this phone number".equals(toast()));
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("0911000301");
        click(screen, R.id.tv_submit);
        waitFor("the referrer is kept", screen::isFinishing);
        assertEquals("Thank you!", toast());
    }

    @Test
    public void aFinishedRideIsSharedThroughEachOptionOfThePopup() {
        signIn("0911000401");
        grantPermissions();
        ReturnBean ride = endedRide("880007", LAT, LNG);
        EndRideActivity screen = start(EndRideActivity.class, new Intent(app(), EndRideActivity.class)
                .putExtra("order_id", ride.order_id).putExtra("type", "2"));
        // The share button is the title bar's third child, index 2.
        View share = ((CustomTitleBar) screen.findViewById(R.id.titleBar)).getChildAt(2);
        String failed = screen.getString(R.string.share_fail);
        for (int option : new int[]{R.id.share_weixin, R.id.share_circle, R.id.share_weibo, R.id.share_qq}) {
            // The popup closes after each choice, as the last assertion checks, so it is opened
            // again on every round.
            share.performClick();
            // The popup is found as the latest one the application shadow recorded, since the
            // title bar's click creates it.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(failed, answerTo(popup.getContentView().findViewById(option)));
            assertFalse(popup.isShowing());
        }
    }
}
