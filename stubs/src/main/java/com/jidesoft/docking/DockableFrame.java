/*
 * Replaces JIDE's com.jidesoft.docking.DockableFrame, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.plaf.DockableFrameUI;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A window pane that a docking manager shows docked in the main window (in a tab of a frame
 * container), floating in a window of its own, autohidden at the edge, or not at all. It has a
 * title bar with buttons for its actions, and a content pane.
 */
public class DockableFrame extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final int DO_NOTHING_ON_CLOSE = 0;
    public static final int HIDE_ON_CLOSE = 1;
    public static final int DISPOSE_ON_CLOSE = 2;

    private String _key;
    private String _title;
    private String _tabTitle;
    private Icon _frameIcon;
    private int _initSide = DockContext.DOCK_SIDE_SOUTH;
    private int _initIndex;
    private int _initMode = DockContext.STATE_FRAMEDOCKED;
    private boolean _active;
    private boolean _hidable = true;
    private boolean _closable = true;
    private boolean _autohidable = true;
    private boolean _floatable = true;
    private boolean _maximizable = true;
    private int _defaultCloseAction = HIDE_ON_CLOSE;
    private DockingManager _dockingManager;
    private Component _lastFocusedComponent;
    private JComponent _titleBarComponent;
    private final JPanel _contentPane = new JPanel(new BorderLayout());
    private BasicDockableFrameTitlePane _titlePane;
    private Action _closeAction;
    private Action _autohideAction;
    private Action _floatingAction;
    private Action _maximizeAction;
    private final List<Action> _additionalButtonActions = new ArrayList<Action>();

    /** Closes the frame as its default close action says: hides it, removes it, or nothing. */
    public class CloseAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        public CloseAction() {
            super("Close");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            DockingManager manager = getDockingManager();
            if (manager == null) {
                return;
            }
            switch (getDefaultCloseAction()) {
                case HIDE_ON_CLOSE:
                    manager.hideFrame(getKey());
                    break;
                case DISPOSE_ON_CLOSE:
                    manager.removeFrame(getKey());
                    break;
                default:
                    break;
            }
        }
    }

    public DockableFrame() {
        this("", null);
    }

    public DockableFrame(String key) {
        this(key, null);
    }

    public DockableFrame(String key, Icon frameIcon) {
        super(new BorderLayout());
        _key = key;
        _title = key;
        _frameIcon = frameIcon;
        setName(key);
        _closeAction = new CloseAction();
        _autohideAction = new AbstractAction("Autohide") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getDockingManager() != null) {
                    getDockingManager().toggleAutohideState(getKey());
                }
            }
        };
        _floatingAction = getFloatingAction(true);
        _maximizeAction = new AbstractAction("Maximize") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                DockingManager manager = getDockingManager();
                if (manager != null) {
                    if (isMaximized()) {
                        manager.restoreFrame();
                    }
                    else {
                        manager.maximizeFrame(getKey());
                    }
                }
            }
        };
        _titlePane = new BasicDockableFrameTitlePane(this);
        setUI(new DockableFrameUI(_titlePane));
        add(_titlePane, BorderLayout.NORTH);
        add(_contentPane, BorderLayout.CENTER);
    }

    @Override
    public void updateUI() {
        if (_titlePane != null) {
            setUI(new DockableFrameUI(_titlePane));
        }
        else {
            super.updateUI();
        }
    }

    @Override
    public DockableFrameUI getUI() {
        return ui instanceof DockableFrameUI ? (DockableFrameUI) ui : new DockableFrameUI(_titlePane);
    }

    private void updateTitlePane() {
        if (_titlePane != null) {
            _titlePane.updateTitlePane();
        }
    }

    // ---- identity

    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        _key = key;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        String old = _title;
        _title = title;
        firePropertyChange("title", old, title);
        updateTitlePane();
        if (getParent() instanceof FrameContainer) {
            ((FrameContainer) getParent()).updateTab(this);
        }
    }

    /** The title of the frame's tab; the title unless another is set. */
    public String getTabTitle() {
        return _tabTitle != null ? _tabTitle : _title;
    }

    public void setTabTitle(String tabTitle) {
        _tabTitle = tabTitle;
        if (getParent() instanceof FrameContainer) {
            ((FrameContainer) getParent()).updateTab(this);
        }
    }

    public Icon getFrameIcon() {
        return _frameIcon;
    }

    public void setFrameIcon(Icon frameIcon) {
        _frameIcon = frameIcon;
        updateTitlePane();
        if (getParent() instanceof FrameContainer) {
            ((FrameContainer) getParent()).updateTab(this);
        }
    }

    /** The side (a DockContext side) where the frame is docked first. */
    public int getInitSide() {
        return _initSide;
    }

    public void setInitSide(int initSide) {
        _initSide = initSide;
    }

    public int getInitIndex() {
        return _initIndex;
    }

    /** The state (a DockContext state) the frame takes when it is added, and in the default layout. */
    public int getInitMode() {
        return _initMode;
    }

    public void setInitMode(int initMode) {
        _initMode = initMode;
    }

    public void setInitIndex(int initIndex) {
        _initIndex = initIndex;
    }

    public Container getContentPane() {
        return _contentPane;
    }

    public JComponent getTitleBarComponent() {
        return _titleBarComponent;
    }

    /** A component shown in the title bar, before the buttons. */
    public void setTitleBarComponent(JComponent titleBarComponent) {
        _titleBarComponent = titleBarComponent;
        updateTitlePane();
    }

    public DockingManager getDockingManager() {
        return _dockingManager;
    }

    public void setDockingManager(DockingManager dockingManager) {
        _dockingManager = dockingManager;
    }

    // ---- state

    private int getState() {
        return _dockingManager instanceof DefaultDockingManager ? ((DefaultDockingManager) _dockingManager).getFrameState(_key)
                : DockContext.STATE_FRAMEDOCKED;
    }

    public boolean isActive() {
        return _active;
    }

    /** Activates the frame (through its docking manager) or marks it inactive. */
    public void setActive(boolean active) {
        if (active && _dockingManager != null && _key != null) {
            _dockingManager.activateFrame(_key);
        }
        else {
            setActiveState(active);
        }
    }

    void setActiveState(boolean active) {
        if (_active != active) {
            _active = active;
            updateTitlePane();
            fireDockableFrameEvent(active ? DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED
                    : DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED, this);
        }
    }

    public boolean isFloated() {
        return getState() == DockContext.STATE_FLOATING;
    }

    public boolean isAutohide() {
        return getState() == DockContext.STATE_AUTOHIDE;
    }

    public boolean isDocked() {
        return getState() == DockContext.STATE_FRAMEDOCKED;
    }

    public boolean isHidden() {
        return getState() == DockContext.STATE_HIDDEN;
    }

    /** Hides the frame, or shows it again. */
    public void setHidden(boolean hidden) {
        if (_dockingManager != null && _key != null) {
            if (hidden) {
                _dockingManager.hideFrame(_key);
            }
            else {
                _dockingManager.showFrame(_key);
            }
        }
    }

    public boolean isMaximized() {
        return _dockingManager != null && _key != null && _key.equals(_dockingManager.getMaximizedFrameKey());
    }

    /** Maximizes the frame in its docking manager, or restores it; listeners may veto the change. */
    public void setMaximized(boolean maximized) throws PropertyVetoException {
        boolean old = isMaximized();
        if (old == maximized) {
            return;
        }
        fireVetoableChange("maximized", old, maximized);
        DockingManager manager = getDockingManager();
        if (manager != null) {
            if (maximized) {
                manager.maximizeFrame(getKey());
            }
            else {
                manager.restoreFrame();
            }
        }
    }

    public boolean isHidable() {
        return _hidable;
    }

    public void setHidable(boolean hidable) {
        _hidable = hidable;
    }

    public boolean isClosable() {
        return _closable;
    }

    public void setClosable(boolean closable) {
        _closable = closable;
        updateTitlePane();
    }

    public boolean isAutohidable() {
        return _autohidable;
    }

    public void setAutohidable(boolean autohidable) {
        _autohidable = autohidable;
        updateTitlePane();
    }

    public boolean isFloatable() {
        return _floatable;
    }

    public void setFloatable(boolean floatable) {
        _floatable = floatable;
        updateTitlePane();
    }

    public boolean isMaximizable() {
        return _maximizable;
    }

    public void setMaximizable(boolean maximizable) {
        _maximizable = maximizable;
        updateTitlePane();
    }

    /** What closing the frame does: HIDE_ON_CLOSE (the default), DISPOSE_ON_CLOSE or DO_NOTHING_ON_CLOSE. */
    public int getDefaultCloseAction() {
        return _defaultCloseAction;
    }

    public void setDefaultCloseAction(int defaultCloseAction) {
        _defaultCloseAction = defaultCloseAction;
    }

    // ---- focus

    public Component getLastFocusedComponent() {
        return _lastFocusedComponent;
    }

    public void setLastFocusedComponent(Component lastFocusedComponent) {
        _lastFocusedComponent = lastFocusedComponent;
    }

    /** Gives the focus to the component that last had it in the frame, else to the frame. */
    public void requestFocusInInternalWindow() {
        Component target = _lastFocusedComponent != null && SwingUtilities.isDescendingFrom(_lastFocusedComponent, this)
                ? _lastFocusedComponent : this;
        target.requestFocusInWindow();
    }

    // ---- actions

    public Action getCloseAction() {
        return _closeAction;
    }

    public void setCloseAction(Action closeAction) {
        _closeAction = closeAction;
        updateTitlePane();
    }

    public Action getAutohideAction() {
        return _autohideAction;
    }

    public void setAutohideAction(Action autohideAction) {
        _autohideAction = autohideAction;
        updateTitlePane();
    }

    /** The action that floats the frame, or docks it when floated. */
    public Action getFloatingAction() {
        return _floatingAction;
    }

    /** A new action that floats (true) the frame, or docks it back (false) when it is floated. */
    public Action getFloatingAction(boolean doFloat) {
        return new AbstractAction(doFloat ? "Float" : "Dock") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getDockingManager() != null) {
                    getDockingManager().toggleState(getKey(), !isFloated());
                }
            }
        };
    }

    public void setFloatingAction(Action floatingAction) {
        _floatingAction = floatingAction;
        updateTitlePane();
    }

    public Action getMaximizeAction() {
        return _maximizeAction;
    }

    public void setMaximizeAction(Action maximizeAction) {
        _maximizeAction = maximizeAction;
        updateTitlePane();
    }

    /** The actions shown as extra buttons in the title bar, before the frame's own buttons. */
    public List<Action> getAdditionalButtonActions() {
        return _additionalButtonActions;
    }

    public void addAdditionalButtonActions(Action action) {
        _additionalButtonActions.add(action);
        updateTitlePane();
    }

    public void removeAdditionalButtonActions(Action action) {
        _additionalButtonActions.remove(action);
        updateTitlePane();
    }

    // ---- events

    public void addDockableFrameListener(DockableFrameListener listener) {
        listenerList.add(DockableFrameListener.class, listener);
    }

    public void removeDockableFrameListener(DockableFrameListener listener) {
        listenerList.remove(DockableFrameListener.class, listener);
    }

    public DockableFrameListener[] getDockableFrameListeners() {
        return listenerList.getListeners(DockableFrameListener.class);
    }

    /** Tells the frame's listeners, then its docking manager's, what happened to the frame. */
    protected void fireDockableFrameEvent(int id, DockableFrame frame) {
        updateTitlePane();
        DockableFrameEvent event = new DockableFrameEvent(frame, id);
        for (DockableFrameListener listener : getDockableFrameListeners()) {
            dispatch(listener, event);
        }
        if (_dockingManager instanceof DefaultDockingManager) {
            for (DockableFrameListener listener : ((DefaultDockingManager) _dockingManager).getDockableFrameListeners()) {
                dispatch(listener, event);
            }
        }
    }

    static void dispatch(DockableFrameListener listener, DockableFrameEvent event) {
        switch (event.getID()) {
            case DockableFrameEvent.DOCKABLE_FRAME_ADDED:
                listener.dockableFrameAdded(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_REMOVED:
                listener.dockableFrameRemoved(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_SHOWN:
                listener.dockableFrameShown(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_HIDDEN:
                listener.dockableFrameHidden(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_DOCKED:
                listener.dockableFrameDocked(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_FLOATING:
                listener.dockableFrameFloating(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDDEN:
                listener.dockableFrameAutohidden(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDE_SHOWING:
                listener.dockableFrameAutohideShowing(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED:
                listener.dockableFrameActivated(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED:
                listener.dockableFrameDeactivated(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED:
                listener.dockableFrameMaximized(event);
                break;
            case DockableFrameEvent.DOCKABLE_FRAME_RESTORED:
                listener.dockableFrameRestored(event);
                break;
            default:
                break;
        }
    }

    /** Lets go of the frame's listeners and last focused component. */
    public void dispose() {
        for (DockableFrameListener listener : getDockableFrameListeners()) {
            removeDockableFrameListener(listener);
        }
        _lastFocusedComponent = null;
    }

    @Override
    public String toString() {
        return _key;
    }
}
