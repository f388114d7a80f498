package ui.utils;

/**
 * A test of one object, which as a function gives its answer as a {@link Boolean}.
 */
public interface HeaderRenderer extends ComponentUtils {

	Boolean test(Object object);
}
