package com.yworks.yfiles.view;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.utils.D;

import java.awt.event.MouseEvent;

/**
 * Stand-in for yFiles (graph drawing library, not served): a mouse event on a canvas, with its
 * location in world coordinates.
 */
public class cS extends D {

    private final MouseEvent event;
    private final PointD location;

    public cS(MouseEvent event, PointD location) {
        this.event = event;
        this.location = location;
    }

    /** The Swing event. */
    public MouseEvent anu() {
        return event;
    }

    public PointD getLocation() {
        return location;
    }
}
