package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): what a painter knows of the canvas it
 * paints on.
 */
public interface cC {

    double getZoom();

    /** The canvas. */
    CanvasComponent jg();
}
