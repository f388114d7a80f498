package ui.frmwork;

/**
 * A unit of work with a title, message and progress, run by execute.
 */
public interface Task {
   boolean isAvailable();

   String getTitle();

   String getMessage();

   void setProgress(int progress);

   boolean isIndeterminate();

   boolean isFinished();

   void execute() throws CommandFailedException;
}
