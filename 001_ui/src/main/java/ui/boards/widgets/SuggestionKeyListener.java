/*
 * Keyboard handling for the suggestion popup of a SuggestionBox's filter field. Enter and Tab
 * apply the selected suggestion while the popup shows, and Escape hides the popup. Tab otherwise
 * calls navigate. Focus traversal keys are switched off for the field while a key is handled, and
 * switched back on after a suggestion is applied or the popup is closed.
 */
package ui.boards.widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class SuggestionKeyListener extends KeyAdapter {
    final SuggestionBox owner;

    SuggestionKeyListener(SuggestionBox box) {
        super();
        owner = box;
    }

    @Override
    public void keyPressed(KeyEvent event) {

		if (owner.filterableList.popup.isPopupVisible()) {
			owner.filterableList.textField.setFocusTraversalKeysEnabled(false);
		}
		else {
			owner.filterableList.textField.setFocusTraversalKeysEnabled(true);
		}
		owner.filterableList.textField.setFocusTraversalKeysEnabled(false);

		if (SwingUtils.isEnterKey(event)) {
			// Enter is consumed only while the popup is visible; with the popup visible and
			// nothing selected, Enter just hides it.
			if (owner.filterableList.popup.isPopupVisible()) {
				event.consume();
			}
			if ((owner.filterableList.popup.isPopupVisible()) && (owner.filterableList.suggestions.getSelectedValue() != null)) {
				SuggestionPanel.applySuggestion(owner.filterableList, event, owner.filterableList.popup, owner.filterableList.suggestions);
			}
			else if (owner.filterableList.popup.isPopupVisible()) {
				owner.filterableList.popup.hidePopup();
			}
			owner.filterableList.textField.setFocusTraversalKeysEnabled(true);
		}
		else if (SwingUtils.isEscapeKey(event)) {
			if (owner.filterableList.popup.isPopupVisible()) {
				event.consume();
				owner.filterableList.popup.hidePopup();
				owner.filterableList.textField.setFocusTraversalKeysEnabled(true);
			}
		}
		else if (event.getKeyCode() == KeyEvent.VK_TAB) {
			if (owner.filterableList.popup != null && owner.filterableList.popup.isPopupVisible() && owner.filterableList.suggestions.getSelectedValue() != null) {
				event.consume();
				SuggestionPanel.applySuggestion(owner.filterableList, event, owner.filterableList.popup, owner.filterableList.suggestions);
				owner.filterableList.textField.setFocusTraversalKeysEnabled(true);
			}
			else {
				// Tab is consumed on this path too, and navigate is told whether Shift is held.
				event.consume();
				owner.filterableList.navigate(event.isShiftDown());
			}
			// After either Tab path, a KEY_RELEASED event with no key code and a space character
			// is dispatched to the text field.
			owner.filterableList.textField.dispatchEvent(new KeyEvent(owner.filterableList.textField, KeyEvent.KEY_RELEASED, 0, 0, 0, ' '));
		}

    }
}
