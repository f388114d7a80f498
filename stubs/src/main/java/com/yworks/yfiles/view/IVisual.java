package com.yworks.yfiles.view;

import java.awt.Graphics2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): something that paints itself in world
 * coordinates, written with a render context.
 */
public interface IVisual extends cH {

    void paint(IRenderContext context, Graphics2D g);

    @Override
    default void a(cC context, Graphics2D g) {
        paint(context instanceof IRenderContext ? (IRenderContext) context : new RenderContext(context), g);
    }
}
