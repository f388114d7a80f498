/*
 * Tab view pairing a WaveformReport with a WaveformReportContent built for it.
 */
package app.waveform.report;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class WaveformWindow extends ReportViewTab
{

    WaveformWindow( WaveformReport owner )
    {
        super( owner, new WaveformReportContent( owner )) ;
    }
}
