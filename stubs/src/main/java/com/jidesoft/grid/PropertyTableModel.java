/*
 * Replaces JIDE's com.jidesoft.grid.PropertyTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The model of a property table: the properties, under one category row for each category (in
 * the order the categories first come), or, when not categorized, in a flat list. The first column
 * is the name and the second the value.
 */
public class PropertyTableModel<T extends Property> extends TreeTableModel<T> {

    private static final long serialVersionUID = 1L;

    private List<T> _properties = new ArrayList<>();
    private boolean _categorized = true;
    private String[] _columnNames = { "Name", "Value" };

    public PropertyTableModel() {
    }

    public PropertyTableModel(List<T> properties) {
        setOriginalProperties(properties);
    }

    public PropertyTableModel(List<T> properties, String[] columnNames) {
        _columnNames = columnNames.clone();
        setOriginalProperties(properties);
    }

    /** The properties, as they were given. */
    public List<T> getProperties() {
        return new ArrayList<>(_properties);
    }

    public List<T> getOriginalProperties() {
        return getProperties();
    }

    /** Shows these properties. */
    @SuppressWarnings("unchecked")
    public void setOriginalProperties(List<T> properties) {
        _properties = properties == null ? new ArrayList<>() : new ArrayList<>(properties);
        if (!_categorized) {
            setOriginalRows(_properties);
            return;
        }
        Map<String, CategoryProperty> categories = new LinkedHashMap<>();
        List<T> rows = new ArrayList<>();
        for (T property : _properties) {
            String category = property.getCategory();
            if (category == null || category.isEmpty()) {
                rows.add(property);
                continue;
            }
            CategoryProperty row = categories.get(category);
            if (row == null) {
                row = new CategoryProperty(category);
                categories.put(category, row);
                rows.add((T) row);
            }
            row.addChild(property);
        }
        setOriginalRows(rows);
    }

    public boolean isCategorized() {
        return _categorized;
    }

    public void setCategorized(boolean categorized) {
        if (_categorized != categorized) {
            _categorized = categorized;
            setOriginalProperties(_properties);
        }
    }

    /** The property of the name (among all, at any level), or null. */
    public T getProperty(String name) {
        for (T property : _properties) {
            if (name != null && name.equals(property.getName())) {
                return property;
            }
        }
        return null;
    }

    /** The property shown at the row, or null. */
    public Property getPropertyAt(int rowIndex) {
        Row row = getRowAt(rowIndex);
        return row instanceof Property ? (Property) row : null;
    }

    @Override
    public int getColumnCount() {
        return _columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return _columnNames[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Property.class : Object.class;
    }

    /** The row of a category: it has no value and cannot be edited. */
    static class CategoryProperty extends Property {
        CategoryProperty(String category) {
            super(category, null, String.class, category);
            setCategoryRow(true);
            setExpanded(true);
        }

        @Override
        public Object getValue() {
            return null;
        }

        @Override
        public void setValue(Object value) {
        }
    }
}
