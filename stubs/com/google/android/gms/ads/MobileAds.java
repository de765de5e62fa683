// Stand-in for the Google Mobile Ads SDK's MobileAds: the banner stand-in needs no set-up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing in this stub, unlike the SDK, which starts itself up.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
