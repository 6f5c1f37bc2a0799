/*
 * Value provider that ignores the context and always returns null.
 */
package io.openinstall.sdk;

import android.content.Context;

public class NullContextProvider implements ValueProvider {
    @Override
    public String provide(Context context) {
        return null;
    }
}
