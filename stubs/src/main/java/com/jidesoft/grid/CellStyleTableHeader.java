/*
 * Replaces JIDE's com.jidesoft.grid.CellStyleTableHeader, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table header whose cells take the style that the table's {@link HeaderStyleModel} (its model,
 * or a model under it) gives them.
 */
public class CellStyleTableHeader extends JTableHeader {

    private static final long serialVersionUID = 1L;

    public CellStyleTableHeader() {
    }

    public CellStyleTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    public CellStyleTableHeader(JTable table) {
        super(table.getColumnModel());
        setTable(table);
    }

    {
        javax.swing.ToolTipManager.sharedInstance().registerComponent(this);
    }

    /** The column (view index) at the point, as the plain header finds it. */
    public int originalColumnAtPoint(Point point) {
        return columnAtPoint(point);
    }

    /** The tool tip of the column under the mouse, from a {@link ToolTipSupport} model. */
    @Override
    public String getToolTipText(java.awt.event.MouseEvent event) {
        JTable table = getTable();
        int column = columnAtPoint(event.getPoint());
        if (table != null && column >= 0) {
            TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel(), ToolTipSupport.class);
            if (model instanceof ToolTipSupport) {
                int actual = TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(column), model);
                String tip = ((ToolTipSupport) model).getToolTipText(actual);
                if (tip != null) {
                    return tip;
                }
            }
        }
        return super.getToolTipText(event);
    }

    /** A column that a {@link ColumnDraggableSupport} (model or around the table) forbids is not dragged. */
    @Override
    public void setDraggedColumn(TableColumn column) {
        if (column != null && !isColumnDraggable(column.getModelIndex())) {
            column = null;
        }
        super.setDraggedColumn(column);
    }

    private boolean isColumnDraggable(int modelColumn) {
        JTable table = getTable();
        if (table == null) {
            return true;
        }
        for (TableModel model = table.getModel(); model != null;
             model = model instanceof TableModelWrapper ? ((TableModelWrapper) model).getActualModel() : null) {
            if (model instanceof ColumnDraggableSupport) {
                int column = TableModelWrapperUtils.getActualColumnAt(table.getModel(), modelColumn, model);
                return ((ColumnDraggableSupport) model).isColumnDraggable(column);
            }
        }
        for (java.awt.Container c = table; c != null; c = c.getParent()) {
            if (c instanceof ColumnDraggableSupport) {
                return ((ColumnDraggableSupport) c).isColumnDraggable(modelColumn);
            }
        }
        return true;
    }

    @Override
    public void setDefaultRenderer(TableCellRenderer renderer) {
        super.setDefaultRenderer(renderer == null || renderer instanceof StyledHeaderRenderer ? renderer
                : new StyledHeaderRenderer(renderer));
    }

    @Override
    protected TableCellRenderer createDefaultRenderer() {
        return new StyledHeaderRenderer(super.createDefaultRenderer());
    }

    /** The style of a header cell (model column index), or null. */
    public CellStyle getHeaderStyleAt(int row, int modelColumn) {
        JTable table = getTable();
        if (table == null) {
            return null;
        }
        TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel(), HeaderStyleModel.class);
        if (model instanceof HeaderStyleModel && ((HeaderStyleModel) model).isHeaderStyleOn()) {
            int column = TableModelWrapperUtils.getActualColumnAt(table.getModel(), modelColumn, model);
            return ((HeaderStyleModel) model).getHeaderStyleAt(row, column);
        }
        return null;
    }

    /** Puts the header style on the cells that a renderer makes. */
    private class StyledHeaderRenderer implements TableCellRenderer {
        private final TableCellRenderer _renderer;

        StyledHeaderRenderer(TableCellRenderer renderer) {
            _renderer = renderer;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            Component component = _renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table != null && column >= 0 && column < table.getColumnCount()) {
                CellStyle style = getHeaderStyleAt(Math.max(row, 0), table.convertColumnIndexToModel(column));
                if (style != null) {
                    style.applyTo(component, false);
                }
            }
            return component;
        }
    }
}
