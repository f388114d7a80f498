package ui.views.violations;

/**
 * A table of violation rows whose objects can be marked: the row at a view index gives the
 * violation, its message builder and the objects to mark.
 */
public interface MarkableTable {

	/** The row object at the view index. */
	Object getRowAt(int row);
}
