/*
 * Toolbar and menu action that copies the selected waiver commands by delegating to
 * TclPreviewPanel.copyCommands.
 */
package ui.waiver;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAction extends AbstractAction {

  final TclPreviewPanel owner;

  CopyAction(final TclPreviewPanel owner, final String name, final Icon icon) {
    super(name, icon);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.copyCommands();
  }
}
