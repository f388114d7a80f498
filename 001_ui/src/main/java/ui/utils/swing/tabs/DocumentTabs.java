package ui.utils.swing.tabs;

import javax.swing.JComponent;

/**
 * Tabs of documents (the pages of a view): how many there are, which one is active, and listeners
 * that run whenever a document opens, closes or becomes active.
 */
public interface DocumentTabs {

	/** The listener runs on the event thread after each change of the documents. */
	void addDocumentListener(Runnable listener);

	/**
	 * 0 when none is open; the active document is then null.
	 */
	int getDocumentCount();

	/** The active document, or null when there is none. */
	JComponent getActiveDocument();

	/** The title of the active document, or null when there is none. */
	String getActiveDocumentTitle();
}
