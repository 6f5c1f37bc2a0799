/*
 * Builds API and stat host names from the app key and one of two base domains, and moves to the
 * next domain on switchHost.
 */
package io.openinstall.sdk;

public class HostProvider implements HostSource {

    private static final String[] hosts = {"primary-link.example", "secondary-link.example"};
    /**
     * Static, so every instance shares the current domain choice.
     */
    private static int hostIndex = 0;

    @Override
    public void switchHost() {
        // With two entries the index alternates 0, 1, 0.
        hostIndex = (hostIndex + 1) % hosts.length;
    }

    @Override
    public String getApiHost() {
        // For app key "k" and index 0, the result is "api2-k." followed by the first domain.
        return "api2-" + AppConfig.getInstance().getAppKey() + "." + hosts[hostIndex];
    }

    @Override
    public String getStatHost() {
        return "stat2-" + AppConfig.getInstance().getAppKey() + "." + hosts[hostIndex];
    }
}
