/*
 * Builds a resolver URL by substituting the given path into both the host segment and the file
 * name of one template.
 */
package io.openinstall.sdk;

public class ResourceUrlProvider implements DnsResolver {

    static final String emptyPrefix="";
    static final String urlTemplate = "https://res2-%s.resolver.example/%s.dnc";

    @Override
    public String buildUrl(String path) {
        return String.format(urlTemplate, path, path);
    }
}
