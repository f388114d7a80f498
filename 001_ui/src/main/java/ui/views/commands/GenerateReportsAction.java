/*
 * Action that generates reports for the selected report specifications by sending one
 * generate_reports Tcl command per spec to the Tcl console. It is offered only while AppMode has
 * report generation enabled. It is enabled when at least one selected spec is active and has a run
 * that is done. When more than one spec is processed, the commands share one undo group.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.Run;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class GenerateReportsAction extends ViewAction
{
    public GenerateReportsAction(ProjectView view)
    {
        super(view);
    }

    @Override
    protected boolean isEnabledState()
    {
        return hasCompletedExperiment();
    }

    private boolean hasCompletedExperiment()
    {
        if (AppMode.isReportGenerationEnabled())
        {
            for (DataObject obj : view.getDesignFlags().getSelectedObjects())
            {
                if (obj instanceof ReportSpec)
                {
                    ReportSpec spec = (ReportSpec) obj;
                    Run r = spec.getRun();
                    if (r != null && r.isDone() && spec.isActive())
                        return true;
                }
            }
        }
        return false;
    }

    /*--- from ViewAction ---*/

    @Override
    public boolean isAvailable()
    {
        return AppMode.isReportGenerationEnabled();
    }

    /**
     * Unlike the enablement check, this does not require the run to be done, so any active spec
     * with a run is included.
     */
    private Collection<ReportSpec> collectExperiments()
    {
        Collection selected = view.getDesignFlags().getSelectedObjects();

        Collection<ReportSpec> specs = new ArrayList<ReportSpec>();

        for (Object obj : selected)
        {
            if (obj instanceof ReportSpec)
            {
                ReportSpec spec = (ReportSpec) obj;
                if (spec.isActive() && spec.getRun() != null)
                    specs.add(spec);
            }
        }
        return specs;
    }

    @Override
    protected void run()
    {
        if (AppMode.isReportGenerationEnabled())
        {
            Collection<ReportSpec> selected = collectExperiments();
            TclConsole console = TclConsole.getInstance();
            try
            {
                // The undo group opens only for two or more specs, and the finally block closes it
                // under the same test, so begin and end stay paired even if a command throws. For
                // example, one spec gives no group and three specs give one group.
                if (selected.size() > 1)
                {
                    console.beginUndoGroup();
                }
                for (ReportSpec spec : selected)
                {
                    if (spec.getRun() != null)
                    {
                        // Generate the reports of the run's report configuration
                        String cmd = "generate_reports [get_report_config -of_object [get_runs " + spec.getRun().getName() + "] " + spec.getConfigName() + "]";
                        TclConsole.getInstance().evalTclCommand(cmd);
                    }
                }
            }
            finally
            {
                if (selected.size() > 1)
                {
                    console.endUndoGroup();
                }
            }
        }
    }

    @Override
    public String getActionName()
    {
        return "GenerateReports";
    }
}
