/*
 * List cell renderer for one packager combo: when that combo is disabled, paint sets the
 * foreground to black just before drawing, overriding the color the default renderer chose, so
 * disabled items draw in black.
 */
package ui.packager;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

import ui.utils.swing.combo.BlockDesignComboBoxBase;

class DisabledForegroundRenderer extends DefaultListCellRenderer {

	final BlockDesignComboBoxBase combo;
	final PackagerPropertyPanel panel;

	DisabledForegroundRenderer(PackagerPropertyPanel packagerpropertypanel, BlockDesignComboBoxBase combo1) {
		super();
		this.panel = packagerpropertypanel;

		combo = combo1;
	}

	@Override
	public void paint(Graphics graphics) {
		if(!combo.isEnabled()) {
			setForeground(Color.BLACK);
		}
		super.paint(graphics);
	}
}
