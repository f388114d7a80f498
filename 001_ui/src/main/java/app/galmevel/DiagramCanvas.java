package app.galmevel;

import de.concept.galmevel.Galmevel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.swing.ComponentUtils;

/**
 * Diagram canvas that hands every mouse event to the panel's selection listener before Galmevel
 * handles it.
 */
class DiagramCanvas extends Galmevel {
  final SystemDiagramPanel view;

  DiagramCanvas(SystemDiagramPanel view) {
    this.view = view;
  }

  @Override
  public void paint(Graphics g) {
    // Pending diagram commands are applied first, so this paint shows their result.
    view.commands.processPending();
    Graphics2D g2 = (Graphics2D) g;
    g2.getFont();

    // The hints must be set before super.paint, or Galmevel's text and lines are drawn without them.
    g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    super.paint(g);
  }

  @Override
  public void processMouseEvent(final MouseEvent e) {
    // The selection listener sees the event before Galmevel changes any state.
    view.selectionListener.processMouseEvent(e);
    if (SwingUtilities.isRightMouseButton(e)) {
      // Deferred so the popup opens after this event has been fully processed.
      SwingUtilities.invokeLater(() -> view.showPopup(e));
    }
    super.processMouseEvent(e);

    if (ComponentUtils.isPopupTrigger(e) && ComponentUtils.shouldRecord(e)) {
      final ActionRunner actionRunner = null;
      actionRunner.prepareRecord();
      SwingUtilities.invokeLater(() -> actionRunner.record(RobotScriptWriter.createStep(
          RobotScriptWriter.componentComment(view.context, e), null)));
    }
  }
}
