package ui.utils.swing.combo;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

/**
 * A list renderer that draws the rows with the renderer it wraps and puts a separator line under
 * the rows that end a group (the last real item above a browse or create entry, say). Subclasses
 * say which rows those are; the separator shows in the open list only, not in a combo box's own
 * display.
 */
public class ListRendererWrapper implements ListCellRenderer {

	private final ListCellRenderer renderer;
	/**
	 * One row panel is reused for every separated row, as renderers return shared components.
	 */
	private final JPanel separatedRow = new JPanel(new BorderLayout());
	private final JSeparator separator = new JSeparator();

	public ListRendererWrapper(ListCellRenderer renderer) {
		this.renderer = renderer;
		// Transparent so the wrapped row's own background shows.
		separatedRow.setOpaque(false);
	}

	/** The renderer that draws the rows. */
	public ListCellRenderer getRenderer() {
		return renderer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Component row = renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Index -1 is the combo box's closed display, which never gets a separator. Rows with no
		// separator are returned unwrapped.
		if (index < 0 || !hasSeparatorAfter(list, value, index)) {
			return row;
		}
		// Cleared first because the panel still holds the previous row's component.
		separatedRow.removeAll();
		separatedRow.add(row, BorderLayout.CENTER);
		separatedRow.add(separator, BorderLayout.SOUTH);
		return separatedRow;
	}

	/** True when a separator follows the row: by default when one of the tests below holds. */
	protected boolean hasSeparatorAfter(JList list, Object value, int index) {
		// Every test below is false by default, so without an override no row gets a separator.
		return isSeparator(list, value, index) || isLastItem(list, value, index) || isMarked(list, value, index)
				|| isHighlighted(list, value, index);
	}

	/** The row is followed by a separator. */
	protected boolean isSeparator(JList list, Object value, int index) {
		return false;
	}

	/** The row is the last of the real items, above the entries that act on the list. */
	protected boolean isLastItem(JList list, Object value, int index) {
		return false;
	}

	/** The row ends a group of items. */
	protected boolean isMarked(JList list, Object value, int index) {
		return false;
	}

	/** The row is a group boundary that the list stresses. */
	protected boolean isHighlighted(JList list, Object value, int index) {
		return false;
	}
}
