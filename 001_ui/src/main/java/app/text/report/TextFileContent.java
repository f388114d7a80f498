/*
 * Shows the owner report's file in a document view, chosen by the report's config, inside a
 * border-layout panel that is built once when the panel is constructed.
 */
package app.text.report;

import java.awt.BorderLayout;

import ui.analyzer.config.AppContext2;
import app.waveform.view.WaveformPanelBase;
import ui.utils.swing.panels.LayoutPanel;

public class TextFileContent extends WaveformPanelBase
{
    
    TextFileContent( TextFileReport owner )
    {
        super( owner ) ;
        
        // Layout runs after the superclass constructor because createTextPanel reads the config
        // and file through getOwnerReport.
        layoutComponents();
    }
    
    private LayoutPanel createTextPanel()
    {
        LayoutPanel panel = new LayoutPanel( new BorderLayout() ) ;
        
        panel.add( AppContext2.createDocumentView( getOwnerReport().getConfig(), getOwnerReport().getFile() )) ;
        
        return panel ;
    }

    private void layoutComponents()
    {
        add( createTextPanel());
    }
}
