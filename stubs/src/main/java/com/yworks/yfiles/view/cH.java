package com.yworks.yfiles.view;

import java.awt.Graphics2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): something that paints itself in world
 * coordinates.
 */
public interface cH {

    void a(cC context, Graphics2D g);
}
