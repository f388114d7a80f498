package ui.constraints;

import javax.swing.JPanel;

import ui.data.timing.constraints.model.CommandType;
import ui.views.FloorplanView;

/**
 * The content of a delays page of the timing constraints wizard: the table of the input or output
 * delays of the page (by its command), with the waveform and the delay parameters of the selected
 * rows.
 */
public class DelayConstraintsPanel extends DelayParameterView {

    private static final long serialVersionUID = 1L;

    /**
     * @param typeName the name of the command of the page (see WizardPage.getTypeName)
     */
    public DelayConstraintsPanel(TimingConstraintsWizard wizard, WizardPage page, String typeName, FloorplanView view) {
        super(wizard, page, CommandType.forName(typeName), view);
    }

    @Override
    public JPanel createContentPanel() {
        // Only a set_input_delay page is input. Any other command gives an output table.
        boolean input = (primaryCommand == CommandType.SET_INPUT_DELAY);
        DelayTableModel model = new DelayTableModel(getWizard().getModel(), input);
        model.setConstraints(getWizard().getConstraintSet().getConstraintsFor(model.getCommandTypes()));
        // Input delays get the center alignment table. Output delays get the Setup/Hold and Skew
        // table.
        return input ? new CenterAlignmentPanel(getWizard(), floorplan, this, model)
                : new DelayTablePanel(getWizard(), floorplan, this, model);
    }

    /** Whether every checked row has defined and valid values (unless quiet is set, the rows that have not are told). */
    @Override
    public boolean checkAll(boolean quiet) {
        // A table panel that is not a ConstraintTablePanel, null included, has nothing to check,
        // so it passes.
        return !(tablePanel instanceof ConstraintTablePanel) || ((ConstraintTablePanel) tablePanel).checkAll(quiet);
    }
}
