package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.graph.portlocationmodels.IPortLocationModelParameter;
import com.yworks.yfiles.graph.styles.am;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): a port of a graph.
 */
final class GraphPort extends GraphItem implements fS {

    final fU owner;
    IPortLocationModelParameter locationParameter;
    am style;
    final List<fF> labels = new ArrayList<>();

    GraphPort(ag graph, fU owner, IPortLocationModelParameter locationParameter, am style, Object tag) {
        super(graph, tag);
        this.owner = owner;
        this.locationParameter = locationParameter;
        this.style = style;
    }

    @Override
    public fU getOwner() {
        return owner;
    }

    @Override
    public am getStyle() {
        style.mv().getBoundsProvider(this, style);
        return style;
    }

    @Override
    public IPortLocationModelParameter getLocationParameter() {
        return locationParameter;
    }

    @Override
    public IListEnumerable<fF> getLabels() {
        return new IListEnumerable<>(labels);
    }
}
