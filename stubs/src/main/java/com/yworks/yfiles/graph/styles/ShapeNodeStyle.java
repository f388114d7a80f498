package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.view.Pen;

import java.awt.Color;
import java.awt.Paint;

/**
 * Stand-in for yFiles (graph drawing library, not served): draws a node as a shape filled with a
 * paint and outlined with a pen.
 */
public class ShapeNodeStyle implements INodeStyle {

    private final ShapeNodeStyleRenderer renderer;
    private ShapeNodeShape shape = ShapeNodeShape.RECTANGLE;
    private Paint paint = Color.WHITE;
    private Pen pen = Pen.getBlack();

    public ShapeNodeStyle() {
        this(new ShapeNodeStyleRenderer());
    }

    public ShapeNodeStyle(ShapeNodeStyleRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public ak mA() {
        return renderer;
    }

    public ShapeNodeShape getShape() {
        return shape;
    }

    public void setShape(ShapeNodeShape shape) {
        this.shape = shape;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }
}
