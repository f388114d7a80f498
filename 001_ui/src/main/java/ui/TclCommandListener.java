package ui;

/**
 * install using addListener() to register interest in command start and finish
 */
public interface TclCommandListener
{
    public void onCommandStarted(String name);
    public void onCommandFinished(String name);
    /**
     * Called right after onCommandFinished("source"), only when the outermost source level ends.
     */
    public void onSourcingFinished();
}
