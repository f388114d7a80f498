/*
 * Forwards every tree selection change to the Internal VREF view, which scrolls to the selection
 * only when its auto-scroll toggle is on.
 */
package ui.views;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class AutoScrollSelectionListener implements TreeSelectionListener {
  final InternalVrefView view;

  AutoScrollSelectionListener(InternalVrefView view) {
    this.view = view;
  }

  @Override
  public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
    view.autoScrollToSelection();
  }
}
