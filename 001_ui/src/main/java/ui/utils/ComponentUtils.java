package ui.utils;

/**
 * A function of one object: a cast, a mapping, or a step applied to each item of a group in turn
 * (a toolbar applies one to each of its buttons, and stops when it returns {@code Boolean.FALSE}).
 */
public interface ComponentUtils extends Functor {

	/**
	 * Takes and returns Object, so callers cast the result themselves.
	 */
	Object apply(Object object);
}
