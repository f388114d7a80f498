/*
 * Replaces JIDE's com.jidesoft.action.DefaultDockableBarManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import com.jidesoft.action.event.DockableBarsRearrangedEvent;
import com.jidesoft.action.event.DockableBarsRearrangedListener;
import com.jidesoft.swing.AbstractLayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Places the command bars of a window in four containers around its main container, in the
 * holder container given: a bar goes to the side and index of its context. The layout that is
 * saved is which bars are hidden.
 */
public class DefaultDockableBarManager extends AbstractLayoutPersistence implements DockableBarManager {

    private final RootPaneContainer _rootPaneContainer;
    private final MainContainer _mainContainer = new MainContainer();
    private final Map<Integer, JPanel> _sides = new LinkedHashMap<>();
    private final Map<String, CommandBar> _bars = new LinkedHashMap<>();
    private final EventListenerList _listeners = new EventListenerList();

    public DefaultDockableBarManager(RootPaneContainer rootPaneContainer, Container holder) {
        _rootPaneContainer = rootPaneContainer;
        holder.setLayout(new BorderLayout());
        addSide(holder, SwingConstants.NORTH, BorderLayout.NORTH, BoxLayout.Y_AXIS);
        addSide(holder, SwingConstants.SOUTH, BorderLayout.SOUTH, BoxLayout.Y_AXIS);
        addSide(holder, SwingConstants.EAST, BorderLayout.EAST, BoxLayout.X_AXIS);
        addSide(holder, SwingConstants.WEST, BorderLayout.WEST, BoxLayout.X_AXIS);
        holder.add(_mainContainer, BorderLayout.CENTER);
    }

    private void addSide(Container holder, int side, String place, int axis) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, axis));
        panel.setOpaque(false);
        _sides.put(side, panel);
        holder.add(panel, place);
    }

    @Override
    public RootPaneContainer getRootPaneContainer() {
        return _rootPaneContainer;
    }

    @Override
    protected RootPaneContainer getRootPaneContainerForLayout() {
        return _rootPaneContainer;
    }

    @Override
    public MainContainer getMainContainer() {
        return _mainContainer;
    }

    @Override
    public Container getDockableBarContainer(int side) {
        return _sides.get(side);
    }

    private static int toSide(int contextSide) {
        switch (contextSide) {
            case DockableBarContext.DOCK_SIDE_SOUTH:
                return SwingConstants.SOUTH;
            case DockableBarContext.DOCK_SIDE_EAST:
                return SwingConstants.EAST;
            case DockableBarContext.DOCK_SIDE_WEST:
                return SwingConstants.WEST;
            default:
                return SwingConstants.NORTH;
        }
    }

    @Override
    public void addDockableBar(CommandBar bar) {
        String key = bar.getKey() != null ? bar.getKey() : bar.getName() != null ? bar.getName() : "bar" + _bars.size();
        _bars.put(key, bar);
        if (!bar.getContext().isHidden()) {
            place(bar);
        }
        fireRearranged();
    }

    private void place(CommandBar bar) {
        JPanel side = _sides.get(toSide(bar.getContext().getInitSide()));
        int index = Math.max(0, Math.min(bar.getContext().getInitIndex(), side.getComponentCount()));
        if (bar.getParent() != side) {
            side.add(bar, index);
        }
        side.revalidate();
        side.repaint();
    }

    @Override
    public void removeDockableBar(String key) {
        CommandBar bar = _bars.remove(key);
        if (bar != null && bar.getParent() != null) {
            Container parent = bar.getParent();
            parent.remove(bar);
            parent.revalidate();
            parent.repaint();
            fireRearranged();
        }
    }

    @Override
    public CommandBar getDockableBar(String key) {
        return _bars.get(key);
    }

    @Override
    public List<String> getAllDockableBarNames() {
        return new ArrayList<>(_bars.keySet());
    }

    @Override
    public void showDockableBar(String key) {
        CommandBar bar = _bars.get(key);
        if (bar != null) {
            bar.getContext().setHidden(false);
            place(bar);
            fireRearranged();
        }
    }

    @Override
    public void hideDockableBar(String key) {
        CommandBar bar = _bars.get(key);
        if (bar != null && bar.isHidable()) {
            bar.getContext().setHidden(true);
            Container parent = bar.getParent();
            if (parent != null) {
                parent.remove(bar);
                parent.revalidate();
                parent.repaint();
            }
            fireRearranged();
        }
    }

    @Override
    public void updateComponentTreeUI() {
        for (CommandBar bar : _bars.values()) {
            javax.swing.SwingUtilities.updateComponentTreeUI(bar);
        }
        javax.swing.SwingUtilities.updateComponentTreeUI(_mainContainer);
    }

    @Override
    public void addDockableBarsRearrangedListener(DockableBarsRearrangedListener listener) {
        _listeners.add(DockableBarsRearrangedListener.class, listener);
    }

    @Override
    public void removeDockableBarsRearrangedListener(DockableBarsRearrangedListener listener) {
        _listeners.remove(DockableBarsRearrangedListener.class, listener);
    }

    protected void fireRearranged() {
        DockableBarsRearrangedEvent event = new DockableBarsRearrangedEvent(this);
        for (DockableBarsRearrangedListener listener : _listeners.getListeners(DockableBarsRearrangedListener.class)) {
            listener.dockableBarsRearranged(event);
        }
    }

    @Override
    protected void writeLayoutData(Properties properties) {
        for (Map.Entry<String, CommandBar> entry : _bars.entrySet()) {
            properties.setProperty("bar." + entry.getKey() + ".hidden", String.valueOf(entry.getValue().getContext().isHidden()));
        }
    }

    @Override
    protected void readLayoutData(Properties properties) {
        for (String key : getAllDockableBarNames()) {
            String hidden = properties.getProperty("bar." + key + ".hidden");
            if ("true".equals(hidden)) {
                hideDockableBar(key);
            }
            else {
                showDockableBar(key);
            }
        }
    }
}
