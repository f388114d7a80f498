/*
 * Single action shared by the nets toolbar's expand and collapse buttons, telling them apart by
 * action command.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction3 extends AbstractAction {
  final NetsTablePanel panel;

  ExpandCollapseAction3(NetsTablePanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only the exact command "expand_all" expands. Any other command, including "collapse_all",
    // collapses the whole table.
    if ("expand_all".equals(e.getActionCommand())) {
      panel.table.expandAll();
    } else {
      panel.table.collapseAll();
    }
  }
}
