/*
 * Replaces JIDE's com.jidesoft.shortcut.ShortcutSchema, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.event.EventListenerList;

/**
 * A named set of shortcuts: for each command (by name) its shortcuts and its icon. A schema that
 * is not editable keeps its shortcuts as they are set by code. Listeners hear every change.
 */
public class ShortcutSchema {

    private final String _name;
    private boolean _editable = true;
    private final Map<String, List<Shortcut>> _shortcuts = new LinkedHashMap<>();
    private final Map<String, Icon> _icons = new LinkedHashMap<>();
    private final EventListenerList _listeners = new EventListenerList();

    public ShortcutSchema(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }

    /** The commands that have shortcuts or icons. */
    public List<String> getCommands() {
        List<String> commands = new ArrayList<>(_shortcuts.keySet());
        for (String command : _icons.keySet()) {
            if (!commands.contains(command)) {
                commands.add(command);
            }
        }
        return commands;
    }

    /** The shortcuts of the command (none when it has none). */
    public Shortcut[] getShortcuts(String command) {
        List<Shortcut> shortcuts = _shortcuts.get(command);
        return shortcuts == null ? new Shortcut[0] : shortcuts.toArray(new Shortcut[0]);
    }

    /** Adds a shortcut to the command; a null one only registers the command. */
    public void addShortcut(String command, Shortcut shortcut) {
        List<Shortcut> shortcuts = _shortcuts.computeIfAbsent(command, c -> new ArrayList<>());
        if (shortcut != null && !shortcuts.contains(shortcut)) {
            shortcuts.add(shortcut);
            fireShortcutChanged(ShortcutEvent.SHORTCUT_ADDED, command);
        }
    }

    public void removeShortcut(String command, Shortcut shortcut) {
        List<Shortcut> shortcuts = _shortcuts.get(command);
        if (shortcuts != null && shortcuts.remove(shortcut)) {
            fireShortcutChanged(ShortcutEvent.SHORTCUT_REMOVED, command);
        }
    }

    /** Replaces the shortcuts of the command. */
    public void setShortcuts(String command, List<Shortcut> shortcuts) {
        _shortcuts.put(command, new ArrayList<>(shortcuts == null ? new ArrayList<>() : shortcuts));
        fireShortcutChanged(ShortcutEvent.SHORTCUT_CHANGED, command);
    }

    public void setShortcuts(String command, Shortcut[] shortcuts) {
        setShortcuts(command, shortcuts == null ? null : Arrays.asList(shortcuts));
    }

    /** Removes every shortcut of the command. */
    public void clearShortcuts(String command) {
        List<Shortcut> shortcuts = _shortcuts.get(command);
        if (shortcuts != null && !shortcuts.isEmpty()) {
            shortcuts.clear();
            fireShortcutChanged(ShortcutEvent.SHORTCUT_REMOVED, command);
        }
    }

    /** The commands that the shortcut runs. */
    public List<String> getCommandsForShortcut(Shortcut shortcut) {
        List<String> commands = new ArrayList<>();
        for (Map.Entry<String, List<Shortcut>> entry : _shortcuts.entrySet()) {
            if (entry.getValue().contains(shortcut)) {
                commands.add(entry.getKey());
            }
        }
        return commands;
    }

    /** Tells the listeners that the shortcuts of every command are set. */
    public void commit() {
        for (String command : new ArrayList<>(_shortcuts.keySet())) {
            fireShortcutChanged(ShortcutEvent.SHORTCUT_CHANGED, command);
        }
    }

    public Icon getCommandIcon(String command) {
        return _icons.get(command);
    }

    public void setCommandIcon(String command, Icon icon) {
        _icons.put(command, icon);
    }

    public void addShortcutListener(ShortcutListener listener) {
        _listeners.add(ShortcutListener.class, listener);
    }

    public void removeShortcutListener(ShortcutListener listener) {
        _listeners.remove(ShortcutListener.class, listener);
    }

    protected void fireShortcutChanged(int type, String command) {
        ShortcutEvent event = new ShortcutEvent(this, type, command);
        for (ShortcutListener listener : _listeners.getListeners(ShortcutListener.class)) {
            listener.shortcutChanged(event);
        }
    }

    @Override
    public String toString() {
        return _name;
    }
}
