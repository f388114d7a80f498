package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.j;
import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.styles.ILabelStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): a label, text placed by its parameter
 * relative to its owner.
 */
public interface ILabel extends IModelItem {

    String getText();

    j getLayout();

    fH getOwner();

    ILabelStyle getStyle();

    ILabelModelParameter getLayoutParameter();
}
