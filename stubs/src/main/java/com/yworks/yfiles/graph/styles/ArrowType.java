package com.yworks.yfiles.graph.styles;

/**
 * Stand-in for yFiles (graph drawing library, not served): the shapes of an arrow.
 */
public enum ArrowType {
    /**
     * Only DEFAULT exists here, while the yFiles ArrowType also offers other shapes.
     */
    DEFAULT
}
