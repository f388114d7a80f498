package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): the path of an edge, from its source
 * through its bends to its target.
 */
public final class aX {

    private final List<PointD> points = new ArrayList<>();

    public aX(IListEnumerable<fm> bends, PointD source, PointD target) {
        points.add(source);
        for (fm bend : bends) {
            points.add(bend.getLocation());
        }
        points.add(target);
    }

    /** The path of the edge. */
    public static aX of(fv edge) {
        return new aX(edge.getBends(), eV.w(edge.getSourcePort()), eV.w(edge.getTargetPort()));
    }

    public List<PointD> getPoints() {
        return Collections.unmodifiableList(points);
    }

    /** The shortest distance from the point to the path. */
    public double distanceTo(PointD point) {
        double shortest = points.get(0).distanceTo(point);
        for (int index = 1; index < points.size(); index++) {
            PointD from = points.get(index - 1);
            PointD to = points.get(index);
            shortest = Math.min(shortest, Line2D.ptSegDist(from.x, from.y, to.x, to.y, point.x, point.y));
        }
        return shortest;
    }

    /** Whether the path runs through the rectangle. */
    public boolean intersects(RectD box) {
        if (box.isEmpty()) {
            return false;
        }
        for (int index = 1; index < points.size(); index++) {
            PointD from = points.get(index - 1);
            PointD to = points.get(index);
            if (box.toRectangle2D().intersectsLine(from.x, from.y, to.x, to.y)) {
                return true;
            }
        }
        return box.contains(points.get(0));
    }

    public RectD getBounds() {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (PointD point : points) {
            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
        }
        return new RectD(minX, minY, maxX - minX, maxY - minY);
    }
}
