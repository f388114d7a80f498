package ui.views.messages.model;

import javax.swing.JOptionPane;

/**
 * The state of a job after its messages were reviewed: it runs on when the user chose to go on
 * (the Yes or OK button of the messages dialog).
 */
public final class TaskState {

    /** The messages dialog closed with Yes or OK: the job goes on. */
    public static final int RUNNING = JOptionPane.YES_OPTION;

    /**
     * Holds constants only. RUNNING equals JOptionPane.YES_OPTION, which OK_OPTION also equals.
     */
    private TaskState() {
    }
}
