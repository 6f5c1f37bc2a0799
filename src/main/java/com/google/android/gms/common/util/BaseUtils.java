package com.google.android.gms.common.util;

import androidx.annotation.Keep;

/**
 * A class for common utilities for Android.
 */
@Keep
public class BaseUtils {

  /**
   * The private constructor keeps this class from being instantiated.
   */
  private BaseUtils() {}
}
