// Stand-in for the Audience Network ad SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Serves the placeholder ad on the main thread, as the network's answer would come. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeBannerAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Placeholder Advertiser";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /** Shows the placeholder icon; the stand-in counts no clicks or impressions. */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        iconView.setImageDrawable(new ColorDrawable(0xFF1565C0));
    }

    public void unregisterView() {
    }
}
