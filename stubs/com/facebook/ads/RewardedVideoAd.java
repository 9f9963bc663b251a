// Stand-in for the Audience Network ad SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Serves the placeholder video on the main thread, as the network's answer would come. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Plays the placeholder video to its end, then closes it. */
    public void show() {
        loaded = false;
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
