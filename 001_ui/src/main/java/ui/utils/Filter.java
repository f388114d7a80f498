package ui.utils;

/**
 * A test that picks objects of type T.
 */
public interface Filter<T> {

	/**
	 * True keeps the object; what null means is up to each implementation.
	 */
	boolean accept(T object);
}
