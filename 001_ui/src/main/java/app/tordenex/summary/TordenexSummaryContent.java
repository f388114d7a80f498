/*
 * Builds the summary panel for a binary container from the TordeNexFile taken from the owning
 * report at construction. createSummaryContent stacks six sections in one column, each followed by
 * a one-unit spacer: name, platform, build time and version, clocks, kernels and command line. The
 * platform and kernel sections each link to the first available system diagram report among the
 * container's reports, using a platform diagram and a non-platform diagram respectively. When
 * attached to a parent, the panel registers itself as a listener of the owner report.
 */
package app.tordenex.summary;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JPanel;

import ui.binarycontainer.TordeNexFile;
import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import app.galmevel.SystemDiagramReport;
import ui.build.summary.BuildSummaryPanel;
import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.utils.collections.tuples.Pair;

public class TordenexSummaryContent extends BuildSummaryPanel
{
    private final TordeNexFile report;
    
    TordenexSummaryContent( TordenexSummaryReport owner)
    {
        super(owner) ;
        // getReport4 returns this field, so every section builder below reads the container taken
        // from owner.getSearchModel().
        report = owner.getSearchModel();
        init() ;
    }
    
    @Override
    public void addNotify()
    {
        super.addNotify() ;
        // Listener registration follows super.addNotify, so it happens when the panel joins a
        // parent hierarchy rather than at construction.
        getOwnerReport().addListener(this);
    }
    
    @Override
    protected FormBuilder createSummaryContent()
    {
        FormBuilder form = new FormBuilder(false, new Insets(0,0,0,0) );
        
        // y advances after each call, so rows 0, 2, 4, 6, 8 and 10 hold sections and rows 1, 3, 5,
        // 7, 9 and 11 hold spacers.
        int y = 0;
        form.addCell(0, y++, createNamePanel(), true ) ;
        form.addSpacer(0, y++, 1) ;
        form.addCell(0, y++, createPlatformPanel(), true ) ;
        form.addSpacer(0, y++, 1) ;
        form.addCell(0, y++, createBuildPanel(), true ) ;
        form.addSpacer(0, y++, 1) ;
        form.addCell(0, y++, createInfoPanel(), true ) ;
        form.addSpacer(0, y++, 1) ;
        form.addCell(0, y++, createKernelsSection(), true ) ;
        form.addSpacer(0, y++, 1) ;
        form.addCell(0, y++, createCommandLinePanel(), true ) ;
        form.addSpacer(0, y++, 1) ;
        return form ;
    }
    
    private JPanel createInfoPanel()
    {
        return createClockPanel( getReport4().getClocks(), null);
    }
    
    /**
     * Places a header row above a table of name and value pairs. The header has a "Kernels" label
     * and, only when a diagram is given, a link to that report.
     */
    private JPanel createKernelsPanel2( List<Pair<String, String> > kernelInstances, SystemDiagramReport diagram)
    {
        JPanel outer = new JPanel( new BorderLayout() ) ;
        
        JPanel hp = new JPanel( new FlowLayout( FlowLayout.LEADING, 10, 7)) ;
        hp.add( createHeaderLabel( "Kernels")) ;
        // A null diagram, from no matching report or from the command-line caller, simply omits
        // the link.
        if ( diagram != null)
        {
            hp.add( createReportLinkPanel( diagram) ) ;
        }
        
        outer.add( hp, BorderLayout.NORTH ) ;
        outer.add( createKernelTable( kernelInstances )) ;
        
        return outer ;
    }

    private FormBuilder createKernelTable(  List<Pair<String, String> >  kernelInstances)
    {
        FormBuilder form = new FormBuilder(false) ;

        
        int y = 0;
        int x = 0;
        // y stays 0 while x advances, so entry i is added with the arguments (0, i), the same
        // argument pattern createSummaryContent uses to stack its rows.
        for( int i = 0; i < kernelInstances.size(); i++)
        {
            Pair<String, String> entry = kernelInstances.get(i) ;
            JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEADING, 10, 10)) ;
            panel.add( createIconValueLabel( entry.getFirst(), IconSet.FRANK_KERNEL ));
            // The second value gets " compute unit" appended, so a pair ("k", "2") shows k with
            // the kernel icon next to "2 compute unit".
            panel.add( createSmallLabel(entry.getSecond() + " compute unit"));
            form.addCell( y, x++, panel, true ) ;
        }
        return form ;
    }

    private JPanel createNamePanel()
    {
        return createFilePanel( getReport4().getName(),
                getReport4().getFile(),
                getReport4().getStyle(),
                getReport4().getTarget() );
    }
    
    private JPanel createPlatformPanel()
    {
        return createPlatformPanel( getReport4().getPlatform(), findPlatformReport() ) ;
    }
    
    private JPanel createBuildPanel()
    {
        return createBuildRow( getReport4().getBuildTime(), getReport4().getVersion() ) ;
    }
    
    private JPanel createKernelsSection()
    {
        return createKernelsPanel2( getReport4().getKernels(), findNonPlatformReport() ) ;
    }

    private JPanel createCommandLinePanel()
    {
        // Reuses the kernel layout with a single pair that holds the command line and an empty
        // second value, and passes no diagram, so no link is shown.
        return createKernelsPanel2( List.of( Pair.of( getReport4().getCommandLine(), "" ) ), null ) ;
    }
    
    public TordeNexFile getReport4()
    {
        return report;
    }

    private SystemDiagramReport findNonPlatformReport()
    {
        // Keeps only system diagram reports that are not platform diagrams and that AppContext2
        // reports as available, then returns the first of them, or null if the list is empty.
        List<ReportBase> lst = getReport4().getReports().stream()
                .filter( r -> r instanceof SystemDiagramReport && !((SystemDiagramReport)r).isPlatform() && AppContext2.isAvailable(r) )
                .collect( Collectors.toList() ) ;
        
        if ( lst.size() > 0) return (SystemDiagramReport) lst.get(0)  ;
        return null ;
    }

    private SystemDiagramReport findPlatformReport()
    {
        // Mirror of findNonPlatformReport that keeps only platform diagrams.
        List<ReportBase> lst = getReport4().getReports().stream()
                .filter( r -> r instanceof SystemDiagramReport && ((SystemDiagramReport)r).isPlatform() && AppContext2.isAvailable(r) )
                .collect( Collectors.toList() ) ;
        
        if ( lst.size() > 0) return (SystemDiagramReport) lst.get(0)  ;
        return null ;
    }
}
