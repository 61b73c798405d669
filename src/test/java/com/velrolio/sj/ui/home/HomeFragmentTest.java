/*
 * Tests the web map on MainActivity's home screen. It covers: the page served from localhost:9997;
 * intercepted requests answered with a CORS header; the GPS settings path and the location script
 * sent to the page; the JavaScript bridge named nativeinject; and the home buttons. Bridge calls
 * use reflection on a separate thread, the way page script calls arrive. currentLevel and
 * gotoStreetView are gated on FeatureEnum.MAP_VR, which revoke turns off after every test so VIP
 * access does not carry into the next one.
 */
package com.velrolio.sj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrolio.sj.Robo;
import com.velrolio.sj.activity.CompassActivity;
import com.velrolio.sj.activity.MainActivity;
import com.velrolio.sj.activity.MeActivity;
import com.velrolio.sj.base.MyApplication;
import com.velrolio.sj.popup.VipDialog;
import com.velrolio.sj.popup.PayDialog;
import com.velrolio.sj.ui.map.SearchActivity;
import com.velrolio.sj.ui.street.BaiduStreetActivity;
import com.velrolio.sj.ui.street.GoogleStreetActivity;
import com.velrolio.sj.ui.street.StreetViewListActivity;
import com.velrolio.sj.ui.vr.VRListActivity;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.constants.FeatureEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.Executors;

import douxuejiaoyu.qqjd.dituo.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The URL the web view is expected to load first.
     */
    private static final String PAGE = "http://localhost:9997/web/mars3d/example/main.html";

    private MainActivity activity;
    private WebView webView;

    /**
     * gps(true) both enables the provider and grants location; gps(false) does neither.
     */
    private void start(boolean gps) {
        Robo.gps(gps);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The web view is the first child of web_layout, added in code rather than through the
        // layout.
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_layout)).getChildAt(0);
    }

    /** Calls the bridge as the page's script does, on a thread of its own. */
    private void page(String method, Object argument) throws Exception {
        // The bridge class is only known at runtime, so its methods are found by name. Every
        // declared method with that name is invoked with the one argument.
        Object bridge = shadowOf(webView).getJavascriptInterface("nativeinject");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                // Bridge methods are invoked off the main thread. Waiting on get() blocks until
                // the call finishes and surfaces its exception; the idle afterwards runs whatever
                // it posted to the main looper.
                Executors.newSingleThreadExecutor().submit(() -> m.invoke(bridge, argument)).get();
            }
        }
        Robo.idle();
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @After
    public void revoke() {
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, false);
    }

    private WebResourceResponse intercept(String url) {
        // The proxy answers every WebResourceRequest method with the parsed Uri, which is what
        // getUrl needs.
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url)));
    }

    @Test
    public void theServedPageLoadsAndMatchingRequestsAreFetchedWithCorsHeaders() {
        start(false);
        assertEquals(PAGE, lastUrl());
        // initSdk is called before any request is intercepted.
        MyApplication.getContext().initSdk();
        WebResourceResponse response = intercept("http://127.0.0.1:9997/web/mars3d/example/main.html?en90.com");
        assertEquals("*", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("text/html", response.getMimeType());
        assertNull(intercept(PAGE + "?en90.com"));
    }

    @Test
    public void gpsOffAsksForSettingsThenTheFixReachesThePage() {
        start(false);
        // With GPS off, startup shows a dialog. The positive answer opens the location source
        // settings for a result.
        Robo.answer(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // The provider is enabled and a fix delivered before the settings result returns, so the
        // activity has a location when it reacts to that result.
        Robo.gps(true);
        Robo.fix(39.9, 116.4);
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals(116.4, MyApplication.myLocation.getLongitude(), 1e-9);
        // The script sends the fix's latitude and longitude with a fixed altitude of 1000.
        String script = "javascript:setMyLocation('{\"latitude\":39.9,\"longitude\":116.4, \"altitude\": 1000}')";
        assertEquals(script, lastUrl());
        webView.loadUrl(PAGE);
        // After the page finishes loading again, the same location script is sent once more, so a
        // reloaded page still gets the position.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(script, lastUrl());
    }

    @Test
    public void zoomingPast14WithoutVipRestoresAndAsksToPay() throws Exception {
        start(true);
        // Level 14 is allowed without VIP. Level 15 makes the screen call zoomRestore and show
        // PayDialog.
        page("currentLevel", 14);
        assertNull(ShadowDialog.getLatestDialog());
        page("currentLevel", 15);
        assertEquals("javascript:zoomRestore()", lastUrl());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);

        // With MAP_VR allowed, level 16 opens no new dialog. The latest dialog is still the
        // dismissed PayDialog, so isShowing is false.
        ShadowDialog.getLatestDialog().dismiss();
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        page("currentLevel", 16);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Dialog panorama(String type, double latitude, double longitude) throws Exception {
        // Unlike the taps in the test below, this JSON carries hasPano and panoType, so the tap
        // goes the panorama route.
        page("gotoStreetView", "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ",\"hasPano\":true,\"panoType\":\"" + type + "\"}");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Each round moves the clock 1.5 s, until the loading dialog that appeared first is
        // hidden. The latest dialog returned is then whatever replaced it, such as VipDialog.
        Robo.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            return !loading.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappedPlacesFlyOrOpenPanoramasBehindThePaywall() throws Exception {
        start(true);
        String before = lastUrl();
        // An empty string, malformed JSON, and a tap at level 12 all leave the loaded URL
        // unchanged.
        page("gotoStreetView", "");
        page("gotoStreetView", "{bad");
        page("currentLevel", 12);
        page("gotoStreetView", "{\"latitude\":27.98,\"longitude\":86.92}");
        assertEquals(before, lastUrl());
        // At level 11, a tap without hasPano flies to the point through flyToPositionNotOpenPano
        // with altitude 1000.
        page("currentLevel", 11);
        page("gotoStreetView", "{\"latitude\":27.98,\"longitude\":86.92}");
        assertEquals("javascript:flyToPositionNotOpenPano('{\"latitude\":27.98,\"longitude\":86.92, \"altitude\": 1000}')", lastUrl());
        // A Baidu panorama request at 48.85, 2.29 ends with a page call that carries that
        // latitude.
        panorama("baidu", 48.85, 2.29);
        assertTrue(lastUrl().contains("\"latitude\":48.85"));

        // Without VIP, Baidu at 39.9, 116.4 and Google at 48.85, 2.29 both show VipDialog and
        // start no activity.
        assertTrue(panorama("baidu", 39.9, 116.4) instanceof VipDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(panorama("google", 48.85, 2.29) instanceof VipDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        // With VIP, Baidu opens a screen showing a TextView with the coordinates. Google opens a
        // WebView whose asset URL takes longitude first.
        panorama("baidu", 39.9, 116.4);
        TextView baidu = (TextView) Robo.shown(BaiduStreetActivity.class, Robo.started(activity, BaiduStreetActivity.class));
        assertEquals("全景 39.9, 116.4", baidu.getText());
        panorama("google", 48.85, 2.29);
        WebView google = (WebView) Robo.shown(GoogleStreetActivity.class, Robo.started(activity, GoogleStreetActivity.class));
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.29&latitude=48.85", shadowOf(google).getLastLoadedUrl());
    }

    @Test
    public void buttonsOpenTheirScreensAndTabsShowWhichIsSelected() {
        start(true);
        int[] buttons = {R.id.searchLayout, R.id.ivMenu, R.id.china, R.id.vr, R.id.global, R.id.ivCompass};
        Class<?>[] screens = {SearchActivity.class, MeActivity.class, StreetViewListActivity.class,
                VRListActivity.class, StreetViewListActivity.class, CompassActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Only the global button passes type 2. Every other start has type 1 or no type extra,
            // which reads as the default 1.
            assertEquals(buttons[i] == R.id.global ? 2 : 1, Robo.started(activity, screens[i]).getIntExtra("type", 1));
        }
        // The global button was the last tab pressed, so its icon shows the selected drawable
        // while China's shows the plain one.
        assertEquals(R.drawable.ic_global1, shadowOf(((ImageView) activity.findViewById(R.id.ivGlobal)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_china, shadowOf(((ImageView) activity.findViewById(R.id.ivChina)).getDrawable()).getCreatedFromResId());
    }
}
