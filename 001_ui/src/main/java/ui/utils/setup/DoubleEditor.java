package ui.utils.setup;

/**
 * The editor of the Double cells of property tables: the text must be a number (see
 * {@link NumberEditor}).
 */
public class DoubleEditor extends NumberEditor {

	private static final long serialVersionUID = 1L;

	@Override
	protected Number parse(String text) {
		try {
			// Takes all that Double.valueOf takes, such as "1e3", "NaN" or "Infinity".
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
