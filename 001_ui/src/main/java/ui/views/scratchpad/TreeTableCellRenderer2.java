/*
 * Renders the single column of the scratch pad tree table. Each row gets an icon and a name based
 * on the object it wraps, and the name is then shortened to fit the cell. Data objects and
 * references show their floorplan icon and name. Rows wrapping anything else are drawn as folders
 * with a child count. When clipping shortens the text, the full text goes into the tooltip.
 */
package ui.views.scratchpad;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataReference;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class TreeTableCellRenderer2 extends StyledTableCellRenderer {
    final ScratchPadTreeTable treeTable;

    TreeTableCellRenderer2(ScratchPadTreeTable treeTable) {
        this.treeTable = treeTable;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // modify cell contents
        boolean expanded = false;
        int count = 0;
        boolean inHierarchy = false;

        if (value instanceof TreeRowNode) {
            TreeRowNode node2 = (TreeRowNode) value;
            expanded = node2.isExpanded();
            // use actual table model, not sortable wrapper
            count = ((ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(treeTable.getModel(), ScratchPadTableModel.class)).countChildren(node2);
            if (node2.getObject() != null)
                value = node2.getObject();
            // A row directly under a cell row counts as inside a hierarchy and shows only its
            // short name below.
            inHierarchy = (node2.getParent() instanceof TreeRowNode) && (((TreeRowNode) node2.getParent()).getSourceRow() instanceof Hierarchy);
        }

        if (value instanceof DataReference) {
            DataReference dataRef = (DataReference) value;
            DataObject dataObj = dataRef.resolve(treeTable.floorplan.getDesign());
            // A reference that no longer resolves gets no icon and shows the reference's own name.
            setIcon(dataObj != null ? treeTable.floorplan.getIcon(dataObj, true) : null);
            // inside hierarchy, just show final name part
            setText(inHierarchy && dataObj != null ? dataObj.getName() : dataRef.getName());

        } else if (value instanceof DataObject) {
            DataObject dataObj = (DataObject) value;
            setIcon(treeTable.floorplan.getIcon(dataObj, true));
            // inside hierarchy, just show final name part
            if (dataObj instanceof HierSource)
                setText(inHierarchy ? dataObj.getName() : treeTable.floorplan.getDesign().getHierarchicalName((HierSource) dataObj));
            else
                setText(dataObj.getName());

        } else {
            // Any other value is drawn as a folder, open when expanded, with its child count: a
            // label X with 3 children shows "X (3)".
            setIcon((expanded ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER).getIcon());
            setText(value.toString() + " (" + count + ")");
        }

        // shorten long contents
        String text = getText();

        // discover size of cell
        final Rectangle bnds = treeTable.getEditorCellRect(row, column);

        Insets insets = getInsets();
        // The renderer's insets are taken off the cell bounds on each side. A 200-pixel-wide cell
        // with 2-pixel left and right insets leaves 196.
        Rectangle viewRect = new Rectangle(bnds.x + insets.left,
                bnds.y + insets.top, bnds.width - (insets.left + insets.right),
                bnds.height - (insets.top + insets.bottom));

        // layout text + icon in this rect
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        // Laying out icon and text the way the label draws them gives the width left for the text
        // after the icon and the gap.
        SwingUtilities.layoutCompoundLabel(
                getFontMetrics(getFont()),
                text + " ",  // trailing space added for the layout
                getIcon(),
                getVerticalAlignment(),
                getHorizontalAlignment(),
                getVerticalTextPosition(),
                getHorizontalTextPosition(),
                viewRect,
                iconRect,
                textRect,
                getIconTextGap());

        // clip name string according to this text rectangle

        if (!textRect.isEmpty()) {
            // This step runs only when the layout left room for text. It uses the table's font
            // metrics and insets and the tree table's width limit.
            String newText = StringUtils2.clipText(table.getFontMetrics(table.getFont()), getText(), textRect, table.getInsets(), treeTable.getTextWidthLimit());

            if (!newText.equals(text)) {
                setText(newText);
                // save full text in tooltip
                setToolTipText(text);
            } else {
                // Clearing the tooltip when nothing was cut keeps a reused renderer from showing
                // an earlier row's full text.
                setToolTipText(null);
            }
        }

        SwingUtils.applyDefaults(this);
        return this;
    }
}
