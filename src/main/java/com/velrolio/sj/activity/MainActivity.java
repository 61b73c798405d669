/*
 * Switches the screen between the two fragments held in a fixed array. The navigation listener
 * maps the map item to index 1 and every other item to index 0. Then show hides the current
 * fragment and shows or adds the chosen one, all in one transaction.
 */
package com.velrolio.sj.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrolio.sj.ui.home.HomeFragment;
import com.velrolio.sj.ui.map.MapFragment;

import douxuejiaoyu.qqjd.dituo.R;

/**
 * Hosts HomeFragment and MapFragment, switched by the bottom navigation. Each is added when first
 * selected and then only hidden and shown, so the map page keeps its state.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Both fragments are created with the activity, so the same instances are reused on every
     * switch; index 0 is HomeFragment and index 1 is MapFragment.
     */
    private final Fragment[] fragments = {new HomeFragment(), new MapFragment()};
    /**
     * Null until the first show, so the first transaction hides nothing.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(item -> {
            // Any item whose id is not navigation_map selects the home fragment.
            show(fragments[item.getItemId() == R.id.navigation_map ? 1 : 0]);
            return true;
        });
        show(fragments[0]);
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment that is already added is only shown again; otherwise it is added into
        // container.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment);
        }
        transaction.commit();
        // current is updated when the transaction is committed, so the next call hides this
        // fragment.
        current = fragment;
    }
}
