/*
 * Recomputes the dialog's OK button state on every net-tree selection change. OK is enabled only
 * while a net, bus or constant placeholder is selected.
 */
package ui.cellcreate;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Listener for the net tree
 */
class NetTreeSelectionListener implements TreeSelectionListener {

  final ConnectNetDialog owner;

  NetTreeSelectionListener(ConnectNetDialog owner) {

    this.owner = owner;
  }

  @Override public void valueChanged(TreeSelectionEvent e) {

    owner.updateOkState();
  }
}
