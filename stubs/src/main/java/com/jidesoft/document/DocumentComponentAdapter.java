/*
 * Replaces JIDE's com.jidesoft.document.DocumentComponentAdapter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

/**
 * A document component listener that does nothing: subclasses override what they hear.
 */
public class DocumentComponentAdapter implements DocumentComponentListener {

    @Override
    public void documentComponentOpened(DocumentComponentEvent event) {
    }

    @Override
    public void documentComponentClosing(DocumentComponentEvent event) {
    }

    @Override
    public void documentComponentClosed(DocumentComponentEvent event) {
    }

    @Override
    public void documentComponentActivated(DocumentComponentEvent event) {
    }

    @Override
    public void documentComponentDeactivated(DocumentComponentEvent event) {
    }

    @Override
    public void documentComponentMoved(DocumentComponentEvent event) {
    }
}
