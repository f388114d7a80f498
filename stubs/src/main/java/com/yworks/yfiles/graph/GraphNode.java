package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.styles.INodeStyle;
import com.yworks.yfiles.graph.styles.StyleRenderer;
import com.yworks.yfiles.graph.styles.aj;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.input.dJ;
import com.yworks.yfiles.view.input.eh;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): a node of a graph.
 */
final class GraphNode extends GraphItem implements INode {

    RectD layout;
    aj style;
    final List<fF> labels = new ArrayList<>();
    final List<fS> ports = new ArrayList<>();

    GraphNode(ag graph, RectD layout, aj style, Object tag) {
        super(graph, tag);
        this.layout = layout;
        this.style = style;
    }

    @Override
    public RectD getLayout() {
        return layout;
    }

    /**
     * The style; its renderer is set to this node, so that hit tests on the renderer that follow
     * concern this node.
     */
    @Override
    public INodeStyle getStyle() {
        style.mA().getBoundsProvider(this, style);
        return style instanceof INodeStyle ? (INodeStyle) style : style::mA;
    }

    @Override
    public IListEnumerable<fS> iL() {
        return new IListEnumerable<>(ports);
    }

    @Override
    public IListEnumerable<fF> getLabels() {
        return new IListEnumerable<>(labels);
    }

    @Override
    public <T> T b(Class<T> type) {
        IBoundsProvider renderer = style.mA().getBoundsProvider(this, style);
        if (renderer instanceof StyleRenderer) {
            Object found = ((StyleRenderer<?, ?>) renderer).lookup(type);
            if (type.isInstance(found)) {
                return type.cast(found);
            }
        }
        if (type == eh.class) {
            eh portFinder = (context, location) -> {
                for (fS port : ports) {
                    IBoundsProvider portRenderer = port.getStyle().mv().getBoundsProvider(port, port.getStyle());
                    if (portRenderer instanceof dJ && ((dJ) portRenderer).isHit(context, location)) {
                        return port;
                    }
                }
                return null;
            };
            return type.cast(portFinder);
        }
        return super.b(type);
    }

    @Override
    public String toString() {
        return "node " + getTag();
    }
}
