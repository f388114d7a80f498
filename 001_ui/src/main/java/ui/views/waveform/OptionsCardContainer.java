package ui.views.waveform;

import java.awt.CardLayout;
import java.awt.Container;

// Container hosting the options card layout for tab panels
class OptionsCardContainer extends Container {

	final WaveformOptionsView view;

	/**
	 * Starts with a CardLayout so getCardContainer can use it directly.
	 */
	OptionsCardContainer(WaveformOptionsView view) {
		this.view = view;
		setLayout(new CardLayout());
	}

}
