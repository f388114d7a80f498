package ui.views.commands;

import ui.data.ssn.Manager;
import ui.project.Project;
import ui.views.ProjectView;
import ui.views.commands.base.SimpleRunAction;
import ui.views.workspace.DesignStage;

public class RunNoiseAnalysisAlt extends SimpleRunAction
{
    /** 
     * Constructor.
     *        
     * @param view The active view.
     */
    public RunNoiseAnalysisAlt(ProjectView view)
    {
        super(view);
    }

    @Override
    public boolean isSupportedIn(DesignStage tablbehavior)
    {
        // Net effect: any stage except PROJECT_MANAGER, provided hasNoiseDesign holds.
        return ((tablbehavior.equals(DesignStage.RTL_PLANNING) || 
                ((!tablbehavior.equals(DesignStage.PROJECT_MANAGER) &&
                (!tablbehavior.equals(DesignStage.RTL_PLANNING))))) && hasNoiseDesign());
    }
    
    @Override
    public String getCommandName()
    {
        // Uses the same command name as RunNoiseAnalysis.
        return "RunNoiseAnalysis";
    }
    
    /**
     *  Check if project can run noise analysis.
     *  
     * @return true if the project is not empty and its part is supported
     */
    private boolean hasNoiseDesign()
    {
        Project project = getProjectView().getProjectHolder();        
        // A missing or empty project can never run noise analysis.
        if (project == null || project.isEmpty())
            return false;
        
        if (Manager.isUnsupported(project.getPart()))
            return false;
        
        return true;
    }
}
