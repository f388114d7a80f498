package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.input.dJ;
import com.yworks.yfiles.view.input.dM;
import com.yworks.yfiles.view.input.dT;

/**
 * Stand-in for yFiles (graph drawing library, not served): the common part of the renderers that
 * draw, measure and hit-test an item with a style. A renderer works on the item and style that it
 * was last configured with.
 */
public abstract class StyleRenderer<I, S> implements IBoundsProvider, dJ, dT {

    protected I item;
    protected S style;

    protected void configure(I item, S style) {
        this.item = item;
        this.style = style;
    }

    public I getItem() {
        return item;
    }

    public S getStyle() {
        return style;
    }

    /** The bounds of what is drawn, in world coordinates. */
    protected abstract RectD bounds();

    /** The visual that draws the item, made anew or from the old one. */
    protected abstract cH visual(cC context, cH oldVisual);

    /** An implementation of the type for the item, or null. */
    public Object lookup(Class<?> type) {
        return null;
    }

    @Override
    public RectD getBounds(cC context) {
        return item == null ? RectD.EMPTY : bounds();
    }

    @Override
    public boolean isHit(dM context, PointD location) {
        return item != null && bounds().c(location, context == null ? 0 : context.jh());
    }

    @Override
    public boolean isInBox(dM context, RectD box) {
        return item != null && bounds().intersects(box);
    }
}
