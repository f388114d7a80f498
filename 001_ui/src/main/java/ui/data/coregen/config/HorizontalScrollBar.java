/*
 * JScrollBar tied to a ColorAdjustPanel; getName is overridden to always return one fixed string,
 * ignoring any name set through setName.
 */
package ui.data.coregen.config;

import javax.swing.JScrollBar;

class HorizontalScrollBar extends JScrollBar {
	final ColorAdjustPanel owner;

	HorizontalScrollBar(ColorAdjustPanel owner, int orientation, int value, int extent,
			int min, int max) {
		super(orientation, value, extent, min, max);
		this.owner = owner;
	}

	@Override
	public String getName() {
		return "A_hscrollBar";
	}
}
