/*
 * Replaces JIDE's com.jidesoft.shortcut.ShortcutListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.util.EventListener;

/**
 * Hears the shortcuts of a schema change.
 */
public interface ShortcutListener extends EventListener {

    void shortcutChanged(ShortcutEvent event);
}
