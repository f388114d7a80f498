package ui.utils.pages;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A page of settings or details that shows where the text of a search field occurs in it: the
 * labels, buttons and text fields holding the text are marked when the page is painted. A page
 * that is not expanded shows, while there is a search text, only its parts that hold the text.
 */
public class PagePanel extends JPanel {

	private static final Color MARK_FILL = new Color(255, 230, 0, 70);
	private static final Color MARK_LINE = new Color(230, 160, 0);

	private QuickFilterField searchField;
	/**
	 * One instance, so removeDocumentListener in setSearchField finds the one that was added.
	 */
	private final DocumentListener searchListener = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent e) {
			searchChanged();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			searchChanged();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			searchChanged();
		}
	};
	private boolean highlighted;
	private boolean dirty;
	private boolean expanded = true;

	public PagePanel() {
	}

	/** The field whose text the page marks; null marks nothing. */
	public void setSearchField(QuickFilterField field) {
		// Same field: return before its document gets the listener a second time.
		if (searchField == field) {
			return;
		}
		if (searchField != null) {
			searchField.getTextField().getDocument().removeDocumentListener(searchListener);
		}
		searchField = field;
		if (field != null) {
			field.getTextField().getDocument().addDocumentListener(searchListener);
		}
		// This also runs for a null field, so every part is shown again and the marks are cleared.
		searchChanged();
	}

	public void attachFilter(QuickFilterField field) {
		setSearchField(field);
	}

	/** The search text, trimmed; empty when there is none. */
	public String getSearchText() {
		String text = searchField == null ? null : searchField.getTextField().getText();
		return text == null ? "" : text.trim();
	}

	private void searchChanged() {
		// Stays set until a caller clears it; nothing in this class clears it.
		dirty = true;
		applyExpanded();
		repaint();
	}

	/** True when the last painting marked the search text somewhere in the page. */
	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/** True when the search text changed since the page was last brought up to date. */
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Whether the page is the one the user works in (the page clicked last). */
	private boolean active;

	public boolean isActive() {
		return active;
	}

	/** Marks the page as the one the user works in; the page is drawn anew. */
	public void setActive(boolean active) {
		if (this.active != active) {
			this.active = active;
			firePropertyChange("active", !active, active);
			repaint();
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	/** Expanded, the page shows all its parts; else only those holding the search text while there is one. */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		applyExpanded();
	}

	private void applyExpanded() {
		String text = getSearchText();
		boolean filtering = !expanded && !text.isEmpty();
		for (Component child : getComponents()) {
			// Only direct children are hidden; one stays visible when it or any part nested in it
			// holds the text, ignoring case.
			child.setVisible(!filtering || holdsText(child, text.toLowerCase(Locale.ROOT)));
		}
		revalidate();
	}

	/**
	 * The parts of the page that hold the search text, in the order they are laid out; the page's
	 * own parts when there is no search text.
	 */
	public List<Component> getChildComponents() {
		List<Component> found = new ArrayList<>();
		String text = getSearchText();
		if (text.isEmpty()) {
			for (Component child : getComponents()) {
				found.add(child);
			}
		} else {
			collectMatches(this, text.toLowerCase(Locale.ROOT), found);
		}
		return found;
	}

	private static void collectMatches(Container container, String text, List<Component> found) {
		for (Component child : container.getComponents()) {
			String shown = textOf(child);
			// A matching part is listed without searching inside it; any other part is searched
			// for nested matches.
			if (shown != null && shown.toLowerCase(Locale.ROOT).contains(text)) {
				found.add(child);
			} else if (child instanceof Container) {
				collectMatches((Container) child, text, found);
			}
		}
	}

	private static boolean holdsText(Component component, String text) {
		String shown = textOf(component);
		if (shown != null && shown.toLowerCase(Locale.ROOT).contains(text)) {
			return true;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				if (holdsText(child, text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String textOf(Component component) {
		if (component instanceof JLabel) {
			return ((JLabel) component).getText();
		}
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		}
		if (component instanceof JTextComponent) {
			return ((JTextComponent) component).getText();
		}
		return null;
	}

	@Override
	protected void paintChildren(Graphics g) {
		// Children first, so the marks lie over them.
		super.paintChildren(g);
		String text = getSearchText();
		boolean marked = false;
		if (!text.isEmpty()) {
			// A copy, disposed below, so the colors set here do not reach later painting.
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				for (Component match : getChildComponents()) {
					// Parts hidden while collapsed, or off screen, get no mark.
					if (!match.isShowing()) {
						continue;
					}
					// Bounds are in the parent's coordinates; matches can be nested, so they are
					// converted to this panel's.
					Rectangle r = SwingUtilities.convertRectangle(match.getParent(), match.getBounds(), this);
					g2.setColor(MARK_FILL);
					g2.fillRect(r.x, r.y, r.width, r.height);
					g2.setColor(MARK_LINE);
					// One pixel less, since drawRect covers width + 1 pixels; the frame stays on
					// the fill.
					g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
					marked = true;
				}
			} finally {
				g2.dispose();
			}
		}
		// Set on every paint, so a value given to setHighlighted lasts only until the next
		// painting.
		highlighted = marked;
	}
}
