/*
 * Deferred call to HRobot.collectTreePath with the stored owner, tree, path text, row and paths
 * list, passing true where CollapseNodesTask passes false.
 */
package ui.frmwork.str.robot;

import java.util.ArrayList;

import javax.swing.JTree;

class ExpandNodesTask implements Runnable
{
  ExpandNodesTask(HRobot owner, JTree tree, String treePath, int delay, ArrayList paths)
  {
    this.owner = owner;
    this.tree = tree;
    this.text = treePath;
    // The delay argument is stored as row and passed fourth to collectTreePath.
    this.row = delay;
    this.paths = paths;
  }

  @Override
  public void run()
  {
    HRobot.collectTreePath(owner, tree, text, row, true, paths);
    return;
  }

  private final JTree       tree;
  private final String      text;
  private final int         row;
  private final ArrayList   paths;
  private final HRobot      owner;
}
