/*
 * Draws and hit-tests a node with a shape node style: each call first stores the node and style,
 * then builds an ellipse or, for any other shape, a rectangle from the node's layout.
 */
package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.input.dM;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): draws and hit-tests the nodes of a shape
 * node style.
 */
public class ShapeNodeStyleRenderer extends StyleRenderer<INode, ShapeNodeStyle> implements ak {

    @Override
    public IBoundsProvider getBoundsProvider(INode node, aj style) {
        configure(node, (ShapeNodeStyle) style);
        return this;
    }

    @Override
    public cH getVisual(cC context, cH oldVisual, INode node, aj style) {
        configure(node, (ShapeNodeStyle) style);
        return visual(context, oldVisual);
    }

    @Override
    protected RectD bounds() {
        return item.getLayout();
    }

    private Shape shape(RectD layout) {
        if (style.getShape() == ShapeNodeShape.ELLIPSE) {
            return new Ellipse2D.Double(layout.x, layout.y, layout.width, layout.height);
        }
        return new Rectangle2D.Double(layout.x, layout.y, layout.width, layout.height);
    }

    @Override
    protected cH visual(cC context, cH oldVisual) {
        Shape shape = shape(item.getLayout());
        Paint paint = style.getPaint();
        Pen pen = style.getPen();
        return (visualContext, g) -> {
            if (paint != null) {
                g.setPaint(paint);
                g.fill(shape);
            }
            if (pen != null) {
                pen.b(g);
                g.draw(shape);
            }
        };
    }

    @Override
    public boolean isHit(dM context, PointD location) {
        if (item == null) {
            return false;
        }
        double epsilon = context == null ? 0 : context.jh();
        return shape(item.getLayout().I(epsilon)).contains(location.x, location.y);
    }
}
