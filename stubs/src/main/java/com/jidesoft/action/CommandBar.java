/*
 * Replaces JIDE's com.jidesoft.action.CommandBar, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * A bar of commands: buttons, menus and separators in a row (or a column). Menus put on the bar
 * go into a menu bar inside it, so that they open as the menus of a window's menu bar do; as
 * items of the bar, each counts as one.
 */
public class CommandBar extends JToolBar {

    private static final long serialVersionUID = 1L;

    private String _key;
    private boolean _stretch;
    private boolean _paintBackground = true;
    private boolean _hidable = true;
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
        super(title, orientation);
        _key = key;
        if (key != null) {
            setName(key);
        }
        setFloatable(false);
        setRollover(true);
    }

    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        _key = key;
    }

    public String getTitle() {
        return getName();
    }

    /** Where the bar goes in its holder. */
    public DockableBarContext getContext() {
        return _context;
    }

    /** Adds room that takes the space left, so that what comes after goes to the far end. */
    public void addExpansion() {
        add(getOrientation() == SwingConstants.VERTICAL ? javax.swing.Box.createVerticalGlue()
                : javax.swing.Box.createHorizontalGlue());
    }

    @Override
    public void addSeparator() {
        add(new CommandBarSeparator(getOrientation() == SwingConstants.VERTICAL ? SwingConstants.HORIZONTAL
                : SwingConstants.VERTICAL));
    }

    // ---- menus

    /** Holds the menus put on the bar. */
    private static class MenuHolder extends JMenuBar {
        private static final long serialVersionUID = 1L;

        MenuHolder() {
            setOpaque(false);
            setBorder(BorderFactory.createEmptyBorder());
            setBorderPainted(false);
        }
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        if (!(comp instanceof JMenu)) {
            super.addImpl(comp, constraints, index);
            return;
        }
        int count = getComponentCount();
        int at = index < 0 || index > count ? count : index;
        Component before = at > 0 ? getComponent(at - 1) : null;
        MenuHolder holder;
        if (before instanceof MenuHolder) {
            holder = (MenuHolder) before;
        }
        else {
            holder = new MenuHolder();
            super.addImpl(holder, constraints, at);
        }
        holder.add(comp);
        revalidate();
    }

    /** The items of the bar: its components, each menu of a menu holder counted apart. */
    private List<Component> getItems() {
        List<Component> items = new ArrayList<>();
        for (Component c : getComponents()) {
            if (c instanceof MenuHolder) {
                for (Component menu : ((MenuHolder) c).getComponents()) {
                    items.add(menu);
                }
            }
            else {
                items.add(c);
            }
        }
        return items;
    }

    /** The number of items on the bar (menus, buttons, separators). */
    public int getMenuCount() {
        return getItems().size();
    }

    /** The item at the index when it is a menu, else null. */
    public JMenu getMenu(int index) {
        List<Component> items = getItems();
        Component item = index < 0 || index >= items.size() ? null : items.get(index);
        return item instanceof JMenu ? (JMenu) item : null;
    }

    @Override
    public void remove(Component comp) {
        Container parent = comp.getParent();
        if (parent instanceof MenuHolder && parent.getParent() == this) {
            parent.remove(comp);
            if (parent.getComponentCount() == 0) {
                super.remove(parent);
            }
            revalidate();
            repaint();
        }
        else {
            super.remove(comp);
        }
    }

    // ---- settings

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

    public boolean isChevronAlwaysVisible() {
        return _chevronAlwaysVisible;
    }

    public void setChevronAlwaysVisible(boolean chevronAlwaysVisible) {
        _chevronAlwaysVisible = chevronAlwaysVisible;
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (_paintBackground) {
            super.paintComponent(g);
        }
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
