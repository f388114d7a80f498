/*
 * Replaces JIDE's com.jidesoft.document.IDocumentGroup, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

/**
 * A group of the documents of a document pane, shown together (as tabs).
 */
public interface IDocumentGroup {

    int getDocumentCount();

    DocumentComponent getDocumentAt(int index);

    DocumentComponent getSelectedDocument();

    int getSelectedDocumentIndex();
}
