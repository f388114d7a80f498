/*
 * A Swing action labelled "Collapse All"; each run reads the panel's constraintTree field anew, so
 * it acts on whichever tree the panel holds at that moment.
 */
package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Collapses every node of the constraint tree.
 */
class CollapseAllAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  CollapseAllAction(TimingConstraintsPanel panel) {
    super("Collapse All");
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.constraintTree.collapseAll();
  }
}
