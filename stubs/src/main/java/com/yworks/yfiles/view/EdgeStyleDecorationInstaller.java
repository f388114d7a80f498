package com.yworks.yfiles.view;

import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.PolylineEdgeStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): highlights a selected edge by drawing it
 * again with another style.
 */
public class EdgeStyleDecorationInstaller {

    private IEdgeStyle edgeStyle = new PolylineEdgeStyle();
    private dE zoomPolicy = dE.cIU;

    /** The style that selected edges are drawn with. */
    public IEdgeStyle alk() {
        return edgeStyle;
    }

    public void setEdgeStyle(IEdgeStyle edgeStyle) {
        this.edgeStyle = edgeStyle;
    }

    public dE getZoomPolicy() {
        return zoomPolicy;
    }

    /** Sets the zoom policy. */
    public void a(dE zoomPolicy) {
        // Never read when painting here, while yFiles scales the decoration by it.
        this.zoomPolicy = zoomPolicy;
    }
}
