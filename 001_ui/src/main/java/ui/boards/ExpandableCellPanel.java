/*
 * Paints one cell of a JIDE property or categorized table that has an expand icon and a margin.
 * paint fills backgrounds through paintBackground, then draws the expand icon, any margin
 * renderer, the cell content, and last the focus border. The content is drawn through the actual
 * renderer, or otherwise as plain text cut short with an ellipsis. Each nesting level indents by
 * one margin, whose width is 16 passed through SwingUtils.scale. When the table is not
 * left-to-right, the margin, icon and text move to the right edge.
 */
package ui.boards;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.HierarchicalTableSupport;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.utils.swing.SwingUtils;

class ExpandableCellPanel extends MarginExpandablePanel {

    public ExpandableCellPanel(JTable table) {
        super(table);
    }

    /**
     * Cache of the table's font in plain style.
     */
    private Font cachedFont;

    @Override
    public void paint(Graphics g) {
        if (_table != null) {
            // Refreshed on each paint so a font change on the table shows up; only category rows
            // use this plain-style font.
            cachedFont = _table.getFont().deriveFont(Font.PLAIN);
        }
        paintBackground(g);
        // True for left-to-right; the margin and icon then sit at the left edge, and otherwise at
        // the right edge.
        boolean verticalFlip = _table.getComponentOrientation().isLeftToRight();

        boolean hideMargin = (_table instanceof PropertyTable && ((PropertyTable) _table).isHideMargin());
        // Example: with a 16-pixel margin, a node at level 2 gets indent 2 * 16 + 1 = 33.
        int indent = _node.getLevel() * getLeftMargin() + 1;

        int horizontalLegPosition = -1;
        if (_table instanceof HierarchicalTableSupport) {
            horizontalLegPosition = ((HierarchicalTableSupport) _table).getHorizontalLegPosition(getHeight());
        }
        else if (_table instanceof TreeTable) {
            horizontalLegPosition = ((TreeTable) _table).getHorizontalLegPosition(getHeight());
        }

        // When neither table type reports a leg position, the icon is centered vertically.
        if (horizontalLegPosition == -1) {
            horizontalLegPosition = getHeight() / 2;
        }

        boolean showExpandButton = isExpandIconVisible(_table) && !hideMargin;

        boolean hasChildren = (_node instanceof Expandable);

        if (hasChildren) {
            // For an AbstractExpandable that has children, only visible children count, so a node
            // whose children are all hidden shows no expand icon.
            hasChildren = ((_node instanceof AbstractExpandable) && ((Expandable) _node).hasChildren()) ?
                    ((AbstractExpandable) _node).hasVisibleChildren() :
                    ((Expandable) _node).hasChildren();
        }

        Icon icon = getIcon(_node);
        if (showExpandButton && hasChildren && icon != null) {
            Rectangle rect = new Rectangle();
            // Centers the icon in the margin slot after the indent. For example, a 16-pixel margin
            // and a 9-pixel icon at indent 33 give x = 33 + (16 - 9) / 2 = 36 for left-to-right.
            rect.x = verticalFlip ?
                    indent + (getLeftMargin() - icon.getIconWidth()) / 2 :
                    getWidth() - indent - icon.getIconWidth() - (getLeftMargin() - icon.getIconWidth()) / 2;
            // Moves the icon up one pixel for even heights only: height 20 gives -21 % 2 = -1, and
            // height 21 gives -22 % 2 = 0.
            int offset = -(getHeight() + 1) % 2;
            rect.y = horizontalLegPosition - icon.getIconHeight() / 2 + offset;
            rect.width = icon.getIconWidth();
            rect.height = icon.getIconHeight();
            icon.paintIcon(this, g, rect.x, rect.y);
        }

        if (_table instanceof PropertyTable && ((PropertyTable) _table).getMarginRenderer() != null) {
            Component c = ((PropertyTable) _table).getMarginRenderer().getTableCellRendererComponent(_table, _node, isSelected(), hasFocus(), -1, -1);
            if (c != null) {
                // The margin renderer fills the margin column, at x 0 or flush with the right edge
                // depending on orientation.
                paintComponent(g, c, _table, verticalFlip ? 0 : getWidth() - getLeftMargin(), 0, getLeftMargin(), getHeight(), true);
            }
        }

        // Content starts after the indent plus one margin, or right after the indent when the
        // margin is hidden.
        int x = indent + (hideMargin ? 0 : getLeftMargin()) + 0;

        int width = getWidth() - x;
        // For right-to-left, the width stays the same but the area is anchored at x 0, so the
        // indent and margin are left on the right.
        Rectangle rect = verticalFlip ?
                new Rectangle(x, 0, width, getHeight()) :
                new Rectangle(0, 0, width, getHeight());

        if (_actualRenderer != null) {
            _actualRenderer.applyComponentOrientation(_table.getComponentOrientation());

            // Category rows get the cached plain font and the disabled foreground, unless a
            // PropertyTable is set to use the table renderer for them.
            if (_expandableCell != null && _expandableCell.isCategoryRow()) {
                if( !(_table instanceof PropertyTable) ||
                        !((PropertyTable) _table).isUseTableRendererForCategoryRow()) {

                    if (cachedFont != null) {
                        _actualRenderer.setFont(cachedFont);
                    }
                    if (isSelected() && !_expandableCell.isCategoryRow()) {
                        _actualRenderer.setForeground(_table.getSelectionForeground());
                    }
                    else {
                        _actualRenderer.setForeground(((CategorizedTable) _table).getDisabledForeground());
                    }
                }
            }
            paintComponent(g, _actualRenderer, _table, rect.x, rect.y, rect.width, rect.height, true);
        }
        else {
            // Without a renderer the text is drawn directly. Category rows use the cached plain
            // font, and selected non-category rows use the selection foreground. Editable cells
            // use the table foreground, and other cells use the disabled foreground.
            if (_expandableCell != null && _expandableCell.isCategoryRow()) {
                if (cachedFont != null) {
                    g.setFont(cachedFont);
                }
                if (isSelected() && !_expandableCell.isCategoryRow()) {
                    g.setColor(_table.getSelectionForeground());
                }
                else {
                    g.setColor(((CategorizedTable) _table).getDisabledForeground());
                }
            }
            else {
                g.setFont(_table.getFont());
                if (isSelected() && !_expandableCell.isCategoryRow()) {
                    g.setColor(_table.getSelectionForeground());
                }
                else if (_expandableCell != null && _expandableCell.isEditable()) {
                    g.setColor(_table.getForeground());
                }
                else {
                    g.setColor(((CategorizedTable) _table).getDisabledForeground());
                }
            }

            // A disabled table overrides whatever color was chosen above.
            if (!_table.isEnabled()) {
                g.setColor(((CategorizedTable) _table).getDisabledForeground());
            }

            FontMetrics fontMetrics = g.getFontMetrics();

            // Centers the text line vertically and adds one pixel: height 20 with a font of height
            // 16 and ascent 12 gives y = 2 + 12 + 1 = 15.
            int y = (getHeight() - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent() + 1;

            // Without a margin the cell's toString is shown; otherwise the focus display name is
            // shown when focused, else the display name.
            String s = !shouldShowMargin(_expandableCell) ? _expandableCell.toString() : isHasFocus() ? _expandableCell.getFocusDisplayName() : _expandableCell.getDisplayName();
            int stringWidth = SwingUtilities.computeStringWidth(fontMetrics, s);
            // The ellipsis width is counted first, then characters are added until the total
            // passes the width, and the overflowing character is dropped. For width 50, a 12-pixel
            // ellipsis and 10-pixel characters, the 4th character brings len to 52, so i = 3 and
            // three characters plus "..." are drawn.
            if (stringWidth > width) {
                String appendix = "...";
                int len = SwingUtilities.computeStringWidth(fontMetrics, appendix);
                int i;
                for (i = 0; i < s.length(); i++) {
                    len += fontMetrics.charWidth(s.charAt(i));
                    if (len > width) break;
                }
                s = s.substring(0, i) + appendix;
                stringWidth = SwingUtilities.computeStringWidth(fontMetrics, s);
            }

            // Right-to-left text is right-aligned, so it ends x pixels before the right edge.
            JideSwingUtilities.drawString(_table, g, s, verticalFlip ? x : getWidth() - x - stringWidth, y);
        }

        if (isHasFocus()) {
            Border border = getBorder();
            // A focused, selected cell without its own border takes the selected-focus border from
            // UI defaults and the selection background; otherwise the plain focus border is looked
            // up.
            if (border == null && isSelected()) {
                border = UIDefaultsLookup.getBorder("Table.focusSelectedCellHighlightBorder");

                setBackground(_table.getSelectionBackground());
            }
            if (border == null) {
                border = UIDefaultsLookup.getBorder("Table.focusCellHighlightBorder");
            }
            // Exceptions from painting the border are ignored, so the background is still reset
            // below.
            try {
                if (border != null) {
                    // Category rows get the border around the content area. Other rows get it
                    // around the whole cell, starting after getLeftMargin pixels when the margin
                    // background is painted and not hidden.
                    if (_expandableCell.isCategoryRow()) {
                        border.paintBorder(this, g, rect.x, rect.y, rect.width, rect.height);
                    }
                    else {
                        if (isPaintMarginBackground() && !hideMargin)
                            border.paintBorder(this, g, getLeftMargin(), 0, getWidth() - getLeftMargin(), getHeight());
                        else
                            border.paintBorder(this, g, 0, 0, getWidth(), getHeight());
                    }
                }
            }
            catch (Exception e) {
                // ignore
            }

            // Clears the selection background that may have been set above, so it does not persist
            // past this paint.
            setBackground(null);
        }
    }

    public int getLeftMargin() {
        // Both paint and paintBackground use this value for the margin width and the per-level
        // indent.
        return SwingUtils.scale(16);
    }

    /**
     * Paints the background.
     *
     * @param g the Graphics object
     */
    protected void paintBackground(Graphics g) {
        boolean verticalFlip = _table.getComponentOrientation().isLeftToRight();
        boolean hideMargin = (_table instanceof PropertyTable && ((PropertyTable) _table).isHideMargin());
        if (_expandableCell != null && _expandableCell.isCategoryRow()) {
            if (isSelected() && !_expandableCell.isCategoryRow()) {
                Color color = _table.getSelectionBackground();
                if (isPaintMarginBackground() && shouldShowMargin(_expandableCell) && !hideMargin) {
                    if (verticalFlip) {
                        g.setColor(getMarginBackground());
                        g.fillRect(0, 0, getLeftMargin(), getHeight());
                        g.setColor(color);
                        g.fillRect(getLeftMargin(), 0, getWidth() - getLeftMargin(), getHeight());
                    }
                    else {
                        g.setColor(getMarginBackground());
                        g.fillRect(getWidth() - getLeftMargin(), 0, getLeftMargin(), getHeight());
                        g.setColor(color);
                        g.fillRect(0, 0, getWidth() - getLeftMargin(), getHeight());
                    }
                }
                else {
                    g.setColor(color);
                    g.fillRect(0, 0, getWidth(), getHeight());
                }
            }
            else {
                // Category rows fill the whole cell with the margin background when margin
                // background painting is on.
                if (isPaintMarginBackground()) {
                    g.setColor(getMarginBackground());
                    g.fillRect(0, 0, getWidth(), getHeight());
                }
            }
        }
        else {
            // Other rows paint the margin strip first, on the left or the right by orientation,
            // and then the cell background beside it.
            if (isPaintMarginBackground() && !hideMargin) {
                g.setColor(getMarginBackground());
                if (verticalFlip) {
                    g.fillRect(0, 0, getLeftMargin(), getHeight());
                }
                else {
                    g.fillRect(getWidth() - getLeftMargin(), 0, getLeftMargin(), getHeight());
                }
            }
            if (isPaintBackground()) {
                // Selected rows use the table's selection background; others use this panel's own
                // background.
                g.setColor(isSelected() ? _table.getSelectionBackground() : getBackground());

                if (isPaintMarginBackground() && !hideMargin) {
                    if (verticalFlip) {
                        g.fillRect(getLeftMargin(), 0, getWidth() - getLeftMargin(), getHeight());
                    }
                    else {
                        g.fillRect(0, 0, getWidth() - getLeftMargin(), getHeight());
                    }
                }
                else {
                    // Without a visible margin, the fill stops one pixel short of the right edge.
                    g.fillRect(0, 0, getWidth() - 1, getHeight());
                }
            }
        }

    }

}
