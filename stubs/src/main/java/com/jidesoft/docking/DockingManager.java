/*
 * Replaces JIDE's com.jidesoft.docking.DockingManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.Component;
import java.util.List;

import javax.swing.RootPaneContainer;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * Shows dockable frames around the workspace of a main window: docked in tabbed frame
 * containers, floating in windows of their own, autohidden at the edges, or hidden; one of them
 * is the active frame. The changes the user makes to the layout can be undone.
 */
public interface DockingManager extends LayoutPersistence {

    RootPaneContainer getRootPaneContainer();

    /** The place in the middle that holds the documents. */
    Workspace getWorkspace();

    /** The split pane that holds the docked frames and the workspace. */
    ContainerContainer getDockedFrameContainer();

    // ---- frames

    void addFrame(DockableFrame frame);

    void removeFrame(String key);

    void removeAllFrames();

    DockableFrame getFrame(String key);

    List<String> getAllFrameNames();

    void showFrame(String key);

    void hideFrame(String key);

    void activateFrame(String key);

    String getActiveFrameKey();

    /**
     * Makes the document of the key the active one of the document pane in the workspace (and
     * gives it the focus when asked); nothing when the workspace holds no document pane.
     */
    default void setActiveDocument(String key, boolean focus) {
        Workspace workspace = getWorkspace();
        com.jidesoft.document.DocumentPane pane = workspace == null ? null : findDocumentPane(workspace);
        if (pane != null) {
            pane.setActiveDocument(key, focus);
        }
    }

    /** The first document pane in the component tree below the container; null when none. */
    static com.jidesoft.document.DocumentPane findDocumentPane(java.awt.Container container) {
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof com.jidesoft.document.DocumentPane) {
                return (com.jidesoft.document.DocumentPane) child;
            }
            if (child instanceof java.awt.Container) {
                com.jidesoft.document.DocumentPane pane = findDocumentPane((java.awt.Container) child);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    /** Floats the frame (true) or docks it back (false). */
    void toggleState(String key, boolean floating);

    void toggleAutohideState(String key);

    void autohideFrame(String key, int side, int index);

    void dockFrame(String key, int side, int index);

    void floatFrame(String key, java.awt.Rectangle bounds, boolean isSingle);

    void maximizeFrame(String key);

    void restoreFrame();

    String getMaximizedFrameKey();

    void addDockableFrameListener(DockableFrameListener listener);

    void removeDockableFrameListener(DockableFrameListener listener);

    /** The bar of the frames autohidden on the side (a DockContext side). */
    AutoHideContainer getAutoHideContainer(int side);

    /** The frame of the name, or null. */
    DockableFrame getPanelByName(String key);

    void showContextMenu(Component source, java.awt.Point point, DockableFrame frame, boolean onTab);

    void requestFocusInDockingManager();

    void stopShowingAutohideFrameImmediately();

    /** Makes the components of the layout follow a look and feel change. */
    void updateComponentTreeUI();

    // ---- layout

    void prepareLayoutRestore();

    void applyLayout();

    // ---- undo

    UndoManager getUndoManager();

    void undo();

    void redo();

    void discardAllUndoEdits();

    void addUndoableEditListener(UndoableEditListener listener);

    void removeUndoableEditListener(UndoableEditListener listener);
}
