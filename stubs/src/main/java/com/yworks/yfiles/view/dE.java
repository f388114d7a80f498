package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a selection decoration scales with
 * the zoom.
 */
public enum dE {
    /** With the world: it grows as the view zooms in. */
    cIT,
    /** Mixed: the item's outline follows the world, lines keep their width on screen. */
    cIU
}
