/*
 * Background task that launches the active run, plus its child runs, at the step named by each
 * run's configuration. RunBitgen builds it in startGenerateTask and starts it through a
 * TaskRunner. execute resets runs whose step already finished or failed, reads job and queue
 * settings from ClusterManager, then hands everything to RunPropertyUpdater.launchRuns.
 * onTaskFinished closes the task and shows its status in the view's window.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.data.common.AppMode;
import ui.data.experiment.AbstractKillRunAction;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.ExperimentTask;
import ui.data.experiment.Run;
import ui.actions.RunPropertyUpdater;

class GenerateBitstreamTask
        extends AbstractKillRunAction
{
    final RunBitgen action;
    
    public GenerateBitstreamTask(final RunBitgen runAction, final ArrayList<Run> allSelectedRuns)
    {
        super(allSelectedRuns, runAction.project);
        action = runAction;
    }
    
    @Override
    public String getTitle()
    {
        // Yields "Generate PDI" for devices that use a device image and "Generate Bitstream"
        // otherwise.
        return "Generate " + ((action.project.getDevice().usesDeviceImage()) ? "PDI" : "Bitstream");
    }

    @Override
    public String getInitialMessage()
    {
        return "Preparing runs...";
    }

    @Override
    public boolean isCancellable()
    {
        return false;
    }

    @Override
    public void execute()
    {
        super.setBlocking(true);
        
        Run currentRun = action.project.getActiveRun();
        ArrayList<Run> jobRuns = new ArrayList<Run>();
        jobRuns.add(currentRun);
        // Child runs join the list only when the project reports having any.
        if (action.project.hasChildRuns())
            jobRuns.addAll(action.project.getActiveRun().getChildRuns(action.project));
        
        String stgValue = "";
        for (Run run : jobRuns)
        {
            ExperimentTask es = action.getRunStrategy(run);
            if (es != null)
            {
                ExperimentStep rs = run.getStep(es);
                // A step that is already done or has failed resets its run before launch; a
                // pending step leaves the run untouched.
                boolean invalidate = rs.isDone() ||  rs.hasFailed();
                if (invalidate)
                    RunPropertyUpdater.resetRun(action.project, run, true);
                
                // Each run with a task overwrites stgValue, so the last such run names the step
                // passed to launchRuns; it stays empty if no run has a task.
                stgValue = es.getName();
            }
        }
        
        int maxJobs = ClusterManager.getMaxJobs(false);
        boolean newTabRemoteJobs = ClusterManager.isNewTabForRemoteJobs(false);
        boolean runRemoteJobs = ClusterManager.isRunRemoteJobs(false);
        boolean queueJobs = ClusterManager.isQueueJobs(false);
        String outputFolderLoc = ClusterManager.getOutputFolder(action.project);
        ArrayList<String> hosts = null;
        String lsfOpts = null;
        ArrayList<String> sendEmailTo = null;
        String preJobCmd = null;
        String postJobCmd = null;
        String qName = null;
        boolean emailForEachJob = false;
        // When remote jobs are on, queueing is ignored and qName stays null; with neither flag
        // set, every host, option, recipient and command argument stays null.
        if (runRemoteJobs)
        {
            hosts = ClusterManager.getHosts();
            lsfOpts = ClusterManager.getLsfOptions();
            sendEmailTo = ClusterManager.getEmailRecipients();
            preJobCmd = ClusterManager.getPreJobCommand();
            postJobCmd = ClusterManager.getPostJobCommand();
            emailForEachJob = ClusterManager.isEmailForEachJob();
        }
        else if (queueJobs)
        {
            // Cluster mode takes the cluster queue name; otherwise the ordinary queue name is
            // used.
            if (AppMode.isClusterMode())
                qName = ClusterManager.getClusterQueueName();
            else
                qName = ClusterManager.getQueueName();
        }
        
        RunPropertyUpdater.launchRuns(
            action.project, 
            jobRuns, 
            maxJobs, 
            false, 
            stgValue, 
            newTabRemoteJobs,
            false, 
            outputFolderLoc,
            false,
            hosts,
            lsfOpts,
            sendEmailTo,
            preJobCmd,
            postJobCmd,
            qName,
            emailForEachJob
        );
    }

    @Override
    public void onTaskFinished(int exitCode)
    {
        super.finish();
        showStatus(action.view.getWindow());
    }

    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    @Override
    public boolean showsDetails()
    {
        return false;
    }
}
