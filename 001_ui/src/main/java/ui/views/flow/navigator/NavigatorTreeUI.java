/*
 * Paints the navigator tree. Phase rows get a full-width background that turns on for hover and
 * for the active phase, with a gap of rowTopMargin above every phase row except the project one.
 * Leaf rows are shifted left by the total child indent, and those adjusted bounds are handed to
 * the base painting. Expand controls use thick icons for phase nodes and smaller ones for deeper
 * nodes, each with a rollover variant shown while the row is hovered.
 */
package ui.views.flow.navigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BaseAnimatedTreeUI;
import ui.views.workspace.DesignStage;

@SuppressWarnings("serial")
public class NavigatorTreeUI extends BaseTreeUI {

    /**
     * Gap in pixels above phase rows, read from UIManager when defaults are installed.
     * UIManager.getInt gives 0 if the key holds no Integer, which leaves phase rows without a gap.
     */
    private int rowTopMargin;

    //---------------------------------------------------------

    public static BaseAnimatedTreeUI createTreeUI( JComponent d ) {
        // Factory returning a fresh UI per tree; the component argument is not used.
        return new NavigatorTreeUI();
    }

    @Override
    public Icon getExpandedIcon() {
        return IconSet.TREE_EXPANDER_THICK_OPEN.getIcon();
    }

    @Override
    public Icon getCollapsedIcon() {
        return IconSet.TREE_EXPANDER_THICK_CLOSED.getIcon();
    }

    @Override
    public Icon getRolloverExpandedIcon() {
        return IconSet.TREE_EXPANDER_THICK_OPEN_ROLLOVER.getIcon();
    }

    @Override
    public Icon getRolloverCollapsedIcon() {
        return IconSet.TREE_EXPANDER_THICK_CLOSED_ROLLOVER.getIcon();
    }

    // uses smaller level icons

    private Icon getSecondExpandedIcon() {
        return IconSet.TREE_EXPANDER_SECOND_OPEN.getIcon();
    }

    private Icon getSecondCollapsedIcon() {
        return IconSet.TREE_EXPANDER_SECOND_CLOSED.getIcon();
    }

    private Icon getSecondRolloverExpandedIcon() {
        return IconSet.TREE_EXPANDER_SECOND_OPEN_ROLLOVER.getIcon();
    }

    private Icon getSecondRolloverCollapsedIcon() {
        return IconSet.TREE_EXPANDER_SECOND_CLOSED_ROLLOVER.getIcon();
    }

    //---------------------------------------------------------

    protected void installDefaults() {
        super.installDefaults();

        // Tree indentation / hierarchy
        int rightIconMargin = 10;
        // Both indents pass through SwingUtils.scale; their sum is how far leaf rows are shifted
        // left.
        this.setRightChildIndent( SwingUtils.scale(rightIconMargin) );
        int hierarchyIconMargin = 11;
        this.setLeftChildIndent( SwingUtils.scale(hierarchyIconMargin) );

        // Top margin of the phase rows
        rowTopMargin = UIManager.getInt( "HFlowNavigator.node.top.margin" );
    }

    //---------------------------------------------------------
    //
    // Positioning
    //
    ////////////////////PAINTING//////////////////////////

    protected void paintRow( Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds,
            TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {

        Object nodeValue = path.getLastPathComponent();
        getChildIndentTotal();

        // Inset calculations
        int margin = 0;

        // The fill starts at the clip's x and spans the wider of row and clip, so the band covers
        // the whole visible width rather than just the label.
        final int leadingMargin = clipBounds.x;
        final int topMargin = bounds.y + margin;
        final int marginWidth = Math.max( bounds.width, clipBounds.width );
        final int marginHeight = bounds.height - margin;

        Color background = tree.getBackground();

        // Painting of row background
        if( nodeValue instanceof PhaseNode ) {
            PhaseNode node = (PhaseNode)nodeValue;
            boolean isActiveNode = node.isActive();

            // if mouse hover, turn on our hover color
            if( isRolloverRow( row ) ) {
                background = UIManager.getDefaults().getColor( "HNavigator.background" );
            }

            // Checked after hover, so the active phase keeps its color while hovered.
            if ( isActiveNode ) {
                background = UIManager.getDefaults().getColor( "HNavigator.active.background" );
            }
            g.setColor( background );
            // Except on the project row, the fill skips rowTopMargin at the top: with y 40, height
            // 30 and a margin of 6, it covers y 46 to 70.
            g.fillRect( leadingMargin,
                    isProjectRow( node ) ? topMargin : topMargin + rowTopMargin,
                            marginWidth,
                            isProjectRow( node ) ? marginHeight : marginHeight - rowTopMargin );
        }

        // Get the bounds that this text row occupies.
        Rectangle pathBounds = getPathBounds(tree, getPathForRow( tree, row ));

        // Painting uses the leaf-shifted, inset-adjusted bounds from getPathBounds when they are
        // available, not the bounds passed in.
        if( pathBounds != null ) {
            bounds = pathBounds;
        }

        super.paintRow( g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf );
    }

    private boolean isProjectRow( Object node ) {
        if( node instanceof PhaseNode ) {
            return ((PhaseNode)node).getPhase() == DesignStage.PROJECT_MANAGER;
        }
        return false;
    }

    //----------------------------------------------------------
    //
    // BasicTreeUI overrides
    //
    //----------------------------------------------------------

    public Rectangle getPathBounds( JTree tree, TreePath path ) {
        // treeState is the base UI's layout cache; it is null until the UI is installed, and null
        // is returned in that case.
        if ( tree != null && treeState != null ) {
            return getInsetBounds( path, tree.getInsets(), new Rectangle() );
        }
        return null;
    }

    /**computes the row bounds, shifting leaves left by the child indent and adding the tree insets**/
    private Rectangle getInsetBounds( TreePath path, Insets insets, Rectangle rect ) {
        Rectangle bounds = treeState.getBounds( path, rect );
        if ( bounds != null ) {
            // Leaves have no expand control, so they are pulled left by the left and right child
            // indents combined.
            boolean lastPathComponentLeaf = ( (DefaultMutableTreeNode) path.getLastPathComponent() ).isLeaf();
            if ( lastPathComponentLeaf ) {
                int indentTotal = getChildIndentTotal();
                // Shifted only when x exceeds the total, so the row never moves to a negative x:
                // with a total of 21, x 50 becomes 29 while x 15 stays.
                if ( bounds.x > indentTotal ) {
                    bounds.x -= indentTotal;
                }
            }
            // Tree insets are added last so rows sit inside the component's border.
            bounds.x += insets.left;
            bounds.y += insets.top;
        }
        return bounds;
    }

    private int getChildIndentTotal() {
        return getLeftChildIndent() + getRightChildIndent();
    }

    ///////////////////////ICONS//////////////////////////
    /**
     * paints the expand control
     */
    protected void paintExpandControl( Graphics g, Rectangle clip, Insets insets, Rectangle bounds, TreePath path,
            int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf ) {
        Object value = path.getLastPathComponent();

        // Only draw the icon if isLeaf() is false.
        if ( isLeaf ) {
            return;
        }

        // if the node has been expanded, it is expected to have a child count > 0
        if ( hasBeenExpanded && treeModel.getChildCount( value ) == 0 ) {
            return;
        }

        // Icon Location
        int leftMargin = bounds.x - getRightChildIndent() + 1;
        boolean isPhaseNode = value instanceof PhaseNode;

        // vertical offset of the icon; the project node is aligned differently
        int topMargin = -2;
        if( isPhaseNode ) {
            // Phase rows center the icon in the space below their top gap, so half the gap is
            // added: a gap of 6 moves it down 3. The project row, having no gap, moves down 1, and
            // other rows move up 2.
            topMargin = isProjectRow(value) ? 1 : rowTopMargin / 2;
        }

        int verticalMargin = bounds.y + bounds.height / 2 + topMargin;

        // Now paint the icon for the row - the first is the "rollover" expander icon, the second is the "expanded" icon
        if ( isExpanded ) {
            Icon icon = isPhaseNode ? getRolloverExpandedIcon() : getSecondRolloverExpandedIcon();
            Icon finalIcon = isPhaseNode ? getExpandedIcon() : getSecondExpandedIcon();
            // The rollover variant is used only while the row is hovered.
            Icon toDraw = isRolloverRow( row ) ? icon : finalIcon;

            // Paint the icon
            if ( toDraw != null ) {
                // drawCentered centers the icon on the point given by leftMargin and
                // verticalMargin.
                drawCentered( tree, g, toDraw, leftMargin, verticalMargin );
            }
        }
        else {
            Icon finalIcon = isPhaseNode ? getRolloverCollapsedIcon() : getSecondRolloverCollapsedIcon();
            Icon icon = isPhaseNode ? getCollapsedIcon() : getSecondCollapsedIcon();
            // As in the expanded branch, the hovered row gets the rollover icon, which finalIcon
            // holds here.
            Icon toDraw = isRolloverRow( row ) ? finalIcon : icon;

            // Paint the icon
            if ( toDraw != null ) {
                drawCentered( tree, g, toDraw, leftMargin, verticalMargin );
            }
        }
    }

}
