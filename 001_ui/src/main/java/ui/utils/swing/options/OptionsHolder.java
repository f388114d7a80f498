package ui.utils.swing.options;

/**
 * A view's content with an options panel beside it that can be opened and closed. Subclasses give
 * the content and make the options panel (made when first opened).
 */
public abstract class OptionsHolder extends OptionsPane {

	protected OptionsHolder() {
		super();
	}

	/**
	 * Open and closed are the panel's visibility under other names; setOpen tells listeners like
	 * setPanelVisible.
	 */
	public boolean isOpen() {
		return isPanelVisible();
	}

	/** Shows or hides the options panel beside the content. */
	public void setOpen(boolean open) {
		setPanelVisible(open);
	}
}
