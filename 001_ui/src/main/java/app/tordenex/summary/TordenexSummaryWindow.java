/*
 * Run/rebuild controller that hosts a TordenexSummaryContent built for the given summary report.
 */
package app.tordenex.summary;

import ui.build.summary.RunRebuildController;

public class TordenexSummaryWindow extends RunRebuildController
{

    public TordenexSummaryWindow( TordenexSummaryReport owner)
    {
        super( owner, new TordenexSummaryContent( owner ) ) ;
    }
}
