/*
 * Adds the signals of picked debug expressions to the waveform at the point where they were
 * picked. The task keeps its own copy of the ids and the drop point. Execute passes them to the
 * executive's dropFromSimulation on the event thread and reports the task finished at once.
 */
package ui.views.waveform.list;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;

/**
 * Task that adds the signals of the picked debug expressions to the waveform, at the place of the
 * name tree where they were picked.
 */
class SignalPickerTask implements Task {
    private static final String TITLE = "Add Signals";

    final NameTreePanel tree;
    private final Collection<Long> expressionIds;
    private final int x;
    private final int y;
    private boolean finished;

    SignalPickerTask(NameTreePanel tree, Collection<Long> expressionIds, int x, int y) {
        this.tree = tree;
        // The ids are copied, so later changes to the caller's collection do not change what is
        // added.
        this.expressionIds = new ArrayList<>(expressionIds);
        this.x = x;
        this.y = y;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public String getMessage() {
        return "Adding " + expressionIds.size() + " signals to the waveform";
    }

    @Override
    public boolean isAvailable() {
        return tree.waveform != null && tree.waveform.executive != null && !expressionIds.isEmpty();
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        // No progress is reported, and setProgress ignores its value.
        return true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void execute() {
        if (!isAvailable()) {
            finished = true;
            return;
        }
        // The drop is queued on the event dispatch thread, so finished is true before the signals
        // are added. The executive is checked again because the view may be closed in between.
        SwingUtilities.invokeLater(() -> {
            if (tree.waveform != null && tree.waveform.executive != null) {
                tree.waveform.executive.dropFromSimulation(expressionIds, x, y);
            }
        });
        finished = true;
    }
}
