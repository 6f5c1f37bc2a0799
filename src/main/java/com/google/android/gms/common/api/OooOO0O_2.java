/*
 * Pairs a required Status with a boolean flag as an immutable Result, with value equality over
 * both fields.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.PublicApi;

import com.google.android.gms.common.internal.Preconditions;

public class OooOO0O_2 implements Result {
    private final Status oo000o;
    private final boolean o00oO0o;

    @PublicApi
    @com.google.android.gms.common.internal.oo0o0Oo_2
    public OooOO0O_2(@NonNull Status status, boolean success) {
        // Rejecting a null status here lets equals and hashCode call its methods without checks.
        this.oo000o = Preconditions.checkNotNull(status, "Status must not be null");
        this.o00oO0o = success;
    }

    public boolean OooO00o() {
        return this.o00oO0o;
    }

    @Override
    @NonNull
    public Status getStatus() {
        return this.oo000o;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OooOO0O_2)) {
            return false;
        }
        OooOO0O_2 other = (OooOO0O_2) obj;
        return this.oo000o.equals(other.oo000o) && this.o00oO0o == other.o00oO0o;
    }

    @Override
    public final int hashCode() {
        // Uses 17*31 = 527, so for status hash h and flag true the result is (h+527)*31+1; both
        // fields feed in.
        return ((this.oo000o.hashCode() + 527) * 31) + (!this.o00oO0o ? 0 : 1);
    }
}
