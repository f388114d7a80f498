package ui.frmwork.probe;

/**
 * One piece of the text of a message: plain text, or text that names something the user can go to
 * (a file, a line, a Tcl command, a design object) of a kind, with the name of the object when it
 * differs from the text shown, the block design it is in and the design it belongs to.
 */
public class ProbeItem {

    private final ProbeType type;
    private final String data;
    private final String value;
    private final String context;
    private final ProbeGroup group;

    /** Plain text. */
    public ProbeItem(String data) {
        this(ProbeType.NONE, data, null, null, ProbeGroup.NO_GROUP);
    }

    public ProbeItem(ProbeType type, String data, String value, String context, ProbeGroup group) {
        // After this, type, data and group are never null. Value and context may be null, meaning
        // the object is named by its text, or it is in no block design.
        this.type = (type == null) ? ProbeType.NONE : type;
        this.data = (data == null) ? "" : data;
        this.value = value;
        this.context = context;
        this.group = (group == null) ? ProbeGroup.NO_GROUP : group;
    }

    public ProbeType getType() {
        return type;
    }

    /** The text that the message shows. */
    public String getData() {
        return data;
    }

    /** The name of the object, or null when it is the text shown. */
    public String getValue() {
        return value;
    }

    /** The block design that the object is in, or null. */
    public String getContext() {
        return context;
    }

    public ProbeGroup getGroup() {
        return group;
    }

    /**
     * Whether the piece only separates two others (the ":" or ", " between a file and its line):
     * plain text of no letters or digits.
     */
    public boolean isSeparator() {
        // A piece of any kind other than NONE is never a separator, whatever its text.
        if (type != ProbeType.NONE) {
            return false;
        }
        // Empty plain text also counts as a separator. For example, ", " and ":" are separators,
        // while ":12" is not.
        for (int i = 0; i < data.length(); i++) {
            if (Character.isLetterOrDigit(data.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return data;
    }
}
