package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.OrientedRectangle;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.geometry.j;
import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.styles.ILabelStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): a label of a graph item; its layout
 * follows from its parameter and the size that its style asks for.
 */
final class GraphLabel extends GraphItem implements fF {

    final fH owner;
    String text;
    ILabelStyle style;
    ILabelModelParameter layoutParameter;

    GraphLabel(ag graph, fH owner, String text, ILabelStyle style, ILabelModelParameter layoutParameter) {
        super(graph, null);
        this.owner = owner;
        this.text = text == null ? "" : text;
        this.style = style;
        this.layoutParameter = layoutParameter;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public fH getOwner() {
        return owner;
    }

    @Override
    public ILabelStyle getStyle() {
        return style;
    }

    @Override
    public ILabelModelParameter getLayoutParameter() {
        return layoutParameter;
    }

    @Override
    public j getLayout() {
        SizeD size = style.getPreferredSize(this);
        if (layoutParameter != null) {
            return layoutParameter.getGeometry(this, size);
        }
        RectD bounds = owner instanceof INode ? ((INode) owner).getLayout() : new RectD(0, 0, 0, 0);
        return OrientedRectangle.upright(bounds.getCenter().x - size.width / 2, bounds.getCenter().y - size.height / 2,
                size.width, size.height);
    }
}
