package ui.frmwork.messages;

/**
 * The kinds of the messages of the message manager, with the codes that the native side gives
 * them. ALL stands for every kind when messages are collected or counted.
 */
public enum MessageType {
    /**
     * The codes must match the native codes, since fromValue looks a kind up by them; ALL only
     * selects every kind when collecting or counting.
     */
    ALL(0),
    INFO(1),
    WARNING(2),
    CRITICAL_WARNING(3),
    ERROR(4),
    STATUS(5),
    TCLCMD_OUTPUT(6),
    TCLCMD_ECHO(7),
    FATAL(8);

    private final int value;

    private MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isError() {
        return this == ERROR;
    }

    public boolean isFatal() {
        return this == FATAL;
    }

    public boolean isCriticalWarning() {
        return this == CRITICAL_WARNING;
    }

    public boolean isWarning() {
        return this == WARNING;
    }

    /** An information message (a note). */
    public boolean isNote() {
        return this == INFO;
    }

    /** The echo of a Tcl command that was run. */
    public boolean isCommand() {
        return this == TCLCMD_ECHO;
    }

    /** The kind of the native code, or null for a code of no kind. */
    public static MessageType fromValue(int value) {
        // Any code outside 0 to 8 gives null, and callers must allow for it.
        for (MessageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
