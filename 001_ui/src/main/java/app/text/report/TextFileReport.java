/*
 * Defines plain text files as a standalone report kind. It fixes the command, type key,
 * descriptor, config and extensions, labels itself by the file's name and opens a TextFileWindow
 * as its view. Any non-empty file is accepted, and reload is not supported.
 */
package app.text.report;

import java.io.File;

import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.files.FileUtils2;
import ui.views.ReportView;

public class TextFileReport extends ReportBase
{
    public TextFileReport()
    {
        this( null) ;
    }

    public TextFileReport( File file)
    {
        super(file) ;
    }

    @Override
    public boolean hasViewType()
    {
        return true ;
    }
    
    @Override
    public FrankCommand getOptions()
    {
        return FrankCommand.TEXT_FILE ;
    }
    
    @Override
    public String[] getExtensions()
    {
        // The "*" entry sits alongside the two text suffixes, so the list is not limited to them.
        return new String[] { "txt", "text", "*" } ;
    }

    @Override
    public BlockKind getTypeDescriptor()
    {
        return DataType.FRANK_TEXT_FILE ;
    }

    @Override
    public ReportType getReportKind()
    {
        return ReportType.TEXT_FILE ;
    }

    @Override
    public String getShortLabel( boolean shortName, boolean detailed)
    {
        // Both flags are ignored, so every label variant is just the file's name.
        return FileUtils2.getName( getFile()) ;
    }

    @Override
    public String getTypeKey()
    {
        return "FRANK_TEXT_FILE" ;
    }

    @Override
    public DocType getConfig()
    {
        return DocType.TEXT_FILE ;
    }

    @Override
    public boolean supportsReload()
    {
        return false;
    }
    
    @Override
    public boolean isStandAlone()
    {
        return true ;
    }
    
    
    @Override
    public boolean isSupported(File file)
    {
        // Only emptiness is checked, not the extension or content, so any file with data passes.
        return FileUtils2.isNonEmptyFile( file) ;
    }

    @Override
    protected ReportView createView()
    {
        return installView( new TextFileWindow( this )) ;
    }
}
