package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): when a canvas shows a scroll bar.
 */
public enum cv {
    AS_NEEDED, ALWAYS, NEVER
}
