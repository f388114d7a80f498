package ui.frmwork.probe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.utils.collections.tuples.Pair;

/**
 * A message of the message views as cross-probing reads it, or one of the links that the views
 * put in its text. A message ("ERROR: [Common 17-39] 'open_project' failed") has an id (its
 * severity and its code) and gives the links of its files and objects; a link says what a click on
 * it goes to:
 * <ul>
 * <li>{@code file:PATH[:LINE]} a line of a source file,</li>
 * <li>{@code object:GROUP;TYPE=NAME@PARENT;...} design objects, by kind, with the block design
 * they are in, of the design of the group,</li>
 * <li>{@code code:CODE} the code of a message,</li>
 * <li>{@code settings:display} the display settings, {@code expand:} the whole message.</li>
 * </ul>
 * The names in a link are URL-encoded.
 */
public class ProbeMessage {

    private static final String FILE = "file:";
    private static final String OBJECT = "object:";
    private static final String CODE = "code:";
    private static final String SETTINGS = "settings:";
    private static final String EXPAND = "expand:";

    /** "SEVERITY: [Code]" at the start of a message. */
    private static final Pattern ID = Pattern.compile("^([A-Z][A-Z ]*):\\s*\\[([^\\]]+)\\]");

    /** A file and its line in a message: "path:12" or "path, line 12". */
    private static final Pattern LINE = Pattern.compile("(:\\d+\\b)|(\\bline\\s+\\d+)", Pattern.CASE_INSENSITIVE);

    private final String text;

    public ProbeMessage(String text) {
        // Null text is taken as empty, so a null message has no id and is no link.
        this.text = (text == null) ? "" : text;
    }

    // ---------------------------------------------------------------------------------------------
    // The message

    /** The severity and the code at the start of the message ("ERROR: [Common 17-39]"); "" if none. */
    public String getID() {
        Matcher m = ID.matcher(text);
        // The match is anchored at the start, so "ERROR: [Common 17-39] x" gives "ERROR: [Common
        // 17-39]", and an id later in the text is not found.
        return m.find() ? m.group() : "";
    }

    private String getSeverity() {
        Matcher m = ID.matcher(text);
        // The severity may be several words, as in "CRITICAL WARNING", and the trim drops a space
        // left before the colon.
        return m.find() ? m.group(1).trim() : "";
    }

    public boolean isError() {
        return getSeverity().equals("ERROR");
    }

    /** Whether the message tells how to resolve what it reports. */
    public boolean hasResolution() {
        return text.contains("Resolution:");
    }

    /** Whether the id of the message has a code. */
    public boolean hasCodeLink() {
        Matcher m = ID.matcher(text);
        return m.find() && !m.group(2).trim().isEmpty();
    }

    /** The link of the code of the message. */
    public String getCodeLink() {
        Matcher m = ID.matcher(text);
        // With no id, the link is a bare "code:", so hasCodeLink should be asked first.
        return CODE + encode(m.find() ? m.group(2).trim() : "");
    }

    /** Whether the message is a single line. */
    public boolean isCompact() {
        return text.indexOf('\n') < 0;
    }

    /** The link of design objects: the object of the kind, in the block design, of the group. */
    public String getObjectLink(ProbeType type, String value, String parent, ProbeGroup group) {
        // The type must not be null, and a null group is written as NO_GROUP. Names are
        // URL-encoded, so ";", "=" and "@" in them cannot split the link, and null names become
        // empty.
        return OBJECT + (group == null ? ProbeGroup.NO_GROUP : group).name() + ";" + type.name() + "="
                + encode(value) + "@" + encode(parent);
    }

    /** The link of a file, and of a line of it when the line is given. */
    public String getFileLink(String path, String line) {
        String link = FILE + encode(path);
        String number = (line == null) ? "" : line.trim();
        // A line is added only when it is all digits after trimming: " 12 " gives ":12", while
        // "12a" or "" leaves the file link alone.
        return number.matches("\\d+") ? link + ":" + number : link;
    }

    // ---------------------------------------------------------------------------------------------
    // A link

    public boolean isFileLink() {
        return text.startsWith(FILE);
    }

    public boolean isObjectLink() {
        return text.startsWith(OBJECT);
    }

    public boolean isSettingsLink() {
        return text.startsWith(SETTINGS);
    }

    public boolean isExpandLink() {
        return text.startsWith(EXPAND);
    }

    /**
     * Whether a line goes with the file: for a file link, a line is given; for a message, its text
     * gives the line of a file.
     */
    public boolean hasLineNumber() {
        if (isFileLink()) {
            return getLineNumber() > 0;
        }
        return LINE.matcher(text).find();
    }

    private String[] fileParts() {
        String rest = text.substring(FILE.length());
        int colon = rest.lastIndexOf(':');
        // The last colon splits off a line only when digits alone follow it and the path before it
        // is not empty. getFileLink encodes the path, so a colon in "C:/a.v" arrives as %3A and is
        // never taken for the line.
        if (colon > 0 && rest.substring(colon + 1).matches("\\d+")) {
            return new String[] { rest.substring(0, colon), rest.substring(colon + 1) };
        }
        return new String[] { rest, "" };
    }

    /** The file of a file link. */
    public File getFile() {
        return new File(decode(fileParts()[0]));
    }

    /** The line of a file link; 0 when none is given. */
    public int getLineNumber() {
        String line = fileParts()[1];
        // Digits too many for an int throw NumberFormatException, and "file:a.v:0" counts as
        // having no line.
        return line.isEmpty() ? 0 : Integer.parseInt(line);
    }

    private String[] objectParts() {
        return text.substring(OBJECT.length()).split(";");
    }

    /** The design that the objects of an object link belong to. */
    public ProbeGroup getGroup() {
        return isObjectLink() ? ProbeGroup.fromName(objectParts()[0]) : ProbeGroup.NO_GROUP;
    }

    /** The names and block designs of the objects of an object link, by kind, in their order. */
    private Map<String, ArrayList<Pair<String, String>>> getObjectsByType() {
        Map<String, ArrayList<Pair<String, String>>> objects = new LinkedHashMap<>();
        if (!isObjectLink()) {
            return objects;
        }
        String[] parts = objectParts();
        for (int i = 1; i < parts.length; i++) {
            int equals = parts[i].indexOf('=');
            if (equals < 0) {
                continue;
            }
            String type = parts[i].substring(0, equals);
            String object = parts[i].substring(equals + 1);
            // The last "@" splits the name from the block design, and encoded names hold no raw
            // "@". Without an "@", the block design is empty.
            int at = object.lastIndexOf('@');
            String name = decode(at < 0 ? object : object.substring(0, at));
            String parent = (at < 0) ? "" : decode(object.substring(at + 1));
            // Kinds keep the order in which they first appear, and a repeated kind gathers its
            // objects in one list.
            objects.computeIfAbsent(type, t -> new ArrayList<>()).add(new Pair<String, String>(name, parent));
        }
        return objects;
    }

    /** The kinds of the objects of an object link. */
    public ArrayList<String> getObjectTypes() {
        return new ArrayList<String>(getObjectsByType().keySet());
    }

    /** The objects of the kind of an object link: each its name and the block design it is in. */
    public ArrayList<Pair<String, String>> getObjects(String type) {
        ArrayList<Pair<String, String>> objects = getObjectsByType().get(type);
        return (objects == null) ? new ArrayList<Pair<String, String>>() : objects;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
