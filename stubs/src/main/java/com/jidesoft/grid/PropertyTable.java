/*
 * Replaces JIDE's com.jidesoft.grid.PropertyTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A tree table of properties (a {@link PropertyTableModel}): names in the first column, values in
 * the second, which edits with the editor of each property's type and context. Category rows show
 * in the disabled foreground.
 */
public class PropertyTable extends TreeTable {

    private boolean _hideMargin;
    private TableCellRenderer _marginRenderer;
    private boolean _useTableRendererForCategoryRow;

    public PropertyTable() {
        this(new PropertyTableModel<Property>());
    }

    public PropertyTable(TableModel model) {
        super(model);
        setDisabledForeground(Color.GRAY);
    }

    /** The property table model that the table shows, or null. */
    @SuppressWarnings("rawtypes")
    public PropertyTableModel getPropertyTableModel() {
        TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), PropertyTableModel.class);
        return model instanceof PropertyTableModel ? (PropertyTableModel) model : null;
    }

    /** The property shown at the row (view index), or null. */
    public Property getPropertyAt(int row) {
        Row node = getRowAt(row);
        return node instanceof Property ? (Property) node : null;
    }

    /** The property of the selected row, or null. */
    public Property getSelectedProperty() {
        int row = getSelectedRow();
        return row < 0 ? null : getPropertyAt(row);
    }

    public boolean isHideMargin() {
        return _hideMargin;
    }

    public void setHideMargin(boolean hideMargin) {
        _hideMargin = hideMargin;
        repaint();
    }

    public TableCellRenderer getMarginRenderer() {
        return _marginRenderer;
    }

    public void setMarginRenderer(TableCellRenderer marginRenderer) {
        _marginRenderer = marginRenderer;
        repaint();
    }

    public boolean isUseTableRendererForCategoryRow() {
        return _useTableRendererForCategoryRow;
    }

    public void setUseTableRendererForCategoryRow(boolean useTableRendererForCategoryRow) {
        _useTableRendererForCategoryRow = useTableRendererForCategoryRow;
    }

    @Override
    public java.awt.Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        java.awt.Component component = super.prepareRenderer(renderer, row, column);
        Property property = getPropertyAt(row);
        if (property != null && !isRowSelected(row) && (property.isCategoryRow() || !property.isEditable())) {
            component.setForeground(getDisabledForeground());
        }
        return component;
    }
}
