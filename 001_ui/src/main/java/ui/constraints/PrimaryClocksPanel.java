package ui.constraints;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.design.ConstraintSet;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.wizard.PrimaryClockConstraint;
import ui.strings.UiStrings;
import ui.views.FloorplanView;

/**
 * The content of the primary clocks page of the timing constraints wizard: the recommended
 * primary clocks, to check and to give a period (and a waveform when the duty cycle is not 50%).
 */
public class PrimaryClocksPanel extends ConstraintPanel {

    private static final long serialVersionUID = 1L;

    private AbstractConstraintsPanel clocksTable;

    /**
     * @param typeName the name of the command of the page (see WizardPage.getTypeName)
     */
    public PrimaryClocksPanel(TimingConstraintsWizard wizard, WizardPage page, String typeName, FloorplanView view) {
        super(wizard, page, CommandType.forName(typeName), view);
    }

    @Override
    public JPanel createContentPanel() {
        ConstraintSet set = getWizard().getConstraintSet();
        ConstraintTableModelBase model = new PrimaryClocksTableModel(set);
        // The model is filled with the set's constraints of every command type it lists,
        // create_clock and set_input_jitter alike.
        model.setConstraints(set.getConstraintsFor(model.getCommandTypes()));
        clocksTable = new AbstractConstraintsPanel(getWizard(), floorplan, model, UiStrings.PrimaryClocksPanel_TABLE) {
            private static final long serialVersionUID = 1L;
        };
        return clocksTable;
    }

    /**
     * Whether every checked clock has a period greater than 0; unless quiet is set, a clock without
     * one is told.
     */
    @Override
    public boolean checkAll(boolean quiet) {
        int missing = 0;
        ConstraintTableModelBase model = clocksTable.getConstraintNotifier();
        for (int row = 0; row < model.getRowCount(); row++) {
            Constraint constraint = model.getConstraintAt(row);
            // Unchecked clocks and rows of other constraints need no period.
            if (constraint instanceof PrimaryClockConstraint && constraint.isEnabled()) {
                Float period = ((PrimaryClockConstraint) constraint).getPeriod();
                // A period of 0 or below counts as missing, the same as none.
                if (period == null || period <= 0) {
                    missing++;
                }
            }
        }
        // Quiet only hides the message; the result is the same. With 3 missing, the message reads
        // "3 checked clocks have no period."
        if (missing > 0 && !quiet) {
            JOptionPane.showMessageDialog(this, (missing == 1 ? "1 checked clock has" : missing + " checked clocks have")
                    + " no period.\nPlease enter the period or uncheck the clock.", "Primary Clocks",
                    JOptionPane.ERROR_MESSAGE);
        }
        return missing == 0;
    }
}
