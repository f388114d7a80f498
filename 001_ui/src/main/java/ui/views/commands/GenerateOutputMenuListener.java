/*
 * Action listener bound to one block design. On any action, including the null event sent when
 * only one menu item exists, it runs a GenerateOutputRunnable for that design on the current
 * thread, using the owner's host.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.BlockDesign;
import ui.views.workspace.DialogOwner;

class GenerateOutputMenuListener implements ActionListener {
  final DialogOwner context;
  final BlockDesign system;

  GenerateOutputMenuListener(DialogOwner context_, BlockDesign system_) {
    context = context_;
    system = system_;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    new GenerateOutputRunnable(context.getHost(), system, true).run();
  }
}
