/*
 * Swing action for the run-for-time shortcut: it fetches the command registered under its id in
 * the document, casts it to RunForTimeCommand, and executes it only when present and executable.
 */
package ui.views.simulation.run;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.CommandId;
import ui.views.actions.simulation.live.RunForTimeCommand;
import ui.views.simulation.Document2;

class RunForTimeAction extends AbstractAction
{
  final Document2 view;
  final CommandId action;

  RunForTimeAction(Document2 doc, CommandId id)
  {
    this.view = doc;
    this.action = id;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    RunForTimeCommand command = (RunForTimeCommand)view.getAction(action);
    if (command != null && command.canExecute())
    {
      command.execute();
    }
  }
}
