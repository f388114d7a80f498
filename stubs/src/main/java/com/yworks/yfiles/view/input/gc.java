package com.yworks.yfiles.view.input;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): an input mode made of other input
 * modes, installed together in the order of their priority.
 */
public class gc extends a {

    private final List<a> modes = new ArrayList<>();

    /** Adds a mode; it is installed with this one. */
    public void d(a mode) {
        if (mode == null || modes.contains(mode)) {
            return;
        }
        modes.add(mode);
        if (getInputModeContext() != null) {
            mode.a(dM.a(this, null), getController());
        }
    }

    public void remove(a mode) {
        if (modes.remove(mode)) {
            mode.uninstall();
        }
    }

    public List<a> getModes() {
        return new ArrayList<>(modes);
    }

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        List<a> ordered = new ArrayList<>(modes);
        ordered.sort(Comparator.comparingInt(a::getPriority));
        for (a mode : ordered) {
            mode.a(context, controller);
        }
    }

    @Override
    public void uninstall() {
        for (a mode : modes) {
            mode.uninstall();
        }
        super.uninstall();
    }
}
