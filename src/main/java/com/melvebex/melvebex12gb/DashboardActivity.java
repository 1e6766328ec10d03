/*
 * Shows one screen fragment at a time in container_frame_layout and keeps the bar title in step
 * with it. The bottom navigation picks the fragment by menu id unless a junk scan holds isLocked.
 * Share opens a text chooser and rate opens the store page, and both build their link from the
 * package name.
 */
package com.melvebex.melvebex12gb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvebex.fragment.JunkCleanerFragment;
import com.melvebex12gb.R;

import app.databinding.MainScreenBinding;
import app.ui.BatteryOptimizationFragment;
import app.ui.HomeFragment;
import app.ui.InfoFragment;

/**
 * Hosts the four screens under a bottom navigation, with share and rate in its bar.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Set while a junk scan runs; the bottom navigation refuses a change meanwhile.
     */
    public static boolean isLocked = false;

    public MainScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning false leaves the previous item highlighted, so the bar and the shown
                // screen stay in agreement.
                if (isLocked) {
                    return false;
                }
                Fragment fragment;
                if (item.getItemId() == R.id.nav_battery) {
                    fragment = new BatteryOptimizationFragment();
                } else if (item.getItemId() == R.id.nav_cleaner) {
                    fragment = new JunkCleanerFragment();
                } else if (item.getItemId() == R.id.nav_info) {
                    fragment = new InfoFragment();
                } else {
                    // Any id not matched above, such as nav_ram, opens the RAM screen.
                    fragment = new HomeFragment();
                }
                showFragment(fragment, item.getTitle());
                return true;
            }
        });
        binding.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is appended to store_link with no separator; the rate button
                // builds its URI the same way.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + getString(R.string.store_link) + getPackageName());
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
        binding.imgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_link) + getPackageName())));
            }
        });
        // This runs on every onCreate, recreation included, so the RAM screen with the ram_boost
        // title replaces whatever fragment the manager restored.
        showFragment(new HomeFragment(), getString(R.string.ram_boost));
    }

    public void showFragment(Fragment fragment, CharSequence title) {
        // replace removes the current fragment first. commit runs the transaction later on the
        // main thread, while the title changes at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_frame_layout, fragment).commit();
        binding.txtTitle.setText(title);
    }
}
