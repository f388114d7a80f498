package ui.utils;

/**
 * An error of the program itself (not of the user's input), reported through the error log.
 */
public class AppException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is the only detail carried; being unchecked, it needs no throws clause.
	 */
	public AppException(String message) {
		super(message);
	}
}
