/*
 * Runs the launch screen: on first start it shows a privacy dialog, and only after the user agrees
 * (remembered under IS_READ_PRIVACY) does it start analytics, crash reporting, the application's
 * SDKs, login and the ad SDK. The ad SDK is set up on a worker thread, then the splash ad is
 * requested on the UI thread with a ten-second RxJava timer as a fallback. Ad callbacks, the timer
 * and onResume all lead to jump(), which opens MainActivity at most once. Login results arrive
 * through EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.velrolio.sj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.velrolio.adlib.config.AdConfig;
import com.velrolio.adlib.interfaces.SplashAdListener;
import com.velrolio.sj.activity.MainActivity;
import com.velrolio.sj.base.BaseActivity;
import com.velrolio.sj.base.MyApplication;
import com.velrolio.sj.databinding.ActivityWelcomeBinding;
import com.velrolio.sj.dialog.PrivacyDialog;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.InterfaceManager.LoginInterface;
import com.velrolio.wlgj.InterfaceManager.WelecomeInterface;
import com.velrolio.wlgj.event.AutoLoginEvent;
import com.velrolio.wlgj.util.PublicUtil;
import com.velrolio.wlgj.util.SharePreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import douxuejiaoyu.qqjd.dituo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, MainViewModel> implements View.OnClickListener {

    /**
     * Pending fallback timer from countDownInMain; null when none is running or after
     * cancelCountDown.
     */
    private Disposable disposable;
    /**
     * Splash ad failures so far; never reset, so the count spans all retries.
     */
    private int failCount;
    /**
     * Set by the first jump() so later callers (timer, ad dismiss, ad failure, onResume) do not
     * start MainActivity twice.
     */
    private boolean isToMain;
    /**
     * Set when the ad is clicked; dismissing then does not jump, and the jump happens in onResume
     * when the user comes back.
     */
    private boolean isClickAd = false;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onClick(View view) {
    }

    SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdDismiss() {
            if (!isClickAd) {
                jump();
            }
        }

        @Override
        public void onAdClicked() {
            Log.i("RSplashActivity", "");
            isClickAd = true;
        }

        @Override
        public void onAdFailed(String message) {
            // Retries until the fourth failure: counts 1, 2 and 3 request the ad again, and at 4
            // the screen moves on.
            failCount++;
            if (failCount > 3) {
                jump();
            } else {
                // 重新拉取开屏广告
                adControl.showSplashAd(WelcomeActivity.this, viewBinding.splashContainer, null, listener);
            }
        }

        @Override
        public void onAdShow() {
            // Once an ad is visible the ten-second fallback is dropped, so leaving the screen then
            // depends on the dismiss, click or failure callbacks.
            cancelCountDown();
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }
    };

    private void cancelCountDown() {
        // The null check lets this run from both onAdShow and onDestroy, whether or not a timer
        // was started.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void countDownInMain() {
        // Leaves the screen after ten seconds if no ad has shown; observeOn is needed because
        // Observable.timer fires on a background scheduler and jump() starts an activity.
        disposable = Observable.timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {

                        jump();
                    }
                });
    }

    /**
     * 展示开屏广告，不展示时直接跳转
     */
    private void showSplash() {
        // The countdown starts right after the request, so a slow ad load still ends in a jump.
        if (AdConfig.isShowSplash()) {
            adControl.showSplashAd(this, viewBinding.splashContainer, null, listener);
            countDownInMain();
        } else {
            jump();
        }
    }

    /**
     * 初始化广告SDK
     */
    private void initAdSdk() {
        AdConfig.init(WelcomeActivity.this);//初始化广告SDK
        // AdConfig.init runs on the worker thread started by initAds; the splash request touches
        // views, so it is posted back to the UI thread.
        runOnUiThread(() -> showSplash());
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        WelecomeInterface.newDeviceUser();
        // With a cached login the stored user name and password are sent again; otherwise only
        // configuration is loaded.
        if (!CacheUtils.isLogin()) {
            LoginInterface.loadConfigs();
        } else {
            //此处自动登录
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        new Thread(() -> initAdSdk()).start();
    }

    /**
     * 初始化 sdk
     */
    private void initAll() {
        // Reached only after privacy consent, from onCreate or the dialog's onAgree, so none of
        // these SDKs start before the user agrees.
        initUmeng();
        CrashReport.initCrashReport(getApplicationContext(), "", false);// 初始化异常上报组件
        MyApplication.getContext().initSdk();
        autoLogin();
        initAds();
    }

    private void initUmeng() {
        String channel = PublicUtil.metadata(this, "UMENG_CHANNEL");
        // The "360" channel is passed to analytics as an empty channel; any other manifest value
        // goes through unchanged.
        if ("360".equals(channel)) {
            channel = "";
        }
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY"), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void jump() {
        // The flag makes only the first caller start MainActivity and finish this screen.
        if (isToMain) {
            return;
        }
        isToMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; cancelling the timer stops a pending jump from a
        // destroyed activity.
        EventBus.getDefault().unregister(this);//反注册EventBus
        cancelCountDown();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a clicked ad takes the user elsewhere, returning here moves straight on instead of
        // waiting for the ad to close.
        if (isClickAd) {
            //点击广告凡跳转到外部activity，重连回来之后直接调到下个页面，不用停留等待
            jump();
        }
    }

    /**
     * 阻止系统返回键
     */
    @Override
    public void onBackPressed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // Only a failed login is reported, with a short message asking the user to restart the
        // app; success is ignored here.
        if (null != event && !event.isSuccess()) {
            Snackbar.make(viewBinding.splashContainer, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册EventBus，接收登录结果的
        TextView tvAppName = findViewById(R.id.tvAppName);
        tvAppName.setText(PublicUtil.getAppName(context));
        // Stays false until the user agrees in the privacy dialog; later launches then skip the
        // dialog.
        boolean isReadPrivacy = (boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false);
        if (!isReadPrivacy) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }

    /**
     * 隐私详情窗口
     */
    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(context);
        privacyDialog.setOnPrivacyListener(new PrivacyDialog.OnPrivacyListener() {
            @Override
            public void onAgree() {
                SharePreferenceUtils.put("IS_READ_PRIVACY", true);
                initAll();
            }

            @Override
            public void onDisagree() {
                // Declining closes the screen without starting any SDK.
                finish();
            }
        });
        privacyDialog.show();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
