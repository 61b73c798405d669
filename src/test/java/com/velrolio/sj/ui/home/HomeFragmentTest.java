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

import androidx.appcompat.app.AlertDialog;

import com.velrolio.sj.Robo;
import com.velrolio.sj.activity.CompassActivity;
import com.velrolio.sj.activity.MainActivity;
import com.velrolio.sj.activity.MeActivity;
import com.velrolio.sj.base.MyApplication;
import com.velrolio.sj.popup.LoadingDialog;
import com.velrolio.sj.popup.LoadingDialog2;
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

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import douxuejiaoyu.qqjd.dituo.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String PAGE = "http://localhost:9997/web/mars3d/example/main.html";

    private MainActivity activity;
    private WebView webView;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_layout)).getChildAt(0);
    }

    /** Calls the page's bridge as the page's script does. */
    private void page(String method, Object argument) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("nativeinject");
        for (java.lang.reflect.Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, argument);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastScript() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @After
    public void revoke() {
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, false);
    }

    @Test
    public void theMapPageIsServedFromAssetsAndLoaded() throws Exception {
        Robo.gps(false);
        start();
        assertEquals(PAGE, lastScript());
        MyApplication.getContext().initSdk();
        try (InputStream in = new URL(PAGE).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("function setMyLocation(json)") && html.contains("nativeinject.gotoStreetView("));
        }
    }

    @Test
    public void gpsOffAsksForSettingsThenTheFixReachesThePage() {
        Robo.gps(false);
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        Robo.gps(true);
        shadowOf(Robo.locationManager()).simulateLocation(Robo.fix(39.9, 116.4));
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals(39.9, MyApplication.myLocation.getLatitude(), 1e-9);
        assertEquals("javascript:setMyLocation('{\"latitude\":39.9,\"longitude\":116.4, \"altitude\": 1000}')", lastScript());

        webView.loadUrl(PAGE);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertTrue(lastScript().startsWith("javascript:setMyLocation('{\"latitude\":39.9,"));
    }

    @Test
    public void zoomingPast14WithoutVipRestoresAndAsksToPay() throws Exception {
        Robo.gps(true);
        start();
        page("currentLevel", 14);
        assertNull(ShadowDialog.getLatestDialog());
        page("currentLevel", 15);
        assertEquals("javascript:zoomRestore()", lastScript());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog2);

        ShadowDialog.getLatestDialog().dismiss();
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        page("currentLevel", 16);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Dialog panorama(String json) throws Exception {
        page("gotoStreetView", json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void placesTappedOnThePageFlyOrOpenPanoramasBehindThePaywall() throws Exception {
        Robo.gps(true);
        start();
        String before = lastScript();
        page("gotoStreetView", "");
        page("gotoStreetView", "{bad");
        page("currentLevel", 12);
        page("gotoStreetView", "{\"latitude\":27.98,\"longitude\":86.92,\"hasPano\":false}");
        assertEquals(before, lastScript());
        page("currentLevel", 11);
        page("gotoStreetView", "{\"latitude\":27.98,\"longitude\":86.92,\"hasPano\":false}");
        assertEquals("javascript:flyToPositionNotOpenPano('{\"latitude\":27.98,\"longitude\":86.92, \"altitude\": 1000}')", lastScript());
        panorama("{\"latitude\":48.85,\"longitude\":2.29,\"hasPano\":true,\"panoType\":\"baidu\"}");
        assertTrue(lastScript().contains("\"latitude\":48.85"));

        String baidu = "{\"latitude\":39.9,\"longitude\":116.4,\"hasPano\":true,\"panoType\":\"baidu\"}";
        String google = "{\"latitude\":48.85,\"longitude\":2.29,\"hasPano\":true,\"panoType\":\"google\"}";
        assertTrue(panorama(baidu) instanceof LoadingDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(panorama(google) instanceof LoadingDialog);
        assertNull(Robo.started(activity));

        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        panorama(baidu);
        Intent intent = Robo.started(activity);
        assertEquals(BaiduStreetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(39.9, intent.getDoubleExtra("latitude", 0), 1e-9);
        panorama(google);
        intent = Robo.started(activity);
        assertEquals(GoogleStreetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.29&latitude=48.85", intent.getStringExtra("url"));
    }

    @Test
    public void buttonsOpenTheirScreensAndTabsShowWhichIsSelected() {
        Robo.gps(true);
        start();
        int[] buttons = {R.id.searchLayout, R.id.ivMenu, R.id.china, R.id.vr, R.id.global, R.id.ivCompass};
        Class<?>[] screens = {SearchActivity.class, MeActivity.class, StreetViewListActivity.class,
                VRListActivity.class, StreetViewListActivity.class, CompassActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = Robo.started(activity);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (buttons[i] == R.id.china || buttons[i] == R.id.global) {
                assertEquals(buttons[i] == R.id.china ? 1 : 2, intent.getIntExtra("type", 0));
            }
        }
        assertEquals(R.drawable.ic_global1, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.ivGlobal)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_china, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.ivChina)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void matchingRequestsAreFetchedNativelyWithCorsHeaders() {
        Robo.gps(false);
        start();
        MyApplication.getContext().initSdk();
        WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView,
                request("http://127.0.0.1:9997/web/mars3d/example/main.html?from=en90.com"));
        assertEquals("*", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("text/html", response.getMimeType());
        assertNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(PAGE + "?from=en90.com")));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
