package ui.utils.controls.table;

/**
 * Marks the pane that owns the table inside it (a table view with its header, filters and scroll
 * pane): the search for the owner of a table walks up from the table and stops at the first such
 * pane.
 */
public interface TableOwnerPane {
}
