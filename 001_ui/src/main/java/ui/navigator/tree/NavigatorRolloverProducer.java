package ui.navigator.tree;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.jdesktop.swingx.rollover.TreeRolloverProducer;

/**
 * Mouse presses do not change the rollover, and the rollover point follows the mouse without
 * further checks.
 */
class NavigatorRolloverProducer extends TreeRolloverProducer {
  final NavigatorTreeBase tree;
  NavigatorRolloverProducer(NavigatorTreeBase nav) {
	  tree=nav;
  }
  /**
   * Overridden to do nothing.
   */
  @Override
  public void mousePressed(MouseEvent e) {
  }

  /**
   * Overridden to set the rollover location to the given point, always.
   * 
   * @param component
   *            The component associated with the event.
   * @param rl
   *            The mouse location.
   */
  @Override
  protected void updateRolloverPoint(JComponent component, Point rl) {
      // Updates the existing rollover point in place rather than replacing it.
      rollover.x = rl.x;
      rollover.y = rl.y;
  }
}
