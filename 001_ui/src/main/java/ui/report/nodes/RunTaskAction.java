/*
 * Menu item labelled Run plus the quoted configuration name. When chosen, it queues work on the
 * event thread that wraps the configuration in a new RunJob and executes it through a TaskRunner
 * with no parent component.
 */
package ui.report.nodes;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.analyzer.config.AppContext2;
import ui.analyzer.runconfig.RunJob;
import ui.runconfig.model.RunConfiguration;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;

class RunTaskAction extends MenuItem {

    private final RunConfiguration target;

    RunTaskAction(RunConfiguration target) {
        // target must not be null, since its name is read for the label.
        super(String.format("Run '%s'", target.getName()), null, (Resource) null);
        this.target = target;
    }

    @Override
    public void onAction(ActionEvent e) {
        SwingUtilities.invokeLater(()-> {
            RunJob conf = new RunJob(target);
            TaskRunner taskRunner = new TaskRunner((java.awt.Component) null, conf, false, false);
            taskRunner.execute();
        });        
    }
}
