package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.aX;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.input.dM;

import java.awt.geom.Path2D;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): draws an edge as lines from its source
 * port through its bends to its target port, with rounded corners of the smoothing length and
 * arrows at its ends.
 */
public class PolylineEdgeStyle implements IEdgeStyle {

    private final Renderer renderer = new Renderer();
    private Pen pen = Pen.getBlack();
    private double smoothingLength;
    /**
     * Both arrows start as null, and a null arrow draws nothing here, whereas yFiles starts them
     * at its no-arrow constant.
     */
    private IArrow sourceArrow;
    private IArrow targetArrow;

    @Override
    public IEdgeStyleRenderer mt() {
        return renderer;
    }

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public double getSmoothingLength() {
        return smoothingLength;
    }

    public void setSmoothingLength(double smoothingLength) {
        this.smoothingLength = smoothingLength;
    }

    public IArrow getSourceArrow() {
        return sourceArrow;
    }

    public void setSourceArrow(IArrow sourceArrow) {
        this.sourceArrow = sourceArrow;
    }

    public IArrow getTargetArrow() {
        return targetArrow;
    }

    public void setTargetArrow(IArrow targetArrow) {
        this.targetArrow = targetArrow;
    }

    /** Draws and hit-tests the edge's path. */
    final class Renderer extends StyleRenderer<IEdge, PolylineEdgeStyle> implements IEdgeStyleRenderer {

        @Override
        public IBoundsProvider getBoundsProvider(IEdge edge, IEdgeStyle style) {
            configure(edge, (PolylineEdgeStyle) style);
            return this;
        }

        @Override
        public cH getVisual(cC context, cH oldVisual, IEdge edge, IEdgeStyle style) {
            configure(edge, (PolylineEdgeStyle) style);
            return visual(context, oldVisual);
        }

        private aX path() {
            return aX.of(item);
        }

        @Override
        protected RectD bounds() {
            double half = style.getPen() == null ? 0 : style.getPen().getThickness() / 2;
            return path().getBounds().I(half);
        }

        @Override
        public boolean isHit(dM context, PointD location) {
            if (item == null) {
                return false;
            }
            double half = style.getPen() == null ? 0 : style.getPen().getThickness() / 2;
            return path().distanceTo(location) <= half + (context == null ? 0 : context.jh());
        }

        @Override
        public boolean isInBox(dM context, RectD box) {
            return item != null && path().intersects(box);
        }

        @Override
        protected cH visual(cC context, cH oldVisual) {
            List<PointD> points = path().getPoints();
            Pen edgePen = style.getPen();
            IArrow source = style.getSourceArrow();
            IArrow target = style.getTargetArrow();
            double smoothing = style.getSmoothingLength();
            return (visualContext, g) -> {
                if (points.size() < 2 || edgePen == null) {
                    return;
                }
                edgePen.b(g);
                // The line runs all the way to the first and last points and is not shortened by
                // the arrows' crop length, whereas yFiles crops the edge path at each arrow by
                // that length.
                g.draw(line(points, smoothing));
                int last = points.size() - 1;
                if (target != null) {
                    PointD tip = points.get(last);
                    PointD before = points.get(last - 1);
                    target.paint(g, tip, new PointD(tip.x - before.x, tip.y - before.y), edgePen.getPaint());
                }
                if (source != null) {
                    PointD tip = points.get(0);
                    PointD after = points.get(1);
                    source.paint(g, tip, new PointD(tip.x - after.x, tip.y - after.y), edgePen.getPaint());
                }
            };
        }
    }

    /** The line through the points, its corners rounded over the smoothing length. */
    static Path2D line(List<PointD> points, double smoothing) {
        Path2D.Double line = new Path2D.Double();
        line.moveTo(points.get(0).x, points.get(0).y);
        for (int index = 1; index < points.size() - 1; index++) {
            PointD previous = points.get(index - 1);
            PointD corner = points.get(index);
            PointD next = points.get(index + 1);
            double in = Math.min(smoothing, previous.distanceTo(corner) / 2);
            double out = Math.min(smoothing, corner.distanceTo(next) / 2);
            if (in <= 0 || out <= 0) {
                line.lineTo(corner.x, corner.y);
                continue;
            }
            PointD start = toward(corner, previous, in);
            PointD end = toward(corner, next, out);
            line.lineTo(start.x, start.y);
            line.quadTo(corner.x, corner.y, end.x, end.y);
        }
        PointD last = points.get(points.size() - 1);
        line.lineTo(last.x, last.y);
        return line;
    }

    private static PointD toward(PointD from, PointD to, double distance) {
        double length = from.distanceTo(to);
        return new PointD(from.x + (to.x - from.x) * distance / length, from.y + (to.y - from.y) * distance / length);
    }
}
