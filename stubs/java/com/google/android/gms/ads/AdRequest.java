/*
 * Stand-in for com.google.android.gms.ads.AdRequest.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 */
package com.google.android.gms.ads;

/** A request for an ad; this app sets nothing on it. */
public class AdRequest {
    /** Load failure codes, as in the SDK. */
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
