/*
 * Maps the type extra to a title and passes the same type to VistaFragment.newInstance. The
 * fragment is added only on a fresh start, since after recreation the fragment manager restores
 * it.
 */
package com.velrolio.sj.ui.street;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velrolio.sj.fragment.VistaFragment;

/** Hosts the street-view list of one region: type 1 domestic, 2 international. */
public class StreetViewListActivity extends AppCompatActivity {

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, StreetViewListActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type defaults to 1; any value other than 1 is titled as international.
        int type = getIntent().getIntExtra("type", 1);
        setTitle(type == 1 ? "国内街景" : "国外街景");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, VistaFragment.newInstance(type)).commit();
        }
    }
}
