/*
 * Replaces JIDE's com.jidesoft.editor.action.InputHandler, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.action;

import com.jidesoft.editor.CodeEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Finds the code editor that an editing action works on.
 */
public class InputHandler {

    private InputHandler() {
    }

    /** The code editor that the event's source is, or is in; null if none. */
    public static CodeEditor getCodeEditor(ActionEvent event) {
        Object source = event == null ? null : event.getSource();
        if (source instanceof CodeEditor) {
            return (CodeEditor) source;
        }
        if (source instanceof Component) {
            Component ancestor = SwingUtilities.getAncestorOfClass(CodeEditor.class, (Component) source);
            if (ancestor != null) {
                return (CodeEditor) ancestor;
            }
            if (source instanceof javax.swing.JPopupMenu) {
                Component invoker = ((javax.swing.JPopupMenu) source).getInvoker();
                return invoker == null ? null : (CodeEditor) SwingUtilities.getAncestorOfClass(CodeEditor.class, invoker);
            }
        }
        return null;
    }
}
