/*
 * Handles a row's add button by asking the owning write panel to insert a new row of the same kind
 * just below this one.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRowListener implements ActionListener {
  final FileOptionPanel panel;
  
  AddRowListener(FileOptionPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.owner.insertPanel(panel.m_index + 1, panel.bitfile);
  }

}
