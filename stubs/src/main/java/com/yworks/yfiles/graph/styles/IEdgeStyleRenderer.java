package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

/**
 * Stand-in for yFiles (graph drawing library, not served): the renderer of an edge style.
 */
public interface IEdgeStyleRenderer {

    IBoundsProvider getBoundsProvider(IEdge edge, IEdgeStyle style);

    cH getVisual(cC context, cH oldVisual, IEdge edge, IEdgeStyle style);
}
