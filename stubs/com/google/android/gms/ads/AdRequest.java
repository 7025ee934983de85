/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: an ad service cannot be reached here, so a
 * request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            // Carries nothing, unlike SDK requests.
            return new AdRequest();
        }
    }
}
