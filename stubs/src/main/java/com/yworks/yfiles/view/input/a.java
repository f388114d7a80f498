package com.yworks.yfiles.view.input;

import com.yworks.yfiles.view.CanvasComponent;

/**
 * Stand-in for yFiles (graph drawing library, not served): the base of input modes, which handle
 * the user's input on a canvas while they are installed.
 */
public abstract class a {

    private dM context;
    private ai controller;
    private int priority;
    private boolean enabled = true;

    /** Installs the mode on the canvas of the context. */
    public void a(dM context, ai controller) {
        this.context = context;
        this.controller = controller;
    }

    /** Uninstalls the mode. */
    public void uninstall() {
        context = null;
        controller = null;
    }

    public dM getInputModeContext() {
        return context;
    }

    public ai getController() {
        return controller;
    }

    /** The canvas that the mode is installed on, or null. */
    protected CanvasComponent canvas() {
        return context == null ? null : context.jg();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the mode is installed and enabled. */
    protected boolean isActive() {
        return context != null && enabled;
    }
}
