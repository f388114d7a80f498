package ui.utils.setup;

/**
 * The editor of the Short cells of property tables: the text must be a whole number of the short range (see
 * {@link NumberEditor}).
 */
public class ShortEditor extends NumberEditor {

	private static final long serialVersionUID = 1L;

	@Override
	protected Number parse(String text) {
		try {
			// Text that is not whole or lies outside -32768 to 32767 gives null instead of an
			// exception.
			return Short.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
