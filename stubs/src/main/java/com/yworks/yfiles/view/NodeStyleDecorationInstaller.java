package com.yworks.yfiles.view;

import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.graph.styles.aj;

/**
 * Stand-in for yFiles (graph drawing library, not served): highlights a selected node by drawing it
 * again with another style, over a layout grown by the margins.
 */
public class NodeStyleDecorationInstaller {

    private aj nodeStyle;
    private dE zoomPolicy = dE.cIU;
    private InsetsD margins = InsetsD.nD;

    public aj getNodeStyle() {
        return nodeStyle;
    }

    public void setNodeStyle(aj nodeStyle) {
        this.nodeStyle = nodeStyle;
    }

    public dE getZoomPolicy() {
        return zoomPolicy;
    }

    /** Sets the zoom policy. */
    public void a(dE zoomPolicy) {
        // Never read when painting here, while yFiles scales the decoration by it.
        this.zoomPolicy = zoomPolicy;
    }

    public InsetsD getMargins() {
        return margins;
    }

    /** Sets the margins. */
    public void o(InsetsD margins) {
        this.margins = margins;
    }
}
