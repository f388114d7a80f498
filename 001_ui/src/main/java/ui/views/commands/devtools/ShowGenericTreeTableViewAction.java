package ui.views.commands.devtools;

import java.awt.Window;

import ui.filechooser.FileDialogs;
import ui.utils.swing.actions.ErrorView;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.base.ViewAction;

/**
 * A developer's tool: shows the tree table model of a file that the user picks in a tree table
 * view of the project view.
 */
public class ShowGenericTreeTableViewAction extends ViewAction {

  public ShowGenericTreeTableViewAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return !view.isDead();
  }

  @Override
  protected void run() {
    // Only xml, rpx and json files are offered.
    String path = FileDialogs.chooseFile(view.getFrame(), "Tree Table Model", new String[] {"xml", "rpx", "json"},
        "Tree Table Model Files", false);
    // Cancel leaves the views unchanged.
    if (path == null) {
      return;
    }
    view.addView(ViewType.GENERIC_TREE_TABLE_VIEW, new ErrorView((Window) null, view, path));
    // Selecting the view after adding it brings it to the front.
    view.getWorkspace().getViewManager().selectView(ViewType.GENERIC_TREE_TABLE_VIEW);
  }

  @Override
  protected String getCommandName() {
    return "ShowGenericTreeTableView";
  }
}
