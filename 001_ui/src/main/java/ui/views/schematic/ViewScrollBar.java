/*
 * Scroll bar whose component name is the view's name plus "_vscrollBar", recomputed on each call.
 */
package ui.views.schematic;

import javax.swing.JScrollBar;

class ViewScrollBar extends JScrollBar {
	final SchematicView view;

	ViewScrollBar(SchematicView v, int orientation, int value, int extent, int min, int max) {
		super(orientation, value, extent, min, max);
		view = v;
	}

	@Override
	public String getName() {
		return view.getName() + "_vscrollBar";
	}
}
