package ui.data.coregen.clockconfig.panel;

import java.util.Map;

import javax.swing.JComponent;

/**
 * The data of a row of the clock tree table: for each column the name of the parameter shown there
 * (getValue), whose cell gives the editor of the column.
 */
public abstract class ParamEntry {

    protected final Map<String, ParamCell> cells;

    protected ParamEntry(Map<String, ParamCell> cells) {
        this.cells = cells;
    }

    /** The name of the row. */
    public abstract String getName();

    /** The name of the parameter in the column (the class for CLASS); null for none. */
    public abstract Object getValue(int column);

    /** The parameter that a value of a column names (see getValue). */
    public String resolveParam(String value) {
        return value == null ? null : value.trim();
    }

    /** The cell of the parameter in the column; null when the column shows none. */
    public ParamCell getCell(int column) {
        Object value = getValue(column);
        if (!(value instanceof String) || column == ClockColumn.CLASS.getIndex()) {
            return null;
        }
        return cells.get(resolveParam((String) value));
    }

    /** The editor of the column; null when the column has none. */
    public JComponent getEditorComponent(int column) {
        ParamCell cell = getCell(column);
        return cell == null ? null : cell.getEditor();
    }

    @Override
    public String toString() {
        return getName();
    }
}
