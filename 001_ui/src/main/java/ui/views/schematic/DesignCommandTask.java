package ui.views.schematic;

import ui.frmwork.Task;

/**
 * A change of the block design that the context menu runs in the background: the design commands
 * that it issues. It runs as a task of the task runner (with its title and message), or directly.
 */
abstract class DesignCommandTask implements Task, Runnable {
    private final String title;
    private final String message;
    private boolean finished;

    DesignCommandTask(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /** Issues the design commands. */
    protected abstract void perform();

    @Override
    public void execute() {
        try {
            perform();
        }
        finally {
            // The task counts as finished even when perform throws. The exception still reaches
            // the caller.
            finished = true;
        }
    }

    @Override
    public void run() {
        // Running directly goes through execute, so the finished flag is set the same way as under
        // the task runner.
        execute();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        // No progress is reported, so setProgress ignores its value.
        return true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
