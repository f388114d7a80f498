/*
 * Action behind the Reset All Filters link; it calls BoardChooser.reset, which selects All in each
 * combo and rebuilds.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
  final BoardChooser owner;
  
  ResetAction(BoardChooser boardChooser) {
    super();
    owner = boardChooser;
  }
  
  @Override public void actionPerformed(ActionEvent e) {
    owner.reset();
  }
}
