package ui.views.schematic;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;
import ui.views.ContentView;

/**
 * Draws a canvas anew: the canvas is refreshed on the event thread and afterUpdate follows, which
 * by default shows the view's selection on it again.
 */
class ViewTask implements Task {
    final ContentView view;
    final SchematicView canvas;
    /**
     * volatile: written on the event thread, read by whichever thread polls isFinished.
     */
    private volatile boolean finished;

    ViewTask(ContentView view, SchematicView canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public String getTitle() {
        return "Refresh Diagram";
    }

    @Override
    public String getMessage() {
        return "Refreshing the diagram...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        // Drawing must run on the event thread, so execute returns at once and finished turns true
        // only later.
        SwingUtilities.invokeLater(() -> {
            try {
                // A canvas that is gone is skipped, yet finished still becomes true.
                if (canvas != null && !canvas.isDead()) {
                    canvas.refreshView();
                    afterUpdate();
                }
            }
            finally {
                finished = true;
            }
        });
    }

    /** Runs after the canvas was drawn anew. */
    public void afterUpdate() {
        canvas.selectionUpdated();
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
