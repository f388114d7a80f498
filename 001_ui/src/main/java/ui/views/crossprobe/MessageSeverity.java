package ui.views.crossprobe;

/**
 * Severity of a message. Each severity is one bit, so that severities combine into a mask that
 * selects which messages a list keeps or counts; all is the mask of every severity.
 */
public enum MessageSeverity {
    info((byte) 0x01),
    warning((byte) 0x02),
    critical_warning((byte) 0x04),
    error((byte) 0x08),
    advisory((byte) 0x10),
    /**
     * The mask of every severity, 0x01|0x02|0x04|0x08|0x10 = 0x1f; a new severity takes the next
     * free bit and must be added here too.
     */
    all((byte) 0x1f);

    private final byte mask;

    private MessageSeverity(byte mask) {
        this.mask = mask;
    }

    /** The bit of this severity (for all: every bit), as a message list takes it. */
    public byte getCode() {
        return mask;
    }

    /** The bit of this severity, to be combined with others into a mask. */
    public byte getValue() {
        return mask;
    }

    /** The mask that selects messages of this severity (for all: of every severity). */
    public byte getMask() {
        return mask;
    }

    /** The name of the severity as the views show it, for example "Critical Warning". */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : name().split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            // Each part between underscores must be non-empty, since charAt(0) on an empty part
            // throws.
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
