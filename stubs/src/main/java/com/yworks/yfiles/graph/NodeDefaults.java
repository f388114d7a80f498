package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.labelmodels.InteriorLabelModel;
import com.yworks.yfiles.graph.styles.ShapeNodeStyle;
import com.yworks.yfiles.graph.styles.aj;

/**
 * Stand-in for yFiles (graph drawing library, not served): the style, size, labels and ports that
 * new nodes get.
 */
public class NodeDefaults {

    private aj style = new ShapeNodeStyle();
    private SizeD size = new SizeD(30, 30);
    private final LabelDefaults labelDefaults = new LabelDefaults(InteriorLabelModel.CENTER);
    private final PortDefaults portDefaults = new PortDefaults();

    public aj getStyle() {
        return style;
    }

    public void setStyle(aj style) {
        this.style = style;
    }

    public SizeD getSize() {
        return size;
    }

    public void setSize(SizeD size) {
        this.size = size;
    }

    public LabelDefaults getLabelDefaults() {
        return labelDefaults;
    }

    public PortDefaults getPortDefaults() {
        return portDefaults;
    }
}
