package ui.utils.grid.table;

import ui.utils.setup.table.ColumnMenuCustomizer;

/**
 * The sort items of the menu of a tree table's header (see {@link ColumnMenuCustomizer}).
 */
public class HeaderPopupCustomizer extends ColumnMenuCustomizer {
}
