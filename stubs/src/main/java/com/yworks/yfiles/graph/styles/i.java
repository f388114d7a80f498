package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.input.dM;

import java.awt.BasicStroke;
import java.awt.Shape;

/**
 * Stand-in for yFiles (graph drawing library, not served): the base of node styles that make their
 * visuals themselves. The outline, the hit test and the lookup can be replaced.
 */
public abstract class i implements INodeStyle, Cloneable {

    private Renderer renderer = new Renderer();

    @Override
    public ak mA() {
        return renderer;
    }

    /** Makes the visual that draws the node. */
    protected abstract cH c(cC context, INode node);

    /** Brings an old visual up to date, or makes a new one. */
    protected cH a(cC context, cH oldVisual, INode node) {
        return c(context, node);
    }

    /** Whether the point hits the node: inside its outline, or its layout when it has none. */
    protected boolean a(dM context, PointD location, INode node) {
        double epsilon = context == null ? 0 : context.jh();
        com.yworks.yfiles.geometry.a outline = aF(node);
        if (outline == null) {
            return node.getLayout().c(location, epsilon);
        }
        Shape shape = outline.toShape();
        return shape.contains(location.x, location.y)
                || new BasicStroke((float) (2 * epsilon)).createStrokedShape(shape).contains(location.x, location.y);
    }

    /** The outline of the node, or null for its layout. */
    protected com.yworks.yfiles.geometry.a aF(INode node) {
        RectD layout = node.getLayout();
        com.yworks.yfiles.geometry.a path = new com.yworks.yfiles.geometry.a();
        path.moveTo(layout.x, layout.y);
        path.lineTo(layout.x + layout.width, layout.y);
        path.lineTo(layout.x + layout.width, layout.y + layout.height);
        path.lineTo(layout.x, layout.y + layout.height);
        path.close();
        return path;
    }

    /** An implementation of the type for the node, or null. */
    protected Object a(INode node, Class type) {
        return null;
    }

    /** A copy of the style. */
    public i rX() {
        return (i) clone();
    }

    @Override
    public Object clone() {
        try {
            i copy = (i) super.clone();
            copy.renderer = copy.new Renderer();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the work to the style's own methods. */
    final class Renderer extends StyleRenderer<INode, i> implements ak {

        @Override
        public IBoundsProvider getBoundsProvider(INode node, aj style) {
            configure(node, (i) style);
            return this;
        }

        @Override
        public cH getVisual(cC context, cH oldVisual, INode node, aj style) {
            configure(node, (i) style);
            return visual(context, oldVisual);
        }

        @Override
        protected RectD bounds() {
            return item.getLayout();
        }

        @Override
        protected cH visual(cC context, cH oldVisual) {
            return oldVisual == null ? style.c(context, item) : style.a(context, oldVisual, item);
        }

        @Override
        public boolean isHit(dM context, PointD location) {
            return item != null && style.a(context, location, item);
        }

        @Override
        public Object lookup(Class<?> type) {
            return style.a(item, type);
        }
    }
}
