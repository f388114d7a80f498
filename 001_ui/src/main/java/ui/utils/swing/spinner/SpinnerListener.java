package ui.utils.swing.spinner;

/**
 * Hears that the value of a spinner changed.
 */
@FunctionalInterface
public interface SpinnerListener {

	/**
	 * Takes no arguments: read the new value from the spinner. IntSpinner calls it after
	 * onValueChanged.
	 */
	void valueChanged();
}
