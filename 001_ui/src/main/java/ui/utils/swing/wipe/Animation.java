package ui.utils.swing.wipe;

import java.awt.Component;

/**
 * A transition from one component to another: it gives the component that shows the animation
 * in their place, and tells the callback when it has finished.
 */
public interface Animation {

	/** True runs the animation forwards (the new component comes in), false backwards. */
	void setDirection(boolean incoming);

	/** The length of the animation in milliseconds. */
	void setDuration(int duration);

	/** Starts the transition and returns the component that shows it until it ends. */
	Component begin(Component from, Component to, TransitionCallback callback);
}
