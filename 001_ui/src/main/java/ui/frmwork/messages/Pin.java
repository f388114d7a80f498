package ui.frmwork.messages;

import java.util.Collection;

/**
 * Takes the messages that the DocumentChangeListener hands on: the messages reported to the
 * message sources since the last hand-over, one record a source.
 */
public interface Pin {

    /**
     * MessageRouter adds and removes its listeners through DocumentChangeListener.addListener and
     * removeListener.
     */
    void onMessages(Collection<ErrorRecord> records);
}
