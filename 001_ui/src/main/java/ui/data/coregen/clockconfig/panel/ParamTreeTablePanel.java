package ui.data.coregen.clockconfig.panel;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamInfo;
import ui.data.coregen.config.ParamEditor;
import ui.frmwork.resources.Resource;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.table.TableModelBase;

/**
 * Base of a panel that shows parameters of a customizer's model in a tree table: a header
 * (createHeaderPanel) above the table (createTable) whose rows buildRows adds. The cells of the
 * parameters are made and bound on first use (see ParamCells); rowsByName keeps the rows by their
 * name in lower case. In the flat view the rows are not grouped in folders.
 */
public abstract class ParamTreeTablePanel extends LayoutPanel implements ParamEditor {

    protected final HACGCJModel model;
    protected final boolean available;
    private final Resource resource;
    protected SortableTable treeTable;
    protected TableModelBase tableModel;
    protected final ParamCells paramCells;
    protected final HashMap<String, ParamTreeRow> rowsByName = new HashMap<String, ParamTreeRow>();
    /** Whether a row added refreshes the editors of its parameters. */
    protected boolean refreshOnAdd = true;
    protected final List<ActionButton> actionButtons = new ArrayList<ActionButton>();
    private boolean modified;
    private boolean flatView;

    protected ParamTreeTablePanel(HACGCJModel model, boolean available, Resource resource) {
        super(new BorderLayout());
        this.model = model;
        this.available = available;
        this.resource = resource;
        // The cells are made over the model now, but each cell is made and bound only on first
        // use.
        this.paramCells = new ParamCells(model);
    }

    public Resource getResource() {
        return resource;
    }

    public HACGCJModel getModel() {
        return model;
    }

    /** Lays out the header of the panel. */
    protected void initPanel() {
        // The layout is set again, so calling this resets the layout given to the constructor.
        setLayout(new BorderLayout());
        JComponent header = createHeaderPanel();
        if (header != null) {
            add(header, BorderLayout.NORTH);
        }
    }

    /** Makes the table, shows it under the header and adds the rows. */
    protected void initTable() {
        treeTable = createTable();
        // A model given through setTableModel before the table existed is applied here.
        if (tableModel != null) {
            treeTable.setModel(tableModel);
        }
        // Renderers are installed after the model is set, because they are looked up for the
        // model's columns.
        installRenderers();
        add(new JScrollPane(treeTable), BorderLayout.CENTER);
        // Rows are added after the table is in place; expandAll then opens the folders those rows
        // made.
        buildRows();
        expandAll();
    }

    private void installRenderers() {
        // Renderers come only from a ParamTreeTable; any other table keeps its own.
        if (!(treeTable instanceof ParamTreeTable)) {
            return;
        }
        for (int i = 0; i < treeTable.getColumnModel().getColumnCount(); i++) {
            TableColumn column = treeTable.getColumnModel().getColumn(i);
            TableCellRenderer renderer = ((ParamTreeTable) treeTable).getColumnRenderer(column.getModelIndex());
            // A renderer already set on a column is kept.
            if (renderer != null && column.getCellRenderer() == null) {
                column.setCellRenderer(renderer);
            }
        }
    }

    public void setTableModel(TableModelBase model) {
        tableModel = model;
        if (treeTable != null) {
            treeTable.setModel(model);
            // A new model may bring new columns, so the renderers are installed again.
            installRenderers();
        }
    }

    /** Sets the width of the column (model index). */
    protected void setColumnWidth(int column, int width) {
        TableColumn tableColumn = getColumn(column);
        if (tableColumn != null) {
            tableColumn.setPreferredWidth(width);
        }
    }

    /** The table of the panel. */
    protected abstract SortableTable createTable();

    /** Sets the widths of the columns. */
    public abstract void setColumnWidths();

    /** The column of the table for the model index; null when the table shows none. */
    protected abstract TableColumn getColumn(int column);

    /** Adds the rows of the table. */
    protected abstract void buildRows();

    /** The header above the table; none by default. */
    protected JComponent createHeaderPanel() {
        return null;
    }

    /** Adds the row under the parent (a top row for none). */
    protected void addRow(ParamTreeRow parent, ParamTreeRow row) {
        // tableModel must be set (by initTable or setTableModel) before rows are added.
        tableModel.addRow(parent, row);
    }

    public boolean isFlatView() {
        return flatView;
    }

    /** Shows the rows without (or with) their folders. */
    public void setFlatView(boolean flat) {
        // Setting the same view again does nothing and causes no rebuild.
        if (flat != flatView) {
            flatView = flat;
            rebuild();
        }
    }

    /** Adds the rows again. */
    public void rebuild() {
        // The name map is cleared first, so buildRows fills it again without rows that are gone.
        rowsByName.clear();
        tableModel.clear();
        buildRows();
        expandAll();
    }

    /** The cell of the parameter; null when the model has no parameter of that name. */
    public ParamCell getCell(String name) {
        return name == null ? null : paramCells.get(name);
    }

    /** The parameter of the model of that name; null when it has none. */
    public ParamInfo getParamInfo(String name) {
        return name == null ? null : model.getIpCore().getParamTable().findParam(name, false);
    }

    /** Shows the value of the parameter again in its editor. */
    public void refreshParam(String name) {
        ParamCell cell = getCell(name);
        // Only editors that listen to the model can be refreshed; other editors are left as they
        // are.
        if (cell != null && cell.getEditor() instanceof ModelListener) {
            ((ModelListener) cell.getEditor()).refresh(model);
        }
    }

    public void expandAll() {
        if (tableModel != null) {
            tableModel.expandAll();
            // The model is refreshed after expanding, so the table shows the folders open.
            tableModel.refresh();
        }
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Shows the values again. */
    @Override
    public void refreshState(HACGCJModel model) {
        // Only a repaint is needed, because the renderers read the values from the model each time
        // they paint.
        if (treeTable != null) {
            treeTable.repaint();
        }
    }
}
