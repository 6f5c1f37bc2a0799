package com.google.android.gms.common.util;

import androidx.annotation.Keep;

/** Marker annotation without members. */
@Keep
public @interface MarkerAnnotation {}
