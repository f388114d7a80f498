package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.portlocationmodels.IPortLocationModelParameter;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.ILabelStyle;
import com.yworks.yfiles.graph.styles.aj;
import com.yworks.yfiles.graph.styles.am;

/**
 * Stand-in for yFiles (graph drawing library, not served): a graph of nodes, edges between their
 * ports, bends and labels, with group nodes that hold other nodes.
 */
public interface IGraph extends fC {

    /** The nodes. */
    IListEnumerable<INode> iJ();

    /** The edges. */
    IListEnumerable<IEdge> iK();

    /** The ports of all nodes. */
    IListEnumerable<fS> iL();

    /** The decorator. */
    eU nn();

    IListEnumerable<INode> getNodes();

    IListEnumerable<IEdge> getEdges();

    INode addNode();

    INode addGroupNode();

    fS addPort(fU owner, IPortLocationModelParameter parameter);

    fS addPort(fU owner, IPortLocationModelParameter parameter, am style, Object tag);

    IEdge addEdge(IPort source, IPort target);

    fF addLabel(fH owner, String text);

    fF addLabel(fH owner, String text, ILabelModelParameter parameter);

    void setNodeLayout(INode node, RectD layout);

    void setNodeStyle(INode node, aj style);

    void setEdgeStyle(IEdge edge, IEdgeStyle style);

    void setLabelStyle(ILabel label, ILabelStyle style);

    void setParent(INode node, INode parent);

    INode getParent(INode node);

    boolean isGroupNode(INode node);

    IEdge findEdge(fU source, fU target);

    void remove(IModelItem item);

    void clear();

    NodeDefaults getNodeDefaults();

    NodeDefaults getGroupNodeDefaults();

    EdgeDefaults getEdgeDefaults();
}
