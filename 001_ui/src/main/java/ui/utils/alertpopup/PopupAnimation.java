package ui.utils.alertpopup;

import com.jidesoft.animation.CustomAnimation;

/**
 * How an alert popup comes in (type 0, TYPE_ENTRANCE) or goes out (type 1, TYPE_EXIT): a short
 * fade, quicker going out than coming in.
 */
public class PopupAnimation extends CustomAnimation {

	/** The time of the fade in, in milliseconds. */
	private static final int ENTRANCE_MILLIS = 300;
	/** The time of the fade out, in milliseconds. */
	private static final int EXIT_MILLIS = 150;

	public PopupAnimation(int type) {
		// Any type other than TYPE_EXIT gets the entrance time: 300 ms, against 150 ms for exit.
		super(type, type == TYPE_EXIT ? EXIT_MILLIS : ENTRANCE_MILLIS);
	}
}
