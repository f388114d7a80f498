/*
 * Replaces JIDE's com.jidesoft.grid.Property, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

/**
 * A row of a property table: a named value with a description, a type and a category. In the
 * table its first column shows the name and the second the value, which it edits with the editor
 * of its type and editor context. A category row holds the properties of one category.
 */
public abstract class Property extends AbstractExpandableRow {

    public static final String PROPERTY_VALUE = "value";

    private String _name;
    private String _displayName;
    private String _description;
    private Class<?> _type = String.class;
    private String _category;
    private ConverterContext _converterContext;
    private EditorContext _editorContext;
    private boolean _editable = true;
    private boolean _categoryRow;

    protected Property() {
    }

    protected Property(String name) {
        this(name, null);
    }

    protected Property(String name, String description) {
        this(name, description, String.class);
    }

    protected Property(String name, String description, Class<?> type) {
        this(name, description, type, null);
    }

    protected Property(String name, String description, Class<?> type, String category) {
        this(name, description, type, category, null);
    }

    protected Property(String name, String description, Class<?> type, String category, ConverterContext context) {
        _name = name;
        _description = description;
        _type = type;
        _category = category;
        _converterContext = context;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    /** The name shown; the name unless another is set. */
    public String getDisplayName() {
        return _displayName != null ? _displayName : _name;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    /** The name shown while the row has the focus. */
    public String getFocusDisplayName() {
        return getDisplayName();
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public Class<?> getType() {
        return _type;
    }

    public void setType(Class<?> type) {
        _type = type;
    }

    public String getCategory() {
        return _category;
    }

    public void setCategory(String category) {
        _category = category;
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext converterContext) {
        _converterContext = converterContext;
    }

    public EditorContext getEditorContext() {
        return _editorContext;
    }

    public void setEditorContext(EditorContext editorContext) {
        _editorContext = editorContext;
    }

    public boolean isEditable() {
        return _editable && !_categoryRow;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }

    /** Whether this row is a category that holds other properties. */
    public boolean isCategoryRow() {
        return _categoryRow;
    }

    public void setCategoryRow(boolean categoryRow) {
        _categoryRow = categoryRow;
    }

    /** The value as text, through the converter of the type. */
    public String getValueText() {
        Object value = getValue();
        return value == null ? "" : ObjectConverterManager.toString(value, _type, _converterContext);
    }

    // ---- the row

    @Override
    public Object getValueAt(int columnIndex) {
        return columnIndex == 0 ? this : _categoryRow ? null : getValue();
    }

    @Override
    public void setValueAt(Object value, int columnIndex) {
        if (columnIndex == 1 && isEditable()) {
            Object old = getValue();
            setValue(value);
            firePropertyChange(PROPERTY_VALUE, old, value);
            super.setValueAt(value, columnIndex);
        }
    }

    @Override
    public boolean isCellEditable(int columnIndex) {
        return columnIndex == 1 && isEditable();
    }

    @Override
    public Class<?> getCellClassAt(int columnIndex) {
        return columnIndex == 1 ? _type : String.class;
    }

    @Override
    public ConverterContext getConverterContextAt(int columnIndex) {
        return columnIndex == 1 ? _converterContext : null;
    }

    @Override
    public EditorContext getEditorContextAt(int columnIndex) {
        return columnIndex == 1 ? _editorContext : null;
    }

    @Override
    public String toString() {
        String name = getDisplayName();
        return name != null ? name : "";
    }
}
