/*
 * Waveform timestamp source that returns the given address-segment iterator's current timestamp
 * each time it is asked.
 */
package ui.views;

import ui.data.labtools.AddrSegmentIter;

class TimeStampProvider implements ui.views.waveform.TimeStampProvider{
	final HardwareDebugView owner;
	final AddrSegmentIter labDevice;
	
	TimeStampProvider(HardwareDebugView owner, AddrSegmentIter labDevice) {
		this.owner = owner;
		this.labDevice = labDevice;
	}
	
	public String getTimeStamp() {
		return labDevice.getTimeStamp();
	}
}
