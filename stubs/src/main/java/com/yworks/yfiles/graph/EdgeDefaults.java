package com.yworks.yfiles.graph;

import com.yworks.yfiles.graph.labelmodels.EdgeSegmentLabelModel;
import com.yworks.yfiles.graph.labelmodels.EdgeSides;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.PolylineEdgeStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): the style, labels and ports that new
 * edges get.
 */
public class EdgeDefaults {

    private IEdgeStyle style = new PolylineEdgeStyle();
    private final LabelDefaults labelDefaults = new LabelDefaults(new EdgeSegmentLabelModel().b(0.5, EdgeSides.ABOVE_EDGE));
    private final PortDefaults portDefaults = new PortDefaults();

    public IEdgeStyle getStyle() {
        return style;
    }

    public void setStyle(IEdgeStyle style) {
        this.style = style;
    }

    public LabelDefaults getLabelDefaults() {
        return labelDefaults;
    }

    public PortDefaults getPortDefaults() {
        return portDefaults;
    }
}
