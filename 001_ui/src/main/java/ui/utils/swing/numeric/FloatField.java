package ui.utils.swing.numeric;

/**
 * A field that holds a float value (a spinner field of a settings form, for one): listeners of
 * the field read the value and may write it back rounded.
 */
public interface FloatField {

	/** The value; null when the field holds no number. */
	Float getFloatValue();

	/**
	 * Listeners may call this to write back a rounded value.
	 */
	void setValue(float value);
}
