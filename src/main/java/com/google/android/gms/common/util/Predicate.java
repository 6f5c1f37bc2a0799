package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

/**
 * Interface to determine if the input satisfies a certain criterion.
 *
 * @param <T> the type of object that this predicate checks.
 */
@Keep
public interface Predicate<T> {

  /**
   * Returns true if the input satisfies a certain criterion.
   */
  @Keep
  boolean apply(@NonNull T input);
}
