package ui.utils.swing.wipe;

/**
 * Told when an animation between two components has finished, on the event thread.
 */
public interface TransitionCallback {

	/**
	 * Called once per transition, on the event thread.
	 */
	void onTransitionFinished();
}
