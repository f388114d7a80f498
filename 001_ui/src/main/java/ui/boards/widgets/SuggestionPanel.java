package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field with a popup list of the suggestions that match the typed text (case-insensitively,
 * by prefix first, then anywhere). The keys and clicks that pick a suggestion are handled by the
 * listeners that {@link SuggestionBox} installs.
 */
public class SuggestionPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The popup that shows the suggestions under the field. */
	public static class SuggestionPopup extends JPopupMenu {

		private static final long serialVersionUID = 1L;

		public boolean isPopupVisible() {
			return isVisible();
		}

		public void hidePopup() {
			setVisible(false);
		}
	}

	/** Shows the popup of the suggestions that match the field. */
	public class Hints {

		/** Shows the matching suggestions; with showIfEmpty also when none matches. */
		public void showHints(boolean showIfEmpty) {
			refreshSuggestions();
			// Hidden when the field is not on screen, and also when nothing matches unless
			// showIfEmpty is set.
			if (!textField.isShowing() || (model.isEmpty() && !showIfEmpty)) {
				popup.hidePopup();
				return;
			}
			// At least 120 wide, and as wide as the field. The height is one field height per row
			// plus 4, at most 200: 3 rows in a 20-pixel field give 64. With no rows, the height of
			// one row is used.
			popup.setPopupSize(Math.max(textField.getWidth(), 120),
					Math.min(200, 4 + Math.max(1, model.size()) * textField.getHeight()));
			popup.show(textField, 0, textField.getHeight());
			// Focus goes back to the field, so typing carries on while the popup shows.
			textField.requestFocusInWindow();
		}
	}

	/** The field the user types in. */
	final JTextField textField = new JTextField();

	/** The matching suggestions. */
	final JList<String> suggestions;

	/** The popup of the suggestions. */
	final SuggestionPopup popup = new SuggestionPopup();

	/** Shows the popup. */
	final Hints hints = new Hints();

	private final DefaultListModel<String> model = new DefaultListModel<String>();

	private final List<String> allSuggestions = new ArrayList<String>();

	/** Set while a suggestion is applied, so the change of the text doesn't show the popup again. */
	private boolean applying;


	public SuggestionPanel(Collection<String> items) {
		super(new BorderLayout());
		setSuggestions(items);
		suggestions = new JList<String>(model);
		suggestions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Neither the list nor the popup takes focus, so the field keeps it and its key listener
		// goes on hearing Tab, Enter and Escape.
		suggestions.setFocusable(false);
		popup.setFocusable(false);
		popup.add(new JScrollPane(suggestions));
		add(textField, BorderLayout.CENTER);
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				onTextChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				onTextChanged();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}


	public JTextField getTextField() {
		return textField;
	}


	/** The suggestions the field offers. */
	public void setSuggestions(Collection<String> items) {
		allSuggestions.clear();
		if (items != null) {
			allSuggestions.addAll(items);
		}
	}


	private void onTextChanged() {
		// Not while a suggestion is being applied, and not while the field is off screen.
		if (!applying && textField.isShowing()) {
			// Deferred until the document event is done, so the popup is built from the settled
			// text.
			javax.swing.SwingUtilities.invokeLater(() -> hints.showHints(false));
		}
	}


	/** Lists the suggestions that match the typed text: those that start with it, then the rest. */
	public void refreshSuggestions() {
		// Trimmed and lower-cased; an empty text is a prefix of every suggestion, so all of them
		// are listed.
		String typed = textField.getText().trim().toLowerCase();
		// The selection is remembered so that it survives the refill when its value still matches.
		Object selected = suggestions == null ? null : suggestions.getSelectedValue();
		model.clear();
		List<String> contains = new ArrayList<String>();
		// Prefix matches come first and the other matches follow, each group in the order of the
		// suggestions.
		for (String s : allSuggestions) {
			String lower = s.toLowerCase();
			if (lower.startsWith(typed)) {
				model.addElement(s);
			} else if (lower.contains(typed)) {
				contains.add(s);
			}
		}
		for (String s : contains) {
			model.addElement(s);
		}
		if (suggestions != null && selected != null && model.contains(selected)) {
			suggestions.setSelectedValue(selected, true);
		}
	}


	/** Moves the selection of the suggestions one down (or up, backwards), wrapping around. */
	public void navigate(boolean backwards) {
		int size = model.size();
		if (size == 0) {
			return;
		}
		if (!popup.isPopupVisible()) {
			hints.showHints(false);
		}
		int index = suggestions.getSelectedIndex();
		// Wraps around. With nothing selected (-1), backwards goes to the last row and forwards to
		// the first. From the last row, forwards goes to the first.
		index = backwards ? (index <= 0 ? size - 1 : index - 1) : (index + 1) % size;
		suggestions.setSelectedIndex(index);
		suggestions.ensureIndexIsVisible(index);
	}


	/** Puts the selected suggestion into the field of the panel and closes the popup. */
	public static void applySuggestion(SuggestionPanel panel, KeyEvent event, SuggestionPopup popup,
			JList<String> suggestions) {
		String value = suggestions.getSelectedValue();
		if (value == null) {
			// With no suggestion selected, the key keeps its usual effect and the popup stays as
			// it is.
			return;
		}
		// applying stops this change of the text from reopening the popup; finally resets it even
		// when setText throws.
		panel.applying = true;
		try {
			panel.textField.setText(value);
			panel.textField.setCaretPosition(value.length());
		} finally {
			panel.applying = false;
		}
		popup.hidePopup();
		if (event != null) {
			// Consumed, so the Enter or Tab that took the suggestion does nothing else.
			event.consume();
		}
	}
}
