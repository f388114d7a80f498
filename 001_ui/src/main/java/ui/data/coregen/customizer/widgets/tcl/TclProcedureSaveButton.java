package ui.data.coregen.customizer.widgets.tcl;

import java.io.File;

import javax.swing.JFileChooser;

import ui.TclConsole;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.utils.StringUtils2;

/**
 * A button of a customizer that saves with a Tcl procedure ("ButtonSaveWidgetTclProcedure"): it
 * asks for the file to save to, then runs the procedure (the setting "procedure") with the core's
 * name and the file.
 */
public class TclProcedureSaveButton extends TclProcedureButton {

    public TclProcedureSaveButton(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
    }

    @Override
    protected void run() {
        // Does nothing when the widget names no procedure, before any dialog is shown.
        if (!StringUtils2.isValid(getProcedure())) {
            return;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(button.getText());
        // Cancelling or closing the dialog runs nothing.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // The absolute path is braced as a second word after the core name. For example, "proc_a
        // {c1} {/home/u/out file.txt}".
        TclConsole.getInstance().runCommand(buildCommand() + " {" + file.getAbsolutePath() + "}"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
