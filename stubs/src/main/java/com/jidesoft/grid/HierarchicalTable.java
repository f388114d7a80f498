/*
 * Replaces JIDE's com.jidesoft.grid.HierarchicalTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A table whose rows can expand to show a component below them: the component that its factory
 * makes from the row's child value ({@link HierarchicalTableModel}). A click on the expand icon
 * of the hierarchical column (or a double click on a row) expands or collapses it.
 */
public class HierarchicalTable extends SortableTable implements HierarchicalTableSupport {

    private HierarchicalTableComponentFactory _componentFactory;
    private final Map<Integer, Component> _childComponents = new HashMap<>();
    private int _hierarchicalColumn;
    private boolean _singleExpansion;

    public HierarchicalTable() {
        this(null);
    }

    public HierarchicalTable(TableModel model) {
        super(model);
        setSortable(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || !SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }
                boolean onIcon = column == convertColumnIndexToView(_hierarchicalColumn)
                        && e.getX() - getCellRect(row, column, false).x < 16;
                if (onIcon || e.getClickCount() == 2) {
                    if (isExpanded(row)) {
                        collapseRow(row);
                    }
                    else {
                        expandRow(row);
                    }
                }
            }
        });
    }

    public HierarchicalTableComponentFactory getComponentFactory() {
        return _componentFactory;
    }

    public void setComponentFactory(HierarchicalTableComponentFactory componentFactory) {
        _componentFactory = componentFactory;
    }

    public int getHierarchicalColumn() {
        return _hierarchicalColumn;
    }

    public void setHierarchicalColumn(int hierarchicalColumn) {
        _hierarchicalColumn = hierarchicalColumn;
    }

    public boolean isSingleExpansion() {
        return _singleExpansion;
    }

    public void setSingleExpansion(boolean singleExpansion) {
        _singleExpansion = singleExpansion;
    }

    private HierarchicalTableModel getHierarchicalTableModel() {
        TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), HierarchicalTableModel.class);
        return model instanceof HierarchicalTableModel ? (HierarchicalTableModel) model : null;
    }

    private int actualRow(int row) {
        TableModel hierarchical = (TableModel) getHierarchicalTableModel();
        return TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row), hierarchical);
    }

    /** Whether the row can expand: the model says it has a child. */
    public boolean isExpandable(int row) {
        HierarchicalTableModel model = getHierarchicalTableModel();
        return model != null && row >= 0 && row < getRowCount() && model.hasChild(actualRow(row))
                && model.isExpandable(actualRow(row));
    }

    public boolean isExpanded(int row) {
        return _childComponents.containsKey(row);
    }

    /** Shows the child component of the row below it. */
    public void expandRow(int row) {
        if (isExpanded(row) || !isExpandable(row) || _componentFactory == null) {
            return;
        }
        if (_singleExpansion) {
            collapseAllRows();
        }
        Object value = getHierarchicalTableModel().getChildValueAt(actualRow(row));
        Component child = _componentFactory.createChildComponent(this, value, row);
        if (child == null) {
            return;
        }
        _childComponents.put(row, child);
        add(child);
        setRowHeight(row, getRowHeight() + child.getPreferredSize().height);
        revalidate();
        repaint();
    }

    /** Takes the child component of the row away. */
    public void collapseRow(int row) {
        Component child = _childComponents.remove(row);
        if (child == null) {
            return;
        }
        remove(child);
        if (_componentFactory != null) {
            _componentFactory.destroyChildComponent(this, child, row);
        }
        setRowHeight(row, getRowHeight());
        revalidate();
        repaint();
    }

    public void expandAllRows() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    public void collapseAllRows() {
        for (Integer row : new java.util.ArrayList<>(_childComponents.keySet())) {
            collapseRow(row);
        }
    }

    /** The child component shown below the row, or null. */
    public Component getChildComponentAt(int row) {
        return _childComponents.get(row);
    }

    @Override
    public void tableChanged(javax.swing.event.TableModelEvent e) {
        if (_childComponents != null && !_childComponents.isEmpty()) {
            collapseAllRows();
        }
        super.tableChanged(e);
    }

    /** The cells of an expanded row keep the plain row height; the child is below them. */
    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        Rectangle rect = super.getCellRect(row, column, includeSpacing);
        if (_childComponents != null && _childComponents.containsKey(row)) {
            rect.height = Math.min(rect.height, getRowHeight());
        }
        return rect;
    }

    @Override
    public void doLayout() {
        super.doLayout();
        for (Map.Entry<Integer, Component> entry : _childComponents.entrySet()) {
            int row = entry.getKey();
            if (row < getRowCount()) {
                Rectangle rect = super.getCellRect(row, 0, true);
                entry.getValue().setBounds(0, rect.y + getRowHeight(), getWidth(), getRowHeight(row) - getRowHeight());
            }
        }
    }

    @Override
    public int getHorizontalLegPosition(int height) {
        return Math.min(height, getRowHeight()) / 2;
    }
}
