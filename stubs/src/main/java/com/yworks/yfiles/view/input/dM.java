package com.yworks.yfiles.view.input;

import com.yworks.yfiles.graph.fI;
import com.yworks.yfiles.view.CanvasComponent;

/**
 * Stand-in for yFiles (graph drawing library, not served): what an input mode knows of the canvas
 * that it works on.
 */
public interface dM extends fI {

    /** The canvas. */
    CanvasComponent jg();

    /** How far from an item, in world coordinates, a point still hits it. */
    double jh();

    /** A context for the given input mode, on the canvas of its own context. */
    static dM a(Object parent, fI lookup) {
        CanvasComponent canvas = null;
        if (parent instanceof a && ((a) parent).getInputModeContext() != null) {
            canvas = ((a) parent).getInputModeContext().jg();
        }
        return new InputModeContext(canvas, lookup);
    }
}
