/*
 * JScrollBar tied to a ColorAdjustPanel whose getName always returns the same fixed string,
 * whatever setName was given.
 */
package ui.data.coregen.config;

import javax.swing.JScrollBar;

class FolderNode extends JScrollBar {
	final ColorAdjustPanel owner;

	FolderNode(ColorAdjustPanel owner,int orientation, int value, int extent,
			int min, int max) {
		super(orientation, value, extent, min, max);
		this.owner = owner;
	}

	@Override
	public String getName() {
		return "A_vscrollBar";
	}
}
