/*
 * Tests StreetViewListActivity against a local StreetServer that serves a stub JSON file on port
 * 9998. Type 1 loads a 20-item first page, then 2 more, then reports that nothing is left. A
 * refresh goes back to 20. Clicking an item opens the Google or Baidu panorama with URLs built
 * from its coordinates, or a VIP dialog for restricted items. Every test starts its own server and
 * stops it afterwards.
 */
package com.velrolio.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrolio.sj.Robo;
import com.velrolio.sj.popup.VipDialog;
import com.velrolio.sj.ui.street.BaiduStreetActivity;
import com.velrolio.sj.ui.street.GoogleStreetActivity;
import com.velrolio.sj.ui.street.StreetViewListActivity;
import com.velrolio.wlgj.server.StreetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import douxuejiaoyu.qqjd.dituo.R;

@RunWith(RobolectricTestRunner.class)
public class VistaFragmentTest {

    private StreetServer backend;
    private StreetViewListActivity activity;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    @Before
    public void startBackend() throws Exception {
        backend = new StreetServer(9998, "stubs/street_views.json");
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void open(int type, int count) throws InterruptedException {
        // The type extra selects the list: 1 gives the domestic list, 2 the list whose first item
        // opens a Google panorama.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreetViewListActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(StreetViewListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        refresh = activity.findViewById(R.id.refresh_layout);
        // Loading runs off the main thread, so the helper polls for up to five seconds before
        // asserting the count.
        awaitItems(count);
    }

    private void awaitItems(int count) throws InterruptedException {
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private void assertToast(String text) throws InterruptedException {
        Robo.idleUntil(() -> text.equals(Robo.toast()));
        assertEquals(text, Robo.toast());
    }

    /** Pulls once the last load has settled. */
    private void pull(BooleanSupplier pull) {
        // Waiting 2 s lets the previous load or refresh finish before the layout will accept a new
        // one. The assertion checks that the pull was started, and the second wait lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pull.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theDomesticListLoadsPagesAndRefreshes() throws InterruptedException {
        open(1, 20);
        assertEquals("国内街景", activity.getTitle());
        assertEquals("天安门广场", ((TextView) list.getChildAt(0)).getText());
        pull(refresh::autoLoadMore);
        // The second page adds 2 items, 20 + 2 = 22. The next pull gets no data and shows the
        // toast instead.
        awaitItems(22);
        pull(refresh::autoLoadMore);
        assertToast("没有更多街景数据");
        pull(refresh::autoRefresh);
        // A refresh replaces the list with the first page, so the count drops back to 20.
        awaitItems(20);
    }

    @Test
    public void itemsOpenTheirPanoramaAndVipItemsAskForVip() throws InterruptedException {
        open(2, 8);
        assertEquals("埃菲尔铁塔", ((TextView) list.getChildAt(0)).getText());
        list.getChildAt(0).performClick();
        // The Google URL puts longitude before latitude.
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.2945&latitude=48.8584",
                Robo.started(activity, GoogleStreetActivity.class).getStringExtra("url"));
        // The third item of the type 2 list needs VIP, so clicking it shows VipDialog instead of
        // starting an activity.
        list.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        // Reopening builds a new activity and rebinds the list and refresh fields to it.
        open(1, 20);
        list.getChildAt(0).performClick();
        Intent baidu = Robo.started(activity, BaiduStreetActivity.class);
        assertEquals("天安门广场", baidu.getStringExtra("title"));
        // The Baidu URL takes latlng with latitude first, and the title extra carries the item's
        // title.
        assertEquals("https://map.baidu.com/?latlng=39.9087,116.3975", baidu.getStringExtra("url"));
    }

    @Test
    public void aStoppedBackendShowsTheFailure() throws InterruptedException {
        // The server is stopped before the activity opens, so the first request fails and the list
        // stays empty.
        backend.stop();
        open(1, 0);
        assertToast("数据请求失败");
    }
}
