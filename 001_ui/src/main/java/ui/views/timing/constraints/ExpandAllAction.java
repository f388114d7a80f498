/*
 * A Swing action labelled "Expand All" that, when fired, asks the panel's constraint tree to
 * expand every one of its nodes.
 */
package ui.views.timing.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Expands every node of the constraint tree.
 */
class ExpandAllAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  ExpandAllAction(TimingConstraintsPanel panel) {
    super("Expand All");
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.constraintTree.expandAll();
  }
}
