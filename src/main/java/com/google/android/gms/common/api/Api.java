/*
 * Describes one service API as a name, the builder that creates its clients and the key that
 * identifies those clients. The constructor ties builder and key to the same client type C, so the
 * two getters hand back a matched pair, though under raw or base types. A client is made by
 * passing context, looper, settings, options and two callbacks to buildClient. Its default throws,
 * so each concrete builder must override it. Option types are marker interfaces nested in
 * ApiOptions, with NO_OPTIONS as one shared instance for APIs that take none.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import annotations.PublicApi;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * O fixes which options type callers must supply, and the builder passed to the constructor is
 * declared with the same O.
 */
public final class Api<O extends ApiOptions> {
    /**
     * Stored as given; unlike the builder and key, the constructor does not null-check it.
     */
    private final String OooO0OO;
    private final AbstractClientBuilder OooO00o;
    private final ClientKey OooO0O0;

    @PublicApi
    public static abstract class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        // Older overload that forwards to buildClient.
        @Deprecated
        @PublicApi
        @NonNull
        public T OooO0OO(@NonNull Context context, @NonNull Looper looper, @NonNull com.google.android.gms.common.internal.OooOO0O_2 clientSettings, @NonNull O options, @NonNull OooOo_2.OooO0O0_2 connectionCallbacks, @NonNull OooOo_2.OooO0OO connectionFailedListener) {
            // Every argument passes through unchanged, so this overload behaves exactly like
            // whatever buildClient the subclass provides.
            return buildClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }

        @PublicApi
        @NonNull
        public T buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull com.google.android.gms.common.internal.OooOO0O_2 clientSettings, @NonNull O options, @NonNull com.google.android.gms.common.api.internal.OooOO0_2 connectionCallbacks, @NonNull com.google.android.gms.common.api.internal.o00O0O_2 connectionFailedListener) {
            // A subclass that never overrides buildClient fails at its first client build rather
            // than when the Api is constructed.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * Base key type: AnyClientKey accepts any AnyClient, while ClientKey narrows it to full Client
     * types.
     */
    @PublicApi
    public static class AnyClientKey<C extends AnyClient> {
    }

    @PublicApi
    public interface AnyClient {
    }

    @PublicApi
    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
    }

    @PublicApi
    public <C extends Client> Api(@NonNull String name, @NonNull AbstractClientBuilder<C, O> abstractClientBuilder, @NonNull ClientKey<C> clientKey) {
        // Builder and key are checked before any field is set, so a failed check leaves no partly
        // built Api.
        Preconditions.checkNotNull(abstractClientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.OooO0OO = name;
        this.OooO00o = abstractClientBuilder;
        this.OooO0O0 = clientKey;
    }

    @NonNull
    public final AbstractClientBuilder OooO00o() {
        return OooO00o;
    }

    @NonNull
    public final AnyClientKey OooO0O0() {
        return OooO0O0;
    }

    @NonNull
    public final BaseClientBuilder OooO0OO() {
        return this.OooO00o;
    }

    @NonNull
    public final String OooO0Oo() {
        return this.OooO0OO;
    }

    @PublicApi
    public interface Client extends AnyClient {
        @PublicApi
        boolean OooO();

        @PublicApi
        boolean OooO0O0();

        @PublicApi
        boolean OooO0Oo();

        @PublicApi
        int getMinApkVersion();

        @PublicApi
        void dump(@NonNull String prefix, @Nullable FileDescriptor fd, @NonNull PrintWriter writer, @Nullable String[] args);

        @PublicApi
        void OooOOO0(@Nullable com.google.android.gms.common.internal.Oooo0_2 accountAccessor, @Nullable Set<Scope> set);

        @Nullable
        @PublicApi
        IBinder getServiceBrokerBinder();

        @PublicApi
        boolean OooOO0();

        @PublicApi
        void OooO0o0(@NonNull String value);

        @PublicApi
        void OooO0oO(@NonNull com.google.android.gms.common.internal.OooO_2.OooO0OO callbacks);

        @PublicApi
        void OooOOO(@NonNull com.google.android.gms.common.internal.OooO_2.OooO_3 callbacks);

        @PublicApi
        void disconnect();

        @NonNull
        @PublicApi
        String getEndpointPackageName();

        @NonNull
        @PublicApi
        Feature[] OooO0oo();

        @NonNull
        @PublicApi
        Set<Scope> OooOO0o();

        @NonNull
        @PublicApi
        Intent getSignInIntent();

        @NonNull
        @PublicApi
        Feature[] OooOOo();

        /**
         * May be null, for example when there is no message to report.
         */
        @Nullable
        @PublicApi
        String getLastDisconnectMessage();

        @PublicApi
        boolean isConnected();

        @PublicApi
        boolean isConnecting();
    }

    @PublicApi
    @VisibleForTesting
    public static abstract class BaseClientBuilder<T extends AnyClient, O> {
        @PublicApi
        public static final int OooO0O0 = 2;
        @PublicApi
        public static final int OooO00o = 1;
        /**
         * Same value that getPriority returns by default.
         */
        @PublicApi
        public static final int OooO0OO = Integer.MAX_VALUE;

        @PublicApi
        @NonNull
        public List<Scope> getImpliedScopes(@Nullable O o) {
            return Collections.emptyList();
        }

        @PublicApi
        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    public interface ApiOptions {

        /**
         * Only the package constructor is reachable outside the class, and it ignores its marker
         * argument; NO_OPTIONS passes null for it.
         */
        public final class NoOptions implements OooO_2 {
            private NoOptions() {
            }

            NoOptions(o000OOo_2 marker) {
            }
        }

        /**
         * Options of this kind must return a non-null Account.
         */
        interface HasAccountOptions extends OooO0OO, OooO_2 {
            @NonNull
            Account getAccount();
        }

        interface OooOO0_2 extends OooO0OO, OooO_2 {
        }

        /**
         * Unlike HasAccountOptions, the account returned here may be null.
         */
        interface HasGoogleSignInAccountOptions extends OooO0OO {
            @Nullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface OooO_2 extends ApiOptions {
        }

        interface OooO0OO extends ApiOptions {
        }

        /**
         * As an interface field it is implicitly public, static and final, so every user shares
         * this one instance.
         */
        @NonNull
        NoOptions NO_OPTIONS = new NoOptions(null);
    }
}
