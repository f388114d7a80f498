/*
 * Handles Close from the banner's close button and context menu by logging a robot script line for
 * the selected stage and then closing either the whole project or only that stage.
 */
package ui.views.workspace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.project.Project2;
import ui.utils.StringUtils2;

class CloseProjectListener implements ActionListener {
    final TaskBanner banner;

    CloseProjectListener(TaskBanner banner) {
        this.banner = banner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        DesignStage type = banner.workspace.getSelectedStage();
        if (type != null) {
            ActionRunner.commitFocusedEdit();
            // A script line is logged only when a stage is selected and the writer returns a valid
            // string.
            String script = RobotScriptWriter.closeTask2(type.getCaption(), type.getTitle(), type.getEnumName());
            if (StringUtils2.isValid(script)) {
                ActionRunner.logBuilder(RobotScriptWriter.buildLine(script, null));
            }
        }

        Project2 project = banner.workspace.getActiveView().getProject();
        // An empty project that is not a simulation, hardware manager or block design runs
        // CLOSE_PROJECT; otherwise only the selected stage is closed, or nothing when none is
        // selected.
        if (project.isEmpty() && !project.isSimulation() && !project.isHardwareManager() && !project.isBlockDesign()) {
            ActionHandler handler = banner.findCommand(CommandId.CLOSE_PROJECT);
            if (handler.canRunNow()) {
                handler.runWithHandling();
            }
        } else {
            if (type != null) {
                new Command(banner.workspace).closeStage(type);
            }
        }
    }
}
