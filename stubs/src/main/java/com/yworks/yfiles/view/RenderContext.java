package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): the render context of a canvas at its
 * zoom.
 */
final class RenderContext implements IRenderContext {

    private final CanvasComponent canvas;
    private final double zoom;

    RenderContext(CanvasComponent canvas, double zoom) {
        this.canvas = canvas;
        this.zoom = zoom;
    }

    RenderContext(cC context) {
        this(context.jg(), context.getZoom());
    }

    @Override
    public double getZoom() {
        return zoom;
    }

    @Override
    public CanvasComponent jg() {
        return canvas;
    }
}
