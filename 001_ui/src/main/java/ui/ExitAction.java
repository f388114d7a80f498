/*
 * Menu action labelled "Exit" unless another label is passed; choosing it only sets the
 * application context's loading flag to true.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.analyzer.config.AppContext2;

class ExitAction extends AbstractAction
{
  final ProjectWindow owner;
  ExitAction(ProjectWindow owner)
  {
    this(owner, "Exit");
  }
  ExitAction(ProjectWindow owner, String label)
  {
    super(label);
    this.owner=owner;
  }
  public void actionPerformed(ActionEvent evt)
  {
    AppContext2.setLoadingFlag(true);
  }
}
