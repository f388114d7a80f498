package ui.frmwork.meta;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Splits a message text into its items. The text names its objects as tags
 * <code>&lt;&lt;key|data|value|context&gt;&gt;</code>, where key is the string of a metatype (see
 * MetaType.getString) and value and context may be left out; the text between the tags gives
 * plain items of metatype NONE. A tag whose key names no metatype stays plain text.
 */
public final class MessageParser
{
    private static final String TAG_START = "<<";
    private static final String TAG_END = ">>";
    /**
     * This is a regex for split, where a bare | would match the empty string and split between
     * every character.
     */
    private static final String FIELD_SEPARATOR = "\\|";

    /**
     * Each metatype under its string, the key that message texts and MessageInfo use for it.
     */
    static final HashMap<String, MetaType> metaTypes = new HashMap<String, MetaType>();

    static {
        for (MetaType type : MetaType.values()) {
            metaTypes.put(type.getString(), type);
        }
    }

    private MessageParser() {
    }

    /**
     * Adds the items of the text, in their order, to the list; each takes the given source type.
     * Plain text is trimmed, and plain text that is blank gives no item.
     */
    public static void parse(String text, ArrayList<MessageItem> items, SourceType sourceType) {
        if (text == null) {
            return;
        }
        StringBuilder plain = new StringBuilder();
        int position = 0;
        while (position < text.length()) {
            int start = text.indexOf(TAG_START, position);
            // The end is searched for only after the start marker. With no start or no end left,
            // the rest is plain, so "a <<x|y" gives one plain item "a <<x|y".
            int end = start < 0 ? -1 : text.indexOf(TAG_END, start + TAG_START.length());
            if (end < 0) {
                plain.append(text.substring(position));
                break;
            }
            MessageItem item = parseTag(text.substring(start + TAG_START.length(), end), sourceType);
            if (item == null) {
                // An unknown tag stays as written, markers included, and it joins the plain text
                // on both sides into one item.
                plain.append(text, position, end + TAG_END.length());
            }
            else {
                plain.append(text, position, start);
                // The plain text before a tag becomes its own item first, which keeps the items in
                // text order.
                addPlain(plain, items, sourceType);
                items.add(item);
            }
            position = end + TAG_END.length();
        }
        addPlain(plain, items, sourceType);
    }

    // The item of a tag's fields, or null when its key names no metatype
    private static MessageItem parseTag(String tag, SourceType sourceType) {
        // The limit -1 keeps trailing empty fields, so "x|y||" gives four fields with an empty
        // value and context.
        String[] fields = tag.split(FIELD_SEPARATOR, -1);
        MetaType type = metaTypes.get(fields[0]);
        // A tag without a | has only a key and no data, so it stays plain text.
        if (fields.length < 2 || type == null) {
            return null;
        }
        String value = fields.length > 2 ? fields[2] : "";
        String context = fields.length > 3 ? fields[3] : "";
        return new MessageItem(type, fields[1], value, context, sourceType);
    }

    // Adds the plain text gathered so far as one item and empties the buffer
    private static void addPlain(StringBuilder plain, ArrayList<MessageItem> items, SourceType sourceType) {
        String text = plain.toString().trim();
        plain.setLength(0);
        if (!text.isEmpty()) {
            items.add(new MessageItem(MetaType.NONE, text, "", "", sourceType));
        }
    }
}
