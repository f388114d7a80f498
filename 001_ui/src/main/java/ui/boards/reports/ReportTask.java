package ui.boards.reports;

import ui.TclConsole;
import ui.data.timing.TimingResultType;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.frmwork.Task;

/**
 * Runs the command a report dialog built, in the Tcl console. Subclasses may keep part of the view
 * state across the run (captureSelection before, restoreSelection after) and tell which report and
 * which kind of results they make.
 */
public abstract class ReportTask implements Task {

    final ReportDialogBase owner;
    private final String command;
    /**
     * volatile, so a thread other than the one running execute sees the latest values.
     */
    private volatile boolean finished;
    private volatile int progress;

    protected ReportTask(ReportDialogBase owner) {
        this.owner = owner;
        // The command is read once, here. Edits made in the dialog after the task exists do not
        // change what runs.
        this.command = owner.getCommand();
    }

    /** The report this task makes. */
    protected abstract CommandId getReportType();

    /** The kind of results the report opens. */
    public abstract TimingResultType getResultType();

    /** Called before the command runs; keeps what the run may change. */
    protected void captureSelection() {
    }

    /** Called after the command ran, also when it failed; puts back what captureSelection kept. */
    protected void restoreSelection() {
    }

    public String getCommand() {
        return command;
    }

    @Override
    public boolean isAvailable() {
        // A blank command leaves the task unavailable.
        return command != null && !command.trim().isEmpty();
    }

    @Override
    public String getTitle() {
        return owner.getCommandName();
    }

    @Override
    public String getMessage() {
        return "Running " + owner.getCommandName() + "...";
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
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
    public void execute() throws CommandFailedException {
        captureSelection();
        int code;
        // restoreSelection and finished run even when execute throws.
        try {
            code = TclConsole.getInstance().execute(command);
        }
        finally {
            restoreSelection();
            finished = true;
        }
        // A nonzero code is a failure. It is thrown only after the view state has been put back.
        if (code != 0) {
            throw new CommandFailedException(owner.getCommandName() + " failed: " + command);
        }
    }
}
