package com.yworks.yfiles.view.input;

import com.yworks.yfiles.graph.fI;
import com.yworks.yfiles.view.CanvasComponent;

/**
 * Stand-in for yFiles (graph drawing library, not served): the input mode context of a canvas.
 */
public final class InputModeContext implements IInputModeContext {

    /** The hit distance in view pixels. */
    private static final double HIT_RADIUS = 3;

    private final CanvasComponent canvas;
    private final fI lookup;

    public InputModeContext(CanvasComponent canvas, fI lookup) {
        this.canvas = canvas;
        this.lookup = lookup;
    }

    @Override
    public CanvasComponent jg() {
        return canvas;
    }

    @Override
    public double jh() {
        double zoom = canvas == null ? 1 : canvas.getZoom();
        return HIT_RADIUS / (zoom > 0 ? zoom : 1);
    }

    @Override
    public <T> T b(Class<T> type) {
        if (lookup != null) {
            T found = lookup.b(type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(canvas) ? type.cast(canvas) : null;
    }
}
