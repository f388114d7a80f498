/*
 * On a click with a suggestion selected, it splices that suggestion into the filter text,
 * refreshes the suggestions, then shows the hints on a later event-thread turn.
 */
package ui.boards.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class SuggestionClickListener extends MouseAdapter {
    final SuggestionBox owner;

    SuggestionClickListener(SuggestionBox box) {
        super();
        owner = box;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
		if (owner.filterableList.suggestions.getSelectedValue() != null) {
			String s1 = owner.filterableList.textField.getText().trim();
			String s2 = owner.filterableList.suggestions.getSelectedValue();
			// The last s2.length() characters are replaced: "abcde" with "xy" becomes "abcxy", and
			// text no longer than the suggestion is left as is.
			if (s1.length() > s2.length()) {
				s1 = s1.substring(0, s1.length() - s2.length()) + s2;
				owner.filterableList.textField.setText(s1);
			}

			owner.filterableList.refreshSuggestions();
			SwingUtilities.invokeLater(() -> owner.filterableList.hints.showHints(true));
		}
    }
}
