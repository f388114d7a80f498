/*
 * Replaces JIDE's com.jidesoft.action.CommandBar, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.SwingConstants;

/**
 * A bar of commands: buttons, menus and separators in a row (or a column). It is a menu bar, so
 * that the menus put on it open as the menus of a window's menu bar do.
 */
public class CommandBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    private String _key;
    private String _title;
    private int _orientation;
    private boolean _stretch;
    private boolean _paintBackground = true;
    private boolean _hidable = true;
    private boolean _floatable = true;
    private boolean _rollover = true;
    private boolean _chevronAlwaysVisible;
    private final DockableBarContext _context = new DockableBarContext();

    public CommandBar() {
        this(null, null, SwingConstants.HORIZONTAL);
    }

    public CommandBar(int orientation) {
        this(null, null, orientation);
    }

    public CommandBar(String key) {
        this(key, key, SwingConstants.HORIZONTAL);
    }

    public CommandBar(String title, String key) {
        this(title, key, SwingConstants.HORIZONTAL);
    }

    public CommandBar(String title, String key, int orientation) {
        _title = title;
        _key = key;
        if (key != null) {
            setName(key);
        }
        setOrientation(orientation);
    }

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
        _title = title;
    }

    /** Where the bar goes in its holder. */
    public DockableBarContext getContext() {
        return _context;
    }

    public int getOrientation() {
        return _orientation;
    }

    /** Lays the commands out in a row (HORIZONTAL) or a column (VERTICAL). */
    public void setOrientation(int orientation) {
        _orientation = orientation;
        super.setLayout(new BoxLayout(this, orientation == SwingConstants.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        revalidate();
    }

    @Override
    public void setLayout(LayoutManager layout) {
        super.setLayout(layout);
    }

    /** Adds a button that runs the action. */
    public JButton add(Action action) {
        JButton button = new JButton(action);
        if (action.getValue(Action.SMALL_ICON) != null) {
            button.setHideActionText(true);
        }
        button.setFocusable(false);
        button.setRolloverEnabled(_rollover);
        add(button);
        return button;
    }

    /** Adds a separator after the commands. */
    public void addSeparator() {
        add(new CommandBarSeparator(_orientation == SwingConstants.VERTICAL ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL));
    }

    /** Adds room that takes the space left, so that what comes after goes to the far end. */
    public void addExpansion() {
        add(javax.swing.Box.createHorizontalGlue());
    }

    @Override
    public int getMenuCount() {
        return getComponentCount();
    }

    public boolean isStretch() {
        return _stretch;
    }

    /** Whether the bar takes the whole width of its holder. */
    public void setStretch(boolean stretch) {
        _stretch = stretch;
    }

    public boolean isPaintBackground() {
        return _paintBackground;
    }

    public void setPaintBackground(boolean paintBackground) {
        _paintBackground = paintBackground;
        repaint();
    }

    public boolean isHidable() {
        return _hidable;
    }

    public void setHidable(boolean hidable) {
        _hidable = hidable;
    }

    public boolean isFloatable() {
        return _floatable;
    }

    public void setFloatable(boolean floatable) {
        _floatable = floatable;
    }

    public boolean isRollover() {
        return _rollover;
    }

    public void setRollover(boolean rollover) {
        _rollover = rollover;
    }

    public boolean isChevronAlwaysVisible() {
        return _chevronAlwaysVisible;
    }

    public void setChevronAlwaysVisible(boolean chevronAlwaysVisible) {
        _chevronAlwaysVisible = chevronAlwaysVisible;
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (_paintBackground && isOpaque()) {
            super.paintComponent(g);
        }
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
    }

    /** The command bar that holds the component, or null. */
    public static CommandBar getCommandBar(Component component) {
        for (Container c = component == null ? null : component.getParent(); c != null; c = c.getParent()) {
            if (c instanceof CommandBar) {
                return (CommandBar) c;
            }
        }
        return null;
    }
}
