/*
 * Renders a table cell with the owner's icon for the row's data object, and swaps in a running
 * icon for Run objects that are running. With gui.animateIcons on, running cells are registered
 * with an ImageRepaintObserver so the animated icon keeps repainting. They are removed from it
 * once the run stops.
 */
package ui.views;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.experiment.Run;
import ui.icons.IconSet;
import ui.utils.table.ImageRepaintObserver;
import ui.utils.widgets.table.renderers.NumberRenderer;

class RunningIconRenderer2 extends NumberRenderer {
    private final ImageRepaintObserver iconAnimator;
    private final ImageIcon runningIcon = IconSet.RUN_RUNNING_SELTABLE.getIcon();
    private final List<DataObject> items;
    /**
     * Read once at construction, so a later change of the setting needs a new renderer.
     */
    private boolean animateIcons = AppMode.getSettings().getBoolean("gui.animateIcons");
    final HighlightPanel owner;

    public RunningIconRenderer2(HighlightPanel owner, List data) {
        super();
        this.owner = owner;
        items = data;
        iconAnimator = new ImageRepaintObserver(runningIcon);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Maps the view row to the model row so sorting does not shift icons; view row 0 may hold
        // item 5.
        DataObject item = items.get(TableModelWrapperUtils.getActualRowAt(table.getModel(), row));
        Icon image = owner.parentPanel.getObjectIcon(item, true);
        if (item instanceof Run) {
            Run run = (Run) item;
            if (run != null && run.isRunning()) {
                image = animateIcons ? runningIcon : IconSet.RUN_RUNNING_SIMPLE.getIcon();
                if (animateIcons) {
                    iconAnimator.markCell((ImageIcon) image, table, row, column);
                }
            } else if (run != null) {
                if (animateIcons) {
                    // Stops repainting just this cell; with animation off, the whole observer is
                    // cleared instead.
                    iconAnimator.remove(column, row);
                } else {
                    iconAnimator.clear();
                }
            }
        }
        setIcon(image);
        return this;
    }
}
