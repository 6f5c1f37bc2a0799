/*
 * Presents a data buffer that is also a Result through the buffer interface by forwarding each
 * call to the object returned by the inherited OooO0OO. Each method casts that object to the
 * buffer type, so this wrapper keeps no state of its own. Reads, iteration and closing all act on
 * that one object.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.PublicApi;

import java.util.Iterator;

@PublicApi
public class OooOOO_2<T, R extends com.google.android.gms.common.data.OooO00o_2<T> & Result> extends o00oO0o_2<R> implements com.google.android.gms.common.data.OooO0O0_2<T> {
    /**
     * Passes no buffer to the superclass, so the forwarding methods depend on whatever OooO0OO
     * returns.
     */
    @PublicApi
    public OooOOO_2() {
    }

    @Override
    public final void close() {
        ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).close();
    }

    @Override
    @NonNull
    public final T get(int position) {
        // The cast to T is unchecked, so a wrong element type shows up only where the caller uses
        // the value.
        return (T) ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).get(position);
    }

    @Override
    public final int getCount() {
        return ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).getCount();
    }

    @Override
    @Nullable
    public final Bundle getMetadata() {
        return ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).getMetadata();
    }

    @Override
    public final boolean isClosed() {
        return ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).isClosed();
    }

    @Override
    @NonNull
    public final Iterator<T> iterator() {
        return ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).iterator();
    }

    @Override
    public final void release() {
        ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).release();
    }

    @Override
    @NonNull
    public final Iterator<T> singleRefIterator() {
        return ((com.google.android.gms.common.data.OooO00o_2) OooO0OO()).singleRefIterator();
    }

    @PublicApi
    public OooOOO_2(@NonNull R buffer) {
        // The buffer goes straight to the superclass constructor; this class keeps no field of its
        // own for it.
        super(buffer);
    }
}
