/*
 * Replaces JIDE's com.jidesoft.document.TdiGroup, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.document;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A group of a document pane's documents shown as tabs, each with a close button. A right click
 * on a tab shows its menu (close, close others, close all, and what the pane's popup menu
 * customizer adds).
 */
public class TdiGroup extends JideTabbedPane implements IDocumentGroup {

    private static final long serialVersionUID = 1L;

    private final DocumentPane _documentPane;

    public TdiGroup(DocumentPane documentPane) {
        _documentPane = documentPane;
        setShowCloseButtonOnTab(true);
        setCloseAction(new AbstractAction("Close") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                Component tab = e.getSource() instanceof Component && indexOfComponent((Component) e.getSource()) >= 0
                        ? (Component) e.getSource() : getSelectedComponent();
                DocumentComponent document = _documentPane.getDocumentFor(tab);
                if (document != null && document.isAllowClosing()) {
                    _documentPane.closeDocument(document.getName());
                }
            }
        });
        addChangeListener(e -> _documentPane.selectedDocumentChanged(this));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                maybeShowPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                maybeShowPopup(e);
            }
        });
    }

    public DocumentPane getDocumentPane() {
        return _documentPane;
    }

    @Override
    public int getDocumentCount() {
        return getTabCount();
    }

    @Override
    public Component getDocumentAt(int index) {
        return index < 0 || index >= getTabCount() ? null : getComponentAt(index);
    }

    @Override
    public Component getSelectedDocument() {
        return getSelectedComponent();
    }

    /** The document of the tab at the index, or null. */
    public DocumentComponent getDocumentComponentAt(int index) {
        return _documentPane.getDocumentFor(getDocumentAt(index));
    }

    @Override
    public int getSelectedDocumentIndex() {
        return getSelectedIndex();
    }

    private void maybeShowPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        int index = indexAtLocation(e.getX(), e.getY());
        if (index < 0) {
            return;
        }
        DocumentComponent document = getDocumentComponentAt(index);
        if (document == null) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        JMenuItem close = new JMenuItem("Close");
        close.setEnabled(document.isAllowClosing());
        close.addActionListener(a -> _documentPane.closeDocument(document.getName()));
        menu.add(close);
        JMenuItem closeOthers = new JMenuItem("Close Others");
        closeOthers.addActionListener(a -> _documentPane.closeAllButThis(document.getName()));
        menu.add(closeOthers);
        JMenuItem closeAll = new JMenuItem("Close All");
        closeAll.addActionListener(a -> _documentPane.closeAll());
        menu.add(closeAll);
        if (_documentPane.getPopupMenuCustomizer() != null) {
            _documentPane.getPopupMenuCustomizer().customizePopupMenu(menu, _documentPane, document.getName(), this,
                    SwingUtilities.getWindowAncestor(this) != SwingUtilities.getWindowAncestor(_documentPane));
        }
        menu.show(this, e.getX(), e.getY());
    }
}
