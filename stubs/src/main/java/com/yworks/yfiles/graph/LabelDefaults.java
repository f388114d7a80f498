package com.yworks.yfiles.graph;

import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;
import com.yworks.yfiles.graph.styles.ILabelStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): the style and place that new labels
 * get.
 */
public class LabelDefaults implements fG {

    private ILabelStyle style = new DefaultLabelStyle();
    private ILabelModelParameter layoutParameter;
    private boolean autoAdjustingPreferredSizeEnabled;

    public LabelDefaults() {
    }

    LabelDefaults(ILabelModelParameter layoutParameter) {
        this.layoutParameter = layoutParameter;
    }

    public ILabelStyle getStyle() {
        return style;
    }

    @Override
    public void setStyle(ILabelStyle style) {
        this.style = style;
    }

    public ILabelModelParameter getLayoutParameter() {
        return layoutParameter;
    }

    @Override
    public void setLayoutParameter(ILabelModelParameter layoutParameter) {
        this.layoutParameter = layoutParameter;
    }

    public boolean isAutoAdjustingPreferredSizeEnabled() {
        return autoAdjustingPreferredSizeEnabled;
    }

    public void setAutoAdjustingPreferredSizeEnabled(boolean autoAdjustingPreferredSizeEnabled) {
        this.autoAdjustingPreferredSizeEnabled = autoAdjustingPreferredSizeEnabled;
    }

    /** The place that a new label of the owner gets. */
    public ILabelModelParameter d(fH owner) {
        return layoutParameter;
    }
}
