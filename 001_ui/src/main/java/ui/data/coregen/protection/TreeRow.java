package ui.data.coregen.protection;

import ui.data.prefs.DataObject;

/**
 * A row of a protection tree table: it shows one data object.
 */
public interface TreeRow {

    /** The data object that the row shows; null for a row that shows none. */
    DataObject getSourceRow();

    /** The label of the row; with full, its full name. */
    String getLabel(boolean full);
}
