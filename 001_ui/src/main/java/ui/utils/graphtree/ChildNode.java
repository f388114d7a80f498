/*
 * Base for tree items held by a GroupNode and drawn as graph nodes; GroupNode.addChild and
 * removeChild set the parent link.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.graph.INode;

import ui.utils.diagram.GraphEditor;

public abstract class ChildNode extends Element2 {
    private GroupNode parent;

    public void setParent(GroupNode parent) {
        this.parent = parent;
    }

    public GroupNode getParent() {
        return parent;
    }
   
    public abstract INode createNode(GraphEditor editor);
    
    /**
     * Null until a subclass's createNode stores an INode as the owner.
     */
    public INode getNode() {
        return getOwner() instanceof INode ? (INode) getOwner() : null;
    }
    
    

    public boolean isContainer() {
      return false;
    }
    
}
