// Stand-in for the Audience Network ad SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: the stand-in reaches no ad network. */
    public static void initialize(Context context) {
    }
}
