package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.styles.INodeStyle;
import com.yworks.yfiles.graph.styles.aj;

import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): a node outside any graph, of a layout
 * and a style, as when a node style draws something else.
 */
public final class SimpleNode implements INode {

    private final RectD layout;
    private final aj style;
    private Object tag;

    public SimpleNode(RectD layout, aj style, Object tag) {
        this.layout = layout;
        this.style = style;
        this.tag = tag;
    }

    @Override
    public RectD getLayout() {
        return layout;
    }

    @Override
    public INodeStyle getStyle() {
        if (style instanceof INodeStyle) {
            return (INodeStyle) style;
        }
        return style::mA;
    }

    @Override
    public IListEnumerable<fS> iL() {
        return new IListEnumerable<>(List.of());
    }

    @Override
    public IListEnumerable<fF> getLabels() {
        return new IListEnumerable<>(List.of());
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
