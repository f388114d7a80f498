/*
 * Tab view that pairs a TextFileReport with a TextFileContent built for it.
 */
package app.text.report;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class TextFileWindow extends ReportViewTab
{

    TextFileWindow( TextFileReport owner )
    {
        super( owner, new TextFileContent( owner) ) ;
    }
}
