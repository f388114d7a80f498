package ui.boards.widgets;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * A text field that suggests values as the user types: Enter or Tab takes the selected suggestion,
 * Tab without one moves through the list (Shift+Tab backwards), Escape closes the list, and a click
 * on a suggestion takes it.
 */
public class SuggestionBox extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The field and its list of suggestions. */
	final SuggestionPanel filterableList;

	public SuggestionBox(Collection<String> suggestions) {
		super(new BorderLayout());
		filterableList = new SuggestionPanel(suggestions);
		// Keys and clicks that pick a suggestion are handled by the box's listeners on the panel's
		// field and list, not by the panel itself.
		filterableList.textField.addKeyListener(new SuggestionKeyListener(this));
		// The list cannot take focus, so the mouse picks from it by a click.
		filterableList.suggestions.addMouseListener(new SuggestionClickListener(this));
		add(filterableList, BorderLayout.CENTER);
	}

	public void setSuggestions(Collection<String> suggestions) {
		filterableList.setSuggestions(suggestions);
	}

	/**
	 * The text of the field, whether typed or taken from a suggestion.
	 */
	public String getText() {
		return filterableList.textField.getText();
	}

	public void setText(String text) {
		filterableList.textField.setText(text);
	}

	public SuggestionPanel getSuggestionPanel() {
		return filterableList;
	}
}
