package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action of the title bar of the source code panel: it hides the panel.
 */
class SourceCodeAction extends AbstractAction
{
  final ProjectWindow owner;

  SourceCodeAction(ProjectWindow owner, String label)
  {
    super(label);
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The label is only text: this action always hides the panel and never toggles it.
    owner.setSourceVisible(false);
  }
}
