/*
 * A single shared port style that draws nothing; its one renderer is set up on each call and gives
 * a zero-size rectangle at the point that eV.w returns for the port.
 */
package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

/**
 * Stand-in for yFiles (graph drawing library, not served): a port style that draws nothing.
 */
public final class VoidPortStyle implements am {

    public static final VoidPortStyle INSTANCE = new VoidPortStyle();

    private final Renderer renderer = new Renderer();

    private VoidPortStyle() {
    }

    @Override
    public an mv() {
        return renderer;
    }

    /** Draws nothing; the bounds are the port's location. */
    static final class Renderer extends StyleRenderer<fS, VoidPortStyle> implements an {

        @Override
        public IBoundsProvider getBoundsProvider(fS port, am style) {
            configure(port, (VoidPortStyle) style);
            return this;
        }

        @Override
        public cH getVisual(cC context, cH oldVisual, fS port, am style) {
            configure(port, (VoidPortStyle) style);
            return visual(context, oldVisual);
        }

        @Override
        protected RectD bounds() {
            PointD location = eV.w(item);
            return new RectD(location.x, location.y, 0, 0);
        }

        @Override
        protected cH visual(cC context, cH oldVisual) {
            return (visualContext, g) -> {
            };
        }
    }
}
