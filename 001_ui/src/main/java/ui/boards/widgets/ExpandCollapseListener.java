package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.tree.BaseCheckTree;

/**
 * Responds to expand/collapse commands from the repository tree toolbar
 */
class ExpandCollapseListener implements ActionListener {

  /*
   * Internal Instance Data
   */
  final BaseCheckTree tree;
  final AddRepositoryDialog dialog;

  /*
   * Methods
   */

  /**
   * Constructs listener that controls expand/collapse state of the
   * given tree.
   * @param dialog the dialog that hosts this listener
   * @param tree the tree to expand or collapse
   */
  ExpandCollapseListener(AddRepositoryDialog dialog, BaseCheckTree tree) {
    this.dialog = dialog;
    this.tree = tree;
  }

  /**
   * Reacts to expand/collapse icon clicks
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The command strings must match the ones registered by the toolbar in AddRepositoryDialog;
    // any other command is ignored.
    if (e.getActionCommand().equals("expand_all")) {
      tree.expandAll();
    } else if (e.getActionCommand().equals("collapse_all")) {
      tree.collapseAll();
    }
  }
}
