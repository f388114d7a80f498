package ui.views.violations;

/**
 * A table whose message cells are drawn from the message builder of their row: the builder
 * gives the text of the message and the styles of the objects named in it.
 */
public interface RowLabelTable {

	/** The message builder of the row (a view index), or null when the row has no message. */
	ViolationMessageBuilder getBuilderAt(int row);
}
