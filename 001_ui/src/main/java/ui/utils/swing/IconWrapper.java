/*
 * Icon that forwards painting and sizing to the icon it wraps and records the decor it belongs to;
 * getIcon hands back the wrapped icon.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class IconWrapper implements Icon {
	
	private Icon delegate;
	final ComponentIconDecor owner;
	
	IconWrapper(ComponentIconDecor owner, Icon delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
			delegate.paintIcon(c, g, x, y);
	}

	@Override
	public int getIconWidth() {
		return delegate.getIconWidth();
	}

	@Override
	public int getIconHeight() {
		return delegate.getIconHeight();
	}
	
	public Icon getIcon() {
		return delegate;
	}
}
