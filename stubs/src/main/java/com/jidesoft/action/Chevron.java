/*
 * Replaces JIDE's com.jidesoft.action.Chevron, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * The button at the end of a command bar that shows, in a popup, the commands that the bar has no
 * room for.
 */
public class Chevron extends JButton {

    private static final long serialVersionUID = 1L;

    public static final String UI_CLASS_ID = "ChevronUI";

    public Chevron() {
        setText("\u00bb");
        setFocusable(false);
        addActionListener(e -> showHiddenCommands());
    }

    /** Shows the commands of the bar that lie outside it. */
    public void showHiddenCommands() {
        CommandBar bar = CommandBar.getCommandBar(this);
        if (bar == null) {
            return;
        }
        JPopupMenu popup = new JPopupMenu();
        for (Component c : bar.getComponents()) {
            if (c != this && c.isVisible() && (c.getX() + c.getWidth() > bar.getWidth() || c.getY() + c.getHeight() > bar.getHeight())
                    && c instanceof javax.swing.AbstractButton) {
                javax.swing.AbstractButton button = (javax.swing.AbstractButton) c;
                javax.swing.JMenuItem item = new javax.swing.JMenuItem(button.getText(), button.getIcon());
                item.addActionListener(e -> button.doClick());
                popup.add(item);
            }
        }
        if (popup.getComponentCount() > 0) {
            popup.show(this, 0, getHeight());
        }
    }
}
