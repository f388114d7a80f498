/*
 * Waveform viewer built over a LowOverheadProfileReport and used as the context of its report tab.
 */
package app.galreto;

import app.waveform.view.WaveformViewer;
import ui.frmwork.event.FrameworkListener;

public class LowOverheadReportContext extends WaveformViewer implements FrameworkListener {

	LowOverheadReportContext(LowOverheadProfileReport rpt) {
		super(rpt);
	}

}
