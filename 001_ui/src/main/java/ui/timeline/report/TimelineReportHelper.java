/*
 * Waveform viewer for a TimelineReport that adds nothing to the inherited viewer beyond its
 * constructor.
 */
package ui.timeline.report;

import app.waveform.view.WaveformViewer;
import ui.frmwork.event.FrameworkListener;

/**
 * Custom view for application timeline 
 */
public class TimelineReportHelper extends WaveformViewer implements FrameworkListener {

	TimelineReportHelper(TimelineReport report) {
		super(report);
	}

}
