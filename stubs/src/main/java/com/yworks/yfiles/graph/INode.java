package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.styles.INodeStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): a node, a rectangle in the plane.
 */
public interface INode extends fU, fH {

    RectD getLayout();

    INodeStyle getStyle();
}
