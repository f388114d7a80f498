package ui.utils.table;

import ui.utils.setup.table.ColumnMenuCustomizer;

/**
 * The sort items of the menu of a table's header (see {@link ColumnMenuCustomizer}).
 */
public class ColumnPopupCustomizer extends ColumnMenuCustomizer {
}
