package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.graph.INode;

/**
 * Stand-in for yFiles (graph drawing library, not served): the insets that a group node keeps
 * around its children.
 */
public interface dY {

    InsetsD ar(INode node);
}
