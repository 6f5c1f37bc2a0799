/*
 * Final, empty class: it declares no fields, constructors or methods.
 */
package io.openinstall.sdk;

public final class Placeholder {
}
