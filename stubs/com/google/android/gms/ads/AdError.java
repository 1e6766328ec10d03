package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK, which is not served in this version: an ad error.
 */
public class AdError {
}
