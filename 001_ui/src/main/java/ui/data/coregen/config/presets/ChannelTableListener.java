package ui.data.coregen.config.presets;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Hears the mouse over the channel table of the transceiver wizard: leaving the table commits the
 * channels' settings, entering it shows the wizard's help. Clicks and presses are left to the
 * table.
 */
public interface ChannelTableListener extends MouseListener {

	/**
	 * Empty defaults leave an implementer only mouseEntered and mouseExited to write.
	 */
	@Override
	default void mouseClicked(MouseEvent event) {
	}

	@Override
	default void mousePressed(MouseEvent event) {
	}

	@Override
	default void mouseReleased(MouseEvent event) {
	}
}
