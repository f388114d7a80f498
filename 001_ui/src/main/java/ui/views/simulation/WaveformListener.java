/*
 * Passes events of type 289 whose source waveform view is hosted by this tab to offerWcfgAdd, with
 * the event's object as the file name; other event types and other tabs' views are ignored.
 */
package ui.views.simulation;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.waveform.WaveformView;

class WaveformListener implements ClusterEventListener {
	final Document2 tab;

	WaveformListener(Document2 tab) {
		this.tab = tab;
	}

	@Override
	public void accepts(FrameworkEvent event) {
		int type = event.getType();
		if (type == 289) {
			WaveformView wv = (WaveformView) event.getSource();
			if (wv.getHost() != tab) {
				return;
			}
			tab.offerWcfgAdd((String) event.getObject());
		}
	}

}
