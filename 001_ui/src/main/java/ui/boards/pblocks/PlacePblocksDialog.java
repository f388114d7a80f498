/*
 * Asks for an effort level and a target utilization in a two-column form. On OK it makes the
 * view's project current and runs one place_pblocks command over every Pblock that get_pblocks
 * returns. There is no extra check of the input: the combo box offers only the three listed
 * efforts, and the spinner keeps the utilization in range.
 */
package ui.boards.pblocks;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Sizes and places all the Pblocks of the design automatically (place_pblocks), with the chosen
 * effort and target utilization of their resources.
 */
public class PlacePblocksDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private JComboBox<String> effortCombo;
    private JSpinner utilizationSpinner;

    public PlacePblocksDialog(ProjectView view) {
        super(view != null ? view.getMainFrame() : null, "Place Pblocks");
        this.view = view;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
        panel.add(new JLabel("Effort:"));
        effortCombo = new JComboBox<String>(new String[] {"LOW", "MEDIUM", "HIGH"});
        effortCombo.setSelectedItem("MEDIUM");
        panel.add(effortCombo);
        panel.add(new JLabel("Utilization (%):"));
        // The utilization starts at 70 and takes whole values from 1 to 100.
        utilizationSpinner = new JSpinner(new SpinnerNumberModel(70, 1, 100, 1));
        panel.add(utilizationSpinner);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // When there is no view or no project, the command runs against whatever project is
        // already current.
        if (view != null && view.getProject() != null) {
            ProjectActions.setCurrentProject(view.getProject());
        }
        // With the defaults the command reads "place_pblocks -effort MEDIUM -utilization 70
        // [get_pblocks]".
        TclConsole.getInstance().execute("place_pblocks -effort " + effortCombo.getSelectedItem() + " -utilization "
                + utilizationSpinner.getValue() + " [get_pblocks]");
    }
}
