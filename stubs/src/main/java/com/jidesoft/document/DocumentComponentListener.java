/*
 * Replaces JIDE's com.jidesoft.document.DocumentComponentListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import java.util.EventListener;

/**
 * Hears what happens to the documents of a document pane.
 */
public interface DocumentComponentListener extends EventListener {

    void documentComponentOpened(DocumentComponentEvent event);

    void documentComponentClosing(DocumentComponentEvent event);

    void documentComponentClosed(DocumentComponentEvent event);

    void documentComponentActivated(DocumentComponentEvent event);

    void documentComponentDeactivated(DocumentComponentEvent event);

    void documentComponentMoved(DocumentComponentEvent event);
}
