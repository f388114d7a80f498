/*
 * Builds a group node in the graph for a container of ChildNodes and styles its children.
 * createNode must run first: it adds the group, sets its label, node style and insets, and records
 * the node as owner. applyStyles then puts each child that already has an INode owner under that
 * group in the editor and restyles the child's labels. Depth comes from walking parent links.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.b.dl;
import com.yworks.yfiles.graph.ILabel;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.utils.diagram.GraphEditor;
import ui.utils.diagram.style.NamedNodeStyle;

public class GroupNode extends ChildNode {
    /**
     * Insets handed to editor.setInsets in createNode through getLabelInsets, which subclasses may
     * override.
     */
    private static final dl labelInsets = dl.j(13.0, 0.0, 13.0, 0.0);
    private List<ChildNode> children = new ArrayList<>();
    

    @Override
    public boolean isContainer() {
        return true;
    }
    
    /**
     * Counts ancestors by walking parent links: a top-level group gives 0, a group inside it gives
     * 1.
     */
    public int getDepth() {
        int res = 0;
        GroupNode parent = getParent();
        while(parent != null) {
            res++;
            parent = parent.getParent();
        }
        return res;
    }

    public boolean isExpanded() {
        return false;
    }
 
    public List<ChildNode> getChildren() {
        return children;
    }
    
    public void addChild(ChildNode node) {
        children.add(node);
        node.setParent(this);
    }
    
    public void addChildren(List<ChildNode> nodes) {
        nodes.forEach(o -> addChild(o));
    }
    
    public void removeChild(ChildNode node) {
        children.remove(node);
        node.setParent((GroupNode)null);
    }

    public void removeAllChildren() {
        children.clear();
    }

    /**
     * Groups report no links, whatever addLink stored.
     */
    @Override
    public boolean hasLink(DataObject object) {
        return false;
    }
 
    
    @Override
    public INode createNode(GraphEditor editor) {
        INode node = editor.addGroupNode();
        node.setTag(this);
        setOwner(node);
        editor.addLabel(node, getLabelText());
        editor.setNodeStyle(node, createLabelStyle());
        editor.setInsets(node, getLabelInsets());
        return node;
    }

    /**
     * Returns without effect until createNode has stored an INode owner; children whose owner is
     * not an INode are skipped.
     */
    public void applyStyles(GraphEditor editor) {
        INode parent = getNode();
        if(parent == null) {
          return;
        }
        getChildren().forEach( child -> {
            fO o = child.getOwner();
            if(o instanceof INode) {
                INode node = (INode) o;
                editor.setParent(node, parent);
                applyLabelStyles(editor, node);
            }
        });
    }

    private void applyLabelStyles(GraphEditor context, INode node) {
       
        // Each label gets a new style whose background is this group's fill color, not the
        // child's.
        for(Iterator itr = node.getLabels().iterator(); itr.hasNext();) {
            ILabel label = (ILabel) itr.next();
            DefaultLabelStyle style = new DefaultLabelStyle();
            style.setUsingFractionalFontMetricsEnabled(true);
            style.setTextClippingEnabled(false);
            style.setBackgroundPaint(getFillColor());
            // Nested groups enlarge their own label font through their overridable
            // adjustLabelStyle.
            if(context.isGroupNode(node) && node.getTag() instanceof GroupNode) {
              ((GroupNode)node.getTag()).adjustLabelStyle(style);
            }
            context.setLabelStyle(label, style);
        }
        
    }

    /**
     * Adds 10 points to the current size: a 12-point font becomes 22.
     */
    protected void adjustLabelStyle(DefaultLabelStyle style) {
       style.setFont(style.getFont().deriveFont((float)(10 + style.getFont().getSize())));
    }
    
   
    /**
     * The result is used as the node style in createNode, not as a label style.
     */
    protected com.yworks.yfiles.graph.styles.i createLabelStyle() {
        return new NamedNodeStyle(getLabelText(), true, true, getFillColor());
    } 

    protected Color getFillColor() {
        return NamedNodeStyle.DEFAULT_FILL;
    }

    protected dl getLabelInsets() {
        return labelInsets;
    }


}
