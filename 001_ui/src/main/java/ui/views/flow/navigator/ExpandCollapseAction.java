/*
 * Maps the action command of a navigator button to an expand or collapse operation on the view's
 * navigator tree.
 */
package ui.views.flow.navigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Expand/CollapseAction.
 */
class ExpandCollapseAction extends AbstractAction {

  final FlowNavigatorView view;

  ExpandCollapseAction(final FlowNavigatorView view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if ("expand_all".equals(e.getActionCommand())) {
      view.navigatorPanel.getTree().expandAll();
    }
    else if ("expand_next".equals(e.getActionCommand())) {
      view.navigatorPanel.getTree().expandNextLevel();
    }
    else if ("collapse_next".equals(e.getActionCommand())) {
      view.navigatorPanel.getTree().collapseNextLevel();
    }
    else {
      // Any other command, null included, resets the tree: everything is collapsed, then the first
      // level is expanded.
      view.navigatorPanel.getTree().collapseAll();
      view.navigatorPanel.getTree().expandFirstLevel();
    }
  }
}
