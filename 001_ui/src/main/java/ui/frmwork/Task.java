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

   /** The name the task runs under (its worker thread's name): its title unless it says otherwise. */
   default String getCommandName()
   {
      return getTitle();
   }
}
