/*
 * Replaces JIDE's com.jidesoft.grid.PropertyTableSearchable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.TableSearchable;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a property of a property table by typing its name. When recursive, it also finds the
 * properties of collapsed rows, and expands the rows above the one found.
 */
public class PropertyTableSearchable extends TableSearchable {

    private final PropertyTable _propertyTable;
    private boolean _recursive;

    public PropertyTableSearchable(PropertyTable table) {
        super(table);
        _propertyTable = table;
    }

    public boolean isRecursive() {
        return _recursive;
    }

    public void setRecursive(boolean recursive) {
        _recursive = recursive;
    }

    private List<Property> getAllProperties() {
        List<Property> all = new ArrayList<>();
        PropertyTableModel<?> model = _propertyTable.getPropertyTableModel();
        if (model != null) {
            collect(model.getRoot(), all);
        }
        return all;
    }

    private static void collect(Expandable node, List<Property> all) {
        List<?> children = node.getChildren();
        if (children == null) {
            return;
        }
        for (Object child : children) {
            if (child instanceof Property) {
                all.add((Property) child);
            }
            if (child instanceof Expandable) {
                collect((Expandable) child, all);
            }
        }
    }

    @Override
    protected int getElementCount() {
        return _recursive ? getAllProperties().size() : super.getElementCount();
    }

    @Override
    protected Object getElementAt(int index) {
        if (_recursive) {
            List<Property> all = getAllProperties();
            return index >= 0 && index < all.size() ? all.get(index) : null;
        }
        return _propertyTable.getPropertyAt(index);
    }

    @Override
    protected int getSelectedIndex() {
        if (_recursive) {
            Property selected = _propertyTable.getSelectedProperty();
            return selected == null ? -1 : getAllProperties().indexOf(selected);
        }
        return super.getSelectedIndex();
    }

    @Override
    protected void setSelectedIndex(int index, boolean incremental) {
        if (!_recursive) {
            super.setSelectedIndex(index, incremental);
            return;
        }
        Object element = getElementAt(index);
        if (element instanceof Property) {
            _propertyTable.expandTo((Property) element);
            int row = _propertyTable.getRowIndex((Property) element);
            if (row >= 0) {
                super.setSelectedIndex(row, incremental);
            }
        }
    }

    @Override
    protected String convertElementToString(Object element) {
        return element instanceof Property ? ((Property) element).getDisplayName() : super.convertElementToString(element);
    }
}
