/*
 * Declares an activity that sets no content view, and offers start, which launches it from any
 * activity with an explicit intent.
 */
package com.velrolio.sj.ui.vr;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Shows only its title, the manifest's label. */
public class VRListActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VRListActivity.class));
    }
}
