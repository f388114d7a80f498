/*
 * Creates one graph edge between two ports and links it both ways: the edge's tag points back here
 * and the edge becomes the owner.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.IPort;

import ui.utils.diagram.GraphEditor;

public class EdgeItem extends Element2 {
 
    public IEdge createEdge(GraphEditor editor, IPort outPortModel, IPort inPortModel) {
        IEdge edge = editor.addEdge(outPortModel, inPortModel);
        edge.setTag(this);
        setOwner(edge);
        return edge;
    }

    public IEdge getEdge() {
        return getOwner() instanceof IEdge ? (IEdge) getOwner() : null;
    }
 
}
