package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

/**
 * Stand-in for yFiles (graph drawing library, not served): the renderer of a port style.
 */
public interface an {

    IBoundsProvider getBoundsProvider(fS port, am style);

    cH getVisual(cC context, cH oldVisual, fS port, am style);
}
