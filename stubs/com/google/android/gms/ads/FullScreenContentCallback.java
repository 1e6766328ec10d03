package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK: told when a full-screen ad shows, fails to show or is dismissed.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
