package ui.boards.runs;

/**
 * What RunActionDialog does to the runs it lists once confirmed. DELETE: the runs are deleted
 * (delete_runs), with their run directories.
 */
public enum RunAction {
    /**
     * title is the dialog title, command is run once per run name, and question is shown above the
     * list.
     */
    DELETE("Delete Runs", "delete_runs", "Are you sure you want to delete the following runs?");

    private final String title;
    private final String command;
    private final String question;

    RunAction(String title, String command, String question) {
        this.title = title;
        this.command = command;
        this.question = question;
    }

    public String getTitle() {
        return title;
    }

    /** The Tcl command run for each run, with the run name as its argument. */
    public String getCommand() {
        return command;
    }

    public String getQuestion() {
        return question;
    }
}
