package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK: the error that a failed ad load reports.
 */
public class LoadAdError extends AdError {
}
