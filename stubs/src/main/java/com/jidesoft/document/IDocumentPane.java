/*
 * Replaces JIDE's com.jidesoft.document.IDocumentPane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

/**
 * A pane of documents, in groups.
 */
public interface IDocumentPane {

    DocumentComponent getDocument(String name);

    int getDocumentCount();

    DocumentComponent getDocumentAt(int index);

    boolean isDocumentOpened(String name);

    void openDocument(DocumentComponent document);

    void closeDocument(String name);

    String getActiveDocumentName();

    DocumentComponent getActiveDocument();

    void setActiveDocument(String name);

    IDocumentGroup getDocumentGroup(String documentName);

    int getDocumentGroupCount();

    IDocumentGroup getDocumentGroupAt(int index);
}
