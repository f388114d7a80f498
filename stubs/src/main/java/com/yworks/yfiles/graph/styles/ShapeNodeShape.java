package com.yworks.yfiles.graph.styles;

/**
 * Stand-in for yFiles (graph drawing library, not served): the shapes of a shape node style.
 */
public enum ShapeNodeShape {
    RECTANGLE, ELLIPSE
}
