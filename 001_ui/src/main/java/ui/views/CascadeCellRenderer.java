package ui.views;

import com.jidesoft.grid.Expandable;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.DciCascadeManager;
import ui.utils.widgets.table.renderers.NumberRenderer;
import ui.utils.swing.SwingUtils;

/******************************************************************
 *
 * Renderer for the DCI Cascade tree editor.  Io bank cells of the
 * first column are shown as "I/O Bank nn" with the bank's icon
 * from the device view, masters are marked "(MASTER)".
 *
 ******************************************************************/
class CascadeCellRenderer extends NumberRenderer
{
    /**
     * constructs the renderer
     */
    CascadeCellRenderer(DciCascadeView owner)
    {
        super();
        this.owner = owner;
        // Highlighting is turned off so that only the colors set below apply to tree cells.
        setHighlighting(false);
    }

    /***
     * this is what is called for each cell to set the cell's rendered result.
     * the logic is:
     * 1) render the io banks with their icons.
     * 2) add child count to counted nodes.
     *
     * @param table the table
     * @param value cell value
     * @param isSelected flag for selected cell
     * @param isFocused flag for focused cell
     * @param row cell row
     * @param column cell column
     * @return must return this
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean isFocused, int row, int column)
    {
        // The base renderer sets the default text and colors first, and the code below overrides
        // them.
        super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);
        Icon ioBankIcon = null;

        // The component is reused for every cell, so the font is reset to plain on each call.
        setFont(getFont().deriveFont(Font.PLAIN));

        // only the first model column gets the special rendering
        int colIndex = table.convertColumnIndexToModel(column);
        if (colIndex == 0)
        {
            if (value instanceof ConstraintHolder)
            {
                ConstraintHolder v = (ConstraintHolder)value;
                List<ConstraintHolder> master =
                    DciCascadeManager.getMasterBanks(owner.editor.getConstraintData());
                // The master list is fetched again for every rendered bank cell.
                if (master.contains(v))
                {
                    setText("I/O Bank " + v.getId() + " (MASTER)");
                } else
                {
                    setText("I/O Bank " + v.getId());
                }

                // pick the icon of the io bank from the device view
                ioBankIcon = owner.editor.getDeviceView().getBankIcon(
                    (ConstraintHolder)value, true);
            }

            // append child counts
            if (value instanceof CountedNode)
            {
                // For example, a node with three children gets " (3)" added to its text.
                setText(getText() + " (" +
                    ((Expandable)value).getChildrenCount() + ")");
                SwingUtils.applyDefaultColors(this);
            }

            if (value instanceof DefaultStyledNode)
            {
                SwingUtils.applyDefaultColors(this);
            }
        }

        // This is set on every call; a null value clears an icon left over from the previous cell.
        setIcon(ioBankIcon);
        return this;
    }

    final DciCascadeView owner;
}
