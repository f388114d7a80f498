package ui.data.coregen.protection;

/**
 * An editor that asks the user before it applies a change: it shows the message with the title and
 * applies the change only once the user agreed.
 */
public interface MessageView {

    /** Sets the title and the message of the question; an empty message asks nothing. */
    void showMessage(String title, String message);
}
