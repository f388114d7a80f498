package ui.views;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.experiment.Run;
import ui.icons.IconSet;
import ui.utils.table.ImageRepaintObserver;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
 * Draws special icon for the currently running run
 */
class RunningIconRenderer extends NumberRenderer {
    /** Icon for the current run */
    private final ImageIcon runningIcon = IconSet.RUN_RUNNING_SELTABLE.getImageIcon();
    private final ImageRepaintObserver animator;
    /**
     * Read once when the renderer is made; a later change to the setting needs a new renderer.
     */
    private boolean animateIcons = AppMode.getInstance().getBoolean("gui.animateIcons");
    final SelectionView view;

    /**
     * Construct renderer.
     */
    public RunningIconRenderer(SelectionView view) {
        super();
        this.view = view;
        animator = new ImageRepaintObserver(runningIcon);
    }


    /**
     * @param table     The table requesting the cell renderer.
     * @param value     The model value of the cell.
     * @param isSelected    True if the cell is selected.
     * @param hasFocus      True if the table has focus.
     * @param row           The view-based row.
     * @param column        The column.
     * @return              The cell renderer.
     */
    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        // The superclass call sets colours and text first; the icon is then replaced below.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Retrieve the data object for the row.
        DataObject dataObject = view.dataModel.getObjectAt(
                TableModelWrapperUtils.getActualRowAt(view.table.getModel(), row));

        Icon icon = view.context.getIcon(dataObject, true);
        if (dataObject instanceof Run) {
            Run run = (Run) dataObject;

            // Animated mode registers the cell for repaints; a stopped run removes its cell, or
            // all cells when animation is off.
            if (run != null && run.isRunning()) {
                icon = animateIcons ?
                       runningIcon : IconSet.RUN_RUNNING_SIMPLE.getImageIcon();

                if (animateIcons)
                    animator.markCell((ImageIcon) icon, table, row, column);
            }
            else if (run != null) {
                if (animateIcons)
                    animator.remove(column, row);
                else
                    animator.clear();
            }
        }

        setIcon(icon);
        return this;
    }
}
