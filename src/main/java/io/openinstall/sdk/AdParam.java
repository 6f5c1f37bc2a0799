package io.openinstall.sdk;

public class AdParam extends DataItem {

    /**
     * Never fetched in the background; the value is the constant string "true".
     */
    @Override
    public boolean fetchInBackground() {
        return false;
    }

    @Override
    protected String getTag() {
        return "ad";
    }

    @Override
    protected String getKey() {
        return "aden";
    }

    @Override
    protected String readValue() {
        return String.valueOf(true);
    }
}
