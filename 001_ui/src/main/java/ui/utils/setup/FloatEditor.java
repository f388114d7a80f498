package ui.utils.setup;

/**
 * The editor of the Float cells of property tables: the text must be a number of float precision (see
 * {@link NumberEditor}).
 */
public class FloatEditor extends NumberEditor {

	private static final long serialVersionUID = 1L;

	@Override
	protected Number parse(String text) {
		try {
			// A value beyond the float range, such as "1e40", becomes Infinity and is not
			// rejected.
			return Float.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
