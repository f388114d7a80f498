package ui.utils.swing.tree;

import java.awt.event.MouseEvent;

/**
 * Gives the tooltip of a tree at the pointer.
 */
public interface TooltipSource {

	/** The tooltip at the point of the mouse event, or null for none. */
	String getTooltipText(MouseEvent e);
}
