package ui.compatibility.popup;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.data.coregen.IpCoreRef;
import ui.data.common.collections.StringList;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.views.ProjectView;

/**
 * Close-only dialog listing the simulators the given core reports as compatible.
 */
public class CompatibleSimulatorsDialog extends BaseDialog {

    private final IpCoreRef core;
    ProjectView view;

    public CompatibleSimulatorsDialog(ProjectView view, IpCoreRef core) {
        super(view.getMainFrame(), "Compatible Simulator", DialogOption.CLOSE_OPTION);
        this.core = core;
        this.view = view;

        init();
    }

    @Override
    protected String getDescription() {
        return "List of compatible simulators.";
    }

    @Override
    protected Resource getTitleKey() {
        String text = "List of compatible simulators";
        // text is unused; the title comes from the resource key.
        return Strings2.CompatibleSimulatorsDialog_LIST_OF_COMPATIBLE_SIMULATORS;
    }

    @Override
    protected Component createContentComponent() {
        final StringList compatibleSimList = new StringList();
        core.fillCompatibleSimulators(compatibleSimList);

        String name = "Simulator List";
        SimulatorListPanel simulatorListPanel =
                new SimulatorListPanel(this, view, Strings2.CompatibleSimulatorsDialog_SIMULATOR_LIST);
        simulatorListPanel.setDialog(this);
        // Items are converted to display names by SimulatorListPanel.fillList.
        simulatorListPanel.setItems(compatibleSimList.itemIterator());

        return simulatorListPanel;
    }
}
