/*
 * Waveform viewer panel bound to a WaveformReport, also typed as a framework event listener.
 */
package app.waveform.report;

import app.waveform.view.WaveformViewer;
import ui.frmwork.event.FrameworkListener;

public class WaveformReportContent extends WaveformViewer implements FrameworkListener
{
    
    WaveformReportContent( WaveformReport report )
    {
        super( report) ;
    }
}
