/*
 * Holds the settings gathered by the dialog and performs the creation as a task. execute passes
 * them to TclCommands.createCells and keeps the hierarchies it returns. setProgress selects those
 * hierarchies in the design for the dialog's view when any came back. It then queues a routing
 * update on the Swing event thread. The task reports itself as indeterminate.
 */
package ui.cellcreate;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.data.Design;
import ui.data.ahier.Hierarchy;
import ui.data.device.DeviceModes;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

class CreateCellTask implements Task {
    final List cellNames;
    final String cellType;
    final String cellReferenceName;
    final String lutEquation;
    final DeviceModes.DeviceCell device;
    final boolean fixed;
    final CreateCellDialog dialog;
    final Design context;
    /**
     * Filled by execute. It stays null until execute has run, which setProgress checks.
     */
    private List<Hierarchy> hierarchies;

    CreateCellTask(CreateCellDialog dialog, Design design,
            List cellNames, String cellType, String cellReferenceName,
            String lutEquation, DeviceModes.DeviceCell device,
            boolean fixed) {
        this.dialog = dialog;
        this.context = design;
        this.cellNames = cellNames;
        this.cellType = cellType;
        this.cellReferenceName = cellReferenceName;
        this.lutEquation = lutEquation;
        this.device = device;
        this.fixed = fixed;
    }

    @Override
    public String getTitle() {
        return "Create Cell";
    }

    @Override
    public String getMessage() {
        return "Creating cells...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        hierarchies = TclCommands.createCells(this.context,
                                              cellNames, cellType, cellReferenceName, lutEquation, device, fixed);
    }

    @Override
    public void setProgress(int percent) {
        if (hierarchies != null && !hierarchies.isEmpty()) {
            this.dialog.context.getDesign().getSelectionManager().select(
                hierarchies, this.dialog.context);
        }
        // invokeLater moves the routing refresh onto the event thread, whichever thread calls
        // setProgress.
        SwingUtilities.invokeLater(() -> FedUtils.updateRouting(this.dialog.context));
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

}
