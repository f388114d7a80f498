package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a label is drawn and how much room
 * it asks for.
 */
public interface ILabelStyle {

    cH getVisual(cC context, cH oldVisual, fF label);

    SizeD getPreferredSize(fF label);
}
