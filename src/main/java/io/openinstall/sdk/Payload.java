/*
 * Serializable holder of a string given at construction plus an optional extra string that can be
 * set later.
 */
package io.openinstall.sdk;

import java.io.Serializable;

public class Payload implements Serializable {

    public Payload(String data) {
        this.data = data;
    }

    private String data;
    private String extra;

    public String getData() {
        return data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
