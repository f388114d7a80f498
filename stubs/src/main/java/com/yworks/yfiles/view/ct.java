package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): something that a canvas shows, which
 * can be hidden.
 */
public interface ct {

    boolean isVisible();

    void setVisible(boolean visible);
}
