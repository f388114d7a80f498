/*
 * Replaces JIDE's com.jidesoft.animation.CustomAnimation, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.animation;

/**
 * How a popup shows or hides: fading in (entrance) or out (exit) over a time.
 */
public class CustomAnimation {

    public static final int TYPE_ENTRANCE = 0;
    public static final int TYPE_EXIT = 1;

    private final int _type;
    private int _duration = 250;

    public CustomAnimation(int type) {
        _type = type;
    }

    public CustomAnimation(int type, int duration) {
        _type = type;
        _duration = duration;
    }

    public int getType() {
        return _type;
    }

    /** The time of the animation, in milliseconds. */
    public int getDuration() {
        return _duration;
    }

    public void setDuration(int duration) {
        _duration = duration;
    }
}
