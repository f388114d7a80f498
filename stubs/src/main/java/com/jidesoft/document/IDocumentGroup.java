/*
 * Replaces JIDE's com.jidesoft.document.IDocumentGroup, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import java.awt.Component;

/**
 * A group of the documents of a document pane, shown together (as tabs): the components of its
 * documents.
 */
public interface IDocumentGroup {

    int getDocumentCount();

    /** The component of the document at the index. */
    Component getDocumentAt(int index);

    /** The component of the selected document. */
    Component getSelectedDocument();

    int getSelectedDocumentIndex();
}
