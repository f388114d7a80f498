package ui.utils.swing.options;

/**
 * Hears when the options panel of an {@link OptionsPane} is about to show, has shown, is about to
 * hide and has hidden.
 */
public interface OptionsListener {

	/**
	 * Called as onShowing then onShown, or onHiding then onHidden.
	 */
	void onShowing();

	void onShown();

	void onHiding();

	void onHidden();
}
