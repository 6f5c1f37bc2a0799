/*
 * A single method that computes a string from an Android Context.
 */
package io.openinstall.sdk;

import android.content.Context;

public interface ValueProvider {
    String provide(Context context);
}
