/*
 * Supplies the signature item, always fetched in the background and computed on every read by a
 * new signature helper, so nothing is cached between reads.
 */
package io.openinstall.sdk;

import android.content.Context;

public class SystemParam extends DataItem {
    private final Context context;

    /**
     * Always fetched in the background, unlike the device-identifier items.
     */
    @Override
    public boolean fetchInBackground() {
        return true;
    }

    @Override
    protected String getTag() {
        return "gR";
    }

    @Override
    protected String getKey() {
        return "nosw";
    }

    @Override
    protected String readValue() {
        SignatureHelper signatureHelper = new SignatureHelper();
        // The helper is given the context before the signature is requested.
        signatureHelper.setContext(context);
        return signatureHelper.getSignature();
    }

    public SystemParam(Context context) {
        this.context = context;
    }
}
