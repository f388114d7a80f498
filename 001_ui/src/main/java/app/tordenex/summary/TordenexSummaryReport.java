/*
 * Presents a binary container as a summary report. Its file, source, search model and subtitle
 * come from a wrapped TordeNexFile, and its view is a TordenexSummaryWindow. The name is either
 * the report kind's name or a fixed label, depending on a global setting, and getLabel reuses it
 * for both modes. Opening a file needs a non-empty file that is recognised as a tordenex file.
 */
package app.tordenex.summary;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.TordeNexFile;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Report entry for a binary container summary; most accessors forward to the wrapped TordeNexFile.
 */
public class TordenexSummaryReport extends ReportBase
{
    private TordeNexFile report ;

    /**
     * Target of the TordeNexFile and no-argument constructors, which both pass a null delegate.
     */
    private TordenexSummaryReport( Report delegate)
    {
        super( delegate ) ;
    }
    
    public TordenexSummaryReport( File file )
    {
        super( file ) ;
    }
    
    /**
     * The report field is set only by this constructor; with the other constructors it stays null
     * and getFile, getTordenexFile and getReportData would throw on use.
     */
    public TordenexSummaryReport(TordeNexFile report4)
    {
        // The cast selects the private Report constructor over the File one, since a bare null
        // would match both and make the call ambiguous.
        this( (Report) null);
        this.report = report4;
    }

    public TordenexSummaryReport()
    {
        this( (Report) null);
    }

    @Override
    public File getSourceFile()
    {
        return report.getFile();
    }

    @Override
    public ReportSource getReportSource()
    {
        return report;
    }

    @Override
    public BlockKind getTypeDescriptor()
    {
        return DataType.FRANK_TORDENEX_SUMMARY_REPORT;
    }

    @Override
    public String getName()
    {
        // The standalone flag in getLabel is ignored, so label and name always agree.
        return AppContext2.useReportKindNames() ? getReportKind().getName() : "Binary Container Summary"  ;
    }

    @Override
    public String getLabel(boolean standalone)
    {
        return getName();
    }

    @Override
    protected String buildSubtitle(boolean standalone)
    {
        // In this environment alias the subtitle is empty whether or not a container is wrapped.
        if (AppEnvironment.isVitisAnalyzerAlias())
        {
            return "" ;
        }
        
        if ( getSearchModel() != null)
        {
            TordeNexFile xrpt = getSearchModel();
            // The target is added in parentheses only when it is non-empty. For example, name
            // "top" with target "hw" gives "top (hw)", while an empty target gives just "top".
            String vendor = AppContext2.isNonEmpty(xrpt.getTarget()) ? " (" + xrpt.getTarget() + ")" : "" ;
            String label = xrpt.getName() + vendor;
            if (standalone)
            {
                // Standalone subtitles are wrapped in an HTML paragraph at 95% font size.
                label = "<p style=\"font-size:95%\">" + label + "</p>";
            }
            return label ;
        }
        else
        {
            // With no wrapped container the subtitle falls back to the superclass.
            return super.buildSubtitle(standalone);
        }
    }

    @Override
    public ReportType getReportKind()
    {
        return ReportType.TORDENEX_SUMMARY_REPORT ;
    }

    @Override
    public String getTypeKey()
    {
        return "FRANK_TORDENEX_SUMMARY_REPORT";
    }

    @Override
    public DocType getConfig()
    {
        return DocType.TORDENEX_SUMMARY_REPORT ;
    }
    
    @Override
    public String[] getExtensions()
    {
        return ProjectFileView.tordenexListAltExts() ;
    }

    @Override
    public File getFile()
    {
        return report.getFile() ;
    }
    
    @Override
    public TordeNexFile getSearchModel()
    {
        return report ;
    }

    @Override
    public boolean isBinaryContainer()
    {
        return true ;
    }

    @Override
    protected ReportView createView()
    {
        return installView( new TordenexSummaryWindow( this ) );
    }

    @Override
    public boolean isPrintable()
    {
        return false ;
    }

    @Override
    public void init()
    {
        // Listeners are installed only when a report kind is available.
        if ( getReportKind() == null)
        {
            return ;
        }
        installListeners();
    }

    @Override
    public boolean isSupported(File file)
    {
        // Accepts only non-empty files that are recognised as any kind of tordenex file.
        return FileUtils2.isNonEmptyFile( file) && ProjectFileView.isTordenexAnyFile( file) ;
    }

    @Override
    public boolean supportsCustomLayout()
    {
        // This summary report allows a custom layout.
        return true ;
    }

}
