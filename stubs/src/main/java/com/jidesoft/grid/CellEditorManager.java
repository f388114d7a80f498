/*
 * Replaces JIDE's com.jidesoft.grid.CellEditorManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * The cell editors registered for a class of values, each under an editor context; the tables of
 * this package edit their cells with them.
 */
public class CellEditorManager {

    private static final Map<Class<?>, Map<EditorContext, CellEditor>> EDITORS = new HashMap<>();

    private CellEditorManager() {
    }

    public static void registerEditor(Class<?> type, CellEditor editor, EditorContext context) {
        EDITORS.computeIfAbsent(type, t -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, editor);
    }

    public static void registerEditor(Class<?> type, CellEditor editor) {
        registerEditor(type, editor, null);
    }

    public static void unregisterEditor(Class<?> type, EditorContext context) {
        Map<EditorContext, CellEditor> editors = EDITORS.get(type);
        if (editors != null) {
            editors.remove(context == null ? EditorContext.DEFAULT_CONTEXT : context);
        }
    }

    public static void unregisterEditor(Class<?> type) {
        unregisterEditor(type, null);
    }

    public static void unregisterAllEditors() {
        EDITORS.clear();
    }

    /** The editor for the class and context; a text field editor when none is registered. */
    public static CellEditor getEditor(Class<?> type, EditorContext context) {
        CellEditor editor = lookUp(type, context);
        if (editor == null && context != null) {
            editor = lookUp(type, EditorContext.DEFAULT_CONTEXT);
        }
        return editor != null ? editor : new DefaultCellEditor(new JTextField());
    }

    public static CellEditor getEditor(Class<?> type) {
        return getEditor(type, null);
    }

    /** The table cell editor registered for the class (or a superclass) and context, else null. */
    static TableCellEditor findEditor(Class<?> type, EditorContext context) {
        if (type == null) {
            return null;
        }
        CellEditor editor = null;
        if (context != null && !EditorContext.DEFAULT_CONTEXT.equals(context)) {
            editor = lookUp(type, context);
        }
        if (editor == null) {
            editor = lookUp(type, EditorContext.DEFAULT_CONTEXT);
        }
        return editor instanceof TableCellEditor ? (TableCellEditor) editor : null;
    }

    private static CellEditor lookUp(Class<?> type, EditorContext context) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, CellEditor> editors = EDITORS.get(c);
            if (editors != null && editors.get(context == null ? EditorContext.DEFAULT_CONTEXT : context) != null) {
                return editors.get(context == null ? EditorContext.DEFAULT_CONTEXT : context);
            }
        }
        return null;
    }

    /** Registers the editors of the usual value classes: text for strings, a check box for booleans. */
    public static void initDefaultEditor() {
        // In this stub only strings and booleans get editors, whereas JIDE's initDefaultEditor
        // also registers editors for other common types such as numbers, dates, colors and fonts.
        registerEditor(String.class, new StringCellEditor());
        registerEditor(Boolean.class, new DefaultCellEditor(new JCheckBox()));
        registerEditor(Boolean.TYPE, new DefaultCellEditor(new JCheckBox()));
    }
}
