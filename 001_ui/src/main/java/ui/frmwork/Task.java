package ui.frmwork;

/**
 * A unit of work with a title, message and progress, run by execute.
 * <p>
 * The tasks of the program answer the runner's questions under the names they were written
 * with: each slot below hands on to its other names, so a task overrides the one it knows.
 */
public interface Task {
   /** Whether the runner may offer to cancel the task (also answered as isCancelable or isCancellable). */
   default boolean isAvailable()
   {
      return isCancelable();
   }

   default boolean isCancelable()
   {
      return isCancellable();
   }

   default boolean isCancellable()
   {
      return false;
   }

   String getTitle();

   /** The text shown under the title while the task runs (also answered as getProgressText). */
   default String getMessage()
   {
      return getProgressText();
   }

   default String getProgressText()
   {
      return getTitle();
   }

   /** Told the state of the task (a TaskStatus value); also heard as onProgress or onFinished. */
   default void setProgress(int progress)
   {
      onProgress(progress);
   }

   default void onProgress(int progress)
   {
      onFinished(progress);
   }

   default void onFinished(int status)
   {
   }

   boolean isIndeterminate();

   boolean isFinished();

   /** The work of the task (also written as doWork). */
   default void execute() throws CommandFailedException
   {
      doWork();
   }

   default void doWork()
   {
   }

   /** The name the task runs under (its worker thread's name): its title unless it says otherwise. */
   default String getCommandName()
   {
      return getTitle();
   }
}
