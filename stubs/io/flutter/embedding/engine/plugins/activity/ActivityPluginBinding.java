// Stand-in for the Flutter engine's ActivityPluginBinding (the host program, served by no registry
// here): only the member that this plug-in calls.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** What the engine hands an ActivityAware plug-in. */
public interface ActivityPluginBinding {

    Activity getActivity();
}
