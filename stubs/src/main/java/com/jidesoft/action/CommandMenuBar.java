/*
 * Replaces JIDE's com.jidesoft.action.CommandMenuBar, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

/**
 * The command bar that holds the menus of a window.
 */
public class CommandMenuBar extends CommandBar {

    private static final long serialVersionUID = 1L;

    public CommandMenuBar() {
        this("Menu Bar");
    }

    public CommandMenuBar(String title) {
        super(title, title);
        setStretch(true);
    }

    public CommandMenuBar(String title, String key) {
        super(title, key);
        setStretch(true);
    }
}
