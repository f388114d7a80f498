package com.yworks.yfiles.graph;

import com.yworks.yfiles.graph.portlocationmodels.FreeNodePortLocationModel;
import com.yworks.yfiles.graph.portlocationmodels.IPortLocationModelParameter;
import com.yworks.yfiles.graph.styles.VoidPortStyle;
import com.yworks.yfiles.graph.styles.am;

/**
 * Stand-in for yFiles (graph drawing library, not served): the style and place that new ports get.
 */
public class PortDefaults {

    private am style = VoidPortStyle.INSTANCE;
    private IPortLocationModelParameter locationParameter = FreeNodePortLocationModel.NODE_CENTER_ANCHORED;
    private final LabelDefaults labelDefaults = new LabelDefaults();

    public am getStyle() {
        return style;
    }

    public void setStyle(am style) {
        this.style = style;
    }

    public IPortLocationModelParameter getLocationParameter() {
        return locationParameter;
    }

    public void setLocationParameter(IPortLocationModelParameter locationParameter) {
        this.locationParameter = locationParameter;
    }

    public LabelDefaults getLabelDefaults() {
        return labelDefaults;
    }
}
