package com.yworks.yfiles.view;

import com.yworks.yfiles.graph.styles.am;

/**
 * Stand-in for yFiles (graph drawing library, not served): highlights a selected port by drawing it
 * again with another style.
 */
public class PortStyleDecorationInstaller {

    private am portStyle;
    private dE zoomPolicy = dE.cIU;

    public am getPortStyle() {
        return portStyle;
    }

    /** Sets the style that selected ports are drawn with. */
    public void c(am portStyle) {
        this.portStyle = portStyle;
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
