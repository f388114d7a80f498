/*
 * Decides whether a row is under the mouse by reading the point SwingX stores in the
 * "swingx.rollover" client property and testing it against the row's bounds. A missing point or
 * negative coordinates mean no rollover.
 */
package ui.navigator.tree;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

class RolloverHighlightPredicate implements HighlightPredicate {
  private boolean busy;
  final NavigatorTreeBase tree;
  RolloverHighlightPredicate(NavigatorTreeBase nav) {
	  tree=nav;
	  busy=false;
  }
  @Override
  public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
	    JComponent component = adapter.getComponent();
	    if(component==null )
	    	return false;
	    if (!component.isEnabled()) {
		      return false;
		    }
	    
	    Point rolloverLocation = (Point) component.getClientProperty("swingx.rollover");

	    if (rolloverLocation == null || rolloverLocation.getX() < 0 || rolloverLocation.getY() < 0) {
	      return false;
	    }
	    // A nested call made while getRowBounds is still running finds busy set and returns false
	    // instead of asking for row bounds again.
	    if(!busy) {
	    busy=true;
	    Rectangle rect = tree.getRowBounds(adapter.row);
	    busy=false;
	    if (rect != null && rect.contains(rolloverLocation)) {
	      return true;
	    }
	    }
	    return false;
  }
}
