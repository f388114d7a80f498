package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): the common part of the items of a
 * graph: the graph, the tag and the lookup.
 */
abstract class GraphItem implements IModelItem {

    final ag graph;
    private Object tag;

    GraphItem(ag graph, Object tag) {
        this.graph = graph;
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public <T> T b(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }
}
