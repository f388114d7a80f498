package ui.data.coregen.clockconfig.panel;

import javax.swing.JComponent;

import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of the clock tree table: a folder of clocks, or one clock (its ParamEntry).
 */
public abstract class ParamTreeRow extends ExpandableTableRow<ParamTreeRow> {

    protected final ParamTableModelImpl folder;
    protected final ParamEntry data;
    protected final TableModelBase ownerModel;

    public ParamTreeRow(ParamTableModelImpl folder, TableModelBase model) {
        super(model);
        this.folder = folder;
        this.data = null;
        this.ownerModel = model;
    }

    public ParamTreeRow(ParamEntry data, TableModelBase model) {
        super(model);
        this.folder = null;
        this.data = data;
        this.ownerModel = model;
    }

    public boolean isFolder() {
        return folder != null;
    }

    /** The clock of the row; null for a folder. */
    public ParamEntry getEntry() {
        return data;
    }

    @Override
    public String getLabel(boolean full) {
        return isFolder() ? folder.getName() : data.getName();
    }

    /** The editor of the column; null for a folder or a column without editor. */
    public JComponent getEditorComponent(int column) {
        return isFolder() ? null : data.getEditorComponent(column);
    }
}
