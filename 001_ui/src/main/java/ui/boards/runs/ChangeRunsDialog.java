package ui.boards.runs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.frmwork.ProgressListener;

/**
 * Confirms a change of run settings that affects the listed runs. On OK the change itself is made
 * through the given action (called once, with 100) and, in RESET mode, the runs are reset
 * (reset_run) because their results no longer match their settings.
 */
public class ChangeRunsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ChangeMode mode;
    private final List<Run> runs;
    private final ProgressListener action;
    private final String changeText;

    public ChangeRunsDialog(Component parent, ChangeMode mode, List<Run> runs, ProgressListener action, String changeText) {
        super(parent, changeText);
        this.mode = mode;
        // The runs are copied, so later changes to the caller's list do not change which runs are
        // shown or reset.
        this.runs = new ArrayList<>(runs);
        this.action = action;
        this.changeText = changeText;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        String text = mode == ChangeMode.RESET
                ? changeText + ": the following runs will be reset. Continue?"
                : changeText + ": the following runs are affected. Continue?";
        panel.add(new JLabel(text), BorderLayout.NORTH);
        List<String> names = new ArrayList<>();
        for (Run run : runs) {
            names.add(run.getName());
        }
        JList<String> list = new JList<>(names.toArray(new String[0]));
        // The list shows 3 to 8 rows: 1 run shows 3 rows, and 20 runs show 8 rows with a scroll
        // bar.
        list.setVisibleRowCount(Math.min(8, Math.max(3, names.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        // The change is made through the action before any run is reset, so reset_run sees the new
        // settings.
        super.onOk();
        if (action != null) {
            // A null action makes no change here; only the reset takes place.
            action.progressChanged(100);
        }
        if (mode == ChangeMode.RESET) {
            for (Run run : runs) {
                // The braces keep a run name with spaces as one Tcl word. There is one command per
                // run, in list order.
                TclConsole.getInstance().execute("reset_run {" + run.getName() + "}");
            }
        }
    }

    /** True when the user agreed to the change. */
    public boolean isConfirmed() {
        return isOK();
    }
}
