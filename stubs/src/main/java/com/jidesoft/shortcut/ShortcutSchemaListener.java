/*
 * Replaces JIDE's com.jidesoft.shortcut.ShortcutSchemaListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.util.EventListener;

/**
 * Hears shortcut schemas being added, removed or activated.
 */
public interface ShortcutSchemaListener extends EventListener {

    void shortcutSchemaChanged(ShortcutSchemaEvent event);
}
