package ui.utils.tabblink;

import java.awt.Container;

/**
 * Lets BlinkManager start and stop the tab highlight of a component and find its tab pane through
 * getParent.
 */
public interface Blinkable {
	public boolean isBlinking();
	/**
	 * @param blinking new blinking state of the {@link Blinkable}
	 */
	public void setBlinking(boolean blinking);
	public Container getParent();
}
