package ui.frmwork.messages;

import java.util.Collection;

/**
 * Takes the errors that were reported while it was added to the ErrorReporter.
 */
public interface ErrorCollector {

    /**
     * Called once, when the collector is removed, with a single record of the errors since it was
     * added.
     */
    void collectErrors(Collection<ErrorRecord> records);
}
