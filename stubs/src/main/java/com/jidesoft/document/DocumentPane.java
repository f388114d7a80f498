/*
 * Replaces JIDE's com.jidesoft.document.DocumentPane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import com.jidesoft.swing.AbstractLayoutPersistence;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * A pane of documents: each document is a tab of a group (a {@link TdiGroup}); the groups lie
 * side by side in a split pane. A document can be moved to another group, or to a new one. The
 * layout of the groups can be saved and put back through {@link #getLayoutPersistence()}.
 */
public class DocumentPane extends JPanel implements IDocumentPane {

    private static final long serialVersionUID = 1L;

    /** Sets up each tabbed pane (group) that the pane makes. */
    public interface TabbedPaneCustomizer {
        void customize(JideTabbedPane tabbedPane);
    }

    private final Map<String, DocumentComponent> _documents = new LinkedHashMap<>();
    private final List<TdiGroup> _groups = new ArrayList<>();
    private final JideSplitPane _splitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
    private final EventListenerList _listeners = new EventListenerList();
    private TabbedPaneCustomizer _tabbedPaneCustomizer;
    private PopupMenuCustomizer _popupMenuCustomizer;
    private String _activeDocumentName;
    private boolean _adjusting;
    private LayoutPersistence _layoutPersistence;

    public DocumentPane() {
        super(new BorderLayout());
        add(_splitPane, BorderLayout.CENTER);
    }

    // ---- customizing

    public TabbedPaneCustomizer getTabbedPaneCustomizer() {
        return _tabbedPaneCustomizer;
    }

    public void setTabbedPaneCustomizer(TabbedPaneCustomizer tabbedPaneCustomizer) {
        _tabbedPaneCustomizer = tabbedPaneCustomizer;
        if (tabbedPaneCustomizer != null) {
            for (TdiGroup group : _groups) {
                tabbedPaneCustomizer.customize(group);
            }
        }
    }

    public PopupMenuCustomizer getPopupMenuCustomizer() {
        return _popupMenuCustomizer;
    }

    public void setPopupMenuCustomizer(PopupMenuCustomizer popupMenuCustomizer) {
        _popupMenuCustomizer = popupMenuCustomizer;
    }

    public void setShowGripper(boolean showGripper) {
        _splitPane.setShowGripper(showGripper);
    }

    /** Makes a group. */
    protected TdiGroup createDocumentGroup() {
        return new TdiGroup(this);
    }

    private TdiGroup addGroup(int index, int orientation) {
        TdiGroup group = createDocumentGroup();
        if (_tabbedPaneCustomizer != null) {
            _tabbedPaneCustomizer.customize(group);
        }
        int at = Math.max(0, Math.min(index, _groups.size()));
        _groups.add(at, group);
        if (_groups.size() == 2) {
            _splitPane.setOrientation(orientation);
        }
        _splitPane.insertPane(group, at);
        revalidate();
        return group;
    }

    private void removeGroupIfEmpty(TdiGroup group) {
        if (group.getTabCount() == 0 && _groups.size() > 1) {
            _groups.remove(group);
            _splitPane.removePane(group);
            revalidate();
            repaint();
        }
    }

    // ---- documents

    @Override
    public void openDocument(DocumentComponent document) {
        String name = document.getName();
        if (_documents.containsKey(name)) {
            setActiveDocument(name);
            return;
        }
        if (document.getDocumentPane() != null && document.getDocumentPane() != this) {
            document.getDocumentPane().removeDocument(document);
        }
        _documents.put(name, document);
        document.setDocumentPane(this);
        TdiGroup group = getActiveGroup();
        if (group == null) {
            group = _groups.isEmpty() ? addGroup(0, JideSplitPane.HORIZONTAL_SPLIT) : _groups.get(0);
        }
        _adjusting = true;
        try {
            group.addTab(document.getTitle(), document.getIcon(), document.getComponent(), document.getTooltipText());
        }
        finally {
            _adjusting = false;
        }
        fire(document, DocumentComponentEvent.DOCUMENT_COMPONENT_OPENED);
        setActiveDocument(name);
    }

    /** Opens the document in the group at the index. */
    public void openDocument(DocumentComponent document, int groupIndex) {
        openDocument(document);
        moveDocument(document.getName(), groupIndex);
    }

    @Override
    public void closeDocument(String name) {
        DocumentComponent document = _documents.get(name);
        if (document == null) {
            return;
        }
        fire(document, DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSING);
        removeDocument(document);
        fire(document, DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSED);
    }

    private void removeDocument(DocumentComponent document) {
        TdiGroup group = getGroupOf(document);
        _documents.remove(document.getName());
        document.setDocumentPane(null);
        if (group != null) {
            group.remove(document.getComponent());
            removeGroupIfEmpty(group);
        }
        if (document.getName().equals(_activeDocumentName)) {
            _activeDocumentName = null;
            TdiGroup active = _groups.isEmpty() ? null : _groups.get(0);
            DocumentComponent next = active == null ? null : getDocumentFor(active.getSelectedDocument());
            if (next != null) {
                setActiveDocument(next.getName());
            }
        }
    }

    /** Closes every document. */
    public void closeAll() {
        for (String name : getDocumentNames()) {
            if (getDocument(name).isAllowClosing()) {
                closeDocument(name);
            }
        }
    }

    /** Closes every document but the one named. */
    public void closeAllButThis(String name) {
        for (String other : getDocumentNames()) {
            if (!other.equals(name) && getDocument(other).isAllowClosing()) {
                closeDocument(other);
            }
        }
    }

    @Override
    public DocumentComponent getDocument(String name) {
        return name == null ? null : _documents.get(name);
    }

    @Override
    public int getDocumentCount() {
        return _documents.size();
    }

    @Override
    public DocumentComponent getDocumentAt(int index) {
        List<DocumentComponent> documents = new ArrayList<>(_documents.values());
        return index < 0 || index >= documents.size() ? null : documents.get(index);
    }

    public String[] getDocumentNames() {
        return _documents.keySet().toArray(new String[0]);
    }

    @Override
    public boolean isDocumentOpened(String name) {
        return _documents.containsKey(name);
    }

    /** The index of the document among all the documents, or -1. */
    public int indexOfDocument(String name) {
        return new ArrayList<>(_documents.keySet()).indexOf(name);
    }

    /** The document whose component the tab shows, or null. */
    public DocumentComponent getDocumentFor(Component component) {
        for (DocumentComponent document : _documents.values()) {
            if (document.getComponent() == component) {
                return document;
            }
        }
        return null;
    }

    void updateDocument(DocumentComponent document) {
        TdiGroup group = getGroupOf(document);
        if (group != null) {
            int index = group.indexOfComponent(document.getComponent());
            group.setTitleAt(index, document.getTitle());
            group.setIconAt(index, document.getIcon());
            group.setToolTipTextAt(index, document.getTooltipText());
        }
    }

    // ---- the active document

    @Override
    public String getActiveDocumentName() {
        return _activeDocumentName;
    }

    @Override
    public DocumentComponent getActiveDocument() {
        return getDocument(_activeDocumentName);
    }

    @Override
    public void setActiveDocument(String name) {
        setActiveDocument(name, false);
    }

    /** Selects the document's tab; with focus, gives it the focus. */
    public void setActiveDocument(String name, boolean focus) {
        DocumentComponent document = _documents.get(name);
        if (document == null) {
            return;
        }
        TdiGroup group = getGroupOf(document);
        if (group != null) {
            _adjusting = true;
            try {
                group.setSelectedComponent(document.getComponent());
            }
            finally {
                _adjusting = false;
            }
        }
        activate(document);
        if (focus) {
            Component target = document.getDefaultFocusComponent() != null ? document.getDefaultFocusComponent()
                    : document.getComponent();
            target.requestFocusInWindow();
        }
    }

    private void activate(DocumentComponent document) {
        if (document.getName().equals(_activeDocumentName)) {
            return;
        }
        DocumentComponent previous = getActiveDocument();
        _activeDocumentName = document.getName();
        if (previous != null) {
            fire(previous, DocumentComponentEvent.DOCUMENT_COMPONENT_DEACTIVATED);
        }
        fire(document, DocumentComponentEvent.DOCUMENT_COMPONENT_ACTIVATED);
    }

    void selectedDocumentChanged(TdiGroup group) {
        if (_adjusting) {
            return;
        }
        DocumentComponent document = getDocumentFor(group.getSelectedDocument());
        if (document != null) {
            activate(document);
        }
    }

    // ---- groups

    private TdiGroup getGroupOf(DocumentComponent document) {
        for (TdiGroup group : _groups) {
            if (group.indexOfComponent(document.getComponent()) >= 0) {
                return group;
            }
        }
        return null;
    }

    private TdiGroup getActiveGroup() {
        DocumentComponent active = getActiveDocument();
        return active == null ? null : getGroupOf(active);
    }

    @Override
    public IDocumentGroup getDocumentGroup(String documentName) {
        DocumentComponent document = getDocument(documentName);
        return document == null ? null : getGroupOf(document);
    }

    @Override
    public int getDocumentGroupCount() {
        return _groups.size();
    }

    @Override
    public IDocumentGroup getDocumentGroupAt(int index) {
        return index < 0 || index >= _groups.size() ? null : _groups.get(index);
    }

    /** Activates the selected document of the group. */
    public void activateGroup(IDocumentGroup group) {
        DocumentComponent document = group == null ? null : getDocumentFor(group.getSelectedDocument());
        if (document != null) {
            setActiveDocument(document.getName(), true);
        }
    }

    /** Moves the document to the group at the index. */
    public void moveDocument(String name, int groupIndex) {
        DocumentComponent document = _documents.get(name);
        if (document == null || groupIndex < 0 || groupIndex >= _groups.size()) {
            return;
        }
        TdiGroup from = getGroupOf(document);
        TdiGroup to = _groups.get(groupIndex);
        if (from == to) {
            return;
        }
        _adjusting = true;
        try {
            if (from != null) {
                from.remove(document.getComponent());
            }
            to.addTab(document.getTitle(), document.getIcon(), document.getComponent(), document.getTooltipText());
            to.setSelectedComponent(document.getComponent());
        }
        finally {
            _adjusting = false;
        }
        if (from != null) {
            removeGroupIfEmpty(from);
        }
        fire(document, DocumentComponentEvent.DOCUMENT_COMPONENT_MOVED);
    }

    /**
     * Moves the document to a new group, put at the index among the groups; the groups lie side
     * by side in the orientation (a JideSplitPane orientation) when it is the second one.
     */
    public void newDocumentGroup(String name, int groupIndex, int orientation) {
        DocumentComponent document = _documents.get(name);
        if (document == null) {
            return;
        }
        TdiGroup from = getGroupOf(document);
        if (from != null && from.getTabCount() == 1) {
            return;
        }
        addGroup(groupIndex, orientation);
        moveDocument(name, Math.max(0, Math.min(groupIndex, _groups.size() - 1)));
    }

    // ---- listeners

    public void addDocumentComponentListener(DocumentComponentListener listener) {
        _listeners.add(DocumentComponentListener.class, listener);
    }

    public void removeDocumentComponentListener(DocumentComponentListener listener) {
        _listeners.remove(DocumentComponentListener.class, listener);
    }

    private void fire(DocumentComponent document, int id) {
        document.fireDocumentComponentEvent(id);
        DocumentComponentEvent event = new DocumentComponentEvent(document, id);
        for (DocumentComponentListener listener : _listeners.getListeners(DocumentComponentListener.class)) {
            DocumentComponent.dispatch(listener, event);
        }
    }

    // ---- layout

    /** Saves and puts back which documents are in which group. */
    public LayoutPersistence getLayoutPersistence() {
        if (_layoutPersistence == null) {
            _layoutPersistence = new AbstractLayoutPersistence() {
                @Override
                protected void writeLayoutData(Properties properties) {
                    properties.setProperty("groups", String.valueOf(_groups.size()));
                    properties.setProperty("orientation", String.valueOf(_splitPane.getOrientation()));
                    for (int i = 0; i < _groups.size(); i++) {
                        List<String> names = new ArrayList<>();
                        for (int d = 0; d < _groups.get(i).getDocumentCount(); d++) {
                            DocumentComponent document = getDocumentFor(_groups.get(i).getDocumentAt(d));
                            if (document != null) {
                                names.add(document.getName());
                            }
                        }
                        properties.setProperty("group." + i, String.join("\n", names));
                    }
                }

                @Override
                protected void readLayoutData(Properties properties) {
                    int groups = Integer.parseInt(properties.getProperty("groups", "1"));
                    int orientation = Integer.parseInt(properties.getProperty("orientation",
                            String.valueOf(JideSplitPane.HORIZONTAL_SPLIT)));
                    while (_groups.size() < groups) {
                        addGroup(_groups.size(), orientation);
                    }
                    for (int i = 0; i < groups; i++) {
                        String names = properties.getProperty("group." + i, "");
                        for (String name : Arrays.asList(names.split("\n"))) {
                            if (_documents.containsKey(name)) {
                                moveDocument(name, i);
                            }
                        }
                    }
                    for (TdiGroup group : new ArrayList<>(_groups)) {
                        removeGroupIfEmpty(group);
                    }
                }
            };
        }
        return _layoutPersistence;
    }

    /** Closes the documents without telling, and lets go of them. */
    public void dispose() {
        for (DocumentComponent document : new ArrayList<>(_documents.values())) {
            document.setDocumentPane(null);
        }
        _documents.clear();
        for (TdiGroup group : _groups) {
            group.removeAll();
        }
    }
}
