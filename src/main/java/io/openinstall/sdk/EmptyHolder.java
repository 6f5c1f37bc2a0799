/*
 * Package-private class with no fields or methods.
 */
package io.openinstall.sdk;

class EmptyHolder {
}
