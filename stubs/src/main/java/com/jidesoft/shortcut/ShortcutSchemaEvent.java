/*
 * Replaces JIDE's com.jidesoft.shortcut.ShortcutSchemaEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.util.EventObject;

/**
 * Tells that a shortcut schema was added, removed or made the active one.
 */
public class ShortcutSchemaEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int SHORTCUT_SCHEMA_ADDED = 9100;
    public static final int SHORTCUT_SCHEMA_REMOVED = 9101;
    public static final int SHORTCUT_SCHEMA_ACTIVATED = 9102;

    private final int _type;
    private final String _schemaName;

    public ShortcutSchemaEvent(Object source, int type, String schemaName) {
        super(source);
        _type = type;
        _schemaName = schemaName;
    }

    public int getType() {
        return _type;
    }

    public String getSchemaName() {
        return _schemaName;
    }
}
