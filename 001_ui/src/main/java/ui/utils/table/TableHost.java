package ui.utils.table;

/**
 * Holds a table that takes the navigation keys typed in the fields around it, such as its quick
 * filter field.
 */
public interface TableHost
{
	/** The table that the navigation keys go to. */
	BaseTable getKeyTarget();
}
