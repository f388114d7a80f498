package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arrow at an end of an edge.
 */
public interface IArrow {

    /** A black arrow of the default shape. */
    IArrow DEFAULT = new Arrow(ArrowType.DEFAULT, Color.BLACK);

    /** How much the edge's line is shortened at this end. */
    double getCropLength();

    /** Draws the arrow with its tip at the point, pointing along the direction. */
    void paint(Graphics2D g, PointD tip, PointD direction, Paint edgePaint);
}
