/*
 * Paints tree cells for a JIDE styled label renderer with theme colours, a folder style for Folder
 * nodes and drop-target highlighting. getTreeCellRendererComponent records the selection, focus
 * and drop-target state that paint then reads, so it must run before each paint. paint fills the
 * background beside the icon, lets the label draw, then adds a solid or dashed focus rectangle, as
 * chosen by the flags updateUI reloads.
 */
package ui.utils.swing.tree;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.DefaultMutableTreeNode;

import sun.swing.DefaultLookup;

import ui.data.common.Folder;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.swing.ComponentUtils;

public class FocusTreeCellRenderer extends StyledTreeCellRenderer
{

    /**
     * Cached dash colour, rebuilt only when the background Color object differs from
     * lastBackground.
     */
    private Color dashColor;

    /**
     * Set by each getTreeCellRendererComponent call and read by the paint that follows it.
     */
    private boolean isDropTarget;

    private Preferences themeColors = Preferences.getInstance();

    private Color lastBackground;

    public FocusTreeCellRenderer()
    {
        super();

        // UIManager.getInt yields 0 when the key is absent, so the gap then becomes zero.
        setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
    }

    private boolean drawsDashedFocus;

    /**
     * When false, or when the label is not opaque, paint skips the background fill.
     */
    protected boolean fillsBackground = true;

    @Override
    protected void customizeStyledLabel(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus)
    {
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row,
                hasFocus);

        // For a DefaultMutableTreeNode the Folder check applies to its user object; any other
        // value is checked as it is.
        Object v = value;
        if (value instanceof DefaultMutableTreeNode)
        {
            v = ((DefaultMutableTreeNode) value).getUserObject();
        }
        if (v instanceof Folder)
        {
            ComponentUtils.applyFolderStyle(this);
        }

    }

    private boolean drawsFocusAroundIcon;

    // width taken by the icon and the gap before the text
    private int getIconSpace()
    {
        Icon icon = getIcon();
        if ((icon != null) && (getText() != null))
        {
            // The gap is reduced by one and floored at zero: a 16-pixel icon with gap 4 gives 19,
            // and with gap 0 gives 16. A missing icon or text gives 0.
            return (icon.getIconWidth() + Math.max(0, getIconTextGap() - 1));
        }
        return 0;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);

        // The non-selected background always follows the tree's own background; the foreground
        // comes from the selection default or the theme preference.
        setBackgroundNonSelectionColor(tree.getBackground());
        if (selected)
        {
            setForeground(UIManager.getColor("Tree.selectionForeground"));
        } else
        {
            setForeground(themeColors.getColor(ColorKey.WINDOW_FOREGROUND));
        }

        // handle drop target
        isDropTarget = isDropLocation(tree, value, selected, expanded, leaf,
                row, hasFocus);

        if (isDropTarget)
        {
            // A look-and-feel drop colour wins over the selection text colour.
            Color dropCellForeground = DefaultLookup.getColor(this, ui,
                    "Tree.dropCellForeground");
            setForeground(dropCellForeground != null ? dropCellForeground
                    : getTextSelectionColor());
        }

        return this;

    }

    protected boolean isDropLocation(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {

        JTree.DropLocation dropLocation = tree.getDropLocation();

        // A child index of -1 means the drop is onto a node rather than between children, so only
        // that node's row counts.
        if (dropLocation != null
                && dropLocation.getChildIndex() == -1
                && tree.getRowForPath(dropLocation.getPath()) == row)
        {

            return true;
        }

        return false;
    }

    public void paint(java.awt.Graphics g)
    {
        Color color;

        // Fill colour order: drop colour, then selection colour, then the non-selection colour,
        // falling back to the component background.
        if (isDropTarget)
        {
            color = DefaultLookup.getColor(this, ui, "Tree.dropCellBackground");
            if (color == null)
            {
                color = getBackgroundSelectionColor();
            }
        } else if (selected)
        {
            color = getBackgroundSelectionColor();
        } else
        {
            color = getBackgroundNonSelectionColor();
            if (color == null)
            {
                color = getBackground();
            }
        }

        // -1 marks that no fill happened, so the focus step computes the icon space itself.
        int imageOffset = -1;
        if (!((color == null) || !fillsBackground || !isOpaque()))
        {
            imageOffset = getIconSpace();
            g.setColor(color);
            // Left-to-right fills from after the icon to the right edge; right-to-left fills from
            // x 0, with the width shortened by the icon space at the right.
            if (getComponentOrientation().isLeftToRight())
            {
                g.fillRect(imageOffset, 0, getWidth() - imageOffset,
                        getHeight());
            } else
            {
                g.fillRect(0, 0, getWidth() - imageOffset, getHeight());
            }
        }
        super.paint(g);

        if (hasFocus)
        {
            // With drawsFocusAroundIcon the focus box spans the whole cell, icon included.
            if (drawsFocusAroundIcon)
            {
                imageOffset = 0;
            } else if (imageOffset == -1)
            {
                imageOffset = getIconSpace();
            }
            if (getComponentOrientation().isLeftToRight())
            {
                paintFocus(g, imageOffset, 0, getWidth() - imageOffset,
                        getHeight());
            } else
            {
                paintFocus(g, 0, 0, getWidth() - imageOffset, getHeight());
            }
        }
    }

    private void paintFocus(Graphics g, int x, int y, int w, int h)
    {
        Color bsColor = getBorderSelectionColor();

        // The solid border is drawn when not dashing, or beneath the dashes when the cell is
        // selected.
        if ((bsColor != null) && (selected || !drawsDashedFocus))
        {
            g.setColor(bsColor);
            g.drawRect(x, y, w - 1, h - 1);
        }

        if (drawsDashedFocus)
        {
            Color cTemp;
            if (selected)
            {
                cTemp = getBackgroundSelectionColor();
            } else
            {
                cTemp = getBackgroundNonSelectionColor();
                if (cTemp == null)
                {
                    cTemp = getBackground();
                }
            }

            // the dash color is the inverse of the background
            if (lastBackground != cTemp)
            {
                lastBackground = cTemp;
                // Bitwise NOT inverts each channel; the Color(int) constructor ignores alpha, so
                // white gives black.
                dashColor = new Color(~cTemp.getRGB());
            }
            g.setColor(dashColor);
            BasicGraphicsUtils.drawDashedRect(g, x, y, w, h);
        }
    }

    public void updateUI()
    {
        super.updateUI();

        // Per-UI defaults, falling back to no focus around the icon, no dashes and a filled
        // background.
        drawsFocusAroundIcon = DefaultLookup.getBoolean(this, ui,
                "Tree.drawsFocusBorderAroundIcon", false);

        drawsDashedFocus = DefaultLookup.getBoolean(this, ui,
                "Tree.drawDashedFocusIndicator", false);

        fillsBackground = DefaultLookup.getBoolean(this, ui,
                "Tree.rendererFillBackground", true);
    }

}
