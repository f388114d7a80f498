/*
 * Icon wrapper that chooses what to paint by state: the rollover icon while rollover is set,
 * otherwise the disabled icon while disabled, otherwise the wrapped icon. Rollover takes priority
 * over the disabled state, and a state whose icon is null falls through to the next choice.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class StatefulIcon extends IconWrapper {
	
	private Icon rolloverIcon;
	private Icon disabledIcon;

	private boolean enabled = true;

	private boolean rollover = false;


	final ComponentIconDecor owner;

	StatefulIcon(ComponentIconDecor owner, Icon delegate) {
		super(owner, delegate);
		this.owner = owner;
	}
	

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Any x of 5 or less is moved to 3, so icons near the leading edge are drawn at a fixed 3
		// px offset: x 2 becomes 3, while x 6 is kept.
		if (x <= 5) {
			x = 3;
		}
		if ((rollover) && rolloverIcon != null) {
			rolloverIcon.paintIcon(c, g, x, y);
		} else if (!enabled && disabledIcon != null) {
			disabledIcon.paintIcon(c, g, x, y);
		} else {
			super.paintIcon(c, g, x, y);
		}
	}

	public Icon getRolloverIcon() {
		return rolloverIcon;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRollover() {
		return rollover;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
		}
	}

	public void setRolloverIcon(Icon rolloverIcon) {
		if (this.rolloverIcon != rolloverIcon) {
			this.rolloverIcon = rolloverIcon;
		}
	}

	public Icon getDisabledIcon() {
		return disabledIcon;
	}

	public void setDisabledIcon(Icon disabledIcon) {
		this.disabledIcon = disabledIcon;
	}


}
