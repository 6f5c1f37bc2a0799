/*
 * RequestContext whose provider factory method returns a new DefaultProvider on each call.
 */
package io.openinstall.sdk;

public class ProviderFactory extends RequestContext {

    @Override
    protected ProviderBase createProvider() {
        return new DefaultProvider();
    }
}
