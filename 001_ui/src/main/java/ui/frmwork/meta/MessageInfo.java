package ui.frmwork.meta;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.common.AppMode;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;

public class MessageInfo
{
    // Maps each key (a metatype string or a special key such as ID) to its list of (data, context) pairs.
    private HashMap<String, ArrayList<Pair<String, String>>> entries = new HashMap<String, ArrayList<Pair<String, String>>>();
    /**
     * Set from the first message by the list constructor and from each complete group by the
     * packed constructor; the File constructor leaves it UNKNOWN.
     */
    private SourceType sourceType = SourceType.UNKNOWN;

    // Parses the list of messages and compiles the fields found in each
    public MessageInfo(ArrayList<MessageItem> messages, String id, Pair<String, String> detailedMsgAndResolution)
    {
        // An empty list leaves the map empty and sourceType UNKNOWN, so hasEntries() returns
        // false.
        if (messages.size() > 0) {
            sourceType = this.readSourceType(messages);

            ArrayList<File> files = this.getFiles(messages);
            ArrayList<String> lineNumbers = this.getLines(messages);
            // Add each file name and, where present, its line number.
            for (int i = 0; i < files.size(); ++i) {
                File file = files.get(i);
                addEntry(this.getFileKey(), FileUtils2.getAbsolutePathNormalized(file), "");
                // Files and line numbers are paired by index: with three files and one line item,
                // only the first file gets a line entry, and line items beyond the file count are
                // ignored.
                if (lineNumbers.size() > i) {
                    // The line is normalized through an int, so "12" stays "12" while a value that
                    // is not an integer is stored as "-1".
                    int lineNumber = parseLineNumber(lineNumbers.get(i));
                    addEntry(this.getLineKey(), Integer.toString(lineNumber), "");
                }
            }
            // Construct the fields based on each entry. Add all the metatype fields to the map.
            for (MetaType type : MetaType.getListedTypes()) {
              ArrayList<Pair<String, String>> metaEntries = buildEntries(messages, type);
              if (metaEntries.size() > 0) {
                  // putEntries replaces rather than appends, but each listed type is visited once,
                  // so nothing is overwritten here; types with no matching messages get no key at
                  // all.
                  putEntries(type.getString(), metaEntries);
              }
            }

            // Add the ID, the detailed message, and the resolution
            boolean idIsValid = StringUtils2.isValid(id);
            String detailedMsg = detailedMsgAndResolution.getFirst();
            String resolution = detailedMsgAndResolution.getSecond();

            // The detailed message and resolution are recorded only when the ID passes
            // StringUtils2.isValid; without a valid ID all three are dropped.
            if (idIsValid && StringUtils2.isValid(detailedMsg)) {
                addEntry(this.getDetailedMsgKey(), detailedMsg.trim(), "");
            }
            if (idIsValid && StringUtils2.isValid(resolution)) {
                ArrayList<MessageItem> resolutionItems = new ArrayList<MessageItem>();
                // The resolution is run through MessageParser and the data of each parsed item is
                // joined with single spaces, so items with data "Check" and "pin A1" give "Check
                // pin A1".
                MessageParser.parse(resolution.trim(), resolutionItems, SourceType.UNKNOWN);
                String msgVals = "";
                for (MessageItem item : resolutionItems) {
                    msgVals += item.getData() + " ";
                }
                addEntry(this.getResolutionKey(), msgVals.trim(), "");
            }

            if (idIsValid) {
                addEntry(this.getIdKey(), id, "");
            }
        }
    }

    // Constructs a MessageInfo instance from a packed string
    public MessageInfo(String packed) {
        if (StringUtils2.isValid(packed)) {
            // String.split drops trailing empty tokens, so "ID;-;x;-;;-;s;-;" yields [ID, x, "",
            // s]; the empty context in the middle is kept and the group stays complete.
            String[] unpacked = packed.split(SEPARATOR);
            String key = null, data = null, context = null;
            for (String section : unpacked) {
                if (key == null) {
                    key = section;
                } else if (data == null) {
                    data = section;
                } else if (context == null){
                    context = section;
                } else {
                    // Each complete group overwrites sourceType, so the last group decides it; a
                    // fourth field that is not a number gives UNKNOWN.
                    sourceType = parseSourceType(section);
                    addEntry(key, data, context);
                    key = null;
                    data = null;
                    context = null;
                }
            }

            // A trailing group cut short is still added, with null for the data or context it
            // lacks; its source type is not read.
            if (key != null || data != null) {
                addEntry(key, data, context);
            }
        }
    }

    // Constructs a MessageInfo instance holding only the given file.
    public MessageInfo(File file) {
        if (file != null) {
            addEntry(this.getFileKey(), FileUtils2.getAbsolutePathNormalized(file), "");
        }
    }

    // Adds a (data, context) pair to the list stored under the given key
    private void addEntry(String metaType, String data, String context) {
        if (entries.containsKey(metaType)) {
            entries.get(metaType).add(new Pair(data, context));
        } else {
            ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
            list.add(new Pair(data, context));
            entries.put(metaType, list);
        }
    }

    // Puts a list of entries into the map under the given metatype as key
    private void putEntries(String metaType, ArrayList<Pair<String, String>> msgItems) {
        // Replaces any list already stored under the key instead of appending to it.
        entries.put(metaType, msgItems);
    }

    // Returns the list of messages that matches the given metatype
    private ArrayList<MessageItem> filterByType(ArrayList<MessageItem> messages, MetaType type) {
        ArrayList<MessageItem> filteredItems = new ArrayList<MessageItem>();
        for (MessageItem msg : messages) {
            if (msg.getMetaType() == type) {
                filteredItems.add(msg);
            }
        }
        return filteredItems;
    }

    // Builds the list of (data, context) pairs for the given metatype
    private ArrayList<Pair<String, String>> buildEntries(ArrayList<MessageItem> messages, MetaType type) {
        ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        for (MessageItem msg : messages) {
            if (msg.getMetaType() == type) {
                // Prefer the item's value over its data when the value is not empty.
                String data = StringUtils2.isValid(msg.getValue()) ? msg.getValue() : msg.getData();
                String value = msg.getContext();
                list.add(new Pair(data, value));
            }
        }
        return list;
    }

    private ArrayList<File> getFiles(ArrayList<MessageItem> messages) {
        ArrayList<File> fileList = new ArrayList<File>();
        // Paths that fail StringUtils2.isValid are skipped, so the result can be shorter than the
        // number of HD_FILE items.
        for (MessageItem item : filterByType(messages, MetaType.HD_FILE)) {
            String path = item.getData();
            if (StringUtils2.isValid(path)) {
                fileList.add(new File(path));
            }
        }
        return fileList;
    }

    private ArrayList<String> getLines(ArrayList<MessageItem> messages) {
        ArrayList<String> lineNumbers = new ArrayList<String>();
        for (MessageItem item : filterByType(messages, MetaType.HD_LINE)) {
            // Line data is kept as raw text here; the constructor parses it when it stores the
            // entry.
            lineNumbers.add(item.getData());
        }
        return lineNumbers;
    }

    private String getFileKey() {
        return MetaType.HD_FILE.getString();
    }

    private String getLineKey() {
        return MetaType.HD_LINE.getString();
    }

    private static String getMsgLimitKey() {
    	return MetaType.getMsgLimitKey();
    }

    private static String getShowAllMsgKey() {
    	return MetaType.getShowAllMsgKey();
    }

    private String getDetailedMsgKey() {
        return MetaType.getDetailedMsgKey();
    }

    private String getResolutionKey() {
        return MetaType.getResolutionKey();
    }

    private String getIdKey() {
        return MetaType.getIdKey();
    }

    public boolean hasFile() {
        return entries.containsKey(getFileKey());
    }

    public boolean hasMultipleFiles() {
        return hasFile() && entries.get(getFileKey()).size() > 1;
    }

    public boolean hasLine() {
        return entries.containsKey(getLineKey());
    }

    public boolean hasAnyMetaType() {
        // Returns false whenever AppMode is inactive, even if metatype entries are stored.
        if (!AppMode.isActive()) { return false; }
        for (MetaType type : MetaType.getListedTypes()) {
            if (entries.containsKey(type.getString())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMsgLimit() {
    	return entries.containsKey(getMsgLimitKey());
    }

    public boolean hasShowAllMsg() {
    	return entries.containsKey(getShowAllMsgKey());
    }

    public boolean hasDetailedMsg() {
        return entries.containsKey(getDetailedMsgKey());
    }

    public boolean hasResolution() {
        return entries.containsKey(getResolutionKey());
    }

    public boolean hasId() {
        return entries.containsKey(getIdKey());
    }

    public String getID() {
        // Reads the first pair under the ID key; an empty string means no ID was stored.
        return hasId() ? entries.get(getIdKey()).get(0).getFirst() : "";
    }

    public String getIdWithoutBrackets() {
        // Strips every square bracket, so "[A-12]" becomes "A-12".
        return hasId() ? entries.get(getIdKey()).get(0).getFirst().replace("[", "").replace("]", "") : "";
    }

    public ArrayList<File> getFileList() {
        ArrayList<File> files = new ArrayList<File>();
        if (hasFile()) {
            for (Pair<String, String> pair : entries.get(getFileKey())) {
                files.add(new File(pair.getFirst()));
            }
        }
        return files;
    }

    public File getFirstFile() {
        ArrayList<File> fileList = getFileList();
        return fileList.size() > 0 ? fileList.get(0) : null;
    }

    public ArrayList<Integer> getLineNumbers() {
        ArrayList<Integer> lines = new ArrayList<Integer>();
        if (hasLine()) {
            for (Pair<String, String> pair : entries.get(getLineKey())) {
                // Values from the message constructor were already normalized, but values from a
                // packed string are parsed here and become -1 if they are not integers.
                lines.add(parseLineNumber(pair.getFirst()));
            }
        }
        return lines;
    }

    public int getFirstLineNumber() {
        ArrayList<Integer> lines = getLineNumbers();
        // -1 covers both a missing line entry and a first line that is not an integer.
        return lines.size() > 0 ? lines.get(0) : -1;
    }

    private int parseLineNumber(String line) {
        int num = -1;
        if (StringUtils2.isValid(line)) {
            try {
                num = Integer.parseInt(line);
            } catch (NumberFormatException e) {}
        }
        return num;
    }

    public ArrayList<String> getMetaTypeKeys() {
        ArrayList<String> metaTypeKeys = new ArrayList<String>();
        for (String key : entries.keySet()) {
            // A key is kept only when MetaType.fromKey maps it to a listed type; unmapped keys
            // become NONE, and NONE, HD_FILE and HD_LINE are not listed, so those keys are
            // dropped.
            if (MetaType.getListedTypes().contains(MetaType.fromKey(key))) {
                metaTypeKeys.add(key);
            }
        }
        return metaTypeKeys;
    }

    public ArrayList<Pair<String, String>> getEntries(String metaType) {
        // Returns the stored list itself, not a copy, or null when the key is absent.
        return entries.get(metaType);
    }

    public String getDetailedMsg() {
        return hasDetailedMsg() ? entries.get(getDetailedMsgKey()).get(0).getFirst() : "";
    }

    public String getResolution() {
        return hasResolution() ? entries.get(getResolutionKey()).get(0).getFirst() : "";
    }

    public boolean hasEntries() {
        return entries.size() > 0;
    }

    public String getPacked() {
        return serializeEntries();
    }

    public String getSearchKey() {
        // Joins the ID, detailed-message and resolution groups in this fixed order, unlike
        // serializeEntries, whose order follows HashMap iteration.
        String id = hasId() ? serializeKey(this.getIdKey()) : "";
        String detailedMsg = hasDetailedMsg() ? serializeKey(this.getDetailedMsgKey()) : "";
        String resolution = hasResolution() ? serializeKey(this.getResolutionKey()) : "";
        return id + detailedMsg + resolution;
    }

    public String getFileLineKey() {
        String file = "";
        String line = "";
        if (hasFile()) {
            // Only the first file and the first line take part, so two instances with the same
            // first location produce the same key.
            file = entries.get(getFileKey()).get(0).getFirst();
        }
        if (hasLine()) {
            line = entries.get(getLineKey()).get(0).getFirst();
        }
        return buildFileLine(file, line);
    }

    public String buildFileLine(String file, String line) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils2.isValid(file)) {
            sb.append(serializeField(getFileKey(), file));
        }
        if (StringUtils2.isValid(line)) {
            sb.append(serializeField(getLineKey(), line));
        }
        return sb.toString();
    }

    public String formatEntry(MetaType type, String data, String context, SourceType src) {
        StringBuilder sb = new StringBuilder();
        // NONE, HD_FILE and HD_LINE are not listed, so they yield an empty string, as does data
        // failing StringUtils2.isValid.
        if (StringUtils2.isValid(data) && MetaType.getListedTypes().contains(type)) {
            sb.append(formatField(type.getString(), data, context, src));
        }
        return sb.toString();
    }

    public static String emptyMsgLimit() {
    	// Produces a group holding the MsgLimit key with empty data and context; hasMsgLimit
    	// checks only that the key is present, so the empty data does not matter there.
    	return formatField(getMsgLimitKey(), "", "", SourceType.UNKNOWN);
    }

    public static String emptyShowAllMsg() {
    	return formatField(getShowAllMsgKey(), "", "", SourceType.UNKNOWN);
    }

    // Returns the source type the message is associated with
    public SourceType getSourceType() {
        return sourceType;
    }

    // Returns a string representation of the key-value pairs of this object
    public String serializeEntries() {
        StringBuilder sb = new StringBuilder();
        // Only the first pair of each key is written and every group carries UNKNOWN's ID, so
        // repacking keeps one value per key and drops the stored sourceType.
        for (String key : entries.keySet()) {
            sb.append(serializeKey(key));
        }
        return sb.toString();
    }

    // Returns a serialized string representation of the key and its first data and context
    private String serializeKey(String key) {
        String data = "";
        String context = "";
        // The key must be present: for an absent key entries.get returns null and size() throws,
        // which is why callers check the matching has* method first.
        ArrayList<Pair<String, String>> msgItems = entries.get(key);
        if (msgItems.size() > 0) {
            data = msgItems.get(0).getFirst();
            context = msgItems.get(0).getSecond();
        }
        return formatField(key, data, context, SourceType.UNKNOWN);
    }

    private String serializeField(String key, String data) {
        return formatField(key, data, "", SourceType.UNKNOWN);
    }

    // Returns a string representation of the given four fields,
    // each followed by SEPARATOR so the string can be unpacked again.
    private static String formatField(String key, String data, String context, SourceType sourceType) {
        StringBuilder sb = new StringBuilder();
        // Every field, including the last, ends with SEPARATOR, so key "ID", data "[A-1]" and an
        // empty context become "ID;-;[A-1];-;;-;" followed by the source ID and ";-;".
        sb.append(key).append(SEPARATOR);
        sb.append(data).append(SEPARATOR);
        sb.append(context).append(SEPARATOR);
        sb.append(sourceType.getID()).append(SEPARATOR);
        return sb.toString();
    }

    // Used to delimit between the key, data, context, and source type fields
    private static final String SEPARATOR = ";-;";

    // Parses a string representation of the source type back into a SourceType variable.
    // If the conversion fails, SourceType.UNKNOWN is set.
    private SourceType parseSourceType(String data) {
        SourceType src = SourceType.UNKNOWN;
        try {
            // Integer.valueOf throws NumberFormatException on null or on text that is not a
            // number, which leaves UNKNOWN.
            src = SourceType.fromCode(Integer.valueOf(data));
        } catch (NumberFormatException e) {}
        return src;
    }

    // Returns the source type of the first message in the list, or UNKNOWN if the list is empty.
    private SourceType readSourceType(ArrayList<MessageItem> messages) {
        SourceType src = SourceType.UNKNOWN;
        Iterator<MessageItem> iterator = messages.iterator();
        if (iterator.hasNext()) {
            MessageItem msg = iterator.next();
            src = msg.getSourceType();
        }
        return src;
    }
}
