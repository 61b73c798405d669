/*
 * Gathers the Robolectric helpers the tests share. They drive the paused main looper, confirm
 * which activity was started, press dialog buttons and read toasts. They also set up the GPS
 * provider, the location grants and simulated fixes. Tests usually call gps before building an
 * activity, so its startup sees that state, and call fix later to deliver a position.
 */
package com.velrolio.sj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share. */
public final class Robo {

    /**
     * Runs only the tasks already due on the main looper. It does not move the clock forward.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms give about five seconds. The sleep lets background threads post
        // their results before the next idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // This runs once more after the condition holds or time runs out. Callers assert
        // afterwards, so a timeout shows up as a failed assertion, not as an exception here.
        idle();
    }

    public static Intent started(Activity activity, Class<?> screen) {
        // Takes the next started activity off the shadow's queue, so each call consumes one start.
        // If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts screen with intent, and returns the view that it shows. */
    public static View shown(Class<? extends Activity> screen, Intent intent) {
        // The first child of android.R.id.content is the root view the activity gave to
        // setContentView.
        return ((ViewGroup) Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The button is a DialogInterface.BUTTON_* constant. The idle runs whatever the click posted.
     */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The latest toast's text, also where ToastUtils shows it in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts with a custom view keep their text in that view's android.R.id.message. Plain
        // toasts are read through the shadow.
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Passing false for granted leaves earlier grants in place; it only ever adds permissions.
     */
    public static void gps(boolean enabled, boolean granted) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public static void gps(boolean enabled) {
        gps(enabled, enabled);
    }

    /** Sends a GPS fix 10 s on, with an address when it has a position; east of 135°E, no adcode. */
    public static void fix(double latitude, double longitude) {
        // The clock moves 10 s forward first, so tasks the screen delayed are due before the fix
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // A latitude of 0 sends a bare location with no extras. The map tests use this for a
        // failed fix.
        if (latitude != 0) {
            Bundle extras = new Bundle();
            extras.putString("City", "北京市");
            // For example, longitude 121.49 gets adcode "110101", while 151.21 gets "".
            extras.putString("adcode", longitude < 135 ? "110101" : "");
            location.setExtras(extras);
        }
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }
}
