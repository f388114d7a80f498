/*
 * Replaces JIDE's com.jidesoft.document.PopupMenuCustomizer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import javax.swing.JPopupMenu;

/**
 * Adds to the popup menu of a document's tab.
 */
public interface PopupMenuCustomizer {

    void customizePopupMenu(JPopupMenu menu, IDocumentPane pane, String documentName, IDocumentGroup group,
                            boolean floating);
}
