package com.velrolio.sj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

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

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Intent opened;

    private Activity start() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private void awaitJump(Activity activity) throws InterruptedException {
        Robo.idleUntil(() -> (opened = Robo.started(activity)) != null);
    }

    @Test
    public void firstStartShowsTheNoticeAndAgreeingOpensMain() throws InterruptedException {
        Activity activity = start();
        assertTrue(Robo.texts(activity.getWindow().getDecorView()).contains("街景地图"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitJump(activity);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(true, SharePreferenceUtils.get("IS_READ_PRIVACY", false));
    }

    @Test
    public void disagreeingFinishes() {
        Activity activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(Robo.started(activity));
    }

    @Test
    public void laterStartSkipsTheNotice() throws InterruptedException {
        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        Activity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        awaitJump(activity);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void refusedCredentialsShowTheSnackbarAndAcceptedOnesDoNot() throws InterruptedException {
        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        CacheUtils.saveUserPassword("demo", "wrong");
        Activity activity = start();
        awaitJump(activity);
        assertTrue(Robo.texts(activity.getWindow().getDecorView()).contains("初始化失败"));

        CacheUtils.saveUserPassword("demo", "demo123");
        activity = start();
        awaitJump(activity);
        assertFalse(Robo.texts(activity.getWindow().getDecorView()).contains("初始化失败"));
    }
}
