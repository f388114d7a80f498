package com.yworks.yfiles.graph.labelmodels;

import com.yworks.yfiles.geometry.OrientedRectangle;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.aX;
import com.yworks.yfiles.graph.fv;

import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): places a label on its edge, at a ratio
 * of the length of a segment or of the whole path, on a side of it at the offset. A negative segment
 * index counts from the target end.
 */
public class EdgeSegmentLabelModel {

    private boolean autoRotationEnabled = true;
    private double offset;

    public boolean isAutoRotationEnabled() {
        return autoRotationEnabled;
    }

    public void setAutoRotationEnabled(boolean autoRotationEnabled) {
        this.autoRotationEnabled = autoRotationEnabled;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /** On the segment, at the ratio of its length from its start. */
    public H a(int segmentIndex, double ratio, EdgeSides side) {
        return parameter(segmentIndex, ratio, side);
    }

    /** On the segment, at the ratio of its length from its start. */
    public H b(int segmentIndex, double ratio, EdgeSides side) {
        return parameter(segmentIndex, ratio, side);
    }

    /** On the edge, at the ratio of its whole length from the source. */
    public H b(double ratio, EdgeSides side) {
        return parameter(Integer.MIN_VALUE, ratio, side);
    }

    private H parameter(int segmentIndex, double ratio, EdgeSides side) {
        double distance = offset;
        boolean rotate = autoRotationEnabled;
        return (label, size) -> {
            List<PointD> points = label.getOwner() instanceof fv ? aX.of((fv) label.getOwner()).getPoints() : List.of();
            if (points.size() < 2) {
                return OrientedRectangle.upright(0, 0, size.width, size.height);
            }
            int segments = points.size() - 1;
            int index;
            double along = ratio;
            if (segmentIndex == Integer.MIN_VALUE) {
                // the segment where the ratio of the whole length falls, and the ratio on it
                double total = 0;
                for (int i = 0; i < segments; i++) {
                    total += points.get(i).distanceTo(points.get(i + 1));
                }
                double remaining = ratio * total;
                index = segments - 1;
                for (int i = 0; i < segments; i++) {
                    double segmentLength = points.get(i).distanceTo(points.get(i + 1));
                    if (remaining <= segmentLength || i == segments - 1) {
                        index = i;
                        along = segmentLength > 0 ? remaining / segmentLength : 0;
                        break;
                    }
                    remaining -= segmentLength;
                }
            } else {
                index = segmentIndex < 0 ? segments + segmentIndex : segmentIndex;
            }
            index = Math.max(0, Math.min(segments - 1, index));
            PointD start = points.get(index);
            PointD end = points.get(index + 1);
            double centerX = start.x + (end.x - start.x) * along;
            double centerY = start.y + (end.y - start.y) * along;
            double length = Math.max(1e-9, start.distanceTo(end));
            double directionX = (end.x - start.x) / length;
            double directionY = (end.y - start.y) / length;
            // the left normal of the direction, in screen coordinates (y down)
            double normalX = directionY;
            double normalY = -directionX;
            double upX = 0;
            double upY = -1;
            if (rotate) {
                upX = normalX;
                upY = normalY;
                if (upY > 0) {
                    upX = -upX;
                    upY = -upY;
                }
            }
            double shift = distance + size.height / 2;
            switch (side) {
            case LEFT_OF_EDGE:
                centerX += normalX * shift;
                centerY += normalY * shift;
                break;
            case RIGHT_OF_EDGE:
                centerX -= normalX * shift;
                centerY -= normalY * shift;
                break;
            case ABOVE_EDGE:
                centerY -= shift;
                break;
            case BELOW_EDGE:
                centerY += shift;
                break;
            default:
                break;
            }
            double rightX = -upY;
            double rightY = upX;
            double anchorX = centerX - rightX * size.width / 2 - upX * size.height / 2;
            double anchorY = centerY - rightY * size.width / 2 - upY * size.height / 2;
            return new OrientedRectangle(anchorX, anchorY, size.width, size.height, upX, upY);
        };
    }
}
