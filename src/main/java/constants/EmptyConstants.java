/*
 * Final, memberless class; it can be instantiated but not subclassed.
 */
package constants;

public final class EmptyConstants {

}
