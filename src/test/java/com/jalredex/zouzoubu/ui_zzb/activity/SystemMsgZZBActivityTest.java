/*
 * Checks paging of the system message list. Twelve messages on the fake backend come back ten to a
 * page, newest first, and reaching the end of the list asks for the next page. After page 2 the
 * list holds all twelve, and the page 3 request adds nothing.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.data;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalredex.backend.Backend;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SystemMsgZZBActivityTest extends AppTestBase {

    /** Scrolls the list to its last row and lets it come to rest, as a user's fling would. */
    static void scrollToEnd(RecyclerView list) {
        // The scroll runs on Robolectric's looper; waiting for the idle state lets it settle
        // before the next step.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void messagesLoadAPageAndMoreOnScroll() throws Exception {
        loggedInUser("小明");
        // Added from 12 down to 1, so the first row the screen shows is the twelfth message.
        for (int i = 12; i >= 1; i--) {
            data(backend).messages.add(Backend.map("title", "消息" + i, "content", "内容" + i, "time", "2024-01-" + i));
        }
        SystemMsgZZBActivity screen = Robolectric.setupActivity(SystemMsgZZBActivity.class);
        waitUntil(() -> screen.adapter.getItemCount() == 10);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("消息12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        synchronized (backend) { // the server answers only after the list came to rest at the end twice
            scrollToEnd(list);
            // Moving back a little takes the list off its end, so the second scrollToEnd arrives
            // at the end afresh.
            list.scrollBy(0, -10);
            scrollToEnd(list);
        }
        waitUntil(() -> screen.adapter.getItemCount() == 12);
        // Index 11 is the twelfth row, the oldest message, which the loop added last.
        assertEquals("消息1", screen.adapter.getItem(11).getTitle());
        scrollToEnd(list);
        waitUntil(() -> backend.received.stream().anyMatch(r -> r.path.endsWith("/message/system") && r.num("page", 0) == 3));
        // Three requests in all, pages 1 to 3, and the empty third page leaves the count at
        // twelve.
        assertEquals(3, backend.received.stream().filter(r -> r.path.endsWith("/message/system")).count());
        assertEquals(12, screen.adapter.getItemCount());
    }
}
