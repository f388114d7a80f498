package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.ProjectWindow;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.crossprobe.MessagePanel;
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

  /**
   * Shows the Messages window with the messages of the severity and the graver ones: errors for
   * an error, errors and critical warnings for a critical warning, and warnings too for a warning.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The window may lack the handler or refuse it; the filters below are still set if the panel
    // exists.
    ActionHandler handler = view.context.getBaseTab().findHandler(CommandId.MESSAGE_WINDOW);
    if (handler != null && handler.canExecute()) {
      handler.execute();
    }
    // The tab's application is cast to ProjectWindow; any other kind of application throws
    // ClassCastException here.
    MessagePanel messages = ((ProjectWindow) view.context.getTab().getApplication()).getWindowManager().getMessagePanel();
    if (messages != null) {
      // Worked values: error gives (true, false, false), critical warning (true, true, false),
      // warning (true, true, true).
      messages.setFilters(true, severity != MessageSeverity.error, severity == MessageSeverity.warning, false, false, false);
    }
  }
}
