package ui.j.b;

/**
 * Container class to store comment information and report start/add/end changes to a {@link ParseListener}.
 */
public class ParseInfo {
    /**
     * Line and column fields are never changed after construction, so an instance can be handed to
     * several listeners in turn.
     */
    private int m_startLineNumber;
    private int m_startColumnNumber;
    private int m_endLineNumber;
    private int m_endColumnNumber;
    private ChangeType m_type;
    private ContentKind m_kind;

    /**
     * Create a new {@link ContentKind#CODE} info.
     *
     * @param type the change type (one of {@link ChangeType#START}, {@link ChangeType#ADD}, or {@link ChangeType#END}).
     * @param startLineNunber the start line number of the change.
     * @param endLineNumber the end line number of the change.
     */
    public ParseInfo(ChangeType type, int startLineNunber, int endLineNumber) {
        // Defaults the kind to CODE; the scanner's comment events use the constructors that take
        // an explicit kind.
        this(type, ContentKind.CODE, startLineNunber, endLineNumber);
    }

    /**
     * Create a new info with both column numbers set to 0.
     *
     * @param type the change type (one of {@link ChangeType#START}, {@link ChangeType#ADD}, or {@link ChangeType#END}).
     * @param kind the content kind of the change.
     * @param startLineNunber the start line number of the change.
     * @param endLineNumber the end line number of the change.
     */
    public ParseInfo(ChangeType type, ContentKind kind, int startLineNunber, int endLineNumber) {
        // Columns of 0 mean "whole line"; START and END events are built here with lines of -1.
        this(type, kind, startLineNunber, 0, endLineNumber, 0);
    }

    /**
     * Create a new info.
     *
     * @param type the change type (one of {@link ChangeType#START}, {@link ChangeType#ADD}, or {@link ChangeType#END}).
     * @param kind the content kind of the change.
     * @param startLineNumber the start line number of the change.
     * @param startColumnNumber the start column number of the change.
     * @param endLineNumber the end line number of the change.
     * @param endColumnNumber the end column number of the change.
     */
    public ParseInfo(ChangeType type, ContentKind kind, int startLineNumber, int startColumnNumber, int endLineNumber, int endColumnNumber) {
        m_startLineNumber = startLineNumber;
        m_startColumnNumber = startColumnNumber;
        m_endLineNumber = endLineNumber;
        m_endColumnNumber = endColumnNumber;
        m_type = type;
        m_kind = kind;
    }

    /**
     * Obtain the {@link ChangeType}
     */
    public ChangeType getType() {
        return m_type;
    }

    /**
     * Obtain the {@link ContentKind}
     */
    public ContentKind getKind() {
        return m_kind;
    }

    /**
     * Line numbers come from LineNumberReader and are either 1-based or 0-based depending on the
     * event kind; see scanComments.
     */
    public int getStartLineNumber() {
        return m_startLineNumber;
    }

    public int getStartColumnNumber() {
        return m_startColumnNumber;
    }

    public int getEndLineNumber() {
        return m_endLineNumber;
    }

    public int getEndColumnNumber() {
        return m_endColumnNumber;
    }

    /**
     * Only the line numbers are printed; type, kind and columns are left out.
     */
    @Override
    public String toString() {
        return "ParseInfoData{" +
                "m_startLineNumber=" + m_startLineNumber +
                ", m_endLineNumber=" + m_endLineNumber +
                '}';
    }
}
