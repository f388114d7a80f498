package com.yworks.yfiles.graph;

import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.styles.ILabelStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): the style and place that new labels
 * get.
 */
public interface fG {

    void setStyle(ILabelStyle style);

    void setLayoutParameter(ILabelModelParameter parameter);
}
