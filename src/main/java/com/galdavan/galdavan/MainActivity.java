/*
 * Builds the activity's layout and puts a newly made menu fragment into nav_host_fragment each
 * time a bottom-navigation item is chosen, also setting the action bar title to that item's title.
 * On a fresh start it selects the Bein item, which runs the same listener.
 */
package com.galdavan.galdavan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galdavan.galdavan.ui.bein.BeinFragment;
import com.galdavan.galdavan.ui.local.LocalFragment;
import com.galdavan.galdavan.ui.smart.SmartFragment;
import com.galdavan.galdavan.ui.tivibu.TivibuFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts the four channel menus in nav_host_fragment, switched by the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Each selection makes a new fragment, so nothing a menu held survives a switch away and
        // back.
        navView.setOnItemSelectedListener(item -> {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.navigation_local:
                    fragment = new LocalFragment();
                    break;
                case R.id.navigation_smart:
                    fragment = new SmartFragment();
                    break;
                case R.id.navigation_tivibu:
                    fragment = new TivibuFragment();
                    break;
                // Any id not matched above, navigation_bein included, gives the Bein menu.
                default:
                    fragment = new BeinFragment();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A player left open by another menu must not come back over this one.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // commit() schedules the replacement on the main looper instead of running it at once.
            fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
            getSupportActionBar().setTitle(item.getTitle());
            // Returning true lets the bar mark the chosen item as selected.
            return true;
        });
        // On recreation the fragment manager restores the shown fragment itself, and selecting
        // again would replace it with a new one.
        if (savedInstanceState == null) {
            navView.setSelectedItemId(R.id.navigation_bein);
        }
    }
}
