/*
 * Button painted as a flat block in the split-pane divider color with a directional arrow. The
 * arrow points right when the owning panel is expanded and left otherwise.
 */
package ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.button.ResourceButton;

class RestoreButton extends ResourceButton {
 final CodeAreaRestorePanel owner ;

 RestoreButton(CodeAreaRestorePanel owner, Resource resource) {
    super(resource);
    this.owner = owner ;
 }
	@Override
	protected void paintComponent(Graphics g) {
		Color BG_COLOR = UIManager.getDefaults().getColor("HFrankCodeAreaSplitPane.dividerColor");
		g.setColor(BG_COLOR);
		g.fillRect(0, 0, getWidth(), getHeight());

		Icon icon = owner.expanded ? IconSet.FRANK_EXPAND_RIGHT.getIcon() :IconSet.FRANK_EXPAND_LEFT.getIcon();
		// The same offset is used for x and y, so the icon is centered only on a square button;
		// width 40 with a 16-wide icon gives 20 - 8 = 12 for both.
		int pos = getWidth() / 2 - icon.getIconWidth() / 2;
		icon.paintIcon(this, g, pos, pos);
	}

}
