package ui.utils.swing.fields;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A search field with suggestions: as the user types, the items whose name or path holds the text
 * show in a list under the field (with their icons; disabled ones greyed). Moving in the list
 * names the suggestion, Enter or a click searches. The field shows its name while it is empty,
 * and asks for fresh items each time the user starts to use it.
 */
public class SearchField extends JTextField implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	/** How many suggestions the list shows at most. */
	private static final int MAX_SUGGESTIONS = 15;

	private final Resource resource;
	private final DefaultListModel<String> suggestionModel = new DefaultListModel<String>();
	private final JList<String> suggestions = new JList<String>(suggestionModel);
	private final JPopupMenu popup = new JPopupMenu();
	private List<String> words = Collections.emptyList();
	private List<String> paths = Collections.emptyList();
	/**
	 * The lists are copied in setItems, while these maps are kept as given; icons and enablements
	 * are looked up by suggestion name.
	 */
	private Map<Object, Icon> icons = Collections.emptyMap();
	private Map<Object, Boolean> enablements = Collections.emptyMap();

	public SearchField(String name, Resource resource) {
		this.resource = resource;
		// The name is also the grey hint painted while the field is empty.
		setName(name);
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
		suggestions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The list never takes the focus, so typing stays in the field and focusLost does not
		// close the popup.
		suggestions.setFocusable(false);
		suggestions.setCellRenderer(new SuggestionRenderer());
		suggestions.addListSelectionListener(e -> {
			// Drag updates are skipped, and a cleared list reports nothing; moving with the arrow
			// keys reports each row.
			if (!e.getValueIsAdjusting() && suggestions.getSelectedValue() != null) {
				onSuggestion(suggestions.getSelectedValue());
			}
		});
		suggestions.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int index = suggestions.locationToIndex(e.getPoint());
				if (index >= 0) {
					// A click searches at once, not only selects.
					choose(suggestionModel.get(index));
				}
			}
		});
		// The popup does not take the focus either, so the field keeps it while suggestions show.
		popup.setFocusable(false);
		popup.add(new JScrollPane(suggestions));

		// Every change to the text, choose's setText too, rebuilds the suggestions.
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateSuggestions();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateSuggestions();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateSuggestions();
			}
		});
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				handleKey(e);
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// A field kept out of the focus cycle still takes the focus when clicked.
				if (!isFocusable()) {
					setFocusable(true);
				}
				requestFocusInWindow();
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Each time the field gains the focus, the items are asked for again.
				onRebuild();
			}

			@Override
			public void focusLost(FocusEvent e) {
				popup.setVisible(false);
			}
		});
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/**
	 * The items to suggest: their names, and their paths (at the same index) which the typed text
	 * is also looked for in; the icons and whether each is enabled, by name.
	 */
	public void setItems(List<String> words, List<String> paths, Map<Object, Icon> icons,
			Map<Object, Boolean> enablements) {
		// The lists are copied, so later changes by the caller do not reach the suggestions; null
		// gives no items.
		this.words = words == null ? Collections.<String>emptyList() : new ArrayList<String>(words);
		this.paths = paths == null ? Collections.<String>emptyList() : new ArrayList<String>(paths);
		this.icons = icons == null ? Collections.<Object, Icon>emptyMap() : icons;
		this.enablements = enablements == null ? Collections.<Object, Boolean>emptyMap() : enablements;
		// An open list is refreshed at once; a closed one waits for the next edit.
		if (popup.isVisible()) {
			updateSuggestions();
		}
	}

	/** Ends a search: the suggestions close and the text is selected for the next one. */
	public void finishSearch() {
		popup.setVisible(false);
		selectAll();
	}

	/** Called when the user asks to search for the text (Enter, or a click on a suggestion). */
	public void onSearch() {
	}

	/** Called when the user starts to use the field, for the items to be given again. */
	public void onRebuild() {
	}

	/** Called with the name of the suggestion that the user moved to. */
	public void onSuggestion(String name) {
	}

	private void choose(String word) {
		// setText rebuilds the suggestions and may reopen the popup, so it is hidden after this
		// and before onSearch.
		setText(word);
		popup.setVisible(false);
		onSearch();
	}

	private void handleKey(KeyEvent e) {
		int count = suggestionModel.getSize();
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP:
			if (count > 0 && popup.isVisible()) {
				// With no selection the index is -1: Down goes to the first row, Up is held at 0.
				int index = suggestions.getSelectedIndex() + (e.getKeyCode() == KeyEvent.VK_DOWN ? 1 : -1);
				// Held at both ends; the list does not wrap around.
				index = Math.max(0, Math.min(count - 1, index));
				suggestions.setSelectedIndex(index);
				suggestions.ensureIndexIsVisible(index);
				e.consume();
			}
			break;
		case KeyEvent.VK_ENTER:
			// A selection counts only while the list shows; one left in a hidden list is ignored.
			String selected = popup.isVisible() ? suggestions.getSelectedValue() : null;
			if (selected != null) {
				choose(selected);
			} else {
				popup.setVisible(false);
				onSearch();
			}
			// Consumed either way, so the field does not handle Enter as well.
			e.consume();
			break;
		case KeyEvent.VK_ESCAPE:
			// Not consumed, so Escape still reaches bindings further out.
			popup.setVisible(false);
			break;
		default:
			break;
		}
	}

	/** Shows the items whose name or path holds the typed text (ignoring case). */
	private void updateSuggestions() {
		// Lower-cased in the root locale, so matching does not depend on the default locale.
		String text = getText().trim().toLowerCase(Locale.ROOT);
		suggestionModel.clear();
		if (!text.isEmpty()) {
			// Stops after MAX_SUGGESTIONS matches in item order; later matches are not listed.
			for (int i = 0; i < words.size() && suggestionModel.getSize() < MAX_SUGGESTIONS; i++) {
				String word = words.get(i);
				// An item with no path at its index is matched by its name alone.
				String path = i < paths.size() ? paths.get(i) : word;
				if (word.toLowerCase(Locale.ROOT).contains(text) || path.toLowerCase(Locale.ROOT).contains(text)) {
					suggestionModel.addElement(word);
				}
			}
		}
		// Empty text, no match, or a field not on screen closes the list; show needs the field on
		// screen.
		if (suggestionModel.isEmpty() || !isShowing()) {
			popup.setVisible(false);
			return;
		}
		// At most ten rows show at once; the rest of the up to 15 suggestions are reached by
		// scrolling.
		suggestions.setVisibleRowCount(Math.min(suggestionModel.getSize(), 10));
		popup.pack();
		// An open popup stays where it is and only resizes to the new list.
		if (!popup.isVisible()) {
			popup.show(this, 0, getHeight());
		}
	}

	/** While empty the field shows its name, greyed. */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Not drawn while the field has the focus, so an empty field being typed in shows only its
		// caret.
		if (getText().isEmpty() && getName() != null && !isFocusOwner()) {
			Insets insets = getInsets();
			Color hint = UIManager.getColor("TextField.inactiveForeground");
			g.setColor(hint != null ? hint : Color.GRAY);
			g.setFont(getFont());
			// The baseline lies one ascent below the top inset, where the first line of text would
			// go.
			g.drawString(getName(), insets.left, insets.top + g.getFontMetrics().getAscent());
		}
	}

	/** Draws a suggestion with its icon, greyed when its item is disabled. */
	private final class SuggestionRenderer extends DefaultListCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// An item with no icon in the map is drawn without one.
			setIcon(icons.get(value));
			// Only an explicit FALSE greys the item; a name missing from the map counts as
			// enabled.
			setEnabled(!Boolean.FALSE.equals(enablements.get(value)));
			return this;
		}
	}
}
