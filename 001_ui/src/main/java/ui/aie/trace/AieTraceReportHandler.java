/*
 * Waveform viewer for an AI Engine trace report that also implements FrameworkListener.
 */
package ui.aie.trace;

import app.waveform.view.WaveformViewer;
import ui.frmwork.event.FrameworkListener;

public class AieTraceReportHandler extends WaveformViewer implements FrameworkListener {
  AieTraceReportHandler(AieTraceReport aieTraceReport) {
    super(aieTraceReport);
  }
}
