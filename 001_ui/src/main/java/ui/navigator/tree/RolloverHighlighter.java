/*
 * Highlights the rollover row by handing its node to the renderer. canHighlight limits this to
 * rows whose last path component is a movable navigator node, and doHighlight passes that node to
 * NavigatorRenderer.updateRollover.
 */
package ui.navigator.tree;

import java.awt.Component;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import ui.tree.nodes.NavigatorNode;

class RolloverHighlighter extends AbstractHighlighter {
  final NavigatorTreeBase tree;
    RolloverHighlighter(NavigatorTreeBase nav, HighlightPredicate p) {
    super(p);
    tree = nav;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean canHighlight(Component renderer, ComponentAdapter adapter) {
    boolean canHightlight = false;
    TreePath path = tree.getPathForRow(adapter.row);

    if (path != null) {
      Object value = path.getLastPathComponent();
      canHightlight = value instanceof NavigatorNode && ((NavigatorNode)value).isMovable();
    }

    return canHightlight;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Component doHighlight(Component component, ComponentAdapter adapter) {
    // The rendered component must be a NavigatorRenderer, or the cast throws ClassCastException.
    // The row is looked up again because canHighlight keeps no state.
    TreePath path = tree.getPathForRow(adapter.row);
    if (path != null) {
      Object value = path.getLastPathComponent();
      if (value instanceof NavigatorNode) {
        NavigatorNode val = (NavigatorNode)value;
           ((NavigatorRenderer)component).updateRollover(val);
      }
    }
    return component;
  }
}
