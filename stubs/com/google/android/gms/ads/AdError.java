package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK, which is not served in this version: an error with a code, a message
 * and the domain that raised it.
 */
public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
