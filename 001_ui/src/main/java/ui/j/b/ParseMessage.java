/*
 * Value object with no setters describing one parse event sent to hint providers: event kind, a
 * line and column range, an integer severity code and a text.
 */
package ui.j.b;

public class ParseMessage {
    private ParseEventType kind;
    private int startLineNumber;
    private int startColumnNumber;
    private int endLineNumber;
    private int endColumnNumber;

    /**
     * Compared with the codes 1, 2 and 3 of AbstractParseMessageSource; the START and END messages
     * sent there carry -1.
     */
    private int infoType;
    private String message;

    /**
     * Sets both columns to -1, so messages built this way carry line information only.
     */
    public ParseMessage(ParseEventType kind, int startLineNumber, int endLineNumber, int infoType, String message) {
        this(kind, startLineNumber, -1, endLineNumber, -1, infoType, message);
    }

    public ParseMessage(ParseEventType kind, int startLineNumber, int startColumnNumber, int endLineNumber, int endColumnNumber, int infoType, String message) {
        this.kind = kind;
        this.startLineNumber = startLineNumber;
        this.startColumnNumber = startColumnNumber;
        this.endLineNumber = endLineNumber;
        this.endColumnNumber = endColumnNumber;
        this.infoType = infoType;
        this.message = message;
    }

    public ParseEventType getEventType() {
        return kind;
    }

    public int getStartLineNumber() {
        return startLineNumber;
    }

    public int getStartColumnNumber() {
        return startColumnNumber;
    }

    public int getEndLineNumber() {
        return endLineNumber;
    }

    public int getEndColumnNumber() {
        return endColumnNumber;
    }

    public int getInfoType() {
        return infoType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ParseInfoData{" +
                "m_startLineNumber = " + startLineNumber +
                "m_startColumnNumber = " + startColumnNumber +
                ", m_endLineNumber = " + endLineNumber +
                ", m_endColumnNumber = " + endColumnNumber +
                ", m_infoType = " + infoType +
                ", m_message = '" + message + '\'' +
                '}';
    }
}
