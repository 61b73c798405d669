/*
 * Tests the AMap tab of MainActivity. A failed first fix falls back to the position saved in
 * MapSettings at zoom 10, and locating again centres at zoom 15 and saves the new position.
 * GPS-off and refused-permission cases go through the settings screens before locating. The test
 * also covers the zoom, map type, compass, route and screen buttons, and the zoom limit without
 * VIP. Each test builds a fresh activity through openMapTab, and revoke turns MAP_VR off
 * afterwards.
 */
package com.velrolio.sj.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrolio.sj.Robo;
import com.velrolio.sj.activity.CompassActivity;
import com.velrolio.sj.activity.MainActivity;
import com.velrolio.sj.activity.MeActivity;
import com.velrolio.sj.base.MyApplication;
import com.velrolio.sj.popup.PayDialog;
import com.velrolio.sj.ui.map.cache.MapSettings;
import com.velrolio.sj.ui.street.StreetViewListActivity;
import com.velrolio.sj.ui.vr.VRListActivity;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.constants.FeatureEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import douxuejiaoyu.qqjd.dituo.R;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * The controller is kept so the last test can drive the lifecycle to destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AMap map;
    private View root;

    @After
    public void revoke() {
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, false);
    }

    private void openMapTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_map);
        Robo.idle();
        // After the tab switch, index 1 of the activity's fragments is taken as the map fragment.
        root = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        map = ((MapView) root.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Returns the camera after the click's posted work has run, so callers can assert on zoom,
     * bearing or tilt.
     */
    private CameraPosition click(int id) {
        root.findViewById(id).performClick();
        Robo.idle();
        return map.getCameraPosition();
    }

    @Test
    public void aFailedFirstFixShowsTheToastAndTheNextFixCentresAtZoom15() {
        Robo.gps(true);
        // The saved latitude and longitude are the fallback used when the first fix fails.
        MapSettings.saveLatitude(30.5);
        MapSettings.saveLongitude(114.3);
        openMapTab();
        assertEquals(View.GONE, root.findViewById(R.id.tvTip).getVisibility());
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        // Zeroing the latitude first shows that the 30.5 asserted below was copied in from
        // MapSettings.
        MyApplication.currentLocation.setLatitude(0);
        // fix(0, 0) sends a location with no extras. The screen shows the failure toast, takes the
        // saved position, and stays at zoom 10.
        Robo.fix(0, 0);
        assertEquals("无法获取到位置信息，请检查网络和定位是否打开", ShadowToast.getTextOfLatestToast());
        assertEquals(30.5, MyApplication.currentLocation.getLatitude(), 1e-9);
        assertEquals(10, map.getCameraPosition().zoom, 0);

        // After the location button, a good fix moves the camera to zoom 15 on that point and
        // saves its latitude.
        click(R.id.btn_location);
        Robo.fix(31.24, 121.49);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(31.24, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(31.24, MapSettings.getLatitude(), 1e-9);
        assertEquals(121.49, MyApplication.currentLocation.getLongitude(), 1e-9);
        // This fix is east of 135°E, so its adcode is empty, yet currentLocation still takes its
        // longitude.
        Robo.fix(-33.87, 151.21);
        assertEquals(151.21, MyApplication.currentLocation.getLongitude(), 1e-9);
    }

    @Test
    public void gpsOffAndARefusedPermissionGoThroughSettingsBeforeLocating() {
        // Neither the provider nor the permission is available at startup.
        Robo.gps(false, false);
        openMapTab();
        Robo.answer(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Returning from location settings with the provider on but no grant leads to a permission
        // request. Denying it under the last requested code opens the app details settings.
        Robo.gps(true, false);
        shadowOf(activity).receiveResult(settings, 0, null);
        Robo.idle();
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        Robo.idle();
        Intent appSettings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());

        // Granting before returning from app settings lets the next fix centre the map at 15.
        Robo.gps(true);
        shadowOf(activity).receiveResult(appSettings, 0, null);
        Robo.fix(31.24, 121.49);
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void controlsZoomCycleTheMapTypeTurnTheCompassAndOpenScreens() {
        Robo.gps(true);
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        openMapTab();
        // Zoom-in from the default 10 gives 11. Zoom-out at 3 stays at 3, and with VIP, zoom-in at
        // 20 stays at 20.
        assertEquals(11, click(R.id.ivZoomIn).zoom, 0);
        map.moveCamera(CameraUpdateFactory.zoomTo(3));
        assertEquals(3, click(R.id.ivZoomOut).zoom, 0);
        map.moveCamera(CameraUpdateFactory.zoomTo(20));
        assertEquals(20, click(R.id.ivZoomIn).zoom, 0);
        StringBuilder types = new StringBuilder();
        // Three presses must produce map types 1, 3 and 2 in that order.
        for (int i = 0; i < 3; i++) {
            click(R.id.ivMapType);
            types.append(map.getMapType());
        }
        assertEquals("132", types.toString());

        map.moveCamera(CameraUpdateFactory.changeBearing(90));
        map.moveCamera(CameraUpdateFactory.changeTilt(30));
        // The compass rotates opposite to the bearing: 90 gives 360 − 90 = 270.
        assertEquals(270, root.findViewById(R.id.ivCompass).getRotation(), 0);
        // The location button resets bearing and tilt to 0. Neither is negative, so their sum is 0
        // only when both are 0.
        CameraPosition camera = click(R.id.btn_location);
        assertEquals(0, camera.bearing + camera.tilt, 0);

        // The route screen's text starts with the name of currentLocation.
        MyApplication.currentLocation.setName("我的位置");
        click(R.id.btnRoute);
        TextView route = (TextView) Robo.shown(RouteActivity.class, Robo.started(activity, RouteActivity.class));
        assertTrue(route.getText().toString().startsWith("起点：我的位置"));

        int[] buttons = {R.id.ivMenu, R.id.searchLayout, R.id.ivCompass, R.id.china, R.id.vr, R.id.global};
        Class<?>[] screens = {MeActivity.class, SearchActivity.class, CompassActivity.class,
                StreetViewListActivity.class, VRListActivity.class, StreetViewListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            Robo.started(activity, screens[i]);
        }
        assertEquals(R.drawable.ic_global1, shadowOf(((ImageView) root.findViewById(R.id.ivGlobal)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void zoomingPast17WithoutVipGoesBackTo14AndAsksToPay() {
        Robo.gps(true);
        openMapTab();
        // Setting zoom 17 directly is kept. Zooming in past it without VIP drops the camera to 14
        // and shows PayDialog.
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals(14, click(R.id.ivZoomIn).zoom, 0);
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Tearing the activity down dismisses the dialog and removes every location update
        // listener.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(Robo.locationManager()).getLocationUpdateListeners().isEmpty());
    }
}
