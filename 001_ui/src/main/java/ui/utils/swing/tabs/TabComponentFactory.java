package ui.utils.swing.tabs;

import java.awt.Component;

/**
 * Gives the two components of a view that shows one of them at a time (in tabs or cards): the
 * primary one, which exists already, and the secondary one, made when it is first asked for.
 */
public abstract class TabComponentFactory {

	private Component secondary;

	protected abstract Component getPrimaryComponent();

	protected abstract Component createSecondaryComponent();

	/** The secondary component, made on the first call. */
	public Component getSecondaryComponent() {
		// A null from createSecondaryComponent is not kept, so it is asked for again on the next
		// call. Not synchronized.
		if (secondary == null) {
			secondary = createSecondaryComponent();
		}
		return secondary;
	}

	/** The primary component, or the secondary one (made when needed). */
	public Component getComponent(boolean primary) {
		return primary ? getPrimaryComponent() : getSecondaryComponent();
	}

	/**
	 * Checks without making the component.
	 */
	public boolean hasSecondaryComponent() {
		return secondary != null;
	}

	/** Forgets the secondary component, so the next call makes a new one. */
	public void resetSecondaryComponent() {
		secondary = null;
	}
}
