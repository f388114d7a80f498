package ui.views;

import java.awt.event.ActionEvent;

/**
 * The banner's "Open Serial I/O Analyzer layout" entry: switches the view to the serial I/O
 * analyzer layout.
 */
@SuppressWarnings("serial")
class OpenSerialIoAnalyzerAction extends BannerAction {
	final HardwareDebugView owner;

	OpenSerialIoAnalyzerAction(HardwareDebugView owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Switches the whole layout, unlike OpenSerialIoWindowsAction, which opens windows in the
		// current layout.
		owner.selectLayout(DataItem.SERIAL_IO_LAYOUT);
	}

}
