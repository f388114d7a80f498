package ui.frmwork;

/**
 * A document that has a say when the window closes it (see ui.docs.tabs.TabbedDocumentGroup). A
 * document with nothing to keep open allows the close and needs no notice.
 */
public interface CommandListener {

    /** False keeps the document open. */
    default boolean isCloseAllowed() {
        // A listener that does not override this never keeps the window from closing.
        return true;
    }

    /** Called just before the document is closed. */
    default void onClose() {
    }
}
