package com.yworks.yfiles.graph.labelmodels;

import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.geometry.j;
import com.yworks.yfiles.graph.ILabel;

/**
 * Stand-in for yFiles (graph drawing library, not served): where a label of a size goes, relative
 * to its owner.
 */
public interface ILabelModelParameter {

    j getGeometry(ILabel label, SizeD size);
}
