/*
 * Tests the message centre and provides list helpers that FaultJobsTest reuses. tab finds a tab's
 * fragment by the tag FragmentPagerAdapter gives it. messages waits until the adapter holds a set
 * count. row and open reach a row through its view holder. onServer reads the server's unread or
 * read list through the app's own model. The test opens an unread message, waits until the server
 * has marked it read, then makes the screen reload and checks that the message moved to the read
 * tab.
 */
package com.allelio.shareem.customer.vn.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.shareem.customer.vn.AppTest;
import com.allelio.shareem.customer.vn.BuildConfig;
import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.DetailWebViewActivity;
import com.allelio.shareem.customer.vn.module.activity.MessageActivity;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The message centre (F1). */
public class MessageJobsTest extends AppTest {

    /** The list of the message centre's tab (0 unread, 1 read). */
    static RecyclerView tab(MessageActivity screen, int position) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page. requireView throws if that page's view has not been created yet.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view + ":" + position)
                .requireView().findViewById(R.id.recv_message);
    }

    /** The messages the list shows, once it shows that many. */
    static List<?> messages(RecyclerView list, int count) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly count items, not at least count. The returned list is the adapter's
        // own data.
        waitFor(count + " messages", () -> adapter.getData().size() == count);
        return adapter.getData();
    }

    /** Taps the row of the tab's list and answers the screen it opens. */
    static Intent open(MessageActivity screen, RecyclerView list, int row) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so only visible
        // rows can be tapped or read.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return started(screen);
    }

    /** The row's text of the view id. */
    static String row(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The user's messages the server holds as unread or read ("0" / "1"), through the app's model. */
    static List<MessageBean.ItemsBean> onServer(String isRead) {
        // Returns the items of the answer the server gives for the read state and "1".
        return ok("the server's messages", (Callback<MessageBean> a) -> new UserModel().getMessageList(isRead, "1", a)).getItems();
    }

    @Test
    public void aMessageOpensItsPageAndMovesToTheReadTab() {
        signIn("0911000001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.right_image);
        Intent next = started(main);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, next).setup();
        MessageActivity screen = controller.get();
        RecyclerView unread = tab(screen, 0);
        messages(unread, 1);
        assertEquals(screen.getString(R.string.system_msg), row(unread, 0, R.id.tv_type));
        assertEquals("Welcome", row(unread, 0, R.id.tv_device_number));

        Intent page = open(screen, unread, 0);
        assertEquals(DetailWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Welcome", page.getStringExtra("title"));
        DetailWebViewActivity web = start(DetailWebViewActivity.class, page);
        // The page loads the message's article URL on the configured server.
        assertEquals(BuildConfig.SERVER_URL + "article?id=7", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Marking the message read happens on the server after it is opened, so the test waits for
        // the server's unread list to be empty before reloading.
        waitFor("the read mark", () -> onServer("0").isEmpty());
        // Pausing and resuming makes both tabs load again. After that, the unread tab holds
        // nothing and the read tab holds the opened message.
        controller.pause().resume();
        messages(unread, 0);
        messages(tab(screen, 1), 1);
    }
}
