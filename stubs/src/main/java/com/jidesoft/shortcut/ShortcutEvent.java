/*
 * Replaces JIDE's com.jidesoft.shortcut.ShortcutEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.util.EventObject;

/**
 * Tells that the shortcuts of a command in a schema changed.
 */
public class ShortcutEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int SHORTCUT_ADDED = 9000;
    public static final int SHORTCUT_REMOVED = 9001;
    public static final int SHORTCUT_CHANGED = 9002;

    private final int _type;
    private final String _command;

    public ShortcutEvent(Object source, int type, String command) {
        super(source);
        _type = type;
        _command = command;
    }

    public int getType() {
        return _type;
    }

    public String getCommand() {
        return _command;
    }
}
