package ui.frmwork.messages;

import ui.TclConsole;

/**
 * The configuration of the messages of the message manager: the severity a message of an id is
 * reported with, set through the set_msg_config command.
 */
public final class MessageConfig {

    private MessageConfig() {
    }

    /**
     * Has the messages of the id (for example "Project 1-200") reported with the severity of the
     * kind from now on. The command is run without an echo in the console.
     */
    public static void setSeverity(String id, MessageType type) {
        // Underscores of the kind's name become spaces, so a kind named A_B gives "A B".
        String severity = type.name().replace('_', ' ');
        // The braces make Tcl take the id and the severity as one word each, spaces included.
        TclConsole.getInstance().evalTclCommandSilently(
                "set_msg_config -id {" + id + "} -new_severity {" + severity + "}");
    }
}
