package ui.utils.swing.view;

/** How much of a drawing a repaint request covers. */
public enum ViewScope {
	/** What the window shows now. */
	Viewable,
	/** The whole drawing, shown or not. */
	All,
	/** The selected objects only. */
	Selection
}
