package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

/**
 * Stand-in for yFiles (graph drawing library, not served): the renderer of a node style.
 */
public interface ak {

    IBoundsProvider getBoundsProvider(INode node, aj style);

    cH getVisual(cC context, cH oldVisual, INode node, aj style);
}
