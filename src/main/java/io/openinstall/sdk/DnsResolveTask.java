/*
 * Resolves this app's dynamic server addresses through the injected resolver and stores the parsed
 * main and test addresses in the shared DnsCache. onPrepare readies the cache before the request
 * runs. An empty or "\"\"" answer turns dynamic addressing off for the session and clears both
 * addresses.
 */
package io.openinstall.sdk;

import android.util.Pair;

import androidx.annotation.NonNull;

public class DnsResolveTask extends AbstractTask {
    private static final String[] DEFAULT_DNS_SERVERS = new String[]{
            "1.2.4.8",
            "223.5.5.5",
            "8.8.8.8",
            "180.76.76.76",
            "119.29.29.29",
            "208.67.222.222",
            "114.114.114.114"
    };

    private final DnsResolver resolver;

    private Pair<String, String> parseDynamicResult(String result) {
        // A null result skips this check and goes straight to AddressParser, so it does not turn
        // dynamic addressing off.
        if (result != null && (result.isEmpty() || result.equals("\"\""))) {
            getSessionStore().setDynamicAddressEnabled(false);
            return Pair.create(null, null);
        }
        return AddressParser.parse(result);
    }

    private String fetchDynamicAddress() {
        DnsResolver resolver = this.resolver;
        if (resolver == null) {
            return null;
        }
        String result = resolver.resolve(getAppId());
        // The flag is read after resolving, so a lookup that finishes after dynamic addressing was
        // turned off is thrown away.
        if (!getSessionStore().isDynamicAddressEnabled()) {
            return null;
        }
        return DnsCache.getInstance().filterResult(result);
    }

    @Override
    protected String getTaskName() {
        return "dynamic";
    }

    @Override
    protected SdkResult doRequest() {
        String result = fetchDynamicAddress();
        Pair<String, String> mainAndTest = parseDynamicResult(result);
        // Runs on every path, so a disabled or empty result writes null for both addresses; the
        // task always reports success.
        DnsCache.getInstance().setAddresses(mainAndTest.first, mainAndTest.second);
        return SdkResult.ok();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        DnsCache.getInstance().prepare();
    }

    public DnsResolveTask(RequestContext context, @NonNull DnsResolver resolver) {
        super(context, null);
        this.resolver = resolver;
    }
}
