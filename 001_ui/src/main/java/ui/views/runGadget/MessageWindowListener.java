package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.crossprobe.MessageSeverity;

/**
 * The message count link of a run gadget: opens the Messages window, where the messages of the
 * severity are listed.
 */
class MessageWindowListener implements ActionListener {
  final RunGadgetView view;
  final MessageSeverity severity;

  MessageWindowListener(RunGadgetView view, MessageSeverity severity) {
    this.view = view;
    this.severity = severity;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ActionHandler handler = view.context.getBaseTab().findHandler(CommandId.MESSAGE_WINDOW);
    if (handler != null && handler.canExecute()) {
      handler.execute();
    }
  }
}
