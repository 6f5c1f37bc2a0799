// Stand-in for the Flutter engine's ActivityAware (the host program, served by no registry here).
package io.flutter.embedding.engine.plugins.activity;

/** A plug-in that is told when the engine's activity comes and goes. */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
