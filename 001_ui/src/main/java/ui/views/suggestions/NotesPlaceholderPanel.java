/*
 * Empty component put in the notes area when no valid notes text exists.
 */
package ui.views.suggestions;

import javax.swing.JComponent;

class NotesPlaceholderPanel extends JComponent {

	final SuggestionTreeTablePanel owner;

	NotesPlaceholderPanel(SuggestionTreeTablePanel model) {
		owner = model;
	}

}
