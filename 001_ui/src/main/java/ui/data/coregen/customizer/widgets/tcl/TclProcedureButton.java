package ui.data.coregen.customizer.widgets.tcl;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.presets.ModelPanel;
import ui.utils.StringUtils2;

/**
 * A button of a customizer that runs a Tcl procedure ("ButtonWidgetTclProcedure"): the widget's
 * setting "procedure" names it, "label" the button (else the widget's display name). The procedure
 * is given the name of the core.
 */
public class TclProcedureButton extends ModelPanel {

    protected final JButton button;

    public TclProcedureButton(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
        // The "label" setting names the button, and the widget's display name is used when that
        // setting is missing or not valid.
        String label = item.getSettings().getValue("label"); //$NON-NLS-1$
        if (!StringUtils2.isValid(label)) {
            label = item.getDisplayName();
        }
        button = new JButton(label);
        button.setName(label);
        button.addActionListener(e -> run());
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setOpaque(false);
        panel.add(button);
        add(panel);
        // The procedure is read once here, so a widget that names none gives a button that stays
        // disabled.
        button.setEnabled(StringUtils2.isValid(getProcedure()));
    }

    /** The Tcl procedure that the button runs; "" when the widget names none. */
    public String getProcedure() {
        String procedure = host.getSettings().getValue("procedure"); //$NON-NLS-1$
        return procedure == null ? "" : procedure.trim(); //$NON-NLS-1$
    }

    /** The Tcl command that the button runs: the procedure with the core's name. */
    protected String buildCommand() {
        // The braces make Tcl take the core name as one word, spaces included. For example,
        // "proc_a" and core "c 1" give "proc_a {c 1}".
        return getProcedure() + " {" + customizerModel.getCoreName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Runs the procedure. */
    protected void run() {
        // The button is checked again here because run can be called without the button.
        if (StringUtils2.isValid(getProcedure())) {
            TclConsole.getInstance().runCommand(buildCommand());
            // The customizer is refreshed after the command, so it reads back parameters the
            // procedure may have set.
            customizerModel.refreshAll();
        }
    }
}
