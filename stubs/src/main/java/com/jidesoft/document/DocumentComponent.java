/*
 * Replaces JIDE's com.jidesoft.document.DocumentComponent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

/**
 * A document of a document pane: the component shown in its tab, with a name (its key in the
 * pane), a title and an icon.
 */
public class DocumentComponent {

    private final JComponent _component;
    private String _name;
    private String _title;
    private Icon _icon;
    private String _tooltipText;
    private boolean _allowClosing = true;
    private JComponent _defaultFocusComponent;
    private DocumentPane _documentPane;
    private final EventListenerList _listeners = new EventListenerList();

    public DocumentComponent(JComponent component, String name) {
        this(component, name, name, null);
    }

    public DocumentComponent(JComponent component, String name, String title) {
        this(component, name, title, null);
    }

    public DocumentComponent(JComponent component, String name, String title, Icon icon) {
        _component = component;
        _name = name;
        _title = title;
        _icon = icon;
    }

    public JComponent getComponent() {
        return _component;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
        if (_documentPane != null) {
            _documentPane.updateDocument(this);
        }
    }

    public Icon getIcon() {
        return _icon;
    }

    public void setIcon(Icon icon) {
        _icon = icon;
        if (_documentPane != null) {
            _documentPane.updateDocument(this);
        }
    }

    public String getTooltipText() {
        return _tooltipText;
    }

    public void setTooltipText(String tooltipText) {
        _tooltipText = tooltipText;
        if (_documentPane != null) {
            _documentPane.updateDocument(this);
        }
    }

    public boolean isAllowClosing() {
        return _allowClosing;
    }

    public void setAllowClosing(boolean allowClosing) {
        _allowClosing = allowClosing;
    }

    public JComponent getDefaultFocusComponent() {
        return _defaultFocusComponent;
    }

    public void setDefaultFocusComponent(JComponent defaultFocusComponent) {
        _defaultFocusComponent = defaultFocusComponent;
    }

    /** The pane the document is open in, or null. */
    public DocumentPane getDocumentPane() {
        return _documentPane;
    }

    void setDocumentPane(DocumentPane documentPane) {
        _documentPane = documentPane;
    }

    public void addDocumentComponentListener(DocumentComponentListener listener) {
        _listeners.add(DocumentComponentListener.class, listener);
    }

    public void removeDocumentComponentListener(DocumentComponentListener listener) {
        _listeners.remove(DocumentComponentListener.class, listener);
    }

    public DocumentComponentListener[] getDocumentComponentListeners() {
        return _listeners.getListeners(DocumentComponentListener.class);
    }

    /** Tells the document's listeners what happened to it. */
    public void fireDocumentComponentEvent(int id) {
        DocumentComponentEvent event = new DocumentComponentEvent(this, id);
        for (DocumentComponentListener listener : getDocumentComponentListeners()) {
            dispatch(listener, event);
        }
    }

    static void dispatch(DocumentComponentListener listener, DocumentComponentEvent event) {
        switch (event.getID()) {
            case DocumentComponentEvent.DOCUMENT_COMPONENT_OPENED:
                listener.documentComponentOpened(event);
                break;
            case DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSING:
                listener.documentComponentClosing(event);
                break;
            case DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSED:
                listener.documentComponentClosed(event);
                break;
            case DocumentComponentEvent.DOCUMENT_COMPONENT_ACTIVATED:
                listener.documentComponentActivated(event);
                break;
            case DocumentComponentEvent.DOCUMENT_COMPONENT_DEACTIVATED:
                listener.documentComponentDeactivated(event);
                break;
            case DocumentComponentEvent.DOCUMENT_COMPONENT_MOVED:
                listener.documentComponentMoved(event);
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return _name;
    }
}
