/*
 * Adds SettingFragment over the content view only on a fresh start; after recreation the fragment
 * manager brings the fragment back, so adding it again would stack a second copy.
 */
package com.velrolio.sj.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velrolio.sj.fragment.SettingFragment;

/** Hosts SettingFragment. */
public class MeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commit();
        }
    }
}
