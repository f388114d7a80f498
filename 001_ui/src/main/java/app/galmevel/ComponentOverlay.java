/*
 * Wraps a given JComponent in the framework's ComponentWrapper, keeps a reference to the diagram
 * panel, and paints through the wrapper's own paint.
 */
package app.galmevel;

import java.awt.Graphics;

import javax.swing.JComponent;

import ui.utils.setup.ComponentWrapper;

class ComponentOverlay extends ComponentWrapper {
  final SystemDiagramPanel view;

  ComponentOverlay(SystemDiagramPanel view, JComponent jComponent) {
    super(jComponent);
    this.view = view;
  }

  @Override
  public void paint(Graphics g) {
    g.getFont();
    super.paint(g);
  }
}
