package ui.frmwork;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.net.URI;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import ui.data.common.AppMode;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuple.PreferenceEntry;
import ui.utils.files.FileUtils2;
import ui.utils.swing.color.Colors;
import ui.views.editor.actions.CodeEditorHolder;
import ui.views.editor.actions.EditorContext2;
import ui.views.editor.actions.SchemaFactory;

/**
 * A flexible key-value store for storing preferences. It provides get/set/has
 * methods for storing properties of various types, e.g. colors, strings,
 * numbers, booleans.
 */
public abstract class Preferences {

    // Accepted scale ratios
    public static final ArrayList<Integer> ITEM_IDS = new ArrayList<Integer>();

    protected HashMap<ColorKey, Color> colors = new HashMap<ColorKey, Color>(1_000);
    protected HashMap<ColorKey, ElementStyle> styles;
    protected Properties settings;
    /**
     * Sized for one schema per editor context.
     */
    private HashMap<EditorContext2, SyntaxStyleSchema> schemas = new HashMap<EditorContext2, SyntaxStyleSchema>(EditorContext2.values().length);
    private Font font;

    // Current mode and an alternate mode
    public static int activeMode;
    /**
     * Both modes are static, so they are shared by every Preferences object.
     */
    public static int alternateIndex;

    public void copyFrom(Preferences p) {
        Iterator<ColorKey> iter;
        ColorKey key;
        ElementStyle es, temp;

        Iterator<EditorContext2> iter2;
        EditorContext2 ec2;

        // copy styles
        iter = styles.keySet().iterator();
        while (iter.hasNext()) {
            key = iter.next();
            es = p.styles.get(key);
            temp = es.copy();
            styles.put(key, temp);
        }
        // copy other settings
        copyOtherInto(p);

        // copy colors
        iter = colors.keySet().iterator();
        while (iter.hasNext()) {
            key = iter.next();
            setColor(key, p.getColor(key));
        }

        // copy font
        if (p.getFont2() != null) {
            font = new Font(p.getFont2().getName(), p.getFont2().getStyle(), p.getFont2().getSize());
        }

        // default schema
        if (p.getDefaultSchema() != null) {
             setDefaultSchema(SchemaFactory.copy(p.getDefaultSchema()));
        }

        // context schemas
        if ((schemas != null) && (!schemas.isEmpty())) {
            iter2 = p.schemas.keySet().iterator();
            while (iter2.hasNext()) {
                ec2 = iter2.next();
                setSchema(ec2, SchemaFactory.copy(p.getSchema(ec2)));
            }
        }

        // The theme is set last, and a single event is fired once everything has been copied.
        setTheme(p.getTheme()); // copy theme
        fireEvent(new FrameworkEvent(245, this, "ASSIGN THEME"));
    }

    ////////////////////////////////////////
    // API for styles
    ////////////////////////////////////////
    public static String getElementName(ColorKey key) {
        return key.getName();
    }

    public static String getItemName(ItemKey key) {
        return key.getName();
    }


    public boolean isVisible(ColorKey key) {
        // The key must have a style in the map. For an unknown key, get returns null and reading
        // the field throws NullPointerException. The same holds for every ColorKey accessor below.
        ElementStyle es = styles.get(key);
        return es.visible;
    }

    /**
     * In this class, every ItemKey accessor returns false or null, and every ItemKey setter does
     * nothing.
     */
    public boolean isItemVisible(ItemKey key) {
        return false;
    }

    public void setVisible(ColorKey key, boolean visible, boolean sendTheEvent) {
        ElementStyle es = styles.get(key);
        // Returning early when the value is unchanged means no event is fired for a no-op.
        if (es.visible == visible) {
            return;
        }

        es.visible = visible;
        // For style based changes, sometimes it's ok not to send the change event.
        if (sendTheEvent) {
            fireEvent(new FrameworkEvent(245, this, key.getName()));
        }
    }

    public void setItemVisible(ItemKey key, boolean visible, boolean sendTheEvent) {
    }


    public boolean isUnderlined(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.underlined;
    }


    public boolean isBold(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.bold;
    }

    public boolean isItemUnderlined(ItemKey key) {
        return false;
    }

    public boolean isItemBold(ItemKey key) {
        return false;
    }



    public void setBold(ColorKey key, boolean bOn) {
        ElementStyle es = styles.get(key);
        es.bold = bOn;
    }

    public void setItemBold(ItemKey key, boolean bOn) {
    }


    public Color getForeground(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.foreground;
    }

    public Color getItemForeground(ItemKey key) {
        return null;
    }


    public void setForeground(ColorKey key, Color color) {
        ElementStyle es = styles.get(key);
        es.foreground = color;
    }

    public void setItemForeground(ItemKey key, Color color) {
    }

    public boolean isItalic(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.italic;
    }

    public boolean isStrikeThrough(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.strikeThrough;
    }

    public boolean isItemItalic(ItemKey key) {
        return false;
    }

    public boolean isItemStrikeThrough(ItemKey key) {
        return false;
    }


    public void setStrikeThrough(ColorKey key, boolean bValue) {
        ElementStyle es = styles.get(key);
        es.strikeThrough = bValue;
    }

    public void setItemStrikeThrough(ItemKey key, boolean bValue) {
    }


    public Color getBackground(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.background;
    }

    public Color getItemBackground(ItemKey key) {
        return null;
    }



    public void setBackground2(ColorKey key, Color color) {
        ElementStyle es = styles.get(key);
        es.background = color;
    }

    public void setItemBackground(ItemKey key, Color color) {
    }

    public boolean hasProperty(String key) {
        return settings.containsKey(key);
    }

    public boolean hasElement(ColorKey key) {
        return styles.get(key) != null;
    }

    public ElementStyle getStyle2(ColorKey key) {
        return styles.get(key);
    }

    public ElementStyle getItemStyle(ItemKey key) {
        return null;
    }


    public void putStyle(ColorKey k, boolean bVisible, boolean bUnderlined, boolean bBold,
            Color background, boolean bItalic, boolean bStrikeThrough, Color foreground) {

        styles.put(k, new ElementStyle(this, bVisible, bUnderlined, bBold, background, bItalic, bStrikeThrough, foreground));
    }

    public void putItemStyle(ItemKey key, boolean bVisible, boolean bUnderlined, boolean bBold,
                 Color background, boolean bItalic, boolean bStrikeThrough, Color foreground) {
    }

    public void putLinkItemStyle(ItemKey key, boolean bActiveLinkColor, boolean bUnderlined, boolean bBold,
                 Color background, boolean bItalic, boolean bStrikeThrough, Color foreground) {
    }


    public int getBusIndex(int index) {
        return -1;
    }

    public int getMinNets(int index) {
        return -1;
    }

    public void setMinNets(int index, int num_nets) {
    }

    public int getMaxNets(int index) {
        return -1;
    }

    public String describeNetCount(int index) {
        // Examples: min 2 and max 2 give "2 Net"; min 1 and max 4 give "1 to 4 Nets"; a max of
        // Integer.MAX_VALUE with min 1 gives "1 or more Nets". With this class's getters, both are
        // -1, which gives "-1 Net".
        int min_nets = getMinNets(index);
        int max_nets = getMaxNets(index);
        String net_description;
        if (min_nets == max_nets) {
            net_description = (min_nets + " " + "Net");
        } else {
            if (max_nets < Integer.MAX_VALUE) {
                net_description = (min_nets + " to " + max_nets + " Nets");
            } else {
                net_description =  (min_nets + " or more Nets");
            }
        }
        return net_description;
    }



    public void setMaxNets(int index, int num_nets) {
    }


    public boolean isNetBundled(int index) {
        return false;
    }


    public void setNetBundled(int index, boolean enabled) {
    }

    public boolean isNetBundleEnabled(int index) {
        return isNetBundled(index);
    }

    public static boolean shouldRemoveStaleDebugFiles() {
        final String OPTION_NAME = "REMOVE_STALE_DEBUG_FILES";
        final boolean DEFAULT = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT);
    }

    public int getNetValue(int index) {
        return 0;
    }

    public void setNetValue(int index, int p_value) {
    }


    public Color getNetColor(int index) {
        return null;
    }



    public void setNetColor(int index, Color p_color) {
    }

    // CODE EDITOR

    /**
     * Sets the tab size for the document edited by the editors
     */
    public static void setTabSize(int tabSize) {
        getInstance().setIntPreference("CODE_EDITOR_TAB_SIZE", tabSize);
    }

    /**
     * Returns the tab size for the document edited by the editors
     */
    public static int getTabSize() {
        return getInstance().getPreference("CODE_EDITOR_TAB_SIZE", 4);
    }

    /**
     * Returns the limit of the text editors undo queue
     */
    public static int getUndoLimit() {
        return getInstance().getPreference("CODE_EDITOR_UNDO_LIMIT", 100);
    }

    /**
     * Returns the maximum number of strings tracked by the text editors find history
     */
    public static int getFindHistoryLimit() {
        return getInstance().getPreference("CODE_EDITOR_MAX_FIND_HISTORY_LENGTH", 20);
    }

    /**
     * Returns true if empty lines must be ignores when toggling line comments
     */
    public static boolean skipEmptyLinesOnLineComments() {
        final String OPTION_NAME = "CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean isSyntaxCheckingEnabled() {
        final String OPTION_NAME = "CODE_EDITOR_ENABLE_SYNTAX_CHECKING";
        // The default is read from the code editor settings at call time. A stored value always
        // overrides it.
        final boolean DEFAULT_VALUE = CodeEditorHolder.getSettings().isSyntaxCheckingEnabled();
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean isLspEnabled() {
        final String OPTION_NAME = "CODE_EDITOR_LSP_ENABLE_2020_1";
        final boolean DEFAULT_VALUE = CodeEditorHolder.getSettings().isLspEnabled();
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean displaySyntaxWarnings() {
        final String OPTION_NAME = "CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean displaySyntaxNotes() {
        final String OPTION_NAME = "CODE_EDITOR_DISPLAY_SYNTAX_NOTES";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean isCodeFoldingEnabled() {
        final String OPTION_NAME = "CODE_EDITOR_ENABLE_CODE_FOLDING";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean displayLineNumbers() {
        return getInstance().getBooleanPreference("CODE_EDITOR_DISPLAY_LINE_NUMBERS", true);
    }

    public static boolean displayMatchingWords() {
        return getInstance().getBooleanPreference("CODE_EDITOR_DISPLAY_MATCHING_WORDS", true);
    }

    public static boolean indentOnPasting() {
        return getInstance().getBooleanPreference("CODE_EDITOR_INDENT_ON_PASTING", false);
    }

    public static int getAutoIntelliHintsDelay() {
        return getInstance().getPreference("CODE_EDITOR_AUTO_INTELLIHINTS_DELAY", 200);
    }


    public static String getTabKeyName() {
        return "TabKey";
    }

    public static boolean useAltKeyForColumnSelection() {
        final String OPTION_NAME = "CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION";
        final boolean DEFAULT_VALUE = false;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean synchronizeSplitViewScrolling() {
        final String OPTION_NAME = "CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING";
        final boolean DEFAULT_VALUE = false;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean openOnBreakSimulation() {
        final String OPTION_NAME = "CODE_EDITOR_OPEN_ON_BREAK_SIMULATION";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean goToBreakpointSimulation() {
        final String OPTION_NAME = "CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static void setAlwaysTabIfSelection(boolean b) {
        getInstance().setBooleanPreference("CODE_EDITOR_ALWAYS_TAB_IF_SELECTION", b);
    }

    public static boolean isAlwaysTabIfSelection() {
        return getInstance().getBooleanPreference("CODE_EDITOR_ALWAYS_TAB_IF_SELECTION", true);
    }

    public static void setReplaceTabWithSpace(boolean b) {
        // The flag is stored inverted under CODE_EDITOR_USE_TAB_CHARACTER. isReplaceTabWithSpace
        // inverts it back, so an absent key means spaces.
        getInstance().setBooleanPreference("CODE_EDITOR_USE_TAB_CHARACTER", !b);
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean avoidLoops() {
        // When RSB routing is off, this is false whatever value is stored.
        if (AppMode.isRsbRoutingEnabled()) {
            return getInstance().getBooleanPreference("RSB_AVOID_LOOPS" ,false);
        }
        return false;
    }

    public static boolean flexiblePinGaps() {
        if (AppMode.isRsbRoutingEnabled()) {
            return getInstance().getBooleanPreference("RSB_FLEXIBLE_PIN_GAPS", false);
        }
        return false;
    }

    public static boolean bundleNets() {
        // When RSB bundling is off, this and the other bundling options are false whatever value
        // is stored.
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_NETS", false);
        }
        return false;

    }

    public static boolean bundleNetsByPinDirection() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_NETS_BY_PIN_DIRECTION", true);
        }
        return false;
    }

    public static boolean bundleNetsByType() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_NETS_BY_TYPE", true);
        }
        return false;
    }

    public static boolean bundleHardenedConnections() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_HARDENED_CONNECTIONS", false);
        }
        return false;
    }


    public static boolean isReplaceTabWithSpace() {
        // The absent-key default of false for the tab character means tabs are replaced by spaces
        // unless the setting says otherwise.
        return !getInstance().getBooleanPreference("CODE_EDITOR_USE_TAB_CHARACTER", false);
    }

    public static boolean showPathInEditor() {
        return getInstance().getBooleanPreference("SHOW_PATH_IN_EDITOR", true);
    }

    /**
     * Returns a limit for the number messages displayed in the message tabs.
     */
    public static int getMsgDisplayLimit() {
        return getInstance().getPreference("MSG_DISPLAY_LIMIT", 1000);
    }
    /**
     * Sets a limit for the number messages displayed in the message tabs.
     */
    public static void setMsgDisplayLimit(int limit) {
        getInstance().setIntPreference("MSG_DISPLAY_LIMIT", limit);
    }

    /**
     * Returns display density String, The valid values may be "Comfortable" or "Compact"; "Comfortable" is default "Compact" supports a more dense rendering.
     */
    public static String getDisplayDensity() {
        String density = getInstance().getStringProperty("DISPLAY_DENSITY", "Comfortable");
        // The match is exact and case-sensitive, so "compact" or any other text reads as
        // "Comfortable".
        if (!StringUtils2.isValid(density) || !(density.equals("Comfortable") || density.equals("Compact"))) {
            density = "Comfortable";
        }
        return density;
    }

    /**
     * Sets display density as a String with the values "Comfortable" or "Compact"; "Comfortable" is default "Compact" supports a more dense rendering.
     */
    public static void setDisplayDensity(String density) {
        getInstance().setPreference("DISPLAY_DENSITY", density);
    }

    /**
     * Returns the HiDPI scaling type; only 2 and 3 are accepted, 2 is the default
     */
    public static int getScalingType() {
        int scalingType = getInstance().getPreference("SCALING_TYPE", 2);
        // Any stored value other than 2 or 3 reads as 2.
        if (scalingType != 2 && scalingType != 3) {
            scalingType = 2;
        }
        return scalingType;
    }

    /**
     * Sets the HiDPI scaling type
     */
    public static void setScalingType(int scalingType) {
        getInstance().setIntPreference("SCALING_TYPE", scalingType);
    }

    /**
     * Returns the HiDPI scale in percent; values not in ITEM_IDS fall back to the default of 100
     */
    public static int getScaleBy() {
        int default_scale = 100;
        int scaleBy = getInstance().getPreference("SCALE_BY", default_scale);
        // Only values listed in ITEM_IDS are accepted. While that list is empty, this always
        // returns 100.
        if (Preferences.ITEM_IDS.contains(scaleBy)) {
            return scaleBy;
        }
        return default_scale;
    }

    /**
     * Sets the HiDPI scale in percent
     */
    public static void setScaleBy(int scaleBy) {
        getInstance().setIntPreference("SCALE_BY", scaleBy);
    }

    public void setFilePreference(String name, File f) {
        if (!StringUtils2.isValid(name)) {
            throw new IllegalArgumentException("setFilePreference: key " + name + " is invalid");
        }
        // The file is stored as a URI string, which getFilePreference reads back with URI.create.
        // A null file becomes a null value, which putProperty ignores, so any earlier file stays
        // stored.
        setPreference(name, f != null ? f.toURI().toString() : null);
    }

    public File getFilePreference(String name, File defVal) {
        File f = defVal;
        if (StringUtils2.isValid(name)) {
            String s;
            // The default is turned into a URI string as well, so a missing key goes through the
            // same parsing path.
            String def = defVal != null ? defVal.toURI().toString() : null;
            s = settings.getProperty(name, def);
            if (StringUtils2.isValid(s)) {
                try {
                    // new File(URI) rejects URIs that are not absolute "file" URIs. Any such
                    // failure leaves f at defVal.
                    f = new File(URI.create(s));
                } catch (Exception e) {
                    // bad URI that leads to illegal argument or what not
                }
            }
        }

        return f;
    }


    /**
     * Convenience method that calls getListProperty(key,null)  See getListProperty(String,String) doc
     */
    public List<String> getList(String key) {
        return getListProperty(key, null);
    }

    /**
     * Provided by subclasses to deliver the list stored under key. Returning null falls back to the single value held in the properties.
     */
    protected abstract List<String> lookupList(String key, String defVal);

    /**
     * Returns the list stored under key. When validate is set, only entries naming existing files are kept.
     */
    public List<String> getValidList(String key, boolean validate) {
        // The result is never null. When validation runs, a new list is returned; otherwise the
        // list from lookupList may be returned as is.
        List<String> values = getList(key);

        if (validate && CollectionUtils.isNotEmpty(values)) {
            List<String> validated = new ArrayList<String>(values.size());

            for (String s : values) {
                if (FileUtils2.exists(s)) {
                    validated.add(s);
                }
            }

            return validated;
        }

        return values != null ? values : new ArrayList<String>();
    }

    /**
     * Provided a key name and default value invoke lookupList and, if it returns a non-null list, return that list. Otherwise it uses the value from the Properties table and if that is valid initializes an array list with that one element.
     */
    public List<String> getListProperty(String key, String defVal) {
        List<String> v = lookupList(key, defVal);

        if (v != null) {
            return v;
        }

        ArrayList<String> params = new ArrayList<String>(1);
        // The fallback list holds the single property value, or is empty when that value is absent
        // or not valid.
        String s = settings.getProperty(key, defVal);
        if (StringUtils2.isValid(s)) {
            params.add(s);
        }
        return params;
    }

    public String getStringProperty(String key, String defVal) {
        String s = defVal;
        if (key != null) {
            s = settings.getProperty(key, defVal);
        }
        return s;
    }

    public int getPreference(String key, int defVal) {
        int i = defVal;
        if (key != null) {
            String str = settings.getProperty(key);
            if (str != null) {
                try {
                    // Text that is not an int, such as "4.5" or an overflowing number, falls back
                    // to defVal.
                    i = Integer.parseInt(str);
                } catch (Exception e) {
                    i = defVal;
                }
            }
        }
        return i;
    }

    public boolean getBooleanPreference(String key) {
        return getBooleanPreference(key, false);
    }

    public boolean getBooleanPreference(String key, boolean defVal) {
        boolean b = defVal;
        if (key != null) {
            String str = settings.getProperty(key);
            if (str != null) {
                // Boolean.valueOf treats only "true", in any letter case, as true, so a stored
                // value such as "yes" or "1" reads as false even when defVal is true; defVal
                // applies only when the key is absent.
                b = Boolean.valueOf(str);
            }
        }
        return b;
    }

    public boolean hasPreference(String key) {
        // Properties.getProperty also consults the table's defaults, so this can be true where
        // hasProperty, which checks containsKey only, is false.
        String val = settings.getProperty(key);
        return val != null;
	}

    public Rectangle getRectanglePreference(String name, Rectangle defVal) {
        Rectangle bounds = defVal;
        String str = settings.getProperty(name);

        try {
            if(str != null)  {

                ArrayList<Integer> vals = new ArrayList<Integer>();
                // The expected format is four space-separated integers, as written by
                // setRectanglePreference, for example "10 20 300 200". Any other count of numbers,
                // or a token that is not an integer, leaves defVal.
                StringTokenizer tok = new StringTokenizer(str);
                while (tok.hasMoreTokens()) {
                    vals.add(Integer.parseInt(tok.nextToken()));
                }
                if (vals.size() == 4) {
                    bounds = new Rectangle(vals.get(0), vals.get(1), vals.get(2), vals.get(3));
                }
            }
        } catch (NumberFormatException e) {
           //bounds remains defVal
        }
        return bounds;
    }

    public void removeProperty(String key) {
        if (key != null) {
            settings.remove(key);
        }
    }

    public void clearProperties() {
        settings.clear();
    }

    /**
     * Stores the value and notifies listeners when it changed. Invalid keys and null values are ignored.
     */
    private void putProperty(String key, String val) {
        // A null value is ignored rather than removing the key, so setPreference(key, null) keeps
        // the old value; removeProperty is the way to delete one. Listeners hear about a key only
        // when its stored text actually changes.
        if (!StringUtils2.isValid(key) || val == null) {
            return;
        }

        String oldVal = settings.getProperty(key);
        if (oldVal == null || !oldVal.equals(val)) {
            settings.setProperty(key, val);
            fireEvent(new FrameworkEvent(245, this, key)); // Notify listeners.
        }
    }

    /**
     * Clears the colors and initializes them again.
     */
    public void resetColors() {
        // Clearing first means the only colors left are those set by selectMode(alternateIndex).
        colors.clear();
        selectMode(alternateIndex);
    }

    public void applyEditorFont() {
        Font ceFont = CodeEditorHolder.getDefaultSettings().getFont();
        setFont2(ceFont);
        CodeEditorHolder.getSettings().setFont(ceFont);
    }

    public void applyEditorStyles() {
        SyntaxStyleSchema cesss = CodeEditorHolder.getDefaultSettings().getStyles();
        setDefaultSchema(cesss);

        EditorContext2[] ecs = EditorContext2.values();
        // The same schema object is passed to the default and to every context. This differs from
        // copyFrom, which gives each context its own copy.
        for (EditorContext2 ec : ecs) {
            setSchema(ec, cesss);
        }
        CodeEditorHolder.getSettings().setStyles(cesss);
    }

    public void resetStyles() {
        initCodeEditorColors();
    }

    public void removePreference(String key) {
        removeProperty(key);
    }

    public void removePreferences(Collection<String> keys) {
        Iterator<String> itr = keys.iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            removeProperty(key);
        }
    }

    /*
     * Helper method that clears the specified list and fills it with the values of c.
     */
    protected void replaceContents(List<String> list, List<String> c) {
        list.clear();
        list.addAll(c);
    }

    /**
     * Lets subclasses store a list value. Returns false when the list was not handled.
     */
    protected abstract boolean storeList(String key, List<String> values);

    /**
     * Sets as the value of the specified preference the 'values' parameter.
     */
    public void setListPreference(String key, List<String> values) {
        if (!CollectionUtils.isNotEmpty(values)) {
            // A null or empty list goes to storeList as a new empty list, and its return value is
            // ignored. The properties table is left untouched in this case.
            storeList(key, new ArrayList<>());
            return;
        }

        // if subclass was unable to process the list then just save the first value in the Properties table.
        if (!storeList(key, values)) {
            // When the subclass does not handle the list, only a one-element list reaches the
            // properties table. A list of two or more values is not written anywhere by this
            // class.
            if (values.size() == 1) {
                putProperty(key, values.get(0));
            }
        }
    }

    public void setPreference(String key, String strValue) {
        putProperty(key, strValue);
    }

    public void setIntPreference(String key, int intValue) {
        String val = Integer.toString(intValue);
        putProperty(key, val);
    }

    public void setBooleanPreference(String key, boolean b) {
        String val = StringUtils2.booleanToString(b);
        putProperty(key, val);
    }

    public void setRectanglePreference(String name, Rectangle bounds) {
        setPreference(name, bounds.x + " " + bounds.y + " " + bounds.width + " " + bounds.height);
    }

    /**
     * Parses a string and returns true if it is "true"
     */
    public static boolean isTrue(String strValue) {
        // The match is exact and case-sensitive, unlike getBooleanPreference, which ignores case.
        return "true".equals(strValue);
    }

    /**
     * Returns the color's RGB value as a hex string; upperCase gives six upper-case digits
     */
    public static String colorToHex(Color c, boolean upperCase) {
        String hex;
        if (upperCase) {
            // Or-ing each channel with 0x100 and dropping the first digit pads it to two digits.
            // Example: red 10 gives "10a", then "0a", then "0A", so Color(10,200,5) becomes
            // "0AC805".
            hex = Integer
                    .toHexString(c.getRed() | 0x100)
                    .substring(1)
                    .toUpperCase()
                    + Integer.toHexString(c.getGreen() | 0x100)
                            .substring(1)
                            .toUpperCase()
                    + Integer.toHexString(c.getBlue() | 0x100)
                            .substring(1)
                            .toUpperCase();
        } else {
            // This form has no padding and the alpha is masked off. Example: Color(0,0,255) gives
            // "ff" and Color(10,200,5) gives "ac805". stringToColor still reads both back to the
            // same RGB.
            hex = Integer.toHexString(c.getRGB() & 0x00FFFFFF);
        }
        return hex;
    }

    /**
     * Returns the color's RGB value as a lower-case hex string
     */
    public static String colorToHex(Color c) {
        return colorToHex(c, false);
    }

    /**
     * Converts a string to color.
     */
    public static Color stringToColor(String strValue) {
        Color result;
        try {
            // The parsed value is masked to its low 24 bits, so any alpha byte is dropped and the
            // color is always opaque. Example: "ff" gives (0,0,255), and "c80a05" gives
            // (200,10,5). Eight hex digits starting with 8 to f exceed the int range, so parseInt
            // throws and the result is red.
            int bgr = (Integer.parseInt(strValue, 16) & 0X00FFFFFF);
            result = new Color(bgr);
        } catch (NumberFormatException ne) {
            AppEnvironment.err("Invalid color number: " + strValue);
            result = Color.red;
        }
        return result;
    }

    /**
     * Returns -1 when the text is not an int, and logs the value.
     */
    public static int stringToInt(String strValue) {
        int result = -1;
        try {
            result = Integer.parseInt(strValue);
        } catch (NumberFormatException ne) {
            AppEnvironment.printLine("Invalid number: " + strValue);
        }
        return result;
    }

    public void useDefaultTheme() {
        // In analyzer mode, both this and useFallbackTheme copy from
        // ReportPreferences(activeMode). Otherwise this uses activeMode and the fallback uses
        // alternateIndex.
        Preferences p = AppEnvironment.isVitisAnalyzerMode() ? new ReportPreferences(activeMode) : new DefaultSettings(activeMode);
        copyFrom(p);
    }

    public void useFallbackTheme() {
        Preferences p = AppEnvironment.isVitisAnalyzerMode() ? new ReportPreferences(activeMode) : new DefaultSettings(alternateIndex);
        copyFrom(p);
    }

    /**
     * Returns the name of the current theme
     */
    public String getTheme() {
        String theme = getStringProperty("THEME", null);

        if (theme == null) {
            return null;
        }

        // Theme names are stored with special characters encoded and are decoded here, so callers
        // always see the plain name.
        return FileUtils2.decodeSpecialChars(theme);
    }

    /**
     * Sets the currently selected theme
     */
    public void setTheme(String name) {
        // A null name is not encoded and is then ignored by putProperty, which leaves the current
        // theme stored.
        if(name != null)
            name = FileUtils2.encodeSpecialChars(name);
        setPreference("THEME", name);
    }

    public boolean isSchematicBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.SCHEM_BACKGROUND));
    }

    public boolean isDeviceBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.DEVICE_BACKGROUND));
    }

    public boolean isNocBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.NOC_BACKGROUND));
    }

    public boolean isPackageBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.PACKAGE_BACKGROUND));
    }

    public boolean isWaveformBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.WAVEFORM_BACKGROUND));
    }

    public boolean isGeBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.GE_BACKGROUND));
    }

    public boolean isClockInteractionNoPathDark() {
        return Colors.isDark(getColor(ColorKey.CLOCK_INTERACTION_NO_PATH));
    }

    public boolean isCustomized() {
        // Subclasses may override.
        return false;
    }

    public boolean openPdfWithDocNav() {
        final boolean openPdfWithDocNav = true;
        return getBooleanPreference("OPEN_PDF_WITH_DOCNAV", openPdfWithDocNav);
    }

    /**
     * Returns the remote hosts stored in the preferences
     *
     * @returns The remote hosts as entries of (name,port,enabled)
     */
    public ArrayList<PreferenceEntry<String, Integer, Boolean>> getRemoteHosts() {
        ArrayList<PreferenceEntry<String, Integer, Boolean>> stout_hosts = new ArrayList<PreferenceEntry<String, Integer, Boolean>>();
        final String OPTION_NAME = "REMOTE_HOSTS";
        String host;
        String port;
        Boolean enabled;
        AbstractList<String> host_info = StringUtils2.splitToList(getStringProperty(OPTION_NAME, ""));
        int entry = 0;
        int nof_entries = host_info.size();

        // For each computer figure out the required info:
        if ((nof_entries > 0) && (nof_entries % 3 == 0)) {
            // Entries come as flat triples of name, port and enabled. A count that is zero or not
            // a multiple of 3 yields an empty list. A port that is not an integer makes parseInt
            // throw out of this method.
            while (entry < nof_entries) {
                host = host_info.get(entry++);
                port = host_info.get(entry++);
                enabled = Boolean.valueOf(host_info.get(entry++));
                Integer portNumber = Integer.parseInt(port);
                stout_hosts.add(new PreferenceEntry<String, Integer, Boolean>(host, portNumber, enabled));
            }
        }
        return stout_hosts;
    }

    /**
     * Updates the number of times a specific application is launched
     *
     * @param caseType The index of the counter to increment
     */
    public void incrementLaunchCounter(int caseType) {
        final String KEY_NAME = "PA_LAUNCH_COUNTER";
        String launchCount = getStringProperty(KEY_NAME, "0 0 0 0");
        StringTokenizer st = new StringTokenizer(launchCount);
        int tokenIndex = 0;
        StringBuilder buff = new StringBuilder();

        // The counters are kept as four space-separated numbers, with "0 0 0 0" when absent.
        // Example: "3 0 1 0" with caseType 2 becomes "3 0 2 0". A token that is not a number
        // becomes -1 through stringToInt. A caseType outside 0 to 3 changes no count, but the
        // value is still written and stored.
        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            int number = stringToInt(str);
            if (tokenIndex == caseType) {
                number += 1;
            }
            buff.append(Integer.toString(number));
            if (tokenIndex < 3) {
                buff.append(" ");
            }
            tokenIndex += 1;
        }
        setPreference(KEY_NAME, buff.toString());
        // The counter is persisted right away instead of waiting for a later save.
        store();
    }

    static String formatFloat(float f) {
        StringBuilder sb = new StringBuilder();
        // The output is Java source text that wraps the formatted value as new Float("...").
        sb.append("new Float(\"");
        sb.append(Formats.formatFloat(f));
        sb.append("\")");
        return sb.toString();
    }

    ////////////////////////////////////////
    // Factory Methods
    ////////////////////////////////////////
    private static Preferences instance;


    /**
     * Returns the shared instance, creating it on first use.
     */
    public static Preferences getInstance() {
        // The instance is created lazily and without locking. activeMode and alternateIndex are
        // read only on this first call, so they must be set before it.
        if (instance == null) {
            instance = AppEnvironment.isVitisAnalyzerMode() ? new ReportPreferences(activeMode) : new DefaultSettings(alternateIndex);
        }
        return instance;
    }



    /**
     * Returns the path of the associated XML file for this object
     */
    public static String getPrefsPath() {
        return resolvePath(getXmlFileName());
    }

    /**
     * Takes a string that represents a preferences file, which may not exist, and finds out where it is.
     */
    public static String resolvePath(String p) {
        // p is appended directly to the install root, and no separator is added here.
        return FileUtils2.normalizeString(AppEnvironment.getInstallRootPath() + p);
    }

    public static void toggleBoolean(String name, boolean defVal) {
        // convenience method to flip a boolean preference
        boolean val = getInstance().getBooleanPreference(name, defVal);
        getInstance().setBooleanPreference(name, !val);
    }

    public static String getCodeCompletionMode() {
        boolean asYouType = CodeEditorHolder.getSettings().isCodeCompletionAsYouType();
        boolean onDemand = CodeEditorHolder.getSettings().isCodeCompletionOnDemand();
        // As-you-type takes precedence when both editor flags are set. The stored value, if any,
        // overrides this default.
        String def = asYouType ? "AsYouType" : onDemand ? "OnDemand" : "Off";
        String mode = getInstance().getStringProperty("CODE_EDITOR_CODE_COMPLETION", def);
        return mode;
    }

    public static void setCodeCompletionMode(String option) {
        boolean asYouType = "AsYouType".equals(option);
        boolean onDemand = "OnDemand".equals(option);
        boolean off = "Off".equals(option);

        // The match is exact and case-sensitive, and it is checked before any setting changes. An
        // unknown option therefore leaves both the editor and the stored value untouched.
        if (!asYouType && !onDemand && !off) {
            throw new IllegalArgumentException("unrecognized code completion argument");
        }

        if (asYouType) {
            CodeEditorHolder.getSettings().setCodeCompletionAsYouType(true);
            CodeEditorHolder.getSettings().setCodeCompletionOnDemand(false);
        } else if (onDemand) {
            CodeEditorHolder.getSettings().setCodeCompletionAsYouType(false);
            CodeEditorHolder.getSettings().setCodeCompletionOnDemand(true);
        } else {
            CodeEditorHolder.getSettings().setCodeCompletionAsYouType(false);
            CodeEditorHolder.getSettings().setCodeCompletionOnDemand(false);
        }

        // The editor flags are updated first, then the option text is stored. Both always end up
        // holding the same mode.
        getInstance().setPreference("CODE_EDITOR_CODE_COMPLETION", option);
    }



}
