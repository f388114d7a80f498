/*
 * Prints the printable content of the active report view in the flow navigator. The enable check
 * needs a flow navigator, a report view and a printable, while run reads the navigator and view
 * without null checks, so it relies on having been enabled. A native print dialog is shown and, if
 * the user accepts it, schematic views print their own layout and other views print through the
 * job. A PrinterException is reported in an error dialog rather than thrown.
 */
package ui.views.commands;

import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogTypeSelection;
import javax.swing.JOptionPane;

import javax.print.attribute.standard.DialogOwner;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.tabs.FlowNavigator;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.codeview.CodeView;
import ui.views.menu.TextSuffix;
import ui.views.schematic.SchematicView;
import ui.views.commands.base.ViewAction;

public class FilePrintCmdHandler extends ViewAction {
  public FilePrintCmdHandler(ProjectView host_) { super(host_); }

  @Override public boolean isEnabledCheck() {
    // Check to see if there is a printable page in the active view.
    FlowNavigator fv = host.getFlowNavigator();
    if (fv == null) return false;
    ReportView rv = fv.getReportView();
    if (rv == null) return false;
    return rv.hasPrintable();
  }

  @Override public void run() {
    // Check to see if there is a printable page in the active view.
    ReportView rv = host.getFlowNavigator().getReportView();
    // A null printable makes run return without showing any dialog.
    Printable printable = rv.getPrintable();
    if (printable != null) {
      PrinterJob printerJob = PrinterJob.getPrinterJob();
      printerJob.setPrintable(printable);
      PrintRequestAttributeSet prat = new HashPrintRequestAttributeSet();
      prat.add(DialogTypeSelection.NATIVE);
      // A new, never-shown Frame is set as owner of the native dialog.
      java.awt.Frame f = new java.awt.Frame();
      prat.add(new DialogOwner(f));
      // printDialog returns false when the user cancels, and nothing is printed then.
      if (printerJob.printDialog(prat)) {
        try {
          // Views that implement TextSuffix prepare the job first; this also applies to a
          // schematic view that implements it, before printLayout.
          if (rv instanceof TextSuffix) ((TextSuffix) rv).preparePrint(printerJob);
          if (rv instanceof SchematicView) {
            ((SchematicView) rv).printLayout(printerJob);
          } else {
            printerJob.print();
          }
        } catch (PrinterException e) {
          // The exception text is sanitized with a space as replacement before being shown in the
          // message.
          String msg = "Printer job failed: " + StringUtils2.sanitize(e.getMessage(), " ");
          CustomOptionPane.showTextDialog(parentWindow, msg, AppEnvironment.getAppName(), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }

  @Override public String getCommandName() { return "FilePrintCmdHandler"; }
}
