package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.view.input.ds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): an edge of a graph.
 */
final class GraphEdge extends GraphItem implements IEdge {

    final fS source;
    final fS target;
    IEdgeStyle style;
    final List<fm> bends = new ArrayList<>();
    final List<fF> labels = new ArrayList<>();

    GraphEdge(ag graph, fS source, fS target, IEdgeStyle style, Object tag) {
        super(graph, tag);
        this.source = source;
        this.target = target;
        this.style = style;
    }

    @Override
    public fS getSourcePort() {
        return source;
    }

    @Override
    public fS getTargetPort() {
        return target;
    }

    @Override
    public IListEnumerable<fm> getBends() {
        return new IListEnumerable<>(bends);
    }

    @Override
    public IEdgeStyle getStyle() {
        style.mt().getBoundsProvider(this, style);
        return style;
    }

    @Override
    public IListEnumerable<fF> getLabels() {
        return new IListEnumerable<>(labels);
    }

    @Override
    public <T> T b(Class<T> type) {
        if (type == ds.class) {
            ds bendFinder = (context, location) -> {
                for (fm bend : bends) {
                    if (bend.getLocation().distanceTo(location) <= (context == null ? 0 : context.jh())) {
                        return bend;
                    }
                }
                return null;
            };
            return type.cast(bendFinder);
        }
        return super.b(type);
    }
}
