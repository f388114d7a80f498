package ui.utils.components.popup;

import ui.utils.setup.popup.PopupComponentProvider;

/**
 * Makes the content of a chart's click popup when it is about to show.
 */
@FunctionalInterface
public interface PopupContentProvider extends PopupComponentProvider {
}
