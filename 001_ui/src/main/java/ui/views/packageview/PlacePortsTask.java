/*
 * A task that places ports in two phases. execute runs the view's port placement, and setProgress
 * then finishes or cancels the work based on the status it receives. When it finishes, it moves
 * the view's drop and start points to the mouse event and places the results in the netlist. In
 * every path it then broadcasts a status message.
 */
package ui.views.packageview;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import ui.data.common.TaskStatus;
import ui.data.device.group.DeviceGroup;
import ui.frmwork.Task;
import ui.utils.ViewMode;
import ui.views.floorplan.portplace.PortPlacer;

class PlacePortsTask implements Task
{
    final DiagramDialog view;
    final DeviceGroup device;
    /**
     * Shared with view.placePorts, so any text that call writes here replaces the view's status
     * text at the end of setProgress.
     */
    final StringBuilder messageBuilder;
    final MouseEvent mouseEvent;

    PlacePortsTask(DiagramDialog parent, DeviceGroup deviceGroup, StringBuilder builder, MouseEvent evt)
    {
        view = parent;
        device = deviceGroup;
        messageBuilder = builder;
        mouseEvent = evt;
    }

    @Override
    public String getTitle()
    {
        return "Place Ports";
    }

    @Override
    public String getMessage()
    {
        return "Placing ports...";
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public boolean isAvailable()
    {
        return false;
    }

    @Override
    public boolean isFinished()
    {
        return false;
    }

    @Override
    public void execute()
    {
        // Does only the placement step; coordinates, netlist updates and cancellation all happen
        // later in setProgress.
        view.placePorts(null, device, false, messageBuilder);
    }

    @Override
    public void setProgress(int percent)
    {
        boolean cancel;
        List targets;
        PortPlacer placer;

        // Initialize
        cancel = false;

        // Did execute() finish before it was cancelled?
        if (percent == TaskStatus.DONE)
        {
            // Yes; were ports selected?
            if (view.selectedPorts.size() > 0)
            {
                // Yes; refresh selection device group for port insertion
                placer = view.placer;
                // Gives the placer the current device selection before reading results, so the
                // results match the selection.
                placer.setDevices(view.getSelectedDevices());

                // Get the placement for the selected ports
                targets = placer.getResults();
                // Passes true when the placer returned no targets.
                view.updateEmptyState(targets.size() == 0);

                // Were legal targets obtained?
                if (targets.size() > 0)
                {
                    // Yes; update coordinates
                    view.dropPoint = view.toDiagramPoint(mouseEvent.getX(), mouseEvent.getY());
                    // A copy, so later changes to dropPoint do not move startPoint.
                    view.startPoint = new Point(view.dropPoint);
                    view.placer.setStart(view.placer.toDiagramPoint(mouseEvent.getX(), mouseEvent.getY()));
                    view.placer.setCurrent(view.placer.getCurrent());

                    // Reposition and draw ports
                    view.context.design.getNetlist().placeAll(targets.iterator(), this);
                    view.refreshSelection();
                    // Recomputed after the selection refresh so it describes the new placement; a
                    // non-empty messageBuilder overrides it below.
                    view.statusText = view.getStatusText();
                }
                else
                {
                    // No; cancel port placement
                    cancel = true;
                }
            }
        }
        else
        {
            // No; handle cancellation
            cancel = true;
        }

        // Was placement canceled?
        if (cancel)
        {
            // Yes; cancel placement
            view.cancelPlacement();
            // After a cancel, the view goes back to select mode. This happens for any status other
            // than DONE, and when DONE produced no targets.
            view.environment.getModeManager().setMode(ViewMode.SELECT_MODE);
        }

        // Show status message
        if (messageBuilder.length() > 0)
        {
            view.statusText = messageBuilder.toString();
        }
        // Runs in every path, including DONE with no selected ports, where nothing is placed or
        // cancelled.
        view.environment.broadcastMessage(view.statusText);
    }
}
