package ui.utils;

/**
 * A test of objects of type T, which as a function gives its answer as a {@link Boolean}.
 */
public interface HeaderRenderer<T> extends ComponentUtils {

	/**
	 * The answer is a Boolean, not a boolean, so an implementation may return null.
	 */
	Boolean test(T object);
}
