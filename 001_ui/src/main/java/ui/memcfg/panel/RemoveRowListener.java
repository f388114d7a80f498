/*
 * On a click, asks the owning panel to remove this row, using the row's current index and list
 * kind.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveRowListener implements ActionListener {
  final FileOptionPanel panel;
  
  RemoveRowListener(FileOptionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.owner.removePanel(panel.m_index, panel.bitfile);
  }

}
