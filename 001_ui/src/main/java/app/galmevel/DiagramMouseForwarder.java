/*
 * Relays each of the five MouseListener callbacks unchanged to the panel's diagramView through
 * processMouseEvent, so clicks, presses, releases, enters and exits all reach the canvas.
 */
package app.galmevel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// Forwards mouse events to the diagram canvas.
class DiagramMouseForwarder implements MouseListener {
  final SystemDiagramPanel view;

  DiagramMouseForwarder(SystemDiagramPanel view) {
    this.view = view;
  }

  @Override
  public void mouseClicked(MouseEvent event) {
    view.diagramView.processMouseEvent(event);
    // Only clicks move keyboard focus to the panel, and only after the canvas has handled the
    // event.
    view.requestFocusInWindow();
  }

  @Override
  public void mousePressed(MouseEvent event) {
    view.diagramView.processMouseEvent(event);
  }

  @Override
  public void mouseReleased(MouseEvent event) {
    view.diagramView.processMouseEvent(event);
  }

  @Override
  public void mouseEntered(MouseEvent event) {
    view.diagramView.processMouseEvent(event);
  }

  @Override
  public void mouseExited(MouseEvent event) {
    view.diagramView.processMouseEvent(event);
  }
}
