/*
 * Replaces JIDE's com.jidesoft.document.DocumentComponentEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import java.awt.AWTEvent;

/**
 * Tells what happened to a document of a document pane: opened, closing, closed, activated or
 * deactivated.
 */
public class DocumentComponentEvent extends AWTEvent {

    private static final long serialVersionUID = 1L;

    public static final int DOCUMENT_COMPONENT_FIRST = AWTEvent.RESERVED_ID_MAX + 5200;
    public static final int DOCUMENT_COMPONENT_OPENED = DOCUMENT_COMPONENT_FIRST;
    public static final int DOCUMENT_COMPONENT_CLOSING = DOCUMENT_COMPONENT_FIRST + 1;
    public static final int DOCUMENT_COMPONENT_CLOSED = DOCUMENT_COMPONENT_FIRST + 2;
    public static final int DOCUMENT_COMPONENT_ACTIVATED = DOCUMENT_COMPONENT_FIRST + 3;
    public static final int DOCUMENT_COMPONENT_DEACTIVATED = DOCUMENT_COMPONENT_FIRST + 4;
    public static final int DOCUMENT_COMPONENT_MOVED = DOCUMENT_COMPONENT_FIRST + 5;

    public DocumentComponentEvent(DocumentComponent source, int id) {
        super(source, id);
    }

    public DocumentComponent getDocumentComponent() {
        return (DocumentComponent) getSource();
    }
}
