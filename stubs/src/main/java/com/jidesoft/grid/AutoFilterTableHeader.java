/*
 * Replaces JIDE's com.jidesoft.grid.AutoFilterTableHeader, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.filter.Filter;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A sortable table header that can filter the rows by column: when auto filtering is on, each
 * cell has a filter button whose menu lists the column's values; choosing one shows only the rows
 * with that value. The filterable model goes between the table's sortable model and the model
 * under it.
 */
public class AutoFilterTableHeader extends SortableTableHeader {

    private static final long serialVersionUID = 1L;

    private boolean _autoFilterEnabled = true;
    private boolean _useNativeHeaderRenderer;
    private IFilterableTableModel _filterableTableModel;
    private FilterableTableHeaderCellDecorator _filterDecorator;

    public AutoFilterTableHeader(JTable table) {
        super(table);
        installFiltering();
    }

    public AutoFilterTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        installFiltering();
    }

    private void installFiltering() {
        addCellDecorator(getFilterableTableHeaderCellDecorator());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int column = columnAtPoint(e.getPoint());
                if (SwingUtilities.isLeftMouseButton(e) && column >= 0 && isOnDecoration(e, column)) {
                    showFilterMenu(column);
                }
            }
        });
    }

    public TableHeaderCellDecorator getFilterableTableHeaderCellDecorator() {
        if (_filterDecorator == null) {
            _filterDecorator = new FilterableTableHeaderCellDecorator();
        }
        return _filterDecorator;
    }

    @Override
    protected boolean isOnDecoration(MouseEvent e, int column) {
        return _autoFilterEnabled && getTable() != null
                && _filterDecorator.getButtonRect(getHeaderRect(column)).contains(e.getPoint());
    }

    public boolean isAutoFilterEnabled() {
        return _autoFilterEnabled;
    }

    public void setAutoFilterEnabled(boolean autoFilterEnabled) {
        _autoFilterEnabled = autoFilterEnabled;
        if (autoFilterEnabled) {
            installFilterableTableModel();
        }
        repaint();
    }

    public boolean isUseNativeHeaderRenderer() {
        return _useNativeHeaderRenderer;
    }

    public void setUseNativeHeaderRenderer(boolean useNativeHeaderRenderer) {
        _useNativeHeaderRenderer = useNativeHeaderRenderer;
        repaint();
    }

    /** The filterable model that the header filters with (installed when auto filtering is on). */
    public IFilterableTableModel getFilterableTableModel() {
        if (_autoFilterEnabled) {
            installFilterableTableModel();
        }
        return _filterableTableModel;
    }

    /** Makes the filterable model that goes over the model. */
    protected IFilterableTableModel createFilterableTableModel(TableModel model) {
        return createDefaultFilterableTableModel(model);
    }

    protected IFilterableTableModel createDefaultFilterableTableModel(TableModel model) {
        if (TableModelWrapperUtils.getActualTableModel(model, ITreeTableModel.class) instanceof ITreeTableModel) {
            return new FilterableTreeTableModel<Row>(model);
        }
        return new FilterableTableModel(model);
    }

    /** Puts the filterable model under the table's sortable model (or over the table's model). */
    private void installFilterableTableModel() {
        JTable table = getTable();
        if (table == null || table.getModel() == null) {
            return;
        }
        TableModel model = table.getModel();
        if (_filterableTableModel != null && isInChain(model, _filterableTableModel)) {
            return;
        }
        if (model instanceof ISortableTableModel && model instanceof DefaultTableModelWrapper) {
            DefaultTableModelWrapper sortable = (DefaultTableModelWrapper) model;
            IFilterableTableModel filterable = createFilterableTableModel(sortable.getActualModel());
            _filterableTableModel = filterable;
            sortable.setActualModel(filterable);
        }
        else {
            IFilterableTableModel filterable = createFilterableTableModel(model);
            _filterableTableModel = filterable;
            table.setModel(filterable);
        }
        _filterableTableModel.setFiltersApplied(true);
    }

    private static boolean isInChain(TableModel model, TableModel part) {
        for (TableModel m = model; m != null; m = m instanceof TableModelWrapper ? ((TableModelWrapper) m).getActualModel() : null) {
            if (m == part) {
                return true;
            }
        }
        return false;
    }

    /** Removes every filter. */
    public void clearFilters() {
        IFilterableTableModel model = getFilterableTableModel();
        if (model != null) {
            model.clearFilters();
            model.refresh();
        }
        repaint();
    }

    /** Whether an enabled filter filters the column (model index). */
    public boolean isColumnFiltered(int modelColumn) {
        IFilterableTableModel model = _filterableTableModel;
        if (model == null) {
            return false;
        }
        for (Filter<?> filter : model.getFilters(modelColumn)) {
            if (filter.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Shows the menu of the values of the column (view index), to filter by one of them. */
    protected void showFilterMenu(int column) {
        IFilterableTableModel model = getFilterableTableModel();
        if (model == null) {
            return;
        }
        int modelColumn = getTable().convertColumnIndexToModel(column);
        int actualColumn = TableModelWrapperUtils.getActualColumnAt(getTable().getModel(), modelColumn, model);
        // This stub's menu offers only "(All)" and one entry per value, each replacing the
        // column's filters with a single equality filter; JIDE's auto filter popup can also offer
        // a custom filter and the choice of several values.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem all = new JMenuItem("(All)");
        all.addActionListener(e -> setColumnFilter(model, actualColumn, null, false));
        menu.add(all);
        menu.addSeparator();
        Object[] values = model instanceof FilterableTableModel
                ? ((FilterableTableModel) model).getPossibleValues(actualColumn, null)
                : new Object[0];
        for (Object value : values) {
            JMenuItem item = new JMenuItem(value == null || value.toString().isEmpty() ? "(Blank)" : value.toString());
            item.addActionListener(e -> setColumnFilter(model, actualColumn, value, true));
            menu.add(item);
        }
        Rectangle rect = getHeaderRect(column);
        menu.show(this, rect.x + rect.width - menu.getPreferredSize().width, rect.y + rect.height);
    }

    private void setColumnFilter(IFilterableTableModel model, int column, Object value, boolean filter) {
        model.removeAllFilters(column);
        if (filter) {
            model.addFilter(column, new ValueFilter(value));
        }
        model.setFiltersApplied(true);
        repaint();
    }

    /** Keeps only the values equal to one value. */
    private static class ValueFilter extends AbstractFilter<Object> {
        private final Object _value;

        ValueFilter(Object value) {
            super(String.valueOf(value));
            _value = value;
        }

        @Override
        public boolean isValueFiltered(Object value) {
            return !Objects.equals(value, _value);
        }
    }
}
