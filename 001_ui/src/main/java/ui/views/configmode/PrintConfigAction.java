/*
 * Action labelled "Print..." with the print icon. It prints the diagram of the mode shown in the
 * details window by creating a ConfigDiagramPrintable, showing the platform print dialog and
 * printing when the user confirms.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;

class PrintConfigAction extends AbstractAction {

    final Bus dialog;

    PrintConfigAction(Bus dialog) {
        super();
        this.dialog = dialog;
        putValue(NAME, "Print...");
        putValue(SHORT_DESCRIPTION, "Print");
        putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription
                (Strings2.ConfigureBitstreamDialog_PRINT_CONFIGURATION_DIAGRAM));
        putValue(SMALL_ICON, IconSet.PRINT.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The printable reads the window through this action, so it draws whatever mode the window
        // holds when the job runs.
        Printable printable = new ConfigDiagramPrintable(this);

        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(printable);

        // printDialog returns false when the user cancels, and then nothing is printed.
        final boolean proceed = printJob.printDialog();

        if (proceed) {
            try {
                printJob.print();
            }
            catch (PrinterException e) {
                // A printing failure is silent unless the application runs in debug mode, where
                // the stack trace is printed.
                if (AppEnvironment.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
