/*
 * Gathers, for one API object and one options object, an application context, an attribution tag,
 * a looper, a key and a manager object, and sends work and listener calls to that manager. Every
 * public constructor ends in the private five-argument one, which checks its inputs, fills the
 * fields and finally passes the instance to the manager. Work enters through pairs of public
 * methods that differ only in the type code 0, 1 or 2 they pass to Oooo000 or Oooo00O. OooOO0
 * builds the client settings used both by OooOooO, which creates a client through the API's
 * builder, and by OooOooo. The nested OooO00o_2 pairs an exceptionMapper with a looper, and its
 * builder supplies defaults when it builds.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.o00OO000;
import com.google.android.gms.common.api.internal.o0O000Oo;
import com.google.android.gms.common.api.internal.oo0o0O0;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.Collections;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public abstract class OooOo00_2<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2>
    implements Oooo000_2<O> {

  /**
   * Holds the application context of the context passed in, not that context itself.
   */
  private final Context OooO00o;
  /**
   * Set once in the constructor, from the context on SDK 30 and above, otherwise from the OooOo0O
   * hook, which returns null in this class.
   */
  @Nullable private final String OooO0O0;
  private final com.google.android.gms.common.api.OooO00o_2 OooO0OO_3;
  private final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0Oo;
  private final Looper OooO0o;
  /**
   * Built in the constructor from the API, the options and the attribution tag, so the tag must be
   * assigned before it.
   */
  private final com.google.android.gms.common.api.internal.OooO0OO OooO0o0;
  /**
   * Gets this instance while the constructor is still running, which is why the annotation allows
   * a partly initialized object.
   */
  @NotOnlyInitialized private final OooOo_2 OooO0oo;
  /**
   * Returned by a static call that takes the application context, and receives every task, remote
   * call and listener request.
   */
  @NonNull protected final com.google.android.gms.common.api.internal.OooOOO_2 OooOO0;
  /**
   * Read once from the manager in the constructor and only returned afterwards, by OooOoo.
   */
  private final int OooO0oO;
  /**
   * Comes from the settings and is passed with every remote call in Oooo00O.
   */
  private final com.google.android.gms.common.api.internal.o0OO00O_2 OooO;

  @OooooOO.o00000_2
  @MainThread
  public OooOo00_2(
      @NonNull Activity activity,
      @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options,
      @NonNull OooO00o_2 settings) {
    // The activity is passed both as the context and as the activity, so the private constructor
    // can run its activity-only step.
    this(activity, activity, api, options, settings);
  }

  /**
   * Calls OooOOoo on the task before the manager sees it, then returns the same task so public
   * callers can chain on it.
   */
  private final com.google.android.gms.common.api.internal.OooO_2.OooO00o_2 Oooo000(
      int apiMethodImplType,
      @NonNull com.google.android.gms.common.api.internal.OooO_2.OooO00o_2 task) {
    task.OooOOoo();
    OooOO0.Oooo000(this, apiMethodImplType, task);
    return task;
  }

  /**
   * Makes a new completion source for each call, passes it to the manager together with the stored
   * exceptionMapper, and returns that source's task for the caller to observe.
   */
  private final com.google.android.gms.tasks.Oooo000_2 Oooo00O(
      int apiMethodImplType,
      @NonNull com.google.android.gms.common.api.internal.o0O0O00_2 remoteCall) {
    com.google.android.gms.tasks.Oooo0_2 taskCompletionSource =
        new com.google.android.gms.tasks.Oooo0_2<>();
    com.google.android.gms.common.api.internal.o0OO00O_2 mapper = OooO;
    OooOO0.Oooo00O(
        this, apiMethodImplType, remoteCall, taskCompletionSource, mapper);
    return taskCompletionSource.OooO00o();
  }

  @OooooOO.o00000_2
  @NonNull
  public OooOo_2 OooO() {
    return OooO0oo;
  }

  @Override
  @NonNull
  public final com.google.android.gms.common.api.internal.OooO0OO<O> OooO0oo() {
    return OooO0o0;
  }

  /**
   * Picks the account in two steps. An options object of type OooO0O0_2 whose OooOOO() is non-null
   * supplies the account from that result. Otherwise an options object of type OooO00o_3 supplies
   * OooOOOo(), and anything else gives null. For example, an OooO0O0_2 whose OooOOO() returns null
   * falls through to the OooO00o_3 check.
   */
  @OooooOO.o00000_2
  @NonNull
  protected com.google.android.gms.common.internal.OooOO0O_2.OooO00o_2 OooOO0() {
    Account account;
    Set emptySet;
    GoogleSignInAccount account2;
    com.google.android.gms.common.internal.OooOO0O_2.OooO00o_2 clientSettingsBuilder =
        new com.google.android.gms.common.internal.OooOO0O_2.OooO00o_2();
    com.google.android.gms.common.api.OooO00o_2.OooO0o_2 apiOptions = OooO0Oo;

    if (apiOptions instanceof com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2
        && (account2 = ((com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2) apiOptions)
        .OooOOO())
        != null) {
      account = account2.OooOOOo();
    } else {
      apiOptions = OooO0Oo;
      if (apiOptions instanceof com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o_3) {
        account = ((com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o_3) apiOptions)
            .OooOOOo();

      } else {
        account = null;
      }
    }
    clientSettingsBuilder.OooO0Oo(account);
    com.google.android.gms.common.api.OooO00o_2.OooO0o_2 apiOptions2 = OooO0Oo;

    // The set comes from OooO0O0_2 options with a non-null OooOOO() result. Every other case,
    // including such options with a null result, gets an empty set.
    if (apiOptions2 instanceof com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2) {
      GoogleSignInAccount googleSignInAccount =
          ((com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2) apiOptions2)
              .OooOOO();

      emptySet =
          googleSignInAccount == null
              ? Collections.emptySet()
              : googleSignInAccount.OoooO0();
    } else {
      emptySet = Collections.emptySet();
    }
    clientSettingsBuilder.OooO0OO(emptySet);
    // Because OooO00o holds the application context, this records the class name of the
    // application context, not of the caller's context.
    clientSettingsBuilder.OooO0o0(OooO00o.getClass().getName());
    clientSettingsBuilder.OooO0O0(OooO00o.getPackageName());
    return clientSettingsBuilder;
  }

  @OooooOO.o00000_2
  @NonNull
  protected com.google.android.gms.tasks.Oooo000_2<Boolean> OooOO0O() {
    // Passes this instance to the manager and returns the Boolean task it gives back.
    return OooOO0.OooOoO0(this);
  }

  @OooooOO.o00000_2
  @NonNull
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2,
          T extends com.google.android.gms.common.api.internal.OooO_2.OooO00o_2<? extends o0ooOOo_2, A>>
      T OooOO0o(@NonNull T task) {
    // Type code 2 is also used by OooOOO0. OooOOO and OooOOOO use 0, and OooOo00 and OooOo0 use 1.
    Oooo000(2, task);
    return task;
  }

  @OooooOO.o00000_2
  @NonNull
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2,
          T extends com.google.android.gms.common.api.internal.OooO_2.OooO00o_2<? extends o0ooOOo_2, A>>
      T OooOOO(@NonNull T task) {
    Oooo000(0, task);
    return task;
  }

  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2>
      com.google.android.gms.tasks.Oooo000_2<TResult> OooOOO0(
          @NonNull com.google.android.gms.common.api.internal.o0O0O00_2<A, TResult> remoteCall) {
    return Oooo00O(2, remoteCall);
  }

  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2>
      com.google.android.gms.tasks.Oooo000_2<TResult> OooOOOO(
          @NonNull com.google.android.gms.common.api.internal.o0O0O00_2<A, TResult> remoteCall) {
    return Oooo00O(0, remoteCall);
  }

  @Deprecated
  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public <
          A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2,
          T extends com.google.android.gms.common.api.internal.oo000o_2<A, ?>,
          U extends com.google.android.gms.common.api.internal.o000000_2<A, ?>>
      com.google.android.gms.tasks.Oooo000_2<Void> OooOOOo(@NonNull T registerListenerMethod,
          @NonNull U unregisterListenerMethod) {
    // Both objects must pass the OooOOo check before their holders are read.
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOo(registerListenerMethod);
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOo(unregisterListenerMethod);
    // The holder of each half must pass OooOOoo, whose message reports a listener that has already
    // been released.
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
        registerListenerMethod.OooO0O0(),
        "Listener has already been released.");

    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
        unregisterListenerMethod.OooO00o(),
        "Listener has already been released.");

    // The two holders are compared through oo000o_2.OooO0O0, and this check fails with the
    // same-holder message when that comparison does not pass.
    com.google.android.gms.common.internal.o0ooOOo_2.OooO0O0(
        com.google.android.gms.common.internal.oo000o_2.OooO0O0(
            registerListenerMethod.OooO0O0(),
            unregisterListenerMethod.OooO00o()),
        "Listener registration and unregistration methods must be constructed"
            + " with the same ListenerHolder.");

    // This method always passes the fixed o00000_2.oo000o as the runnable, while OooOOo0 takes its
    // runnable from the bundle it is given.
    o00000_2 unregisterRunnable = o00000_2.oo000o;
    return OooOO0.OooOoO(this, registerListenerMethod, unregisterListenerMethod, unregisterRunnable);
  }

  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public com.google.android.gms.tasks.Oooo000_2<Boolean> OooOOo(
      @NonNull com.google.android.gms.common.api.internal.Oooo0_2.OooO00o_2<?> listenerKey) {
    // Delegates to OooOOoo with a request id of 0.
    return OooOOoo(listenerKey, 0);
  }

  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2>
      com.google.android.gms.tasks.Oooo000_2<Void> OooOOo0(
          @NonNull com.google.android.gms.common.api.internal.o00oO0o_2<A, ?> registerListenerMethods) {
    // Runs the same checks as OooOOOo, but on the two members of one bundle. It does not run the
    // check that both members share one holder.
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOo(registerListenerMethods);
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
        registerListenerMethods.OooO00o.OooO0O0(),
        "Listener has already been released.");

    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
        registerListenerMethods.OooO0O0.OooO00o(),
        "Listener has already been released.");

    com.google.android.gms.common.api.internal.oo000o_2<A, ?> registerListenerMethod =
        registerListenerMethods.OooO00o;
    com.google.android.gms.common.api.internal.o000000_2 unregisterListenerMethod =
        registerListenerMethods.OooO0O0;
    Runnable unregisterRunnable =
        registerListenerMethods.OooO0OO;
    return OooOO0.OooOoO(
        this, registerListenerMethod, unregisterListenerMethod, unregisterRunnable);
  }

  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public com.google.android.gms.tasks.Oooo000_2<Boolean> OooOOoo(
      @NonNull com.google.android.gms.common.api.internal.Oooo0_2.OooO00o_2<?> listenerKey,
      int requestId) {
    // OooOOoo, which returns its argument when used at 371, checks the key here with a not-null
    // message before the manager is called.
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(listenerKey, "Listener key cannot be null.");
    return OooOO0.OooOoOO(this, listenerKey, requestId);
  }

  @OooooOO.o00000_2
  @NonNull
  public Context OooOo() {
    return OooO00o;
  }

  @ResultIgnorabilityUnspecified
  @OooooOO.o00000_2
  @NonNull
  public <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2>
      com.google.android.gms.tasks.Oooo000_2<TResult> OooOo0(
          @NonNull com.google.android.gms.common.api.internal.o0O0O00_2<A, TResult> remoteCall) {
    return Oooo00O(1, remoteCall);
  }

  @OooooOO.o00000_2
  @NonNull
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2,
          T extends com.google.android.gms.common.api.internal.OooO_2.OooO00o_2<? extends o0ooOOo_2, A>>
      T OooOo00(@NonNull T task) {
    Oooo000(1, task);
    return task;
  }

  /**
   * A hook that the constructor calls only below SDK 30. Subclasses can override it to give a tag,
   * since this version returns null.
   */
  @Nullable
  protected String OooOo0O(@NonNull Context context) {
    return null;
  }

  @OooooOO.o00000_2
  @NonNull
  public O OooOo0o() {
    // The cast is unchecked because the options field is stored as the base options type and not
    // as O.
    return (O) OooO0Oo;
  }

  @Nullable
  @OooooOO.o00000_2
  @Deprecated
  protected String OooOoO() {
    // Returns the same field as OooOoO0.
    return OooO0O0;
  }

  @Nullable
  @OooooOO.o00000_2
  protected String OooOoO0() {
    return OooO0O0;
  }

  @OooooOO.o00000_2
  @NonNull
  public Looper OooOoOO() {
    return OooO0o;
  }

  public final int OooOoo() {
    return OooO0oO;
  }

  @OooooOO.o00000_2
  @NonNull
  public <L> com.google.android.gms.common.api.internal.Oooo0_2<L> OooOoo0(
      @NonNull L listener, @NonNull String listenerKey) {
    // Ties the new holder to the looper chosen in the settings, not to the looper of the current
    // thread.
    return com.google.android.gms.common.api.internal.o000oOoO_2.OooO00o(listener, OooO0o, listenerKey);
  }

  /**
   * Builds fresh settings through OooOO0 on every call, and requires the API's builder to pass the
   * OooOOo check. The same callbacks object fills two parameters of OooO0OO.
   */
  @WorkerThread
  public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOooO(
      Looper looper, oo0o0O0 callbacks) {
    com.google.android.gms.common.internal.OooOO0O_2 settings = OooOO0().OooO00o();
    com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder =
        com.google.android.gms.common.internal.o0ooOOo_2.OooOOo(OooO0OO_3.OooO00o());
    com.google.android.gms.common.api.OooO00o_2.OooO0o_2 apiOptions = OooO0Oo;
    com.google.android.gms.common.api.OooO00o_2.OooOO0_2 anyClient =
        clientBuilder.OooO0OO(
            OooO00o,
            looper,
            settings,
            apiOptions,
            callbacks,
            callbacks);

    // The tag is applied only when it is non-null. A client that is an instance of both types
    // receives both calls.
    String attributionTag = OooOoO0();
    if (attributionTag != null && anyClient instanceof com.google.android.gms.common.internal.OooO_2) {
      ((com.google.android.gms.common.internal.OooO_2) anyClient).OoooOO0(attributionTag);
    }
    if (attributionTag != null
        && anyClient instanceof com.google.android.gms.common.api.internal.o0OoOo0_2) {
      ((com.google.android.gms.common.api.internal.o0OoOo0_2) anyClient).OooOo(attributionTag);
    }
    return anyClient;
  }

  public final o0O000Oo OooOooo(Context context, Handler handler) {
    // The settings are rebuilt for each call and are not cached.
    return new o0O000Oo(context, handler, OooOO0().OooO00o());
  }

  @Deprecated
  @OooooOO.o00000_2
  public OooOo00_2(
      @NonNull Activity activity,
      @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options,
      @NonNull com.google.android.gms.common.api.internal.o0OO00O_2 exceptionMapper) {
    // The builder sets the mapper and then the activity's main looper, so this constructor never
    // falls back to the default looper.
    this(
        activity,
        api,
        options,
        new OooO00o_2.OooO00o_3()
            .OooO0OO(exceptionMapper)
            .OooO0O0(activity.getMainLooper())
            .OooO00o());
  }

  private OooOo00_2(
      @NonNull Context context,
      @Nullable Activity activity,
      com.google.android.gms.common.api.OooO00o_2 api,
      com.google.android.gms.common.api.OooO00o_2.OooO0o_2 options,
      OooO00o_2 settings) {

    // Context, api and settings must pass these checks before any field is assigned.
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(context, "Null context is not permitted.");
    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(api, "Api must not be null.");

    com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
        settings,
        "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");

    // The context must also return a non-null application context, because it is stored and used
    // for the manager lookup below.
    OooO00o =
        com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
            context.getApplicationContext(),
            "The provided context did not have an application context.");

    OooO0O0 =
        Build.VERSION.SDK_INT >= 30 ? context.getAttributionTag() : OooOo0O(context);

    OooO0OO_3 = api;
    OooO0Oo = options;
    OooO0o = settings.OooO0O0;
    // Must run after OooO0O0 is assigned, because the key includes the tag.
    OooO0o0 = com.google.android.gms.common.api.internal.OooO0OO.OooO00o(api, options, OooO0O0);
    OooO0oo = new o00OO000(this);
    OooOO0 = com.google.android.gms.common.api.internal.OooOOO_2.OooOo0O(OooO00o);
    // Must run after OooOO0 is assigned, since it reads from the manager.
    OooO0oO = OooOO0.OooOO0o();

    OooO = settings.OooO00o;

    // Runs only when an activity was given, it is not a GoogleApiActivity, and the caller is on
    // the main looper. Constructors that take a plain context pass null and skip this step.
    if (activity != null
        && !(activity instanceof GoogleApiActivity)
        && Looper.myLooper() == Looper.getMainLooper()) {
      com.google.android.gms.common.api.internal.o0000Ooo_2.OooOo0O(activity, OooOO0, OooO0o0);
    }
    // The last step, so the manager receives this instance after every field in this class has
    // been assigned.
    OooOO0.Oooo0OO(this);
  }

  @Deprecated
  @OooooOO.o00000_2
  @oo000o.OooOo_2(
    imports = {
      "com.google.android.gms.common.api.GoogleApi.Settings"
    },
    replacement =
        "this(context, api, options, new Settings.Builder().setLooper(looper)"
            + ".setMapper(mapper).build())"
  )
  public OooOo00_2(
      @NonNull Context context,
      @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options,
      @NonNull Looper looper,
      @NonNull com.google.android.gms.common.api.internal.o0OO00O_2 exceptionMapper) {
    // Sets the looper and then the mapper. The built settings keep both and apply no defaults.
    this(
        context,
        api,
        options,
        new OooO00o_2.OooO00o_3()
            .OooO0O0(looper)
            .OooO0OO(exceptionMapper)
            .OooO00o());
  }

  @OooooOO.o00000_2
  public OooOo00_2(
      @NonNull Context context,
      @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options,
      @NonNull OooO00o_2 settings) {
    // Passes a null activity, so the activity-only step in the private constructor is skipped.
    this(context, null, api, options, settings);
  }

  @Deprecated
  @OooooOO.o00000_2
  @oo000o.OooOo_2(
    imports = {
      "com.google.android.gms.common.api.GoogleApi.Settings"
    },
    replacement =
        "this(context, api, options, new Settings.Builder().setMapper(mapper).build())"
  )
  public OooOo00_2(
      @NonNull Context context,
      @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options,
      @NonNull com.google.android.gms.common.api.internal.o0OO00O_2 exceptionMapper) {
    // Only the mapper is set, so build() falls back to the main looper.
    this(
        context,
        api,
        options,
        new OooO00o_2.OooO00o_3()
            .OooO0OO(exceptionMapper)
            .OooO00o());
  }

  /**
   * An immutable pair of exceptionMapper and looper that the constructors read as OooO00o and
   * OooO0O0.
   */
  @OooooOO.o00000_2
  public static class OooO00o_2 {
    @NonNull public final com.google.android.gms.common.api.internal.o0OO00O_2 OooO00o;

    @NonNull public final Looper OooO0O0;

    /**
     * Built from an empty builder, so it holds a new OooO0O0_2 mapper and the main looper.
     */
    @OooooOO.o00000_2 @NonNull public static final OooO00o_2 OooO0OO = new OooO00o_3().OooO00o();

    /**
     * The Account parameter is never stored.
     */
    @OooooOO.o00000_2
    private OooO00o_2(
        com.google.android.gms.common.api.internal.o0OO00O_2 exceptionMapper, Account unused, Looper looper) {
      this.OooO00o = exceptionMapper;
      this.OooO0O0 = looper;
    }

    /**
     * Used by the builder. The marker argument is ignored and a null account is passed on.
     */
    OooO00o_2(
        com.google.android.gms.common.api.internal.o0OO00O_2 exceptionMapper,
        Account unused,
        Looper looper,
        o00000O0_2 unusedMarker) {
      this(exceptionMapper, null, looper);
    }

    /**
     * Both fields stay null until set. The setters return this so calls can be chained.
     */
    @OooooOO.o00000_2
    public static class OooO00o_3 {
      private com.google.android.gms.common.api.internal.o0OO00O_2 OooO00o;
      private Looper OooO0O0;

      @OooooOO.o00000_2
      public OooO00o_3() {}

      @OooooOO.o00000_2
      @oo000o.OooO00o_2
      @NonNull
      public OooO00o_3 OooO0O0(@NonNull Looper looper) {
        // A null looper is rejected here, so only build() can leave the main looper in place.
        com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(looper, "Looper must not be null.");
        this.OooO0O0 = looper;
        return this;
      }

      @OooooOO.o00000_2
      @oo000o.OooO00o_2
      @NonNull
      public OooO00o_3 OooO0OO(@NonNull com.google.android.gms.common.api.internal.o0OO00O_2 exceptionMapper) {
        com.google.android.gms.common.internal.o0ooOOo_2.OooOOoo(
            exceptionMapper, "StatusExceptionMapper must not be null.");
        this.OooO00o = exceptionMapper;
        return this;
      }

      @OooooOO.o00000_2
      @NonNull
      public OooO00o_2 OooO00o() {
        // Defaults are written back into the builder's fields, so a second build() on the same
        // builder reuses the same mapper instance and does not create a new one.
        if (OooO00o == null) {
          OooO00o = new com.google.android.gms.common.api.internal.OooO0O0_2();
        }
        if (OooO0O0 == null) {
          OooO0O0 = Looper.getMainLooper();
        }
        return new OooO00o_2(OooO00o, null, OooO0O0, null);
      }
    }
  }
}
