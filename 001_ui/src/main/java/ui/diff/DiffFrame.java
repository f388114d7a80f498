/*
 * Window that hosts one ComparePanel, sized 1000 by 800, centred on screen, and given the
 * workspace window's icon and the panel's title. Calling runTask computes the diff as an
 * interruptible task, and FrameTaskListener makes the frame visible only once that task reports
 * done.
 */
package ui.diff;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.boards.widgets.TaskRunner;
import ui.utils.swing.SwingUtils;

class DiffFrame extends JFrame {
  final ComparePanel comparePanel;

  DiffFrame(ComparePanel comparePanel) {
    this.comparePanel = comparePanel;
    init();
  }

  private void init() {
    add(comparePanel);
    setIconImage(( (JFrame)SwingUtilities.getWindowAncestor(AppContext2.getWorkspace()) ).getIconImage());
    pack();
    setSize(frameSize());
    setLocationRelativeTo(null);
    setTitle(comparePanel.getTitle());
  }

  private Dimension frameSize() {
    return SwingUtils.createDimension(1000, 800);
  }

  void runTask() {
    TaskRunner taskRunner = new TaskRunner(AppContext2.getParentWindow(), new FrameTaskListener(this));
    taskRunner.setInterruptable(true);
    taskRunner.startTask();
  }
}
