package com.velrolio.sj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.velrolio.sj.Robo;
import com.velrolio.sj.activity.MainActivity;
import com.velrolio.sj.dialog.PrivacyDialog;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.util.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import douxuejiaoyu.qqjd.dituo.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Activity activity;

    private void start() {
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private boolean snackbar() {
        return activity.findViewById(com.google.android.material.R.id.snackbar_text) != null;
    }

    @Test
    public void firstStartShowsTheNoticeAndAgreeingOpensMain() throws InterruptedException {
        start();
        assertEquals("街景地图", ((TextView) activity.findViewById(R.id.tvAppName)).getText());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Robo.answer(DialogInterface.BUTTON_POSITIVE);
        Robo.idleUntil(activity::isFinishing);
        Robo.started(activity, MainActivity.class);
        assertEquals(true, SharePreferenceUtils.get("IS_READ_PRIVACY", false));
    }

    @Test
    public void disagreeingFinishes() {
        start();
        Robo.answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartsSkipTheNoticeAndRefusedCredentialsShowTheSnackbar() throws InterruptedException {
        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        CacheUtils.saveUserPassword("demo", "wrong");
        start();
        assertNull(ShadowDialog.getLatestDialog());
        Robo.idleUntil(activity::isFinishing);
        Robo.started(activity, MainActivity.class);
        assertTrue(snackbar());

        CacheUtils.saveUserPassword("demo", "demo123");
        start();
        Robo.idleUntil(activity::isFinishing);
        assertTrue(!snackbar());
    }
}
