package com.yworks.yfiles.graph.labelmodels;

import com.yworks.yfiles.geometry.OrientedRectangle;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.geometry.j;
import com.yworks.yfiles.graph.ILabel;

/**
 * Stand-in for yFiles (graph drawing library, not served): places a label outside its owner, above
 * or below it, centered.
 */
public final class ExteriorLabelModel {

    private static final double GAP = 2;

    /** Above the owner. */
    public static final ILabelModelParameter NORTH = new Parameter(true);
    /** Below the owner. */
    public static final ILabelModelParameter SOUTH = new Parameter(false);

    private ExteriorLabelModel() {
    }

    /** Above or below the owner. */
    private static final class Parameter implements ILabelModelParameter {

        private final boolean above;

        Parameter(boolean above) {
            this.above = above;
        }

        @Override
        public j getGeometry(ILabel label, SizeD size) {
            RectD owner = OwnerGeometry.bounds(label.getOwner());
            double x = owner.x + (owner.width - size.width) / 2;
            double y = above ? owner.y - GAP - size.height : owner.y + owner.height + GAP;
            return OrientedRectangle.upright(x, y, size.width, size.height);
        }
    }
}
