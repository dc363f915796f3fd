// Stand-in for the AdMob SDK, see README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every ad loads empty: loadAd posts onAdLoaded, show shows nothing and posts onAdClosed. */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** The listener is the one set when the load completes, as the real load is asynchronous. */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * This closes even when no ad was loaded; the SDK ignores show then.
     */
    public void show() {
        main.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
