package ui.utils.swing.actions;

/** Something a toggle action opens or closes (the options beside a report's tables, for one). */
interface ToggleTarget {

	void setExpanded(boolean expanded);
}
