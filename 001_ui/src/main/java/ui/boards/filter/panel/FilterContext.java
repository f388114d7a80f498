package ui.boards.filter.panel;

import java.util.List;

import ui.filter.editor.FilterEditor;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;

/**
 * What the rows of a filter (FilterEditor, one condition on one attribute each) work in: the
 * project whose attributes they read, how text is matched, and where they tell of their changes
 * (type 270 when a value was edited, type 7 when a choice changed).
 */
public interface FilterContext {

	/** The project whose objects are filtered. */
	Project getProject();

	/** Tells the owner of the filter that a row changed. */
	void fireEvent(FrameworkEvent event);

	/** Whether text values are regular expressions (otherwise wildcard patterns). */
	boolean isRegexMode();

	/** Whether text matches take the case of letters into account. */
	boolean isMatchCase();

	/** Whether text matches ignore the case of letters. */
	default boolean isIgnoreCase() {
		// Always the opposite of isMatchCase. Implementations only need isMatchCase; overriding
		// this one as well could make the two disagree.
		return !isMatchCase();
	}

	/** The rows of the filter, one for each attribute it offers. */
	List<FilterEditor> getRows();
}
