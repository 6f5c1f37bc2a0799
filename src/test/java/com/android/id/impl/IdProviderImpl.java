package com.android.id.impl;

import android.content.Context;

/** Stands in for the device's OAID provider class; tests set the OAID it reports. */
public class IdProviderImpl {
    public static String oaid;

    public String getOAID(Context context) {
        return oaid;
    }
}
