/*
 * Tests WelcomeActivity's start-up paths. On a first start, the privacy notice appears; agreeing
 * stores IS_READ_PRIVACY and opens MainActivity, while disagreeing just finishes. Later starts
 * skip the notice, open MainActivity, and show a snackbar only when the saved credentials are
 * refused. The first test also prints the main screen's visible texts and saves a picture of it.
 */
package com.velrolio.sj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import douxuejiaoyu.qqjd.dituo.R;

/**
 * Native graphics mode makes drawing the decor view produce real pixels for the saved PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    private Activity activity;

    private void start() {
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private boolean snackbar() {
        // A snackbar is detected by Material's snackbar_text id anywhere in the activity's view
        // tree.
        return activity.findViewById(com.google.android.material.R.id.snackbar_text) != null;
    }

    /** Also the README's start: prints what the main screen shows and saves a picture of it. */
    @Test
    public void firstStartShowsTheNoticeAndAgreeingOpensMain() throws Exception {
        // The launcher intent is resolved from the manifest for the app's package. The assertion
        // below confirms it points at WelcomeActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(R.class.getPackage().getName());
        activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("街景地图", ((TextView) activity.findViewById(R.id.tvAppName)).getText());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Robo.answer(DialogInterface.BUTTON_POSITIVE);
        // Agreeing finishes the activity asynchronously, so the test waits up to five seconds
        // before reading the started intent.
        Robo.idleUntil(activity::isFinishing);
        Intent main = Robo.started(activity, MainActivity.class);
        assertEquals(true, SharePreferenceUtils.get("IS_READ_PRIVACY", false));

        View screen = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        System.out.println("Main screen:" + texts(screen));
        // The bitmap takes the decor view's size after setup. The stream opens a relative path, so
        // the target directory must exist in the working directory.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String texts(View view) {
        // This is a depth-first walk in which each shown TextView adds " | text". For example, a
        // group holding TextViews "A" and "B" yields " | A | B".
        StringBuilder texts = new StringBuilder(view instanceof TextView && view.isShown() ? " | " + ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void disagreeingFinishes() {
        start();
        // Declining the notice finishes the activity and starts nothing.
        Robo.answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartsSkipTheNoticeAndRefusedCredentialsShowTheSnackbar() throws InterruptedException {
        // Presetting the flag skips the notice. With the wrong password, MainActivity still
        // starts, but the welcome activity shows the snackbar.
        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        CacheUtils.saveUserPassword("demo", "wrong");
        start();
        assertNull(ShadowDialog.getLatestDialog());
        Robo.idleUntil(activity::isFinishing);
        Robo.started(activity, MainActivity.class);
        assertTrue(snackbar());

        // With the right password, a new welcome activity shows no snackbar.
        CacheUtils.saveUserPassword("demo", "demo123");
        start();
        Robo.idleUntil(activity::isFinishing);
        assertTrue(!snackbar());
    }
}
