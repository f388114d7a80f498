package ui.utils;

/**
 * A function that makes a value of type T from an object of type S.
 */
public interface Transformer<T, S> {

	/**
	 * The result type T comes first in the type parameters, before the source.
	 */
	T transform(S source);
}
