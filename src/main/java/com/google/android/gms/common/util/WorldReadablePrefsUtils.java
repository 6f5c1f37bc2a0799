package com.google.android.gms.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

/** Utilities for world-readable shared preferences. */
@Keep
public class WorldReadablePrefsUtils {

  private WorldReadablePrefsUtils() {}

  /**
   * Identifies the use of world-readable shared preferences and fails.
   *
   * @param context The context under which this method is being called.
   * @param editor The editor of the shared preferences object.
   * @param prefsName The name of the shared preferences object.
   */
  @Deprecated
  @Keep
  public static void failWorldReadable(@NonNull Context context, @NonNull SharedPreferences.Editor editor, @NonNull String prefsName) {
    // This always throws, whatever the arguments are. The editor is never touched, so no
    // preference gets written.
    throw new IllegalStateException("world-readable shared preferences should only be used by apk");
  }
}
