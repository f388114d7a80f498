/*
 * Records and replays tab selections on a JideTabbedPane when the mouse is pressed over one of its
 * tabs.
 */
package ui;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;

class TabMouseListener extends MouseAdapter 
{
  final JideTabbedPane tabbedPane;
  final DockableMainPanel mainPanel;

  TabMouseListener(DockableMainPanel mainPanel, JideTabbedPane tabbedPane) 
  {
    this.mainPanel = mainPanel;
    this.tabbedPane = tabbedPane;
  }

  public void mousePressed(MouseEvent e)
  {
    // A press outside every tab, where the index is -1, is ignored and nothing is recorded.
    if (tabbedPane.getTabAtLocation(e.getX(), e.getY()) == -1) {
      return;
    }
    ActionRunner.prepare();
    // ActionRunner.prepare runs first; the selectTab step built from the event is then recorded
    // once and executed through ActionRunner.
    ActionRunner.execute(RobotScriptWriter.recordOnce(RobotScriptWriter.selectTab(tabbedPane, e), true));
  }
}
