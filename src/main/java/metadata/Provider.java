/*
 * Generic interface with one no-argument method returning a value of type T.
 */
package metadata;

public interface Provider<T> {

	T get();

}
