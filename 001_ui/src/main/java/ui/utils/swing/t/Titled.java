package ui.utils.swing.t;

/** Something shown under a title (a tab, a panel, a report). */
public interface Titled {

	/**
	 * The text shown as the title.
	 */
	String getTitle();
}
