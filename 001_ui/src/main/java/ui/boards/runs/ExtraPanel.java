package ui.boards.runs;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.common.AttrSpec;
import ui.data.common.AutomationRule;
import ui.data.experiment.Run;
import ui.data.experiment.Strategy;
import ui.views.workspace.DialogOwner;

/**
 * The extra options of a run's step: the free text of further command options, kept in the option
 * named MORE OPTIONS of the run's strategy. Apply writes the text back.
 */
public class ExtraPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The name of the option that holds the extra command options of a step. */
    public static final String MORE_OPTIONS = "MORE OPTIONS";

    private final JTextField field = new JTextField(30);
    private Run run;
    private AutomationRule step;
    private AttrSpec spec;

    public ExtraPanel(Run run) {
        super(new BorderLayout(6, 0));
        add(new JLabel("More options:"), BorderLayout.WEST);
        add(field, BorderLayout.CENTER);
        setRun(run);
    }

    /** Shows the extra options of the run. */
    public void setRun(Run run) {
        this.run = run;
        step = null;
        spec = null;
        Strategy strategy = run != null ? run.getStrategy() : null;
        if (strategy != null) {
            // The loop stops at the first step rule that has the MORE OPTIONS option. Null rules
            // are skipped.
            for (Iterator<AutomationRule> it = strategy.getAllStepOptions(); it.hasNext() && spec == null;) {
                AutomationRule rule = it.next();
                AttrSpec found = rule != null ? rule.getAttr(MORE_OPTIONS) : null;
                if (found != null) {
                    step = rule;
                    spec = found;
                }
            }
        }
        // step is set whenever spec is. When no step has the option, the field is empty.
        field.setText(spec != null ? step.getValueString(spec) : "");
        // The field is disabled when there is no such option or it is read-only. apply checks the
        // same conditions.
        field.setEnabled(spec != null && !spec.isReadOnly());
    }

    /** Shows the extra options of the run of the window. */
    public void refresh(DialogOwner window, Run run) {
        // The window is not used; the text is read again from the run.
        setRun(run);
    }

    /** Writes the text into the run's option. */
    public void apply() {
        if (step != null && spec != null && !spec.isReadOnly()) {
            // The text is stored trimmed, so blank text is stored as the empty string.
            step.setValue(spec, field.getText().trim());
        }
    }

    public Run getRun() {
        return run;
    }
}
