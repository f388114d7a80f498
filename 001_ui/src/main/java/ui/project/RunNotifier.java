/*
 * Watches run completion and configuration events for one project and turns them into user
 * notifications. Cluster events 157 and 156 produce RunFinishedNotifier dialogs for synthesis and
 * implementation runs; for other runs they queue an AlertPopup, which the 4000 ms alertTimer shows
 * one at a time through PopupQueueListener. Config events and cluster event 275 collect
 * ExperimentDescriptor alerts in pendingAlerts and start the 500 ms notifyTimer, whose
 * ResultsDialogListener offers to reload results of child projects. The package-level fields are
 * shared with those listeners, and cleanup must be called to stop the popup timer and remove the
 * listeners added in the constructor.
 */
package ui.project;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.project.dialogs.ExperimentDescriptor;
import ui.project.dialogs.RunFinishedNotifier;
import ui.project.dialogs.RunResult;
import ui.project.dialogs.RunStage;
import ui.boards.widgets.FormBuilder;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.AbstractKillRunAction;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunMessageIterator;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.MessageCount;
import ui.frmwork.messages.MessageType;
import ui.icons.IconSet;
import ui.texts.TextResource;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.alertpopup.AlertPopup;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.Colors;
import ui.views.workspace.DialogOwner;
import ui.views.messages.model.MessageList;

/**
 * Class that handles runs notification at the top level dispatch.
 */
public class RunNotifier
    implements ClusterEventListener, FrameworkListener {

    /**
     * Project whose runs are watched; every registration, run lookup and result search goes
     * through it.
     */
    Project2 project;
    /**
     * Started when alerts and unreloaded child results are pending; it is stopped by
     * ResultsDialogListener and by RUN_RESET, and each time pendingAlerts is cleared with it.
     */
    AnimationTimer notifyTimer;
    /**
     * Alerts gathered while results wait to be offered; they are handed to the reload dialog and
     * cleared whenever notifyTimer is stopped.
     */
    ArrayList<ExperimentDescriptor> pendingAlerts = new ArrayList<ExperimentDescriptor>();
    /**
     * One-shot flag: set through setIgnoreNextEvent and consumed by the next 157 or 156 cluster
     * event, which is then dropped whole.
     */
    private boolean ignoreNextEvent = false;

    /**
     * Popups waiting to be shown; PopupQueueListener takes them from index 0, so they appear in
     * arrival order.
     */
    ArrayList<AlertPopup> popupQueue = new ArrayList<AlertPopup>();
    /**
     * Drives PopupQueueListener every 4000 ms; it is started when a popup is queued while it is
     * idle, and stopped only in cleanup.
     */
    private final AnimationTimer alertTimer;
    /**
     * Popup on screen, if any; PopupQueueListener hides it before showing the next one, and
     * cleanup hides it as well.
     */
    AlertPopup currentPopup;

    public RunNotifier(Project2 proj) {
        this.project = proj;

        // With 500 ms the reload offer follows shortly after alerts start; with 4000 ms each popup
        // stays up about that long before the next one replaces it.
        notifyTimer = new AnimationTimer(500, new ResultsDialogListener(this), false, "NotificationManager Timer");

        alertTimer = new AnimationTimer(4000, new PopupQueueListener(this), true, "Run Alert Timer");

        // register for events we need
        this.project.addClusterListener(this);
        RunManager.getInstance().addListener(this.project, this);

        ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_LAUNCH, this.project, this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_MODIFY, this.project, this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_CURRENT, this.project, this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_RESET, this.project, this);
        // Unlike the other four events, RUN_STEP_COMPLETED is registered with null in place of the
        // project. onEvent therefore checks the run id against this project's current
        // implementation run before reporting.
        ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_STEP_COMPLETED, null, this, false);
    }

    /**
     * @param ignore if true the notifier ignores the next run finished or run failed cluster
     *        event it receives
     */
    public void setIgnoreNextEvent(boolean ignore) {
        ignoreNextEvent = ignore;
    }

    // handle CLUSTER events (157: run finished, 156: run failed, 275: alert data)
    @Override
    public void accepts(FrameworkEvent fe) {
        int id = fe.getType();
        if ((id == 157) || (id == 156)) {
            // The flag is reset on first use, so each setIgnoreNextEvent(true) skips exactly one
            // finished or failed event.
            if (ignoreNextEvent) {
                ignoreNextEvent = false;
                return;
            }

            // get run
            ArrayList<Run> runs = ((ArrayList<Run>) fe.getObject());
            // The event object is cast to a list of runs. The first run is used unless the list
            // holds the current implementation run, which wins over the current synthesis run. An
            // empty list makes next() throw NoSuchElementException.
            Run run = runs.iterator().next();
            if (runs.contains(project.getCurrentImplementationRun())) {
                run = project.getCurrentImplementationRun();
            } else if (runs.contains(project.getCurrentSynthesisRun())) {
                run = project.getCurrentSynthesisRun();
            }

            boolean synth = project.isSynthesisRun(run);
            boolean impl = project.isImplementationRun(run);
            // When the device uses a device image, the bitstream stage is labelled
            // GENERATE_DEVICE_IMAGE instead of BITGEN.
            boolean bitgen =
                ((project.getDevice() != null) && project.getDevice().usesDeviceImage());
            ExperimentManager em = project.getExperimentManager();
            Run parent = run.getParent();
            // A run that is not itself an implementation run is still treated as one when its
            // parent is.
            if (!impl && (parent != null)) {
                impl = project.isImplementationRun(parent);
            }

            ProjectWindow pw = UiActions.getStatusBar();
            // With no status-bar window, or no project in it, the event is dropped before any
            // dialog or popup is created.
            if ((pw == null) || (pw.getProjectRef() == null)) {
                return;
            }
            if (!pw.getProjectRef().equals(project)) {
                pw = PlanAhead.getInstance().getFrameForProject(project);
            }
            DialogOwner views = pw.getViews();
            ConstraintSet cs = run.getRunConfig().getConstraintSet();

            if (synth) {
                if (id == 157) {
                    Run child = project.getCurrentImplementationRun();

                    //don't pop up if the child run has been launched or is running
                    if (!child.isLaunched() && !child.isRunning()) {
                        new RunFinishedNotifier(views, cs, RunStage.SYNTHESIS, RunResult.SUCCESSFUL,
                                                "NOTIFY_SYNTHESIS_SUCCESS");
                    }
                } else {
                    // Every synthesis event other than 157, here 156, reports failure with no
                    // preference check.
                    new RunFinishedNotifier(views, cs, RunStage.SYNTHESIS, RunResult.FAILED,
                                            "NOTIFY_SYNTHESIS_FAIL");
                }
            } else if (impl) {
                // Implementation runs with a bitstream step are reported under the bitstream stage
                // instead of IMPLEMENTATION.
                if (run.hasBitstreamStep()) {
                    if (id == 157) {
                        // Success notices require showsRunNotifications and an ExperimentManager
                        // that does not suppress them; the failure notice on 156 has no such
                        // checks.
                        if (project.showsRunNotifications() && (em != null) && !em.suppressesBitgenNotice(project)) {
                            new RunFinishedNotifier(views, cs,
                                                    (bitgen ? RunStage.GENERATE_DEVICE_IMAGE : RunStage.BITGEN),
                                                    RunResult.SUCCESSFUL, "NOTIFY_BITGEN_SUCCESS");
                        }
                    } else if (id == 156) {
                        new RunFinishedNotifier(views, cs,
                                                (bitgen ? RunStage.GENERATE_DEVICE_IMAGE : RunStage.BITGEN),
                                                RunResult.FAILED, "NOTIFY_BITGEN_FAIL");
                    }
                } else {
                    if (id == 157) {
                        if (project.showsRunNotifications() && (em != null) && !em.suppressesImplementationNotice(project)) {
                            new RunFinishedNotifier(views, cs, RunStage.IMPLEMENTATION, RunResult.SUCCESSFUL,
                                                    "NOTIFY_IMPLEMENTATION_SUCCESS");
                        }
                    } else if (id == 156) {
                        new RunFinishedNotifier(views, cs, RunStage.IMPLEMENTATION, RunResult.FAILED,
                                                "NOTIFY_IMPLEMENTATION_FAIL");
                    }
                }
            } else {
                // Runs that are neither synthesis nor implementation get a queued popup instead of
                // a dialog, unless the ALERT_RUN_SUCCESS or ALERT_RUN_FAIL preference (default
                // true) is off.
                if (id == 157 && !Preferences.getInstance().getBoolean("ALERT_RUN_SUCCESS", true)) {
                    return;
                }
                if (id == 156 && !Preferences.getInstance().getBoolean("ALERT_RUN_FAIL", true)) {
                    return;
                }

                AlertPopup popup = new AlertPopup();
                // The hide listener is chained behind the run link, so clicking the run name also
                // closes this popup.
                popup.setComponent(createPopupContent(run, id, new HidePopupListener(this, popup)));
                popupQueue.add(popup);
                // Starting the timer only when it is idle keeps a single timer cycling through the
                // queue.
                if (!alertTimer.isRunning()) {
                    alertTimer.start();
                }
            }
        } else if (fe.getType() == 275) {
            ExperimentDescriptor alert = (ExperimentDescriptor) fe.getObject();
            // Runs on the event dispatch thread. The timer is started only when the alert's run is
            // done, the alert has details and child results are pending. While the timer runs, any
            // alert with details joins pendingAlerts. In every other case the alert is dropped.
            SwingUtilities.invokeLater(() -> {
                        if (alert.getRun().isDone() && !notifyTimer.isRunning() && hasAlertDetails(alert)
                            && hasPendingResults()) {
                            pendingAlerts.add(alert);
                            notifyTimer.start();
                        } else if (notifyTimer.isRunning() && hasAlertDetails(alert)) {
                            pendingAlerts.add(alert);
                        }
                    });
        }
    }

    // handle ConfigNotification
    @Override
    public void onEvent(ConfigNotification ameAe) {
        Run run;
        ConfigEventType cet = (ConfigEventType) ameAe.getEventType();
        switch (cet) {
        case RUN_LAUNCH:
            run = new Run(ameAe.getPrimaryData());
            Run parent = run.getParent();
            // Launches of implementation runs, or of runs whose parent is one, are ignored. Other
            // launches fall through to the RUN_MODIFY handling.
            if (project.isImplementationRun(run) || ((parent != null) && project.isImplementationRun(parent))) {
                return;
            }

            // falls through
        case RUN_MODIFY:
        case RUN_CURRENT:
            // The run is rebuilt from the primary data even after a fall-through, so all three
            // event types work the same way.
            run = new Run(ameAe.getPrimaryData());
            // Only the project's current synthesis or implementation run queues alerts.
            if (!isCurrentRun(run)) {
                return;
            }

            queueAlertsFor(run);

            // Deferred to the event dispatch thread, where the timer is started only if alerts
            // were queued and unreloaded child results exist.
            SwingUtilities.invokeLater(() -> {
                        if (!notifyTimer.isRunning() && (pendingAlerts.size() > 0) && hasPendingResults()) {
                            notifyTimer.start();
                        }
                    });

            break;
        case RUN_RESET:
            // A reset clears pendingAlerts only if the timer was running; otherwise the list is
            // left as it is.
            if (notifyTimer.isRunning()) {
                notifyTimer.stop();
                pendingAlerts.clear();
            }
            break;

        case RUN_STEP_COMPLETED:
            // While Tcl is connected, step-completion messages are not reported from here.
            if (AppEnvironment.isTclConnected()) {
                return;
            }

            final long runId = ameAe.getPrimaryData();
            // Runs later on the event dispatch thread and quits if the project or its window has
            // gone away by then.
            SwingUtilities.invokeLater(() -> {
                    if (project.isDead()) {
                        return;
                    }

                    ProjectWindow pw = PlanAhead.getInstance().getFrameForProject(project);
                    if ((pw == null) || pw.isDead()) {
                        return;
                    }

                    DialogOwner views = pw.getViews();

                    // fetches messages for "run" using the run's message iterator
                    Run run1 = new Run(runId);
                    // Only this project's current implementation run is reported; this filters out
                    // events from the registration made without a project.
                    Run runToReport = project.getCurrentImplementationRun();
                    if ((runToReport != null) && runToReport.equals(run1)) {
                        RunMessageIterator rmi = run1.getMessageIterator();
                        MessageList messages = new MessageList(true);
                        ArrayList<ErrorRecord> allMessages = new ArrayList<ErrorRecord>();

                        while (rmi.hasNext()) {
                            MessageCount mc = rmi.nextMessages();
                            if (mc != null) {
                                // reset is applied to a new MessageCount built from the returned
                                // one, not to the object the iterator returned.
                                mc = new MessageCount(mc);
                                mc.reset();
                                ErrorRecord tmp = mc.getMessages(MessageType.ALL, true, false, project.getProjectID());
                                // Records with no messages are skipped, so allMessages holds only
                                // non-empty ones.
                                if (tmp.size() > 0) {
                                    allMessages.add(tmp);
                                }
                            }
                        }

                        messages.setMessages(allMessages);

                        final ArrayList<Run> runs = new ArrayList<Run>();
                        runs.add(run1);
                        // Reporting is posted to the event queue again and is skipped if the views
                        // were closed in the meantime.
                        SwingUtilities.invokeLater(() -> {
                                if (!views.isDead()) {
                                    AbstractKillRunAction.reportMessages(views, messages, runs, project);
                                }
                            });
                    }
                });
            break;
        }
    }

    private boolean isCurrentRun(Run run) {
        // True for the current synthesis run (only when the project uses synthesis) or for the
        // current implementation run.
        return (project.usesSynthesis() && project.getCurrentSynthesisRun().equals(run)) ||
                        project.getCurrentImplementationRun().equals(run);
    }

    /**
     * @return true if the alert carries a part or a constraint set to report
     */
    private boolean hasAlertDetails(ExperimentDescriptor alert) {
        return alert.getPart() != null || alert.getConstraintSet() != null;
    }

    private void queueAlertsFor(Run run) {
        // The synthesis run to check is the run itself, or the synthesis run of its config for
        // this project when the project uses synthesis. implRun is set only for implementation
        // runs. Each non-null alert is appended, synthesis first.
        Run syntheRun = run.isSynthesis() ? run
            : (project.usesSynthesis() ? run.getRunConfig().forProject(project).getSynthesisRun() : null);
        Run implRun = run.isImplementation() ? run : null;
        if (syntheRun != null) {
            ExperimentDescriptor synthAlertData = buildAlert(syntheRun);
            if (synthAlertData != null) {
                pendingAlerts.add(synthAlertData);
            }
        }
        if (implRun != null) {
            ExperimentDescriptor implAlertData = buildAlert(implRun);
            if (implAlertData != null) {
                pendingAlerts.add(implAlertData);
            }
        }
    }

    /**
     * Iterates through the project's dependent projects, determines which parameters need to be updated, then builds an
     * {@link ExperimentDescriptor} object with only the changed properties.
     * @param run The run to use as the source for the updated properties
     * @return An {@link ExperimentDescriptor} object, or null, if there are no changes to be reported
     */
    private ExperimentDescriptor buildAlert(Run run) {
        ExperimentDescriptor alertData = null;

        boolean updatePart = false;
        boolean updateDesign = false;
        boolean updateOptions = false;

        for (Project proj : project.getDependentProjects()) {
            // Dependent projects that follow neither implementation nor synthesis, or that are
            // active, count toward no update.
            if (!(proj.followsImplementation() || proj.followsSynthesis()) || proj.isActive()) {
                continue;
            }

            // Flags are ORed across projects. For example, a single unlocked project whose part
            // differs from the run's part is enough to report the part.
            updatePart =
                            updatePart || (!proj.isPartLocked() && !proj.getPart().equals(run.getPart()));
            updateDesign =
                            updateDesign || (!proj.isConstraintSetLocked()
                                && !proj.getConstraintSet().equals(run.getRunConfig().getConstraintSet()));
            // Options count only for a synthesis run and a project that follows synthesis with
            // unlocked options; this flag alone still yields a descriptor.
            updateOptions =
                            updateOptions || (proj.followsSynthesis() && run.isSynthesis() && !proj.isOptionsLocked());
        }

        if (updatePart || updateDesign || updateOptions) {
            // Unflagged values stay null. For example, if only the part differs, the descriptor
            // gets the run and the part, with cs null.
            Part part = updatePart ? run.getPart() : null;
            ConstraintSet cs = updateDesign ? run.getRunConfig().getConstraintSet() : null;
            alertData = new ExperimentDescriptor(run, null, null, part, cs, null, null);
        }

        return alertData;
    }

    /**
     * Tests for the presence of child projects that finished, have results that haven't been reloaded and aren't active.
     * @return true if run results are available to be displayed
     */
    private boolean hasPendingResults() {

        // Synthesis results are collected only when elaboration yields none.
        return (collectResults(DisplayType.ELAB_RESULTS).size() > 0) ||
               (collectResults(DisplayType.SYNTH_RESULTS).size() > 0);
    }

    /**
     * Walks the set of child projects of the given display type and collects those that have results that haven't been reloaded
     * into the project window.
     * If any of them is still active, then no results are returned as the display of results is delayed
     * until the completion of all runs.
     * @param intf
     * @return An ArrayList that may be empty, otherwise it contains each child project
     *         that requires the reloading of results.
     */
    ArrayList<Project> collectResults(DisplayType intf) {
        // Any active child clears what was collected and stops the walk. For example, children
        // [idle, active, idle] give an empty list even if the first had results.
        ArrayList<Project> projects = new ArrayList<Project>();
        for (Project proj : project.getChildProjects(intf)) {
            if (proj.isActive()) {
                projects.clear();
                break;
            } else if (!proj.isReloaded() && !proj.isStale() && !proj.getSourceRun().getState().isFailed()) {
                projects.add(proj);
            }
        }

        return projects;
    }

    /**
     * Creates the JComponent that will be the content of the pop-up window.
     * @param run
     * @param id
     * @param actionPerformed
     * @return the panel shown in the pop-up
     */
    private JComponent createPopupContent(Run run, int id, ActionListener actionPerformed) {
        final FormBuilder fb = new FormBuilder(true, new Insets(3, 3, 3, 3));
        fb.setOpaque(false);

        int row = 0;

        // id 157 selects the success title, text resource and icon; any other id, here 156,
        // selects the failure ones.
        String title = id == 157 ? "Run successfully completed" : "Run failed";

        String detail = "Run successfully completed";
        String dummyDetail = "Run failed";

        TextResource detailResource =
            id == 157 ? TextResource.NotificationManager_RUN_SUCCESSFULLY_COMPLETED :
            TextResource.NotificationManager_RUN_FAILED;
        Icon icon = id == 157 ? IconSet.RUN_SUCCESSFUL.getIcon() : IconSet.ERROR.getIcon();
        fb.addHeader(0, row++, title, detailResource, icon, true);

        HyperlinkButton runName = new NotificationButton(this, run.getName(), detailResource);
        runName.setBorder(SwingUtils.createEmptyBorder(0, 20, 3, 3));
        runName.setHorizontalAlignment(SwingConstants.LEFT);
        // RunLinkListener opens the design runs window and then calls the given listener, which
        // hides the popup.
        runName.addActionListener(new RunLinkListener(this, run, actionPerformed));

        fb.addComponent(0, row, runName, true);

        // The content is at least 300 scaled units wide, or wider if the form needs it.
        SwingUtils.setPreferredWidth(fb, Math.max(SwingUtils.scale(300.0F), fb.getPreferredSize().width));
        JPanel panel = new JPanel(new BorderLayout(6, 6));
        panel.setBorder(SwingUtils.createMatteBorder(1, 0, 0, 0, Colors.separator));
        panel.add(fb, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Stops the popup timer, drops the queued popups and hides the one on screen, then removes the
     * listeners added in the constructor.
     */
    public void cleanup() {
        alertTimer.stop();
        popupQueue.clear();
        if (currentPopup != null) {
            if (currentPopup.isShowing()) {
                currentPopup.hidePopupImmediately();
            }
            currentPopup = null;
        }

        project.removeClusterListener(this);
        RunManager.getInstance().removeListener(project, this);
        // This removal is keyed on the listener alone, not on an event type or project.
        ConfigRegistry.getInstance().removeListener(this);
    }

}
