package ui.utils.swing.fields;

/**
 * Decides whether the text of a validated field is valid; it may mark the field (its icon) on
 * the way.
 */
@FunctionalInterface
public interface InputValidator {

	/**
	 * Returning false marks the target invalid; it may set the target's icon.
	 */
	boolean isStringValid(String input, ValidationTarget target);
}
