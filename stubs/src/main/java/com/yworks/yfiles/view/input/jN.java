package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.utils.D;

/**
 * Stand-in for yFiles (graph drawing library, not served): asks the listeners for the tool tip at a
 * place of the canvas.
 */
public class jN extends D {

    private final dM context;
    private final PointD location;
    private String toolTip;
    private boolean handled;

    public jN(dM context, PointD location) {
        this.context = context;
        this.location = location;
    }

    public dM getContext() {
        return context;
    }

    /** The place, in world coordinates. */
    public PointD awI() {
        return location;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
