package com.yworks.yfiles.view;

import com.yworks.yfiles.geometry.RectD;

/**
 * Stand-in for yFiles (graph drawing library, not served): tells the bounds of what a style draws
 * for an item, in world coordinates.
 */
public interface IBoundsProvider {

    RectD getBounds(cC context);
}
