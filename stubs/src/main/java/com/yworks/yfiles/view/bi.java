package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): the part of a graph component that
 * draws the graph's items; a graph component paints that part only while it is enabled.
 */
public class bi {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
