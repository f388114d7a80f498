/*
 * Replaces JIDE's com.jidesoft.docking.DefaultDockingManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.AbstractLayoutPersistence;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

/**
 * The docking manager of a main window: it puts its layout in the content container given. The
 * workspace is in the middle; a frame docks in a tabbed frame container on its side (west and
 * east of the workspace, north and south of it), floats in a window of its own, or autohides as a
 * button on a bar at the edge (a click shows it over the layout). Each change of a frame's state
 * is an undoable edit; the layout that is saved is the state and side of each frame.
 */
public class DefaultDockingManager extends AbstractLayoutPersistence implements DockingManager {

    /** Makes the listeners of the autohide buttons, and hears floating windows close. */
    public class InternalEventManager implements FloatingContainer.FloatingContainerManager {

        public MouseInputListener createAutoHideMouseInputListener(DockableFrame frame, int position) {
            return new AutoHideMouseListener(DefaultDockingManager.this, frame, position);
        }

        /** The frames of a floating window that the user closes are hidden. */
        @Override
        public void floatingContainerClosing(FloatingContainer container) {
            for (Map.Entry<String, FloatingContainer> entry : new ArrayList<>(_floating.entrySet())) {
                if (entry.getValue() == container) {
                    hideFrame(entry.getKey());
                }
            }
        }
    }

    private final RootPaneContainer _rootPaneContainer;
    private final Container _contentContainer;
    private final JPanel _rootPanel = new JPanel(new BorderLayout());
    private final Workspace _workspace = new Workspace();
    private final ContainerContainer _dockedFrameContainer;
    private ContainerContainer _centerColumn;
    private final Map<Integer, FrameContainer> _frameContainers = new HashMap<>();
    private final Map<Integer, AutoHideContainer> _autoHideContainers = new HashMap<>();
    private final Map<String, DockableFrame> _frames = new LinkedHashMap<>();
    private final Map<String, Integer> _states = new HashMap<>();
    private final Map<String, Integer> _sides = new HashMap<>();
    private final Map<String, FloatingContainer> _floating = new HashMap<>();
    private final EventListenerList _listeners = new EventListenerList();
    private final UndoManager _undoManager = new UndoManager();
    private final UndoableEditSupport _undoSupport = new UndoableEditSupport(this);
    private String _activeFrameKey;
    private String _maximizedFrameKey;
    private boolean _adjusting;
    private boolean _undoing;
    private boolean _resizable = true;
    private JWindow _autohideWindow;
    private String _autohideShowingKey;

    public DefaultDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
        _rootPaneContainer = rootPaneContainer;
        _contentContainer = contentContainer;
        _undoSupport.addUndoableEditListener(_undoManager);
        _dockedFrameContainer = new ContainerContainer(this, JideSplitPane.HORIZONTAL_SPLIT);
        // the workspace takes the room that the frames leave
        _dockedFrameContainer.insertPane(_workspace, JideBoxLayout.VARY, 0);
        _rootPanel.add(_dockedFrameContainer, BorderLayout.CENTER);
        addAutoHideContainer(DockContext.DOCK_SIDE_NORTH, BorderLayout.NORTH);
        addAutoHideContainer(DockContext.DOCK_SIDE_SOUTH, BorderLayout.SOUTH);
        addAutoHideContainer(DockContext.DOCK_SIDE_EAST, BorderLayout.EAST);
        addAutoHideContainer(DockContext.DOCK_SIDE_WEST, BorderLayout.WEST);
        if (contentContainer != null) {
            contentContainer.setLayout(new BorderLayout());
            contentContainer.add(_rootPanel, BorderLayout.CENTER);
        }
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
                event -> focusMoved(event.getNewValue()));
    }

    /**
     * The frame that the focus went into becomes the active one (the focus stays where it is) and
     * keeps the component, which gets the focus again when the frame is activated (a layout read
     * again after a command typed in the Tcl Console gives the focus back to its input); the focus
     * going into the workspace leaves no frame active.
     */
    private void focusMoved(Object owner) {
        if (!(owner instanceof Component) || !SwingUtilities.isDescendingFrom((Component) owner, _rootPanel)) {
            return;
        }
        DockableFrame frame = (DockableFrame) SwingUtilities.getAncestorOfClass(DockableFrame.class, (Component) owner);
        if (frame != null && _frames.get(frame.getKey()) != frame) {
            return;
        }
        if (frame != null) {
            frame.setLastFocusedComponent((Component) owner);
        }
        String key = (frame != null) ? frame.getKey() : null;
        if (key == null ? _activeFrameKey != null : !key.equals(_activeFrameKey)) {
            DockableFrame previous = getFrame(_activeFrameKey);
            _activeFrameKey = key;
            if (previous != null) {
                previous.setActiveState(false);
            }
            if (frame != null) {
                frame.setActiveState(true);
            }
        }
    }

    private void addAutoHideContainer(int side, String place) {
        AutoHideContainer container = new AutoHideContainer(side);
        _autoHideContainers.put(side, container);
        _rootPanel.add(container, place);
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
    public Workspace getWorkspace() {
        return _workspace;
    }

    @Override
    public ContainerContainer getDockedFrameContainer() {
        return _dockedFrameContainer;
    }

    /** The bar of the autohidden frames of the side (a DockContext side). */
    public AutoHideContainer getAutoHideContainer(int side) {
        return _autoHideContainers.get(side);
    }

    boolean isAdjusting() {
        return _adjusting;
    }

    public boolean isResizable() {
        return _resizable;
    }

    public void setResizable(boolean resizable) {
        _resizable = resizable;
    }

    // ---- the containers that the layout is made of

    /** Makes a split pane of the layout. */
    public ContainerContainer createContainerContainer() {
        return new ContainerContainer(this);
    }

    /** Makes a tabbed container of docked frames. */
    public FrameContainer createFrameContainer() {
        FrameContainer container = new FrameContainer(this);
        customizeFrameContainer(container);
        return container;
    }

    /** Sets a new frame container up; nothing here. */
    protected void customizeFrameContainer(FrameContainer frameContainer) {
    }

    /** Makes the window that floating frames go in. */
    public FloatingContainer createFloatingContainer(Window owner) {
        return createFrameFloatingContainer(getInternalEventManager());
    }

    protected FrameFloatingContainer createFrameFloatingContainer(InternalEventManager internalEventManager) {
        return new FrameFloatingContainer(this, internalEventManager);
    }

    protected InternalEventManager getInternalEventManager() {
        return new InternalEventManager();
    }

    private Window getMainWindow() {
        if (_rootPaneContainer instanceof Window) {
            return (Window) _rootPaneContainer;
        }
        return _rootPaneContainer == null ? null : SwingUtilities.getWindowAncestor(_rootPaneContainer.getRootPane());
    }

    private FrameContainer getFrameContainer(int side, boolean create) {
        int place = side == DockContext.DOCK_SIDE_CENTER ? DockContext.DOCK_SIDE_SOUTH : side;
        FrameContainer container = _frameContainers.get(place);
        if (container != null || !create) {
            return container;
        }
        container = createFrameContainer();
        _frameContainers.put(place, container);
        switch (place) {
            case DockContext.DOCK_SIDE_WEST:
                _dockedFrameContainer.insertPane(container, 0);
                break;
            case DockContext.DOCK_SIDE_EAST:
                _dockedFrameContainer.insertPane(container, _dockedFrameContainer.getPaneCount());
                break;
            default:
                ContainerContainer column = getCenterColumn();
                int at = column.indexOfPane(_workspace);
                column.insertPane(container, place == DockContext.DOCK_SIDE_NORTH ? at : at + 1);
                break;
        }
        // the new place takes its preferred size beside the others, once the split has laid it out
        JideSplitPane split = (JideSplitPane) container.getParent();
        SwingUtilities.invokeLater(split::resetToPreferredSizes);
        return container;
    }

    /** The split pane that holds the workspace between the north and south frames. */
    private ContainerContainer getCenterColumn() {
        if (_centerColumn == null) {
            _centerColumn = createContainerContainer();
            _centerColumn.setOrientation(JideSplitPane.VERTICAL_SPLIT);
            int at = _dockedFrameContainer.indexOfPane(_workspace);
            _dockedFrameContainer.removePane(_workspace);
            _centerColumn.insertPane(_workspace, JideBoxLayout.VARY, 0);
            _dockedFrameContainer.insertPane(_centerColumn, JideBoxLayout.VARY, Math.max(0, at));
        }
        return _centerColumn;
    }

    private void removeIfEmpty(FrameContainer container) {
        if (container.getTabCount() > 0) {
            return;
        }
        _frameContainers.values().remove(container);
        Container parent = container.getParent();
        if (parent instanceof JideSplitPane) {
            ((JideSplitPane) parent).removePane(container);
        }
        else if (parent != null) {
            parent.remove(container);
        }
    }

    // ---- frames

    @Override
    public void addFrame(DockableFrame frame) {
        String key = frame.getKey();
        removeFrame(key);
        frame.setDockingManager(this);
        _frames.put(key, frame);
        _states.put(key, DockContext.STATE_HIDDEN);
        _sides.put(key, frame.getInitSide());
        frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ADDED, frame);
        setState(key, frame.getInitMode(), frame.getInitSide(), frame.getInitIndex(), false);
    }

    @Override
    public void removeFrame(String key) {
        DockableFrame frame = _frames.get(key);
        if (frame == null) {
            return;
        }
        takeOut(frame);
        _frames.remove(key);
        _states.remove(key);
        _sides.remove(key);
        if (key.equals(_activeFrameKey)) {
            _activeFrameKey = null;
        }
        frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_REMOVED, frame);
        frame.setDockingManager(null);
        relayout();
    }

    @Override
    public void removeAllFrames() {
        for (String key : getAllFrameNames()) {
            removeFrame(key);
        }
    }

    @Override
    public DockableFrame getFrame(String key) {
        return key == null ? null : _frames.get(key);
    }

    /** The frame of the name, or null. */
    public DockableFrame getPanelByName(String key) {
        return getFrame(key);
    }

    @Override
    public List<String> getAllFrameNames() {
        return new ArrayList<>(_frames.keySet());
    }

    /** The frames, in the order they were added. */
    public ArrayList<DockableFrame> getDockableFrames() {
        return new ArrayList<>(_frames.values());
    }

    /** The state (a DockContext state) of the frame. */
    public int getFrameState(String key) {
        Integer state = key == null ? null : _states.get(key);
        return state == null ? DockContext.STATE_HIDDEN : state;
    }

    @Override
    public void showFrame(String key) {
        if (getFrameState(key) == DockContext.STATE_HIDDEN && _frames.containsKey(key)) {
            setState(key, DockContext.STATE_FRAMEDOCKED, _sides.getOrDefault(key, DockContext.DOCK_SIDE_SOUTH), -1, true);
        }
        activateFrame(key);
    }

    @Override
    public void hideFrame(String key) {
        DockableFrame frame = _frames.get(key);
        if (frame != null && frame.isHidable()) {
            setState(key, DockContext.STATE_HIDDEN, _sides.getOrDefault(key, frame.getInitSide()), -1, true);
        }
    }

    @Override
    public void activateFrame(String key) {
        DockableFrame frame = _frames.get(key);
        if (frame == null) {
            return;
        }
        if (getFrameState(key) == DockContext.STATE_HIDDEN) {
            setState(key, DockContext.STATE_FRAMEDOCKED, _sides.getOrDefault(key, frame.getInitSide()), -1, true);
        }
        _adjusting = true;
        try {
            switch (getFrameState(key)) {
                case DockContext.STATE_FRAMEDOCKED:
                    if (frame.getParent() instanceof FrameContainer) {
                        ((FrameContainer) frame.getParent()).setSelectedComponent(frame);
                    }
                    break;
                case DockContext.STATE_FLOATING:
                    Window window = SwingUtilities.getWindowAncestor(frame);
                    if (window != null) {
                        window.toFront();
                    }
                    break;
                case DockContext.STATE_AUTOHIDE:
                    if (!key.equals(_autohideShowingKey)) {
                        toggleAutohideShowing(key);
                    }
                    break;
                default:
                    break;
            }
        }
        finally {
            _adjusting = false;
        }
        if (!key.equals(_activeFrameKey)) {
            DockableFrame previous = getFrame(_activeFrameKey);
            _activeFrameKey = key;
            if (previous != null) {
                previous.setActiveState(false);
            }
            frame.setActiveState(true);
        }
        frame.requestFocusInInternalWindow();
    }

    @Override
    public String getActiveFrameKey() {
        return _activeFrameKey;
    }

    @Override
    public void toggleState(String key, boolean floating) {
        DockableFrame frame = _frames.get(key);
        if (frame == null) {
            return;
        }
        if (floating && frame.isFloatable()) {
            setState(key, DockContext.STATE_FLOATING, _sides.getOrDefault(key, frame.getInitSide()), -1, true);
        }
        else if (!floating) {
            setState(key, DockContext.STATE_FRAMEDOCKED, _sides.getOrDefault(key, frame.getInitSide()), -1, true);
        }
    }

    @Override
    public void toggleAutohideState(String key) {
        DockableFrame frame = _frames.get(key);
        if (frame == null) {
            return;
        }
        int side = _sides.getOrDefault(key, frame.getInitSide());
        if (getFrameState(key) == DockContext.STATE_AUTOHIDE) {
            setState(key, DockContext.STATE_FRAMEDOCKED, side, -1, true);
        }
        else if (frame.isAutohidable()) {
            setState(key, DockContext.STATE_AUTOHIDE, side, -1, true);
        }
    }

    @Override
    public void autohideFrame(String key, int side, int index) {
        setState(key, DockContext.STATE_AUTOHIDE, side, index, true);
    }

    @Override
    public void dockFrame(String key, int side, int index) {
        setState(key, DockContext.STATE_FRAMEDOCKED, side, index, true);
    }

    @Override
    public void floatFrame(String key, Rectangle bounds, boolean isSingle) {
        // The isSingle argument is ignored here, so only the named frame floats and it keeps its
        // saved side. In JIDE, false floats the other frames of the same tabbed container along
        // with it.
        setState(key, DockContext.STATE_FLOATING, _sides.getOrDefault(key, DockContext.DOCK_SIDE_SOUTH), -1, true);
        FloatingContainer container = _floating.get(key);
        if (container instanceof Window && bounds != null) {
            ((Window) container).setBounds(bounds);
        }
    }

    /** Shows the autohidden frame over the layout next to its button, or takes it away. */
    public void toggleAutohideShowing(String key) {
        if (key != null && key.equals(_autohideShowingKey)) {
            stopShowingAutohideFrameImmediately();
            return;
        }
        stopShowingAutohideFrameImmediately();
        DockableFrame frame = _frames.get(key);
        if (frame == null || getFrameState(key) != DockContext.STATE_AUTOHIDE) {
            return;
        }
        int side = _sides.getOrDefault(key, frame.getInitSide());
        AutoHideContainer bar = _autoHideContainers.get(side);
        if (!_rootPanel.isShowing()) {
            return;
        }
        _autohideWindow = new JWindow(getMainWindow());
        _autohideWindow.getContentPane().add(frame);
        Point origin = _rootPanel.getLocationOnScreen();
        Dimension size = _rootPanel.getSize();
        int width = Math.max(250, size.width / 4);
        int height = Math.max(200, size.height / 3);
        Rectangle bounds;
        switch (side) {
            case DockContext.DOCK_SIDE_WEST:
                bounds = new Rectangle(origin.x + bar.getWidth(), origin.y, width, size.height);
                break;
            case DockContext.DOCK_SIDE_EAST:
                bounds = new Rectangle(origin.x + size.width - bar.getWidth() - width, origin.y, width, size.height);
                break;
            case DockContext.DOCK_SIDE_NORTH:
                bounds = new Rectangle(origin.x, origin.y + bar.getHeight(), size.width, height);
                break;
            default:
                bounds = new Rectangle(origin.x, origin.y + size.height - bar.getHeight() - height, size.width, height);
                break;
        }
        _autohideWindow.setBounds(bounds);
        _autohideWindow.setVisible(true);
        _autohideShowingKey = key;
        frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDE_SHOWING, frame);
    }

    @Override
    public void stopShowingAutohideFrameImmediately() {
        if (_autohideWindow != null) {
            _autohideWindow.getContentPane().removeAll();
            _autohideWindow.dispose();
            _autohideWindow = null;
        }
        _autohideShowingKey = null;
    }

    @Override
    public void maximizeFrame(String key) {
        DockableFrame frame = _frames.get(key);
        if (frame == null || !frame.isMaximizable() || getFrameState(key) != DockContext.STATE_FRAMEDOCKED) {
            return;
        }
        restoreFrame();
        takeOut(frame);
        _rootPanel.remove(_dockedFrameContainer);
        _rootPanel.add(frame, BorderLayout.CENTER);
        _maximizedFrameKey = key;
        relayout();
        frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED, frame);
    }

    @Override
    public void restoreFrame() {
        DockableFrame frame = getFrame(_maximizedFrameKey);
        if (frame == null) {
            _maximizedFrameKey = null;
            return;
        }
        _rootPanel.remove(frame);
        _rootPanel.add(_dockedFrameContainer, BorderLayout.CENTER);
        _maximizedFrameKey = null;
        putIn(frame, DockContext.STATE_FRAMEDOCKED, _sides.getOrDefault(frame.getKey(), frame.getInitSide()), -1);
        relayout();
        frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_RESTORED, frame);
    }

    @Override
    public String getMaximizedFrameKey() {
        return _maximizedFrameKey;
    }

    // ---- states

    /** Moves the frame to the state (and side); an edit the user can undo when asked. */
    private void setState(String key, int state, int side, int index, boolean undoable) {
        DockableFrame frame = _frames.get(key);
        if (frame == null) {
            return;
        }
        int oldState = getFrameState(key);
        int oldSide = _sides.getOrDefault(key, frame.getInitSide());
        if (oldState == state && oldSide == side && state != DockContext.STATE_FRAMEDOCKED) {
            return;
        }
        if (key.equals(_maximizedFrameKey)) {
            restoreFrame();
        }
        takeOut(frame);
        putIn(frame, state, side, index);
        _states.put(key, state);
        _sides.put(key, side);
        relayout();
        if (oldState != state) {
            fireStateEvents(frame, oldState, state);
        }
        if (undoable && !_undoing && (oldState != state || oldSide != side)) {
            _undoSupport.postEdit(new StateEdit(key, oldState, oldSide, state, side));
        }
    }

    private void fireStateEvents(DockableFrame frame, int oldState, int state) {
        if (oldState == DockContext.STATE_HIDDEN) {
            frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_SHOWN, frame);
        }
        switch (state) {
            case DockContext.STATE_HIDDEN:
                if (frame.getKey().equals(_activeFrameKey)) {
                    _activeFrameKey = null;
                    frame.setActiveState(false);
                }
                frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_HIDDEN, frame);
                break;
            case DockContext.STATE_FRAMEDOCKED:
                frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DOCKED, frame);
                break;
            case DockContext.STATE_FLOATING:
                frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_FLOATING, frame);
                break;
            case DockContext.STATE_AUTOHIDE:
                frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDDEN, frame);
                break;
            default:
                break;
        }
    }

    /** Takes the frame out of wherever it is shown. */
    private void takeOut(DockableFrame frame) {
        String key = frame.getKey();
        if (key != null && key.equals(_autohideShowingKey)) {
            stopShowingAutohideFrameImmediately();
        }
        for (AutoHideContainer bar : _autoHideContainers.values()) {
            bar.removeFrame(frame);
        }
        Container parent = frame.getParent();
        if (parent instanceof FrameContainer) {
            FrameContainer container = (FrameContainer) parent;
            container.removeFrame(frame);
            if (_frameContainers.containsValue(container)) {
                removeIfEmpty(container);
            }
        }
        else if (parent != null) {
            parent.remove(frame);
        }
        FloatingContainer floating = _floating.remove(key);
        if (floating != null) {
            floating.setVisible(false);
            floating.dispose();
        }
    }

    /** Shows the frame in the place of the state. */
    private void putIn(DockableFrame frame, int state, int side, int index) {
        _adjusting = true;
        try {
            switch (state) {
                case DockContext.STATE_FRAMEDOCKED: {
                    FrameContainer container = getFrameContainer(side, true);
                    container.addFrame(frame, index);
                    container.setSelectedComponent(frame);
                    break;
                }
                case DockContext.STATE_FLOATING: {
                    FloatingContainer floating = createFloatingContainer(getMainWindow());
                    FrameContainer container = createFrameContainer();
                    container.addFrame(frame, 0);
                    floating.getContentPane().setLayout(new BorderLayout());
                    floating.getContentPane().add(container, BorderLayout.CENTER);
                    if (floating instanceof java.awt.Frame) {
                        ((java.awt.Frame) floating).setTitle(frame.getTitle());
                    }
                    if (floating instanceof Window) {
                        Window window = (Window) floating;
                        Dimension size = frame.getSize();
                        window.setSize(Math.max(size.width, 300), Math.max(size.height, 200));
                        window.setLocationRelativeTo(getMainWindow());
                    }
                    _floating.put(frame.getKey(), floating);
                    floating.setVisible(true);
                    break;
                }
                case DockContext.STATE_AUTOHIDE: {
                    AutoHideContainer bar = _autoHideContainers.get(side == DockContext.DOCK_SIDE_CENTER ? DockContext.DOCK_SIDE_SOUTH : side);
                    bar.addFrame(frame, getInternalEventManager().createAutoHideMouseInputListener(frame, side));
                    break;
                }
                default:
                    break;
            }
        }
        finally {
            _adjusting = false;
        }
    }

    private void relayout() {
        _rootPanel.revalidate();
        _rootPanel.repaint();
    }

    /** A change of a frame's state, which undo puts back. */
    private class StateEdit extends AbstractUndoableEdit {
        private static final long serialVersionUID = 1L;
        private final String _key;
        private final int _oldState;
        private final int _oldSide;
        private final int _newState;
        private final int _newSide;

        StateEdit(String key, int oldState, int oldSide, int newState, int newSide) {
            _key = key;
            _oldState = oldState;
            _oldSide = oldSide;
            _newState = newState;
            _newSide = newSide;
        }

        @Override
        public void undo() {
            super.undo();
            apply(_oldState, _oldSide);
        }

        @Override
        public void redo() {
            super.redo();
            apply(_newState, _newSide);
        }

        private void apply(int state, int side) {
            _undoing = true;
            try {
                setState(_key, state, side, -1, false);
            }
            finally {
                _undoing = false;
            }
        }

        @Override
        public String getPresentationName() {
            return "Layout of " + _key;
        }
    }

    // ---- listeners, menus, focus

    @Override
    public void addDockableFrameListener(DockableFrameListener listener) {
        _listeners.add(DockableFrameListener.class, listener);
    }

    @Override
    public void removeDockableFrameListener(DockableFrameListener listener) {
        _listeners.remove(DockableFrameListener.class, listener);
    }

    public DockableFrameListener[] getDockableFrameListeners() {
        return _listeners.getListeners(DockableFrameListener.class);
    }

    /** Shows the menu of the frame's actions at the point of the source. */
    @Override
    public void showContextMenu(Component source, Point point, DockableFrame frame, boolean onTab) {
        JPopupMenu menu = new JPopupMenu();
        // The menu labels here are fixed English words. JIDE takes the texts of its frame menu
        // from its localized resources.
        addItem(menu, frame.isFloatable(), frame.getFloatingAction(), frame.isFloated() ? "Dock" : "Float");
        addItem(menu, frame.isAutohidable(), frame.getAutohideAction(), frame.isAutohide() ? "Restore" : "Autohide");
        addItem(menu, frame.isMaximizable(), frame.getMaximizeAction(), frame.isMaximized() ? "Restore" : "Maximize");
        addItem(menu, frame.isClosable(), frame.getCloseAction(), "Close");
        if (menu.getComponentCount() > 0) {
            menu.show(source, point.x, point.y);
        }
    }

    private static void addItem(JPopupMenu menu, boolean shown, Action action, String text) {
        if (shown && action != null) {
            JMenuItem item = new JMenuItem(text);
            item.addActionListener(e -> action.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, text)));
            menu.add(item);
        }
    }

    @Override
    public void requestFocusInDockingManager() {
        DockableFrame active = getFrame(_activeFrameKey);
        if (active != null && active.isShowing()) {
            active.requestFocusInInternalWindow();
        }
        else {
            _workspace.requestFocusInWindow();
        }
    }

    @Override
    public void updateComponentTreeUI() {
        SwingUtilities.updateComponentTreeUI(_rootPanel);
        for (DockableFrame frame : _frames.values()) {
            if (frame.getParent() == null) {
                SwingUtilities.updateComponentTreeUI(frame);
            }
        }
        for (FloatingContainer floating : _floating.values()) {
            if (floating instanceof Component) {
                SwingUtilities.updateComponentTreeUI((Component) floating);
            }
        }
    }

    // ---- layout

    @Override
    public void prepareLayoutRestore() {
        beginLoadLayoutData();
    }

    @Override
    public void applyLayout() {
        relayout();
    }

    @Override
    protected void writeLayoutData(Properties properties) {
        // Only each frame's state, side and front tab, plus the active frame, are written here, so
        // sizes are not restored when the layout is read back. JIDE's layout also keeps the sizes
        // of docked frames, the positions of the split dividers and the bounds of floating
        // windows.
        for (String key : _frames.keySet()) {
            properties.setProperty("frame." + key + ".state", String.valueOf(getFrameState(key)));
            properties.setProperty("frame." + key + ".side", String.valueOf(_sides.getOrDefault(key, DockContext.DOCK_SIDE_SOUTH)));
            DockableFrame frame = _frames.get(key);
            if (frame.getParent() instanceof FrameContainer && ((FrameContainer) frame.getParent()).getSelectedComponent() == frame) {
                properties.setProperty("frame." + key + ".selected", "true");
            }
        }
        if (_activeFrameKey != null) {
            properties.setProperty("activeFrame", _activeFrameKey);
        }
    }

    @Override
    protected void readLayoutData(Properties properties) {
        for (String key : getAllFrameNames()) {
            DockableFrame frame = _frames.get(key);
            String state = properties.getProperty("frame." + key + ".state");
            String side = properties.getProperty("frame." + key + ".side");
            int s = state == null ? frame.getInitMode() : Integer.parseInt(state);
            int d = side == null ? frame.getInitSide() : Integer.parseInt(side);
            setState(key, s, d, -1, false);
        }
        String active = properties.getProperty("activeFrame");
        if (active != null && getFrameState(active) != DockContext.STATE_HIDDEN) {
            activateFrame(active);
        }
        // each side shows the tab in front that it showed when the layout was written
        for (String key : getAllFrameNames()) {
            DockableFrame frame = _frames.get(key);
            if (Boolean.parseBoolean(properties.getProperty("frame." + key + ".selected")) && frame.getParent() instanceof FrameContainer) {
                ((FrameContainer) frame.getParent()).setSelectedComponent(frame);
            }
        }
    }

    // ---- undo

    @Override
    public UndoManager getUndoManager() {
        return _undoManager;
    }

    @Override
    public void undo() {
        if (_undoManager.canUndo()) {
            _undoManager.undo();
        }
    }

    @Override
    public void redo() {
        if (_undoManager.canRedo()) {
            _undoManager.redo();
        }
    }

    @Override
    public void discardAllUndoEdits() {
        _undoManager.discardAllEdits();
    }

    @Override
    public void addUndoableEditListener(UndoableEditListener listener) {
        _undoSupport.addUndoableEditListener(listener);
    }

    @Override
    public void removeUndoableEditListener(UndoableEditListener listener) {
        _undoSupport.removeUndoableEditListener(listener);
    }

    /** The component that the docking layout is in. */
    public JComponent getRootPanel() {
        return _rootPanel;
    }
}
