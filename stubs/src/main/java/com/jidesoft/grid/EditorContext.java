/*
 * Replaces JIDE's com.jidesoft.grid.EditorContext, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

/**
 * Names which of the cell editors registered for a type edits a cell (see
 * {@link CellEditorManager}).
 */
public class EditorContext extends AbstractContext {

    private static final long serialVersionUID = 1L;

    public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");

    public EditorContext(String name) {
        super(name);
    }

    public EditorContext(String name, Object userObject) {
        super(name, userObject);
    }
}
