package com.example.common_lib_plugin.util;

/** The URI prefixes that open an app's page from its package name. */
public final class AppLaunchSchemes {

    private static final AppLaunchSchemes INSTANCE = new AppLaunchSchemes();

    private final String[] schemes = {
            "market://details?id=",
            "https://play.google.com/store/apps/details?id=",
    };

    private AppLaunchSchemes() {}

    public static AppLaunchSchemes getInstance() {
        return INSTANCE;
    }

    /**
     * The store's details page first, then the store's web page; each is completed with a package
     * name.
     */
    public String[] getSchemes() {
        return schemes;
    }
}
