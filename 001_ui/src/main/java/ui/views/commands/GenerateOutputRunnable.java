package ui.views.commands;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.data.design.BlockDesign;
import ui.utils.swing.CustomOptionPane;
import ui.views.commands.base.ViewAction;

/**
 * Generates the output products of one block design: runs generate_target on the design's file in
 * the Tcl console, echoed when asked, and tells the user when the generation fails.
 */
class GenerateOutputRunnable implements Runnable {
  final Component parent;
  final BlockDesign design;
  final boolean echo;

  GenerateOutputRunnable(Component parent, BlockDesign design, boolean echo) {
    this.parent = parent;
    this.design = design;
    this.echo = echo;
  }

  @Override
  public void run() {
    // The design is wrapped in a one-element list so that tclObjects builds its get_files form.
    String command = "generate_target all " + ViewAction.tclObjects("get_files", Collections.singletonList(design));
    // Any nonzero result of the evaluation counts as a failure and is reported; success is silent.
    if (TclConsole.getInstance().evalTclCommandLogged(command, echo) != 0) {
      CustomOptionPane.showMessageDialog(parent, "Failed to generate output products for '" + design.getName() + "'.",
          "Generate Output Products", JOptionPane.ERROR_MESSAGE);
    }
  }
}
