package ui.boards.widgets;

import ui.frmwork.Task;

/**
 * A plain piece of work run as a task by a TaskRunner: its title is the work's class name, its
 * progress is not known, and it is finished once run.
 */
public class RunnableTask implements Task {

    private final Runnable work;
    private final String title;
    /**
     * Volatile, so a thread that polls isFinished sees the flag that execute sets on another
     * thread.
     */
    private volatile boolean finished;

    public RunnableTask(Runnable work, String title) {
        this.work = work;
        this.title = title;
    }

    public RunnableTask(Runnable work) {
        // The title is the simple class name of the work, which is empty for an anonymous class.
        this(work, work.getClass().getSimpleName());
    }

    /** The work as a task: itself when it is one already. */
    public static Task of(Runnable work) {
        // A Runnable that is already a Task keeps its own title, progress and finish state instead
        // of being wrapped.
        return work instanceof Task ? (Task) work : new RunnableTask(work);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return title + "...";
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

    @Override
    public void execute() {
        try {
            work.run();
        }
        finally {
            // Set in finally: work that throws still counts as finished, and its exception still
            // reaches the caller.
            finished = true;
        }
    }
}
