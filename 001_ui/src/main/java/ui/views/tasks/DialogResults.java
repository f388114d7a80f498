package ui.views.tasks;

/**
 * The result of a task's prompt before the prompt was shown; once shown, the result is the button
 * chosen, as JOptionPane numbers them.
 */
public final class DialogResults {

    /** No prompt has been shown: differs from every JOptionPane result. */
    public static final int NOT_SET = Integer.MIN_VALUE;

    /**
     * The class holds only constants and is never instantiated.
     */
    private DialogResults() {
    }
}
