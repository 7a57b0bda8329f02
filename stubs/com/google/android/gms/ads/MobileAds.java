package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK, which no registry serves: it shows no ad and contacts nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
