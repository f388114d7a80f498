package com.yworks.yfiles.graph.labelmodels;

import com.yworks.yfiles.geometry.OrientedRectangle;
import com.yworks.yfiles.geometry.RectD;

/**
 * Stand-in for yFiles (graph drawing library, not served): places a label inside its owner.
 */
public final class InteriorLabelModel {

    /** In the middle of the owner. */
    public static final ILabelModelParameter CENTER = (label, size) -> {
        RectD owner = OwnerGeometry.bounds(label.getOwner());
        return OrientedRectangle.upright(owner.x + (owner.width - size.width) / 2,
                owner.y + (owner.height - size.height) / 2, size.width, size.height);
    };

    private InteriorLabelModel() {
    }
}
