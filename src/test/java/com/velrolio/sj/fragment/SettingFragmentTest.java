/*
 * Tests the settings rows of MeActivity. Each row opens a screen whose title matches it. The user
 * name opens login only while logged out, and the back control finishes the activity. Logout and
 * account deletion require a login and a confirmation before they clear it. The test registers
 * itself on the default EventBus to count LoginSucceedEvent posts.
 */
package com.velrolio.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrolio.sj.Robo;
import com.velrolio.sj.activity.LoginActivity;
import com.velrolio.sj.activity.MeActivity;
import com.velrolio.sj.activity.QQActivity;
import com.velrolio.sj.event.LoginSucceedEvent;
import com.velrolio.sj.popup.DeleteAccountDialog;
import com.velrolio.sj.ui.me.AboutActivity;
import com.velrolio.sj.ui.me.FeedbackActivity;
import com.velrolio.sj.ui.me.ShareActivity;
import com.velrolio.sj.ui.me.UserAgreementActivity;
import com.velrolio.wlgj.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import douxuejiaoyu.qqjd.dituo.R;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MeActivity activity;
    /**
     * Counts LoginSucceedEvent posts received while this test is registered.
     */
    private int events;

    @Subscribe
    public void onLoginChanged(LoginSucceedEvent event) {
        events++;
    }

    @Before
    public void open() {
        // Registering before the activity is built means events posted during setup are counted
        // too. close unregisters so the next test starts with a fresh count.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(MeActivity.class).setup().get();
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Robo.idle();
    }

    @Test
    public void rowsOpenScreensThatShowTheirTitles() {
        // These three arrays run in parallel by index. Agreement and privacy open the same
        // activity and differ only in the title the intent leads to.
        int[] rows = {R.id.llUserAgreement, R.id.llPrivacy, R.id.llFeedback, R.id.llShare, R.id.llAbout, R.id.llQQ, R.id.tvUserName};
        Class<?>[] screens = {UserAgreementActivity.class, UserAgreementActivity.class, FeedbackActivity.class,
                ShareActivity.class, AboutActivity.class, QQActivity.class, LoginActivity.class};
        String[] titles = {"用户协议", "隐私政策", "意见反馈", "分享应用", "关于我们", "QQ客服", "登录"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent intent = Robo.started(activity, screens[i]);
            // Building the started screen from the exact intent proves the intent carries what
            // that screen needs to pick its title.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(titles[i], screen.getTitle().toString());
        }
        // With saved credentials, the user name no longer starts any activity.
        CacheUtils.saveUserPassword("demo", "demo123");
        click(R.id.tvUserName);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.llRight);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAndDeletionAskFirstThenClearTheLogin() {
        // Both rows go through the same steps: refused while logged out, kept on a negative
        // answer, cleared on a positive one.
        for (int row : new int[]{R.id.llExit, R.id.llDeleteAccount}) {
            // Logged out, the row only shows the toast and opens no dialog.
            CacheUtils.exitLogin();
            click(row);
            assertEquals("请先登录", Robo.toast());
            CacheUtils.saveUserPassword("demo", "demo123");
            click(row);
            Robo.answer(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(CacheUtils.isLogin());
            click(row);
            // Only deletion uses DeleteAccountDialog; logout shows a different dialog.
            assertEquals(row == R.id.llDeleteAccount, ShadowDialog.getLatestDialog() instanceof DeleteAccountDialog);
            Robo.answer(DialogInterface.BUTTON_POSITIVE);
            assertFalse(CacheUtils.isLogin());
        }
        // Two posts are expected across both rows, one per confirmed clearing.
        assertEquals(2, events);
    }
}
