/*
 * Swing action that resets the owning memory config panel whenever it fires.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
  final MemCfgPanel owner;
  
  ResetAction(MemCfgPanel owner) {
    super();
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    owner.reset();
  }

}
