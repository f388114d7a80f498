package ui.views.schematic;

import ui.utils.table.TableModelBase;

/**
 * The model of the address tree table: its rows are the address spaces, segments and folders, in
 * the columns name, interface, base name, offset address, range and high address.
 */
class HeaderRenderer extends TableModelBase<TreeTableNode> {
    private static final long serialVersionUID = 1L;

    static final String[] COLUMNS = {"Name", "Interface", "Base Name", "Offset Address", "Range", "High Address"};

    @Override
    public int getColumnCount() {
        // The table always has the six columns of COLUMNS.
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        // A column beyond the six has an empty header instead of failing.
        return column < COLUMNS.length ? COLUMNS[column] : "";
    }
}
