package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

/**
 * A class that provides utility methods related to scopes.
 */
@Keep
public final class ScopeUtils {

  private ScopeUtils() {}

  /**
   * Takes a {@link java.util.Set} of {@link Scope}s and converts them to a String array.
   */
  @Keep
  @NonNull
  public static String[] scopesToStrings(@NonNull Set<Scope> scopes) {
    // The array is sized to the set up front. An empty set yields an empty array.
    Preconditions.checkNotNull(scopes, "scopes can't be null.");
    Scope[] scopeArray = scopes.toArray(new Scope[scopes.size()]);
    Preconditions.checkNotNull(scopeArray, "scopes can't be null.");
    String[] scopeStrings = new String[scopeArray.length];
    for (int i = 0; i < scopeArray.length; i++) {
      // The result follows the set's iteration order, with one URI per scope.
      scopeStrings[i] = scopeArray[i].getScopeUri();
    }
    return scopeStrings;
  }
}
