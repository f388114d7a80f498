package ui.utils.setup;

/**
 * The editor of the Long cells of property tables: the text must be a whole number of the long range (see
 * {@link NumberEditor}).
 */
public class LongEditor extends NumberEditor {

	private static final long serialVersionUID = 1L;

	@Override
	protected Number parse(String text) {
		try {
			// Text beyond the long range, or with a decimal point such as "1.0", is rejected.
			return Long.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
