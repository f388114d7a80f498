/*
 * Replaces JIDE's com.jidesoft.editor.selection.SelectionListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.selection;

import java.util.EventListener;

/**
 * Hears the selection of a code editor change.
 */
public interface SelectionListener extends EventListener {

    void selectionChanged(SelectionEvent event);
}
