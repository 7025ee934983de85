/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: a loaded ad is shown as a plain "Ad"
 * placeholder dialog, after which it must be loaded again.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public final class InterstitialAd {

    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once; the SDK loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            Dialog dialog = new Dialog(context);
            dialog.setTitle("Ad");
            dialog.show();
            loaded = false;
        }
    }
}
