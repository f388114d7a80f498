package ui.actions3;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The select, highlight and unhighlight items that a context menu offers for the objects of its
 * rows; the view that shows the rows says what they act on.
 */
public interface SelectionActions {

	/** Adds the three items to the menu. */
	void addTo(JPopupMenu popup);

	/** The item that selects the objects. */
	JMenuItem getSelectItem();

	/** The item that highlights the objects. */
	JMenuItem getHighlightItem();

	/** The item that takes the highlight off the objects. */
	JMenuItem getUnhighlightItem();
}
