/*
 * Generic two-value holder whose public fields cannot be reassigned after construction.
 */
package io.openinstall.sdk;

public class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
