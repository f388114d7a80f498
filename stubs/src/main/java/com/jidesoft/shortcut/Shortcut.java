/*
 * Replaces JIDE's com.jidesoft.shortcut.Shortcut, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

/**
 * A key or mouse gesture that runs a command.
 */
public abstract class Shortcut {

    /** Whether the shortcut is a gesture at all (an empty one stands for none). */
    public abstract boolean isEmpty();

    @Override
    public abstract String toString();
}
