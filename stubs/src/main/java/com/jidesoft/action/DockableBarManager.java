/*
 * Replaces JIDE's com.jidesoft.action.DockableBarManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import com.jidesoft.action.event.DockableBarsRearrangedListener;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.Container;
import java.util.List;

import javax.swing.RootPaneContainer;

/**
 * Places the command bars of a window around its main container, one container of bars for each
 * side (SwingConstants.NORTH, SOUTH, EAST, WEST), and keeps which bars are shown.
 */
public interface DockableBarManager extends LayoutPersistence {

    RootPaneContainer getRootPaneContainer();

    /** The container of the window's content, inside the bars. */
    MainContainer getMainContainer();

    /** The container of the bars on the side (a SwingConstants side). */
    Container getDockableBarContainer(int side);

    void addDockableBar(CommandBar bar);

    void removeDockableBar(String key);

    CommandBar getDockableBar(String key);

    List<String> getAllDockableBarNames();

    void showDockableBar(String key);

    void hideDockableBar(String key);

    /** Makes the bars follow a look and feel change. */
    void updateComponentTreeUI();

    void addDockableBarsRearrangedListener(DockableBarsRearrangedListener listener);

    void removeDockableBarsRearrangedListener(DockableBarsRearrangedListener listener);
}
