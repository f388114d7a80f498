package com.yworks.yfiles.view.input;

import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.view.GraphComponent;

/**
 * Stand-in for yFiles (graph drawing library, not served): what an input mode knows of the canvas
 * and the graph that it works on.
 */
public interface IInputModeContext extends dM {

    /** The graph of the canvas, or null when the canvas shows none. */
    default IGraph getGraph() {
        return jg() instanceof GraphComponent ? ((GraphComponent) jg()).getGraph() : null;
    }
}
