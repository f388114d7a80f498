/*
 * Command action that takes the active run from wherever it stands to a generated bitstream or
 * device image. run confirms through ExitPrompt, whose BitgenStarter calls checkAndGenerate. That
 * method inspects the synthesis and implementation state of the active run and prompts as
 * preferences allow. It then either relaunches the earlier flow through runGeneration or goes
 * straight to startGenerateTask. runGeneration checks for outdated IP and hands a
 * BitgenCompletionListener to IpStatusPanel, which calls startGenerateTask back on DONE.
 * startGenerateTask builds the GenerateBitstreamTask, which reads the project, the view and
 * getRunStrategy from this action.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JOptionPane;

import ui.boards.editor.save.DocumentChangeListener;
import ui.boards.runs.ExperimentEnvLaunchDialog;
import ui.boards.table.IpStatusPanel;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.experiment.ExperimentTask;
import ui.data.experiment.Run;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.strings.ResourceStrings;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.ExitPrompt;

public class RunBitgen 
        extends ViewAction
{
    public RunBitgen(ProjectView view)
    {
        super(view);
    }
    
    @Override
    public boolean isAvailable()
    {
        return canRunBitgen(project);
    }
    
    /**
     * Checks whether bitstream generation can start for the given project.
     */
    public static boolean canRunBitgen(Project2 project)
    {
        // Both lookups tolerate a missing active run; with none, only the busy flag can block
        // generation.
        Run selectedRun = project.getActiveRun();
        Run selectedSynthRun = (selectedRun != null) ? selectedRun.getRunInfo().resolve(project).getSynthesisRun() : null;
        
        if (project.isBusy())
            return false;

        if (selectedSynthRun != null && selectedSynthRun.isRunning())
            return false;

        if (selectedRun != null && selectedRun.isRunning())
            return false;

        // Child runs are checked only when the project has them; any running child blocks
        // generation just as a running active run does.
        if (selectedRun != null && project.hasChildRuns())
        {
            Collection<Run> successorRuns = selectedRun.getChildRuns(project);
            for(Run run : successorRuns)
            {
                if (run.isRunning())
                    return false;
            }
        }
        
        return true;
    }

    @Override
    public boolean isEnabled()
    {
        // Generation is disabled for read-only, restricted, busy or locked projects, when
        // AppEnvironment reports a system view or the isLabtools mode, and for devices that use a
        // device image.
        return !project.isReadOnly() && !AppEnvironment.isSystemView() && 
            !project.isRestricted() && !project.isBusy() && !project.isLocked() && 
            !AppEnvironment.isLabtools() &&
            !project.getDevice().usesDeviceImage();
    }

    @Override
    protected void run()
    {
        // Nothing is prompted when the view cannot proceed.
        if (!view.canProceed())
            return;
        
        boolean isPdi = project.getDevice().usesDeviceImage();
        // The ExitPrompt action text names either the device image or the bitstream; confirming
        // runs BitgenStarter, which continues in checkAndGenerate.
        new ExitPrompt(view.getWindow()).confirm("generating " + ((isPdi) ? "device image" : "bitstream"), new BitgenStarter(this));
    }
    
    private void runGeneration(Run generateRun)
    {
        // The given run and, when it has any, its child runs form the set checked for outdated IP.
        ArrayList<Run> opSubmitRuns = new ArrayList<Run>();
        if (generateRun != null)
        {
            opSubmitRuns.add(generateRun);
            if (project.hasChildRuns() && generateRun.hasChildren())
                opSubmitRuns.addAll(generateRun.getChildRuns(project));
        }
        
        ArrayList ipStatusChecker = project.getRunManager().findOutdatedIps(opSubmitRuns, generateRun.getSourceSet(), generateRun.getConstraintSet());
        
        // Generation does not start here; the listener starts it once IpStatusPanel reports DONE.
        IpStatusPanel.checkAndRun(parentWindow, project, ipStatusChecker, true, new BitgenCompletionListener(this));
    }
    
    final void checkAndGenerate()
    {
        Run selectedRun = project.getActiveRun();
        // The synthesis run is resolved through the active run's info, and it stays null when
        // there is no active run.
        Run selectedSynthRun = (selectedRun != null) ? selectedRun.getRunInfo().resolve(project).getSynthesisRun() : null;
        
        // The prefix only feeds the prompt texts, giving for example "Generate Device Image" for a
        // device image run.
        String prefix = ((selectedRun != null && selectedRun.isDeviceImageRun()) ? "Device Image" : "Bitstream");
        // This branch covers a synthesis run that is unfinished, has errors or needs a rerun, and
        // it relaunches synthesis and implementation first.
        if ( selectedSynthRun != null && 
             (!selectedSynthRun.isDone() || selectedSynthRun.hasErrors() || selectedSynthRun.needsRerun()) )
        {
            // With CONFIRM_RERUN_SYNTHESIS off, the prompt is skipped and the relaunch goes ahead
            // as if confirmed.
            if (Preferences.getInstance().getBooleanPreference("CONFIRM_RERUN_SYNTHESIS", true)) {
                String message = "There are no implementation results available. OK to launch synthesis and implementation? '" + 
                                  "Generate " + prefix + "' will automatically start when synthesis and implementation completes.";
                PromptDialog noImpPrompt = new PromptDialog(view.getFrame(), 
                                              3, message, "CONFIRM_RERUN_SYNTHESIS", 
                                              "No Implementation Results Available", false, DialogOption.YES_NO_OPTION,
                                              ResourceStrings.RunBitgen_THERE_NO_IMPLEMENTATION_RESULTS);
                noImpPrompt.showDialog();
                
                if (noImpPrompt.wasCancelled())
                    return;
            }
            
            // Synthesis has to run first
            if (view.getCommand(CommandId.RUN_SYNTHESIS) != null)
            {
                // The relaunch starts from the synthesis run; without a RUN_SYNTHESIS command in
                // the view, control falls through to startGenerateTask instead.
                runGeneration(selectedSynthRun);
                return;
            }    
        }
        else
        {
              // Synthesis is out-of-date, flow needs to catch up
            if (selectedSynthRun != null && selectedSynthRun.isStale())
            {
                // The stored answer is the default, and when prompting is off it alone decides
                // whether synthesis reruns.
                boolean confirm = Preferences.getInstance().getBooleanPreference("RERUN_OUT_OF_DATE_SYNTHESIS", true);
                if (Preferences.getInstance().getBooleanPreference("CONFIRM_RERUN_SYNTHESIS", true)) {
                    String message = "Synthesis is out-of-date. OK to launch synthesis and implementation first? '" + 
                                             "Generate " + "' " + prefix + "' will automatically start when synthesis and implementation completes.";
                    PromptDialog synthesisMessage = new PromptDialog(view.getFrame(), 
                            3, message, "CONFIRM_RERUN_SYNTHESIS", 
                            "Synthesis is Out-of-date", false, DialogOption.YES_NO_CANCEL_OPTION,
                            ResourceStrings.RunBitgen_SYNTHESIS_OUT_OF_DATE_OK_TO_LAUNCH);

                    synthesisMessage.showDialog();
                    if (synthesisMessage.wasCancelled())
                        return;
                    // The user's answer is saved back, so it becomes the deciding default the next
                    // time prompting is off.
                    confirm = synthesisMessage.isConfirmed();
                    Preferences.getInstance().setBooleanPreference("RERUN_OUT_OF_DATE_SYNTHESIS", confirm);
                }
                
                if (confirm)
                {
                    if (view.getCommand(CommandId.RUN_SYNTHESIS) != null)
                        runGeneration(selectedSynthRun);
                    // Returns whenever the rerun was confirmed, even if no RUN_SYNTHESIS command
                    // exists, so generation does not start in that case.
                    return;
                }
            }
            else
            {
                // Verify implementation has been run before running bitstream generation
                if (selectedRun != null && !selectedRun.hasImplementationResults())
                {
                    // A cancelled prompt aborts; otherwise the checks below run, and they also run
                    // when prompting is off.
                    if (Preferences.getInstance().getBooleanPreference("CONFIRM_RERUN_IMPLEMENTATION", true)) {
                        String message = "There are no implementation results available. OK to launch implementation? '" + 
                                         "Generate " + prefix + "' will automatically start when implementation completes.";
                        PromptDialog noImpPrompt = new PromptDialog(view.getFrame(), 
                                                      3, message, "CONFIRM_RERUN_IMPLEMENTATION", 
                                                      "No Implementation Results Available", false, DialogOption.YES_NO_OPTION,
                                                      ResourceStrings.RunBitgen_THERE_NO_IMPLEMENTATION_RESULTS_AVAILABLE);
                        noImpPrompt.showDialog();
                        
                        if (noImpPrompt.wasCancelled())
                            return;
                    }
                    
                    // A run that was never launched, has a stale implementation or needs a rerun
                    // is relaunched through runGeneration; generation then starts from the
                    // completion listener rather than directly.
                    if (!selectedRun.wasLaunched() || selectedRun.isImplementationStale())
                    {
                        runGeneration(selectedRun);
                        return;
                    }
                    if (selectedRun.needsRerun())
                    {
                        runGeneration(selectedRun);
                        return;
                    }
                    // A run with errors opens the launch dialog when it has a launch config, then
                    // still falls through to startGenerateTask.
                    if (selectedRun.hasErrors())
                    {
                        if (selectedRun.getLaunchConfig() != null)
                        {
                            ExperimentEnvLaunchDialog.launch(parentWindow.getTopLevelAncestor(), 
                                    project, Collections.<Run>singletonList(selectedRun), 
                                    false,
                                    null);
                        }
                    }
                }
                else if (selectedRun != null && selectedRun.isImplementationStale())
                {
                    // Implementation is out-of-date, flow needs to catch up
                    boolean confirm = Preferences.getInstance().getBooleanPreference("RERUN_OUT_OF_DATE_IMPLEMENTATION", true);
                    // Same pattern as for stale synthesis: the stored
                    // RERUN_OUT_OF_DATE_IMPLEMENTATION answer decides when prompting is off, and a
                    // prompt answer replaces it.
                    if (Preferences.getInstance().getBooleanPreference("CONFIRM_RERUN_IMPLEMENTATION", true)) {
                        String message = "Implementation is out-of-date. OK to launch implementation first? '" + 
                                                  "Generate " + prefix + "' will automatically start when implementation completes.";
                        PromptDialog implMessage = new PromptDialog(view.getFrame(), 
                                                          3, message, "CONFIRM_RERUN_IMPLEMENTATION", 
                                                          "Implementation is Out-of-date", false, DialogOption.YES_NO_CANCEL_OPTION,
                                                          ResourceStrings.RunBitgen_IMPLEMENTATION_OUT_OF_DATE_OK);
                        implMessage.showDialog();
                        
                        if (implMessage.wasCancelled())
                            return;
                        
                        confirm = implMessage.isConfirmed();
                        Preferences.getInstance().setBooleanPreference("RERUN_OUT_OF_DATE_IMPLEMENTATION", confirm);
                    }
                    
                    // Declining falls through, so generation runs on the stale implementation.
                    if (confirm)
                    {
                        runGeneration(selectedRun);
                        return;
                    }
                }
                else if (selectedRun != null && selectedRun.isGenerationComplete() && !selectedRun.isStale())
                {
                    // Generation is already up-to-date, ask before running again
                    String message = prefix + " generation has already completed and is up-to-date. Re-run anyway?";
                    int reRun = CustomOptionPane.showTitledDialog(
                            view.getFrame(), message, "Generate " + prefix, JOptionPane.OK_CANCEL_OPTION);
                    // Any choice other than OK, which is index 0, leaves the completed results
                    // alone.
                    if (reRun != 0)
                        return;
                }
            }      
        }
        
        // Reached when no relaunch was started: the results are current, a rerun was declined, or
        // the user agreed to regenerate.
        startGenerateTask();
    }
    
    final void startGenerateTask()
    {
        // When there are unsaved run changes, a DocumentChangeListener dialog is shown, and
        // cancelling it stops generation.
        if (project.getRunManager().hasUnsavedChanges())
        {
            DocumentChangeListener docChangeListener = new DocumentChangeListener(view, project.getActiveRun(), false, true);
            docChangeListener.showDialog();
            if (docChangeListener.wasCancelled())
                return;
        }
        
        ArrayList<Run> opSubmitRuns = new ArrayList<Run>();
        opSubmitRuns.add(project.getActiveRun());
        
        // A true result from the background-task warning stops generation before any task is
        // built.
        if (AppEnvironment.warnIfBackgroundTaskRunning(view.getFrame()))
            return;

        // Only the active run is passed to the task; execute adds the child runs again on its own.
        GenerateBitstreamTask mode = new GenerateBitstreamTask(this, opSubmitRuns);
        new TaskRunner(view.getFrame(), mode).startTask();
    }
    
    protected ExperimentTask getRunStrategy(Run run)
    {
        // Overridable hook; GenerateBitstreamTask uses the returned task to find and reset each
        // run's step.
        return run.getRunConfig().getTask();
    }

    @Override
    public String getCommandName()
    {
        return "RunBitgen";
    }
}
