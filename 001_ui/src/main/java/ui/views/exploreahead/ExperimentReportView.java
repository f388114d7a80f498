/*
 * A read-only diagram dialog that shows an experiment run's report, built either from a run, whose
 * report path is handed to the base dialog, or directly from report text. Only the run-based
 * constructor registers for project-rename notifications. When a local rename hits the owner's
 * project, onEvent asks the owner's view manager to close this view. Duplication rebuilds the view
 * from the same run, or from the same text when there is no run, and cleanup unregisters the view
 * before the base cleanup.
 */
package ui.views.exploreahead;

import ui.PlanAhead;
import ui.data.prefs.DataObject;
import ui.data.experiment.ExperimentUtils;
import ui.data.experiment.Run;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.codeview.CodeView;
import ui.views.codeview.DiagramDialog;

/**
 * The experiment report view.
 */

public class ExperimentReportView extends DiagramDialog 
            implements FrameworkListener {

    /**
     * Null when the view was built from plain text; duplicate uses that to pick which constructor
     * to call.
     */
    private DataObject run;
    private ProjectView owner;
    private String text;

    /**
     * Create a new view.
     */
    public ExperimentReportView(ProjectView owner, DataObject run) {
        // The base dialog receives the report path derived from the run, not the report contents.
        super(ViewType.EXP_REPORT, owner, ExperimentUtils.getReportPath(run),
				false);
        this.run = run;
        this.owner = owner;

        // Registered with a null scope, so renames of any project arrive here and onEvent filters
        // them down to the owner's project.
        ConfigRegistry.getInstance().register(
				ConfigEventType.PROJECT_RENAME, null, this);
    }

    /**
     * Leaves run null, so getRunName and getReportName give their placeholder names and duplicate
     * builds a view from the same text.
     */
    public ExperimentReportView(ProjectView owner, String text) {
        super(ViewType.EXP_REPORT, owner, text, false);
        this.owner = owner;
        this.text = text;
    }

    
    public DiagramDialog duplicate() {
        // A view made from plain text is duplicated from its text; otherwise from its run.
        if (run == null) return new ExperimentReportView(owner, text);
        return new ExperimentReportView(owner, run);
    }
    
    public DataObject getRun() { return run; }

    public Run getExperiment() {
        return ExperimentUtils.findRun(run);
    }

    /**
     * Falls back to "Dummy Run" both when there is no run object and when ExperimentUtils cannot
     * match it to a Run; the lookup is repeated for the name.
     */
    public String getRunName() {
        if (run == null || ExperimentUtils.findRun(run) == null)
            return "Dummy Run"; 

        return ExperimentUtils.findRun(run).getName(); 
    }

    public String getReportName() { 
        if (run != null) return run.getName();
        return "My Report"; 
    }

    @Override
	public void onEvent(ConfigNotification evt) {

        ConfigEventType messageType = (ConfigEventType) evt.getType();

        switch (messageType) {
            case PROJECT_RENAME:
                // Renames that are not local are ignored, so the view stays open.
                if (!evt.isLocal()) break;

                Project2 p = PlanAhead.getInstance().findProjectById(evt.getPayload());
		            
                // Closes only when the renamed project, found by the id in the payload, is the one
                // this view's owner belongs to; an unknown id or a missing owner leaves the view
                // open.
                if (p != null && owner != null && p.equals(owner.getProject())) {
                    owner.getViewManager().closeView(this);
                }
                break;
            default:
                break;
        }
    }

    @Override    
    public boolean isEditable() { return false; }
    
    
    
    
    @Override
	public void cleanup() {
        // Stops rename notifications reaching this view before the base dialog is torn down.
        ConfigRegistry.getInstance().unregister(this);
        super.cleanup();
    }

    @Override
	public CodeView duplicateView() {
        // Delegates to duplicate, so both copy paths give the same run-based or text-based view.
        return duplicate();
    }
    
}
