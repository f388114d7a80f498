package ui.utils;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Closes the clip of a sound that a player plays once it has stopped, which frees its line.
 */
class ClipLineListener implements LineListener {

	final SoundPlayer player;

	ClipLineListener(SoundPlayer player) {
		this.player = player;
	}

	@Override
	public void update(LineEvent event) {
		// Only STOP closes the line; OPEN and START events leave it as it is.
		if (event.getType() == LineEvent.Type.STOP) {
			event.getLine().close();
		}
	}
}
