/*
 * Sets the RQS_FILES property of several runs to one suggestions file chosen in a file field; the
 * strategy name is only displayed. On OK the project is made current, and each run gets a
 * setProperty call aimed at get_runs {name}.
 */
package ui.dialogs.runs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.actions.ProjectActions;
import ui.actions.RunPropertyUpdater;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * The QoR suggestions of runs: the suggestion file (.rqs) whose suggestions the runs apply. The
 * options strategy of the first run is shown for reference.
 */
public class StrategyOptionsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final Project2 project;
    private final String strategyName;
    private final List<Run> runs;
    private FileChooserField suggestionsField;

    public StrategyOptionsDialog(Frame parent, Project2 project, String strategyName, List<Run> runs) {
        super(parent, "Set QoR Suggestions");
        this.project = project;
        this.strategyName = strategyName;
        // The runs are copied at construction, so the set updated on OK is fixed at that point.
        this.runs = new ArrayList<>(runs);
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel("Options strategy: " + strategyName), BorderLayout.NORTH);
        // The field starts empty, and onOk passes its path on as it is for every run.
        suggestionsField = new FileChooserField(this, "Select QoR Suggestions File", "", "QoR Suggestion Files", false, null,
                new String[] {"rqs"});
        panel.add(suggestionsField, BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        ProjectActions.setCurrentProject(project);
        for (Run run : runs) {
            RunPropertyUpdater.setProperty("RQS_FILES", suggestionsField.getPath(true), "get_runs {" + run.getName() + "}");
        }
    }
}
