/*
 * Replaces JIDE's com.jidesoft.shortcut.MouseShortcut, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.shortcut;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * A shortcut of a mouse click: a button, a number of clicks and the modifier keys held.
 */
public class MouseShortcut extends Shortcut {

    private final int _button;
    private final int _clickCount;
    private final int _modifiers;

    public MouseShortcut(int button, int clickCount, int modifiers) {
        _button = button;
        _clickCount = clickCount;
        _modifiers = modifiers;
    }

    public MouseShortcut(MouseEvent event) {
        this(event.getButton(), event.getClickCount(), event.getModifiersEx()
                & ~(InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK));
    }

    public int getButton() {
        return _button;
    }

    public int getClickCount() {
        return _clickCount;
    }

    /** The modifier keys held (extended modifiers). */
    public int getModifiers() {
        return _modifiers;
    }

    @Override
    public boolean isEmpty() {
        return _button == MouseEvent.NOBUTTON;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MouseShortcut)) {
            return false;
        }
        MouseShortcut s = (MouseShortcut) o;
        return s._button == _button && s._clickCount == _clickCount && s._modifiers == _modifiers;
    }

    @Override
    public int hashCode() {
        return (_button * 31 + _clickCount) * 31 + _modifiers;
    }

    @Override
    public String toString() {
        String modifiers = InputEvent.getModifiersExText(_modifiers);
        String button = _button == MouseEvent.BUTTON1 ? "Left" : _button == MouseEvent.BUTTON2 ? "Middle"
                : _button == MouseEvent.BUTTON3 ? "Right" : "Button " + _button;
        String clicks = _clickCount == 2 ? "Double " : _clickCount > 2 ? _clickCount + "x " : "";
        return (modifiers.isEmpty() ? "" : modifiers + "+") + clicks + button + " Click";
    }
}
