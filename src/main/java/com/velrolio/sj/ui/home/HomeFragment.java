/*
 * Hosts a web map page in an AgentWeb view and links it to native location, street view and
 * paywall features. The page calls back through a JavaScript bridge registered as nativeinject.
 * Zoom reports are stored in zoomLevel and may reset the zoom and show a pay dialog. Taps on a
 * point either fly the map there or start a Baidu or Google panorama flow. Location comes from an
 * AMap client, started once GPS is on and permission is granted; each fix goes into the shared
 * MyApplication location and into the page. Native code reaches the page only by loading
 * javascript: URLs, and a WebViewClient fetches selected outside requests natively and adds
 * permissive CORS headers.
 */
package com.velrolio.sj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.velrolio.adlib.util.AdUrlUtils;
import com.velrolio.sj.popup.VipDialog;
import com.velrolio.sj.popup.PayDialog;
import com.velrolio.sj.activity.CompassActivity;
import com.velrolio.sj.activity.MeActivity;
import com.velrolio.sj.base.BaseFragment;
import com.velrolio.sj.base.MyApplication;
import com.velrolio.sj.utils.PermissionUtils;
import com.velrolio.sj.databinding.FragmentHomeBinding;
import com.velrolio.sj.dialog.ConfirmDialog;
import com.velrolio.sj.ui.map.SearchActivity;
import com.velrolio.sj.ui.map.cache.MapSettings;
import com.velrolio.sj.ui.street.GoogleStreetActivity;
import com.velrolio.sj.ui.street.StreetViewListActivity;
import com.velrolio.sj.ui.vr.VRListActivity;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.constants.FeatureEnum;

import douxuejiaoyu.qqjd.dituo.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> implements View.OnClickListener {

    /**
     * Set in initView and read by BaiduStreetLoader on its worker thread, so it has to exist
     * before the page can ask for a Baidu panorama.
     */
    PanoramaRequest panoramaRequest;
    /**
     * Last zoom level reported by the page through currentLevel. It stays 0 until the first
     * report, so until then the fly-to checks at level 11 or below always pass.
     */
    int zoomLevel;
    private AgentWeb agentWeb;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    /**
     * Callback from the latest getLocation call, kept so that returning from the GPS settings
     * screen (request 2002) can resume the permission request with it.
     */
    private PermissionUtils.Callback permissionCallback;
    /**
     * Created on first use and then reused, as is payDialog.
     */
    private VipDialog vipDialog;
    private PayDialog payDialog;

    /**
     * Initializes the Baidu panorama manager with the application context before the base
     * fragment's own creation. Any failure, including the exception from requireNonNull when there
     * is no context, is printed and ignored, so the fragment still opens.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            BMapManager bMapManager = new BMapManager(Objects.requireNonNull(getContext()).getApplicationContext());
            // The state callback is empty, so the result of initialization is never checked.
            bMapManager.init(state -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Its JavascriptInterface methods are the only ones the page can call. WebView runs them on a
     * background thread, so each one hands view or location work to the UI thread.
     */
    private class JsBridge {

        /**
         * 执行定位
         */
        private void locate() {
            // Starts the same GPS check and permission flow that initView starts.
            getLocation(new PermissionUtils.SimpleCallback());
        }

        @JavascriptInterface
        public void clickCurrent() {
            getActivity().runOnUiThread(() -> {
                locate();
            });
        }

        @JavascriptInterface
        public void currentLevel(int level) {
            System.out.println("------level:" + level);
            // Written on the bridge thread before restoreZoom reads it on the UI thread.
            zoomLevel = level;
            getActivity().runOnUiThread(() -> restoreZoom());
        }

        /**
         * 上一次操作还在进行中
         */
        private boolean busy;

        /**
         * 跳转全景
         *
         * @param params 位置及全景信息的JSON
         */
        @JavascriptInterface
        public final void gotoStreetView(String params) {
            System.out.println("-------gotoStreetView:" + params);
            // Empty or null input returns at once and leaves busy alone.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            // busy drops a call that overlaps one still being parsed. It is cleared on each normal
            // path and on a JSONException. The Baidu and Google flows are posted to other threads,
            // so busy is already false again while their loading dialogs are showing.
            if (busy) {
                return;
            }
            busy = true;
            try {
                JSONObject jsonObject = new JSONObject(params);
                // optDouble gives NaN for a missing key and optBoolean gives false, so a payload
                // without hasPano takes the fly-to branch.
                double latitude = jsonObject.optDouble("latitude");
                double longitude = jsonObject.optDouble("longitude");
                boolean hasPano = jsonObject.optBoolean("hasPano");
                String panoType = jsonObject.optString("panoType");
                if (!hasPano) {// 没有街景，飞行
                    busy = false;
                    System.out.println("--------zoomAnima:" + latitude + ", " + longitude);
                    // Example: a tap reported at level 9 sends flyToPositionNotOpenPano with
                    // altitude 1000, while at level 13 nothing is sent.
                    if (zoomLevel <= 11) {
                        String cmd = "javascript:flyToPositionNotOpenPano('{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ", \"altitude\": 1000}')";
                        runJs(cmd);
                    }
                    return;
                }
                String panoId = jsonObject.optString("panoId");
                // panoType picks the provider. An unknown or empty type matches no branch and only
                // clears busy.
                if ("baidu".equals(panoType)) {
                    System.out.println("------" + latitude + ", " + longitude);
                    showBaiduStreet(latitude, longitude);
                } else if ("qq".equals(panoType)) {
                    String url = "https://jiejing.qq.com/#pano=" + panoId + "&heading=180&pitch=-7&zoom=1&isappinstalled=-1&poi=0";
                } else if ("google".equals(panoType)) {
                    // The Google page is a bundled asset that receives the point as query
                    // parameters.
                    final String url = "file:///android_asset/web/panorama/google.html?longitude=" + longitude + "&latitude=" + latitude;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog stays up for a fixed 1500 ms, the same delay the Baidu
                            // flow waits before BaiduStreetShower runs.
                            showLoading("提示", "街景加载中..", false);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // The VIP dialog replaces the street view only when payment is
                                    // required and MAP_VR cannot be used.
                                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                                        showVipDialog();
                                    } else {
                                        GoogleStreetActivity.start(getActivity(), url);
                                    }
                                }
                            }, 1500);
                        }
                    });
                }
                busy = false;
            } catch (JSONException e) {
                busy = false;
            }
        }

    }

    @Override
    protected void initView() {
        panoramaRequest = PanoramaRequest.getInstance(getContext());
        LinearLayout linearLayout = rootView.findViewById(R.id.web_layout);
        agentWeb = AgentWeb.with(this).setAgentWebParent(linearLayout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        // Echoes page console output to standard output, which is the only place
                        // script errors show up here.
                        System.out.println("---------onConsoleMessage:"+consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // Starts from AgentWeb's default settings for this WebView and overrides
                        // some of them. JavaScript must stay enabled for the bridge and the
                        // javascript: URLs to work.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        // Cached copies are used whenever present, even if expired, and the
                        // network is used only when nothing is cached.
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    }
                })
                .createAgentWeb()
                .ready()
                .go("http://localhost:9997/web/mars3d/example/main.html");

        // The page script reaches JsBridge under the name nativeinject, for calls such as
        // gotoStreetView and currentLevel.
        agentWeb.getJsInterfaceHolder().addJavaObject("nativeinject", new JsBridge());
        {
            WebView mWebView = agentWeb.getWebCreator().getWebView();
            // Consumes any ACTION_DOWN that comes less than 300 ms after the previous one, so
            // double taps never reach the web map. Example: downs at 1000 and 1250 ms give a gap
            // of 250 ms, so the second is consumed, while a down at 1600 ms (gap 350) passes.
            // lastTouchTime starts at 0, so the first touch always passes.
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                private long lastTouchTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        long currentTime = System.currentTimeMillis();
                        long interval = currentTime - lastTouchTime;
                        // The time is recorded even for a consumed touch, so a burst of taps stays
                        // blocked while every gap is under 300 ms.
                        lastTouchTime = currentTime;
                        if (interval < 300) {
                            System.out.println("------ontouch intercept");
                            return true; // 拦截双击事件
                        }
                    }
                    return false;
                }
            });
        }

        // All of these buttons go to onClick.
        rootView.findViewById(R.id.ivMenu).setOnClickListener(this);
        rootView.findViewById(R.id.china).setOnClickListener(this);
        rootView.findViewById(R.id.vr).setOnClickListener(this);
        rootView.findViewById(R.id.global).setOnClickListener(this);
        rootView.findViewById(R.id.searchLayout).setOnClickListener(this);

        rootView.findViewById(R.id.ivCompass).setOnClickListener(this);

        getLocation(new PermissionUtils.SimpleCallback());
    }

    private void resetTabStyles() {
        // Puts the tab icon, circle, background color and bottom shape back to their unselected
        // look for all three tabs.
        binding.ivChina.setImageResource(R.drawable.ic_china);
        binding.chinaCircle.setBackgroundResource(R.drawable.oval_scene_details);
        binding.chinaLayout.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        binding.chinaBottom.setBackgroundResource(R.drawable.oval_theme_bottom);

        binding.ivVr.setImageResource(R.drawable.ic_vr);
        binding.vrCircle.setBackgroundResource(R.drawable.oval_scene_details);
        binding.vrLayout.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        binding.vrBottom.setBackgroundResource(R.drawable.oval_theme_bottom);

        binding.ivGlobal.setImageResource(R.drawable.ic_global);
        binding.globalCircle.setBackgroundResource(R.drawable.oval_scene_details);
        binding.globalLayout.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        binding.globalBottom.setBackgroundResource(R.drawable.oval_theme_bottom);
    }

    /**
     * Package-private so BaiduStreetShower can use it. It loads a javascript: URL on the UI
     * thread, so it can be called from the bridge or a worker thread, and does nothing before
     * initView has created agentWeb.
     */
    final void runJs(final String script) {
        if (agentWeb == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                agentWeb.getUrlLoader().loadUrl(script);
            }
        });
    }

    private void restoreZoom() {
        // Example: at level 15, with payment required and MAP_VR not usable, the page's
        // zoomRestore runs and the pay dialog opens. At level 14 or below, or when the feature may
        // be used, nothing happens.
        if (zoomLevel > 14) {
            LogUtils.d("还原大小至14.0");
            if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                runJs("javascript:zoomRestore()");
                showPayDialog();
            }
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Calls come both from the permission grant and from onActivityResult, and this guard lets
        // only one client be created and started.
        if (locationClient != null) {
            return;
        }
        //初始化client
        locationClient = new AMapLocationClient(rootView.getContext());
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Ten seconds between fixes; each fix goes through handleLocation.
        locationOption.setInterval(10 * 1000);
        // 启用传感器
        locationOption.setSensorEnable(true);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client with the fragment; it is null when location never started.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Checks only the GPS provider, so network location alone counts as disabled.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code used when getLocation opens the GPS settings screen. On return,
        // the permission request resumes with the saved callback only if GPS is now on; otherwise
        // the flow ends quietly.
        if (requestCode == 2002) {
            if (isGpsEnabled(context)) {
                requestLocationPermission(permissionCallback);
            }
        } else if (requestCode == PermissionUtils.LOCATION_REQUEST_CODE && PermissionUtils.hasPermission(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            startLocation();
        }
    }

    /**
     * 获取定位
     *
     * @param callback 回调
     */
    private void getLocation(final PermissionUtils.Callback callback) {
        this.permissionCallback = callback;
        // 判断GPS开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled(context)) {// 没有开启GPS
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setCancelText("取消");
            builder.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 2002);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.show(false);
        } else {
            requestLocationPermission(callback);
        }
    }

    private void requestLocationPermission(PermissionUtils.Callback callback) {
        // On grant, location starts before the caller's callback runs. On denial, only the caller
        // is told.
        PermissionUtils.request(this, PermissionUtils.LOCATION_REQUEST_CODE, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                // 监听定位
                startLocation();
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchLayout:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.ivMenu:
                startActivity(new Intent(context, MeActivity.class));
                break;

            case R.id.china:
                // Each tab button highlights its tab and then opens its list screen.
                // StreetViewListActivity gets 1 from the china tab and 2 from the global tab.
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
            case R.id.ivCompass:
                startActivity(new Intent(context, CompassActivity.class));
                break;
        }
    }

    /**
     * 选择标签页
     *
     * @param position 0, 1, 2
     */
    private void selectTab(int position) {
        // Resetting first leaves exactly one tab highlighted for positions 0 to 2. Any other
        // position leaves all three unselected.
        resetTabStyles();
        if (position == 0) {
            binding.ivChina.setImageResource(R.drawable.ic_china1);
            binding.chinaCircle.setBackgroundResource(R.drawable.oval_scene_selector);
            binding.chinaLayout.setBackgroundColor(getResources().getColor(R.color.layout_background));
            binding.chinaBottom.setBackgroundResource(R.drawable.oval_theme_bottom1);
        } else if (position == 1) {
            binding.ivVr.setImageResource(R.drawable.ic_vr1);
            binding.vrCircle.setBackgroundResource(R.drawable.oval_scene_selector);
            binding.vrLayout.setBackgroundColor(getResources().getColor(R.color.layout_background));
            binding.vrBottom.setBackgroundResource(R.drawable.oval_theme_bottom1);
        } else if (position == 2) {
            binding.ivGlobal.setImageResource(R.drawable.ic_global1);
            binding.globalCircle.setBackgroundResource(R.drawable.oval_scene_selector);
            binding.globalLayout.setBackgroundColor(getResources().getColor(R.color.layout_background));
            binding.globalBottom.setBackgroundResource(R.drawable.oval_theme_bottom1);
        }
    }

    /**
     * 定位服务监听
     */
    private final AMapLocationListener locationListener = location -> handleLocation(location);

    /**
     * Null fixes are ignored, and a nonzero error code is only logged. On error code 0, the shared
     * location, the saved city and adcode, and the page marker are all updated.
     */
    private void handleLocation(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {// 定位成功
                String address = location.getAddress();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double altitude = location.getAltitude();
                // 取adcode前4位
                String adcode = location.getExtras().getString("adcode", "");
                // Keeps at most the first four characters. Example: a six-character adcode 110105
                // is saved as 1101, a three-character one is kept whole, and a missing one stays
                // empty.
                String cityCode = adcode.substring(0, Math.min(4, adcode.length()));
                MyApplication.myLocation.setLatitude(latitude);
                MyApplication.myLocation.setLongitude(longitude);
                MyApplication.myLocation.setAddress(address);
                MyApplication.myLocation.setAltitude(altitude);
                MyApplication.myLocation.setCity(location.getCity());
                MyApplication.myLocation.setName("我的位置");
                MapSettings.saveCity(location.getCity());
                MapSettings.saveAdcode(cityCode);
                // Pushes the new fix into the web page.
                setMyLocation(latitude, longitude);
            } else {
                LogUtils.d("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

    /**
     * Called from the bridge thread, so the loader is posted to the UI thread. There it shows the
     * dialog and starts the lookup on its own worker thread.
     */
    private void showBaiduStreet(double latitude, double longitude) {
        // 跳转百度街景
        getActivity().runOnUiThread(new BaiduStreetLoader(this, latitude, longitude));
    }

    private void setMyLocation(double latitude, double longitude) {
        // Skipped while agentWeb does not exist yet; onPageFinished later pushes whatever location
        // is stored.
        if (agentWeb == null) {
            return;
        }
        // The page gets the point as a JSON string with a fixed altitude of 1000, not the measured
        // altitude.
        String cmd = "javascript:setMyLocation('{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ", \"altitude\": 1000}')";
        // Unlike runJs this does not switch threads, so it runs on whatever thread called it.
        agentWeb.getUrlLoader().loadUrl(cmd);
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Replays the stored location after each page load. It is skipped while either
            // coordinate is still 0, the value before any fix.
            if (MyApplication.myLocation.getLatitude() != 0f && MyApplication.myLocation.getLongitude() != 0f) {
                setMyLocation(MyApplication.myLocation.getLatitude(), MyApplication.myLocation.getLongitude());
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("shouldInterceptRequest", url);
            if (!url.startsWith("http://localhost") && (url.contains("en90.com") || AdUrlUtils.shouldIntercept(url))) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // WebView calls this method off the UI thread, so the blocking fetch does not
                    // freeze the screen. Only a 5 s connect timeout is set.
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    String contentType;
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        // The content type comes from the header under either spelling, and is
                        // sniffed from the stream when still empty.
                        contentType = connection.getHeaderField("Content-Type");
                        if (StringUtils.isEmpty(contentType)) {
                            contentType = connection.getHeaderField("content-type");
                        }
                        if (StringUtils.isEmpty(contentType)) {
                            contentType = URLConnection.guessContentTypeFromStream(is);
                        }
                        // The response is always sent as status 200 with reason ok and charset
                        // UTF-8, plus permissive CORS headers so the page's scripts can read it
                        // across origins.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Access-Control-Allow-Origin", "*");
                        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                        headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        headers.put("Access-Control-Allow-Credentials", "true");
                        return new WebResourceResponse(contentType, "UTF-8", HttpURLConnection.HTTP_OK, "ok", headers, is);
                    } else {
                        // Returning null, here or after an exception, makes WebView load the URL
                        // itself.
                        connection.disconnect();
                        return null;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            return super.shouldInterceptRequest(view, request);
        }
    };

    /**
     * 显示开通VIP对话框
     */
    final void showVipDialog() {
        // Package-private so BaiduStreetShower can use it. The dialog is built once and reused,
        // and a call while it is showing does nothing, so repeated triggers never stack dialogs.
        if (vipDialog == null) {
            vipDialog = new VipDialog(getActivity());
        }
        if (vipDialog.isShowing()) {
            return;
        }
        vipDialog.show();
    }

    /**
     * 显示付费提示对话框
     */
    private void showPayDialog() {
        // Built once and reused like the VIP dialog; restoreZoom opens it, and it is not shown
        // twice at the same time.
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
        }
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

}
