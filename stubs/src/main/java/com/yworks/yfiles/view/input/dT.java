package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.RectD;

/**
 * Stand-in for yFiles (graph drawing library, not served): tells whether what is drawn lies in a
 * box, as for a marquee selection.
 */
public interface dT {

    boolean isInBox(dM context, RectD box);
}
