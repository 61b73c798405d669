/*
 * Shows the main map screen using the AMap SDK: it forwards the map view lifecycle, sets UI
 * options and a satellite layer, then checks GPS and location permission before enabling a custom
 * location marker. Location updates fill the shared MyApplication.currentLocation and are saved
 * through MapSettings, and the first valid fix centres and zooms the camera. Several buttons run
 * the same GPS and permission flow first, which keeps the pending callback in locationCallback so
 * it can resume after the settings screen. Zooming past 17 without the paid VR feature pulls the
 * camera back and offers payment.
 */
package com.velrolio.sj.ui.map;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.velrolio.adlib.config.AdConfig;
import com.velrolio.sj.activity.CompassActivity;
import com.velrolio.sj.activity.MeActivity;
import com.velrolio.sj.base.BaseFragment;
import com.velrolio.sj.base.MyApplication;
import com.velrolio.sj.databinding.FragmentMapBinding;
import com.velrolio.sj.dialog.ConfirmDialog;
import com.velrolio.sj.ui.map.cache.MapSettings;
import com.velrolio.sj.ui.street.StreetViewListActivity;
import com.velrolio.sj.ui.vr.VRListActivity;
import com.velrolio.sj.ui.home.HomeFragment;
import com.velrolio.sj.utils.PermissionUtils;
import com.velrolio.sj.popup.PayDialog;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.constants.FeatureEnum;
import com.velrolio.wlgj.util.PublicUtil;

import douxuejiaoyu.qqjd.dituo.R;

public class MapFragment extends BaseFragment<FragmentMapBinding, MapViewModel>
        implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener {

    /**
     * Obtained from the map view in initMap; the other map methods assume it is set.
     */
    private AMap aMap;
    /**
     * Created once in initLocationStyle after permission is granted; until then it is null and
     * resetToMyLocation does nothing.
     */
    private MyLocationStyle locationStyle;

    /**
     * True until a valid fix has moved the camera; resetToMyLocation sets it back so the next fix
     * recentres.
     */
    private boolean firstLocation = true;
    /**
     * The zoom to level 15 is applied only on the first successful fix, not after later
     * recentring.
     */
    private boolean needZoom = true;
    /**
     * Callback of the latest getLocation call, kept so onActivityResult can continue the
     * permission request after the user returns from GPS settings.
     */
    private PermissionUtils.Callback locationCallback;

    /**
     * Built lazily by showPayDialog and reused; dismissed in onDestroyView if still showing.
     */
    private PayDialog payDialog;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }

    @Override
    protected void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        // The map view needs its own lifecycle calls; this one and the overrides of onResume,
        // onPause, onSaveInstanceState and onDestroyView forward them.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.btnRoute.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.china.setOnClickListener(this);
        binding.vr.setOnClickListener(this);
        binding.global.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.ivCompass.setOnClickListener(this);
    }

    @Override
    protected void initMap() {
        binding.tvTip.setVisibility(AdConfig.isShowTip() ? View.VISIBLE : View.GONE);
        binding.tvTip.setText(AdConfig.getTipText());
        aMap = binding.mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        initMapSettings();
        // A plain callback requests location on start without any follow-up action.
        getLocation(new PermissionUtils.SimpleCallback());
    }

    public void getLocation(PermissionUtils.Callback callback) {
        locationCallback = callback;
        // The GPS check runs only on API 23 and above; older versions go straight to the
        // permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!HomeFragment.isGpsEnabled(context)) {
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context,
                        "", "您的GPS未打开，某些功能不能使用，请打开GPS", "");

                builder.setCancelText("");
                builder.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        // Request code 2001 sends the result to onActivityResult, which retries
                        // the permission request only if GPS is now on.
                        startActivityForResult(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2001);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                builder.show(false);
                // Returning here means the caller's callback is not called until the user comes
                // back from settings with GPS enabled.
                return;
            }
        }
        requestLocationPermission(callback);
    }

    private void requestLocationPermission(PermissionUtils.Callback callback) {
        PermissionUtils.request(this, PermissionUtils.LOCATION_REQUEST_CODE, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                // The style, and with it the location listener, is set up before the caller's
                // callback so actions such as resetToMyLocation find locationStyle ready.
                initLocationStyle();
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2001:
                if (HomeFragment.isGpsEnabled(context)) {
                    // Uses the stored callback, so the original action, such as opening search,
                    // continues once GPS is on.
                    requestLocationPermission(locationCallback);
                }
                break;
            case PermissionUtils.LOCATION_REQUEST_CODE:
                // Only the location style is set up on this path; the stored callback is not
                // called.
                if (PermissionUtils.hasPermission(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                    initLocationStyle();
                }
                break;
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only fixes carrying a non-empty City extra update the shared location and the saved
        // city.
        if (location.getExtras() != null) {
            String city = location.getExtras().getString("City");
            if (!TextUtils.isEmpty(city)) {
                String adcode = location.getExtras().getString("adcode", "");
                // Keeps at most the first four characters of the adcode: a six-digit code 123456
                // gives 1234, a shorter code stays whole, and a missing one stays empty.
                String cityCode = adcode.substring(0, Math.min(4, adcode.length()));
                MyApplication.currentLocation.setAdcode(cityCode);
                MyApplication.currentLocation.setCity(city);
                MyApplication.currentLocation.setLongitude(location.getLongitude());
                MyApplication.currentLocation.setLatitude(location.getLatitude());
                MyApplication.currentLocation.setName("");

                MapSettings.saveCity(city);
                MapSettings.saveAdcode(cityCode);
            }
        }

        //防止第一次定位失败
        if (MyApplication.currentLocation.getLongitude() == 0.00D || MyApplication.currentLocation.getLatitude() == 0.00D
                || MyApplication.currentLocation.getLongitude() == Double.MIN_VALUE || MyApplication.currentLocation.getLatitude() == Double.MIN_VALUE) {
            MyApplication.currentLocation.setLatitude(MapSettings.getLatitude());
            MyApplication.currentLocation.setLongitude(MapSettings.getLongitude());
        }
        if (firstLocation) {
            // An invalid first fix shows a toast and leaves firstLocation true, so the next update
            // tries again.
            if (location.getLatitude() == 0.00D || location.getLongitude() == 0.00D || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络和定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first valid fix after start or a reset is saved and moves the camera; later
            // updates leave the camera where the user put it.
            firstLocation = false;
            MapSettings.saveLatitude(location.getLatitude());
            MapSettings.saveLongitude(location.getLongitude());
            if (needZoom) {
                needZoom = false;
                aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
            }
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Counter-rotates the compass icon against the map bearing, for example a bearing of 90
        // gives a rotation of 270.
        binding.ivCompass.setRotation(360 - cameraPosition.bearing);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Above zoom 17, users who must pay and lack MAP_VR access are pushed back to zoom 14 and
        // shown the pay dialog.
        if (cameraPosition.zoom > 17) {
            try {
                if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
                    showPayDialog();
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.ivMenu:
                startActivity(new Intent(context, MeActivity.class));
                break;
            case R.id.searchLayout:
                getLocation(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                });
                break;
            case R.id.ivMapType:
                // Steps the current type down by one and wraps to the night type once the result
                // is 0 or below, for example type 1 gives 0 and becomes night.
                int type = aMap.getMapType() - 1;
                setMapType(type <= 0 ? AMap.MAP_TYPE_NIGHT : type);
                break;
            case R.id.btn_location:
                getLocation(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        resetToMyLocation();
                    }
                });
                break;

            case R.id.ivCompass:
                startActivity(new Intent(context, CompassActivity.class));
                break;
            case R.id.china:
                // Highlights the tab before opening its list; StreetViewListActivity receives 1
                // for this tab and 2 for the global tab.
                selectTab(0);
                StreetViewListActivity.start(getActivity(), 1);
                break;
            case R.id.vr:

                selectTab(1);
                VRListActivity.start(getActivity());
                break;
            case R.id.global:
                selectTab(2);
                StreetViewListActivity.start(getActivity(), 2);
                break;
            case R.id.btnRoute:
                getLocation(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        RouteActivity.startIntent(rootView.getContext(),
                                MyApplication.currentLocation, null, null);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        // All three tabs are reset first so exactly one is highlighted; an index other than 0, 1
        // or 2 leaves none highlighted.
        resetTabIcons();
        if (index == 0) {
            binding.ivChina.setImageResource(R.drawable.ic_china1);
            binding.chinaIconBg.setBackgroundResource(R.drawable.oval_scene_selector);
            binding.chinaBg.setBackgroundColor(getResources().getColor(R.color.layout_background));
            binding.chinaBottom.setBackgroundResource(R.drawable.oval_theme_bottom1);
        } else if (index == 1) {
            binding.ivVr.setImageResource(R.drawable.ic_vr1);
            binding.vrIconBg.setBackgroundResource(R.drawable.oval_scene_selector);
            binding.vrBg.setBackgroundColor(getResources().getColor(R.color.layout_background));
            binding.vrBottom.setBackgroundResource(R.drawable.oval_theme_bottom1);
        } else if (index == 2) {
            binding.ivGlobal.setImageResource(R.drawable.ic_global1);
            binding.globalIconBg.setBackgroundResource(R.drawable.oval_scene_selector);
            binding.globalBg.setBackgroundColor(getResources().getColor(R.color.layout_background));
            binding.globalBottom.setBackgroundResource(R.drawable.oval_theme_bottom1);
        }
    }

    private void resetTabIcons() {
        binding.ivChina.setImageResource(R.drawable.ic_china);
        binding.chinaIconBg.setBackgroundResource(R.drawable.oval_scene_details);
        binding.chinaBg.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        binding.chinaBottom.setBackgroundResource(R.drawable.oval_theme_bottom);

        binding.ivVr.setImageResource(R.drawable.ic_vr);
        binding.vrIconBg.setBackgroundResource(R.drawable.oval_scene_details);
        binding.vrBg.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        binding.vrBottom.setBackgroundResource(R.drawable.oval_theme_bottom);

        binding.ivGlobal.setImageResource(R.drawable.ic_global);
        binding.globalIconBg.setBackgroundResource(R.drawable.oval_scene_details);
        binding.globalBg.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        binding.globalBottom.setBackgroundResource(R.drawable.oval_theme_bottom);
    }

    private void initMapSettings() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setLogoLeftMargin(
                PublicUtil.dip2Px(
                        getActivity(),
                        25));
        aMap.getUiSettings().setLogoBottomMargin(
                PublicUtil.dip2Px(
                        getActivity(),
                        -20));// 隐藏高德logo
        // The map starts on the satellite layer, and ivMapType cycles from there.
        setMapType(AMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.mapView.onDestroy();
        // The dialog was built from the map view's context, so it is closed when the view goes
        // away.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * 初始化定位蓝点样式类myLocationStyle
     */
    public void initLocationStyle() {
        // The null check makes this run once, although both the permission callback and
        // onActivityResult call it.
        if (locationStyle == null) {
            aMap.setOnMyLocationChangeListener(this);
            locationStyle = new MyLocationStyle();
            // Updates arrive every 5000 ms; the change listener is attached here, so no fix is
            // handled before permission is granted.
            locationStyle.interval(5000);
            locationStyle.myLocationType(5);
            locationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            locationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));

            aMap.setMyLocationStyle(locationStyle);
        }
    }

    /**
     * 移动到我的位置
     */
    public void resetToMyLocation() {
        // Resetting firstLocation makes the next fix move the camera back to the user.
        firstLocation = true;
        if (locationStyle != null) {
            locationStyle.myLocationType(5);
            aMap.setMyLocationStyle(locationStyle);
            // Bearing and tilt are cleared so the map faces north and lies flat again.
            aMap.moveCamera(CameraUpdateFactory.changeBearing(0));
            aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        }
    }

    /**
     * 设置地图图层类型
     */
    public void setMapType(int mapType) {
        aMap.setMapType(mapType);
    }

    /**
     * 放大
     */
    public void zoomIn() {
        // Zooms only while below the map's maximum level; zoomOut does the same against the
        // minimum.
        if (aMap.getMaxZoomLevel() > aMap.getCameraPosition().zoom) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    private void showPayDialog() {
        // One dialog is reused and show is skipped while it is visible, since onCameraChangeFinish
        // can fire repeatedly.
        if (payDialog == null) {
            payDialog = new PayDialog(binding.mapView.getContext());
        }
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        if (aMap.getMinZoomLevel() < aMap.getCameraPosition().zoom) {
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }
}
