/*
 * Replaces JIDE's com.jidesoft.shortcut.KeyboardShortcut, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.KeyStroke;

/**
 * A shortcut of one or more key strokes typed in turn.
 */
public class KeyboardShortcut extends Shortcut {

    private final KeyStroke[] _keyStrokes;

    public KeyboardShortcut(KeyStroke keyStroke) {
        this(keyStroke == null ? new KeyStroke[0] : new KeyStroke[] { keyStroke });
    }

    public KeyboardShortcut(KeyStroke... keyStrokes) {
        List<KeyStroke> strokes = new ArrayList<>();
        if (keyStrokes != null) {
            for (KeyStroke stroke : keyStrokes) {
                if (stroke != null) {
                    strokes.add(stroke);
                }
            }
        }
        _keyStrokes = strokes.toArray(new KeyStroke[0]);
    }

    public KeyboardShortcut(KeyEvent event) {
        this(KeyStroke.getKeyStrokeForEvent(event));
    }

    public KeyStroke[] getKeyStrokes() {
        return _keyStrokes.clone();
    }

    public KeyStroke getFirstKeyStroke() {
        return _keyStrokes.length == 0 ? null : _keyStrokes[0];
    }

    public int getCount() {
        return _keyStrokes.length;
    }

    @Override
    public boolean isEmpty() {
        return _keyStrokes.length == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyboardShortcut && Arrays.equals(_keyStrokes, ((KeyboardShortcut) o)._keyStrokes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(_keyStrokes);
    }

    /** The key strokes as text, such as "Ctrl+S" (strokes joined by ", "). */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (KeyStroke stroke : _keyStrokes) {
            if (text.length() > 0) {
                text.append(", ");
            }
            String modifiers = InputEvent.getModifiersExText(stroke.getModifiers());
            if (!modifiers.isEmpty()) {
                text.append(modifiers).append('+');
            }
            text.append(stroke.getKeyCode() == KeyEvent.VK_UNDEFINED ? String.valueOf(stroke.getKeyChar())
                    : KeyEvent.getKeyText(stroke.getKeyCode()));
        }
        return text.toString();
    }
}
