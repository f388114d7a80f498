package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.graph.SimpleNode;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.input.dM;

/**
 * Stand-in for yFiles (graph drawing library, not served): draws a port with a node style, in a box
 * of the render size around the port's location.
 */
public class NodeStylePortStyleAdapter implements am {

    private final aj nodeStyle;
    private SizeD renderSize = new SizeD(5, 5);
    private final Renderer renderer = new Renderer();

    public NodeStylePortStyleAdapter(aj nodeStyle) {
        this.nodeStyle = nodeStyle;
    }

    public aj getNodeStyle() {
        return nodeStyle;
    }

    public SizeD getRenderSize() {
        return renderSize;
    }

    public void setRenderSize(SizeD renderSize) {
        this.renderSize = renderSize;
    }

    @Override
    public an mv() {
        return renderer;
    }

    /** Hands the work to the node style, on a node in the port's box. */
    final class Renderer extends StyleRenderer<fS, NodeStylePortStyleAdapter> implements an {

        @Override
        public IBoundsProvider getBoundsProvider(fS port, am style) {
            configure(port, (NodeStylePortStyleAdapter) style);
            return this;
        }

        @Override
        public cH getVisual(cC context, cH oldVisual, fS port, am style) {
            configure(port, (NodeStylePortStyleAdapter) style);
            return visual(context, oldVisual);
        }

        private SimpleNode box() {
            PointD location = eV.w(item);
            SizeD size = style.getRenderSize();
            return new SimpleNode(new RectD(location.x - size.width / 2, location.y - size.height / 2, size.width,
                    size.height), style.getNodeStyle(), item.getTag());
        }

        @Override
        protected RectD bounds() {
            return box().getLayout();
        }

        @Override
        protected cH visual(cC context, cH oldVisual) {
            aj nodeStyle = style.getNodeStyle();
            return nodeStyle.mA().getVisual(context, null, box(), nodeStyle);
        }

        @Override
        public boolean isHit(dM context, PointD location) {
            if (item == null) {
                return false;
            }
            SimpleNode box = box();
            aj nodeStyle = style.getNodeStyle();
            IBoundsProvider provider = nodeStyle.mA().getBoundsProvider(box, nodeStyle);
            return provider instanceof com.yworks.yfiles.view.input.dJ
                    ? ((com.yworks.yfiles.view.input.dJ) provider).isHit(context, location)
                    : box.getLayout().c(location, context == null ? 0 : context.jh());
        }
    }
}
