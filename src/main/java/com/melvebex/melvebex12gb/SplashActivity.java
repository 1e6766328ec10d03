/*
 * Shows activity_splash, then posts a task delayed by 1500 ms on the creating thread's looper. The
 * task opens DashboardActivity and finishes the splash, so pressing Back on the dashboard does not
 * return here.
 */
package com.melvebex.melvebex12gb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.melvebex12gb.R;

/**
 * Shows the app's name and icon for a moment, then opens the dashboard.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                finish();
            }
        }, 1500);
    }
}
