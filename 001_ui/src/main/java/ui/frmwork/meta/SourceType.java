package ui.frmwork.meta;

/**
 * Where a message came from, as MessageInfo packs it: a numeric id that fromCode reads back.
 */
public enum SourceType
{
    UNKNOWN(0);

    private final int id;

    private SourceType(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    /**
     * The source type of that id; UNKNOWN for an id that no source type has.
     */
    public static SourceType fromCode(int code) {
        for (SourceType type : values()) {
            if (type.id == code) {
                return type;
            }
        }
        // An id of no source type reads back as UNKNOWN rather than null, so callers need no null
        // check.
        return UNKNOWN;
    }
}
