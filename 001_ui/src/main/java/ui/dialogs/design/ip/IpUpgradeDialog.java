package ui.dialogs.design.ip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.frmwork.Task;
import ui.views.ProjectView;

/**
 * The output products of IP and block designs: generates them (generate_target all) or resets them
 * (reset_target all) for the listed files. Generated products may also be synthesized out of
 * context, one run per file (create_ip_run, then launch_runs with the given number of jobs).
 * Work given by setCompletionTask / setOnFinished runs once the products were handled.
 */
public class IpUpgradeDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final List<BlockDesign> files = new ArrayList<BlockDesign>();
    /** Out-of-context synthesis is chosen first. */
    private final boolean outOfContextDefault;
    /** The products are generated rather than reset, without offering the choice. */
    private final boolean generateOnly;
    private JRadioButton generateButton;
    private JRadioButton resetButton;
    private JCheckBox outOfContextBox;
    private JSpinner jobsSpinner;
    private Object completionTask;

    /**
     * @param generateOnly only generating is offered (no reset)
     * @param outOfContext out-of-context synthesis runs are chosen first
     */
    /**
     * Opens the dialog over the window of the holder for the IP (the customized IP files) of the
     * design sources of the project that the window shows.
     */
    public static void open(ui.FrameHolder holder) {
        ProjectView view = ui.utils.UiActions.getDesignView();
        List<BlockDesign> ips = new ArrayList<BlockDesign>();
        // With no design view, project, sources manager or design source set, the list stays empty
        // and the dialog still opens.
        if (view != null && view.getProject() != null && view.getProject().getSourcesManager() != null
                && view.getProject().getSourcesManager().getDesignSourceSet() != null) {
            for (BlockDesign file : view.getProject().getSourcesManager().getDesignSourceSet().getFiles()) {
                // Only configurable IP files are listed; files without a File are skipped.
                if (file.getFile() != null && ui.utils.files.ProjectFileView.isConfigurableIpFile(file.getFile())) {
                    ips.add(file);
                }
            }
        }
        // Both generate and reset are offered, and out-of-context synthesis starts unchecked.
        new IpUpgradeDialog(view, ips, false, false).showDialog();
    }

    public IpUpgradeDialog(ProjectView view, Collection<?> designs, boolean generateOnly, boolean outOfContext) {
        super(view != null ? view.getMainFrame() : null, "Output Products");
        this.view = view;
        this.generateOnly = generateOnly;
        this.outOfContextDefault = outOfContext;
        if (designs != null) {
            for (Object design : designs) {
                // Anything that is not a BlockDesign, null included, is dropped.
                if (design instanceof BlockDesign) {
                    files.add((BlockDesign) design);
                }
            }
        }
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        List<String> names = new ArrayList<String>();
        for (BlockDesign file : files) {
            names.add(file.getFile() != null ? file.getFile().getName() : file.getName());
        }
        JList<String> list = new JList<String>(names.toArray(new String[0]));
        // Shows 3 to 8 rows, e.g. 1 file gives 3 rows and 20 files give 8 with scrolling.
        list.setVisibleRowCount(Math.min(8, Math.max(3, names.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);

        JPanel options = new JPanel(new GridLayout(0, 1, 0, 2));
        ButtonGroup group = new ButtonGroup();
        generateButton = new JRadioButton("Generate output products", true);
        resetButton = new JRadioButton("Reset output products", false);
        group.add(generateButton);
        group.add(resetButton);
        options.add(generateButton);
        // resetButton is created and grouped even when hidden, so reset() and onOk can read it.
        if (!generateOnly) {
            options.add(resetButton);
        }
        outOfContextBox = new JCheckBox("Synthesize out of context, one run per file", outOfContextDefault);
        options.add(outOfContextBox);
        JPanel jobs = new JPanel(new BorderLayout(6, 0));
        jobs.add(new JLabel("Number of jobs:"), BorderLayout.WEST);
        // Default jobs are half the processors, kept within 1 to 8. For example, 12 processors
        // give 6 and 1 processor gives 1. The spinner allows 1 to 64.
        jobsSpinner = new JSpinner(new SpinnerNumberModel(Math.max(1, Math.min(8, Runtime.getRuntime().availableProcessors() / 2)), 1, 64, 1));
        jobs.add(jobsSpinner, BorderLayout.CENTER);
        options.add(jobs);
        panel.add(options, BorderLayout.SOUTH);
        return panel;
    }

    /** Work (a Runnable or a Task) run once the products were handled. */
    public void setCompletionTask(Object task) {
        this.completionTask = task;
    }

    /** Same as setCompletionTask. */
    public void setOnFinished(Object task) {
        setCompletionTask(task);
    }

    /** Puts the choices back to their defaults and shows the dialog again. */
    public void reset() {
        // Selecting generate deselects reset through the group. The jobs count is left as it is.
        generateButton.setSelected(true);
        outOfContextBox.setSelected(outOfContextDefault);
        showDialog();
    }

    private static String filesArgument(BlockDesign file) {
        File f = file.getFile();
        // Forward slashes and braces make Tcl take the path as one literal word, spaces included.
        // Without a File the design's name is used.
        String path = f != null ? f.getPath().replace(File.separatorChar, '/') : file.getName();
        return "[get_files {" + path + "}]";
    }

    @Override
    protected void onOk() {
        super.onOk();
        if (view != null && view.getProject() != null) {
            // Made current before any command, so the commands act on the project this view shows.
            ProjectActions.setCurrentProject(view.getProject());
        }
        TclConsole console = TclConsole.getInstance();
        // generateOnly forces generating whatever button is selected.
        boolean generate = generateOnly || generateButton.isSelected();
        List<String> runs = new ArrayList<String>();
        for (BlockDesign file : files) {
            String target = filesArgument(file);
            if (!generate) {
                console.execute("reset_target all " + target);
                // Resetting never creates runs, so no launch_runs follows.
                continue;
            }
            console.execute("generate_target all " + target);
            if (outOfContextBox.isSelected()) {
                console.execute("create_ip_run " + target);
                String base = file.getFile() != null ? file.getFile().getName() : file.getName();
                int dot = base.lastIndexOf('.');
                // The run name is the file name without its last extension plus _synth_1, e.g.
                // fifo.xci gives fifo_synth_1. A name whose only dot is first (dot 0) is kept
                // whole.
                runs.add((dot > 0 ? base.substring(0, dot) : base) + "_synth_1");
            }
        }
        if (!runs.isEmpty()) {
            // All runs go into one launch_runs, sent after every product was generated.
            console.execute("launch_runs " + String.join(" ", runs) + " -jobs " + jobsSpinner.getValue());
        }
        // Runs only after all commands were sent to the console.
        runCompletionTask();
    }

    private void runCompletionTask() {
        // A Task runs through a TaskRunner over the main frame, and a Runnable runs at once on
        // this thread. Anything else, null included, is ignored.
        if (completionTask instanceof Task) {
            new TaskRunner(view != null ? view.getMainFrame() : null, (Task) completionTask).startTask();
        }
        else if (completionTask instanceof Runnable) {
            ((Runnable) completionTask).run();
        }
    }
}
