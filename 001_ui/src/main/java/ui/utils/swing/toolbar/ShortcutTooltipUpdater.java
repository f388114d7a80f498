/*
 * After the base binding handles a shortcut change, refreshes the tooltip of the toolbar button
 * for that command.
 */
package ui.utils.swing.toolbar;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.utils.StringUtils2;

class ShortcutTooltipUpdater extends ShortcutBinding {
	final Toolbar owner;

	ShortcutTooltipUpdater(Toolbar owner, String resourceKey, String title,
			JComponent component) {
		super(resourceKey, title, component);
		this.owner = owner;
	}

	public void shortcutChanged(ShortcutEvent shortcutEvent) {
		super.shortcutChanged(shortcutEvent);
		AbstractButton lastButton = this.owner.findButton(shortcutEvent
				.getCommand());
		if (lastButton != null) {
			// The key is the ResourceRegistry prefix followed by the command and ".caption". Text
			// that StringUtils2.isValid rejects leaves the old tooltip in place.
			String tooltip = (String) UIManager.get(ResourceRegistry
					.getKeyPrefix() + shortcutEvent.getCommand() + ".caption");
			if (StringUtils2.isValid(tooltip))
				lastButton.setToolTipText(tooltip);
		}
	}
}
