package ui.utils;

/**
 * Turns one value into another (a signal into its package pin, for one).
 */
@FunctionalInterface
public interface Mapper {

	/**
	 * The value and the result are both Object, so callers cast the result themselves.
	 */
	Object apply(Object value);
}
