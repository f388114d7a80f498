package ui.utils.setup.popup;

import java.awt.Component;

/**
 * Makes the content of a popup when it is about to show, so that it shows the state of that
 * moment.
 */
@FunctionalInterface
public interface PopupComponentProvider {

	/**
	 * Called on each click, so the content reflects that moment; null shows no popup.
	 */
	Component getUpdatedComponent();
}
