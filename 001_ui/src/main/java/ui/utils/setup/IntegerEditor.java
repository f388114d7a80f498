package ui.utils.setup;

/**
 * The editor of the Integer cells of property tables: the text must be a whole number (see
 * {@link NumberEditor}).
 */
public class IntegerEditor extends NumberEditor {

	private static final long serialVersionUID = 1L;

	@Override
	protected Number parse(String text) {
		try {
			// Text beyond the int range, such as "2147483648", is rejected like any text that is
			// no number.
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
