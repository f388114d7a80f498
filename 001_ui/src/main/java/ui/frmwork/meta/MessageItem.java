package ui.frmwork.meta;

/**
 * One part of a message text, as MessageParser splits it: plain text (metatype NONE), or an
 * object that the message names (a file, a line, a net, a cell, ...) with its metatype, the text
 * shown for it (data), the name to look it up by when that differs (value), and its context.
 */
public class MessageItem
{
    /**
     * From MessageParser, value and context are never null: a field left out of a tag, and plain
     * text, get empty strings.
     */
    private final MetaType metaType;
    private final String data;
    private final String value;
    private final String context;
    private final SourceType sourceType;

    public MessageItem(MetaType metaType, String data, String value, String context, SourceType sourceType) {
        this.metaType = metaType;
        this.data = data;
        this.value = value;
        this.context = context;
        this.sourceType = sourceType;
    }

    public MetaType getMetaType() {
        return metaType;
    }

    public String getData() {
        return data;
    }

    /**
     * The name of the object when it differs from the text shown; empty otherwise.
     */
    public String getValue() {
        return value;
    }

    public String getContext() {
        return context;
    }

    public SourceType getSourceType() {
        return sourceType;
    }
}
