/*
 * Loads localized UI text from properties files into one shared static table and resolves Resource
 * keys against it. loadResources must run before lookups return text; it loads the pa file, then
 * in the analyzer mode a va file layered over the pa table as its defaults. Components reach a
 * Resource only through ResourceHolder, and text flows from key to lookupText, then to optional
 * wrapping, then to optional debug decoration in getResourceDescription. Missing keys and values
 * yield empty strings, or visible messages when resource debugging is on. The engine helpers build
 * dotted keys from an engine id and a property name.
 */
package ui.resources;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import ui.boards.pins.Pin;
import ui.data.common.AppPaths;
import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.PropertiesUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

public class ResourceHelper {

    //--------------------------------------------------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------------------------------------------------

    private static final String PA_PREFIX         = "pa";
    private static final String VA_PREFIX         = "va";
    private static final String PROPERTIES_EXT    = ".properties";
    private static final String PA_FILE_NAME      = PA_PREFIX + PROPERTIES_EXT;
    private static final String VA_FILE_NAME      = VA_PREFIX + PROPERTIES_EXT;
    /**
     * Relative locale directory; loadResources appends a file name to it and asks the session for
     * the base directory that holds that relative path.
     */
    private static final String LOCALE_DIR        = "doc" + FileUtils2.unixSeparator + "locale";
    /**
     * Dropped from each freshly loaded top table, so it is not returned as UI text and does not
     * count toward isPropertiesLoaded.
     */
    private static final String VERSION_KEY       = "VERSION";

    //--------------------------------------------------------------------------------------------------------------------
    //
    //  Fields
    //
    //--------------------------------------------------------------------------------------------------------------------
    private static Properties properties = new Properties();
    /**
     * Not read or written anywhere in this class. Panels set it, or one of the fields below, to the
     * description of the control they are about to build.
     */
    public static String lastPath;
    public static String currentDescription;
    public static String nextDescription;
    public static String pendingDescription;
    public static String nextTooltip;
    public static String currentTitle;
    //--------------------------------------------------------------------------------------------------------------------
    //
    //  Checks (static)
    //
    //--------------------------------------------------------------------------------------------------------------------

    static public boolean isPropertiesLoaded() { return !properties.isEmpty(); }

    //--------------------------------------------------------------------------------------------------------------------
    //
    //  Resource Referencing
    //
    //--------------------------------------------------------------------------------------------------------------------
    static public Resource getResource2(final Component component) {
        // Only ResourceHolder components carry a resource; any other component, and null, yield
        // null, which every has and check method below relies on.
        Resource resource = null;
        if (component instanceof ResourceHolder) {
            resource = ((ResourceHolder) component).getResource();
        }
        return resource;
    }

    /**
     * Plain null test; the Component overloads below ask the component for its resource through
     * getResource2 instead.
     */
    static public boolean hasResource(Resource resource) {
        return resource != null;
    }

    static public boolean hasComponentResource(final Component component) {
        return getResource2(component) != null;
    }

    static public boolean hasResource(final Component component) {
        return hasComponentResource(component);
    }

    /**
     * The argument by which a script names the component: the qualified name of its resource.
     * Throws NullPointerException when the component carries no resource; check hasResource first.
     */
    static public String getResourceArg(final Component component) {
        return getResourceEnumName(component);
    }

    static public String getResourceEnumName(final Component component) {
        return getResource2(component).getEnumName();
    }

    /**
     * True when the component has a resource. On false, a banner is printed only if debugInBbg is
     * set, debug output is enabled, AppEnvironment.isTclBusy() is false and the component has a
     * valid path: 'Missing Resource' for a ResourceHolder that returned none, else 'Missing Name'
     * when the name is also invalid, so a named non-holder fails with no banner.
     */
    static public boolean checkResource(Component component, boolean debugInBbg) {
        boolean result = getResource2(component) != null;

        if (!result && debugInBbg && AppEnvironment.isDebugEnabled() && !AppEnvironment.isTclBusy()) {
            String fullName = SwingUtils.getComponentPath(component, true, true);
            if (StringUtils2.isValid(fullName)) {
                if (component instanceof ResourceHolder) {
                    AppEnvironment.printLine("=====================================================================================================");
                    AppEnvironment.printLine("Warning Missing Resource: '" + fullName + "'");
                    AppEnvironment.printLine("=====================================================================================================");
                }
                else if (!StringUtils2.isValid(component.getName())) {
                    AppEnvironment.printLine("=====================================================================================================");
                    AppEnvironment.printLine("Warning Missing Name: '" + fullName + "'");
                    AppEnvironment.printLine("=====================================================================================================");
                }
            }
        }

        return result;
    }

    /**
     * A script can name the component when it has a resource or a valid name; see
     * checkResourceOrName.
     */
    static public boolean isRecordable(Component component, boolean debugInBbg) {
        return checkResourceOrName(component, debugInBbg);
    }

    /**
     * Like checkResource, but a valid component name also passes, so a non-holder that fails here
     * always lacks a name and gets the 'Missing Name' banner under the same debug conditions.
     */
    static public boolean checkResourceOrName(Component component, boolean debugInBbg) {
        boolean result = getResource2(component) != null || StringUtils2.isValid(component.getName());

        if (!result && debugInBbg && AppEnvironment.isDebugEnabled() && !AppEnvironment.isTclBusy()) {
            String fullName = SwingUtils.getComponentPath(component, true, true);
            if (StringUtils2.isValid(fullName)) {
                if (component instanceof ResourceHolder) {
                    AppEnvironment.printLine("=====================================================================================================");
                    AppEnvironment.printLine("Warning Missing Resource: '" + fullName + "'");
                    AppEnvironment.printLine("=====================================================================================================");
                }
                else if (!StringUtils2.isValid(component.getName())) {
                    AppEnvironment.printLine("=====================================================================================================");
                    AppEnvironment.printLine("Warning Missing Name: '" + fullName + "'");
                    AppEnvironment.printLine("=====================================================================================================");
                }
            }
        }

        return result;
    }

    /**
     * A null resource still goes through lookupText, so the 'Key Missing' debug line can print,
     * and yields the empty string; otherwise the key is looked up and, when wrapped, line-wrapped
     * at Localizer.WRAP_WIDTH.
     */
    static public String getResourceText(final Resource resource, boolean wrapped) {
        return resource == null ? lookupText(null) : getText(resource.getKey(), wrapped);
    }

    /**
     * A control whose resource is null gets the null-resource result of getResourceText, the empty
     * string.
     */
    static public String getComponentText(final ActionKey control, boolean wrapped) {
        return getResourceText(control.getResource(), wrapped);
    }

    /**
     * The default is used only for a null resource; a resource whose key has no value still
     * returns the description result, usually empty, not defaultText.
     */
    static public String getResourceTextOrDefault(final Resource resource, String defaultText) {
        String result = defaultText;
        if (resource != null) {
            result = getResourceDescription(resource);
        }
        return result;
    }

    static public String getResourceDescription(final Resource resource) {
        String result;
        // In the mode checked here and for a non-null resource, the plain text is wrapped in key
        // and count detail; otherwise the plain unwrapped text is returned under getResourceText's
        // null rules.
        if (AppEnvironment.showWebtalkData() && resource != null) {
            String text = getResourceText(resource, false);
            StringBuilder sb = new StringBuilder();
            sb.append("Resource key: ");
            // The count key is the enum name after its first dot, lowercased: 'Pins.IO_STD' gives
            // 'io_std'; a name without a dot is used whole, since indexOf returns -1 and -1 + 1 is
            // 0.
            String key = resource.getEnumName().substring(resource.getEnumName().indexOf('.') + 1).toLowerCase();
            sb.append(key);

            Integer count = Pin.getUsedCount(key);
            if (count != null) {
                sb.append(", Used count: ").append(count.toString());
            }
            else {
                sb.append("Resource not found in webtalk data");
            }
            // With a count of 3 the result reads 'Resource key: io_std, Used count: 3 (text)',
            // where text is the plain looked-up value.
            sb.append(" (").append(text).append(")");
            result = sb.toString();
        }
        else {
            result = getResourceText(resource, false);
        }

        return result;
    }

    /** The text of the resource, or null for no resource. */
    static public String resolve(final Resource resource) {
        return resource == null ? null : getResourceDescription(resource);
    }

    /**
     * Unwrapped lookup of a raw key, with none of the decoration getResourceDescription may add.
     */
    static public String getDescription(String key) {
        return getText(key, false);
    }

    /**
     * A control without a resource gets the empty string through getResourceText's null case.
     */
    static public String getComponentDescription(final ActionKey control) {
        return getResourceDescription(control.getResource());
    }

    /**
     * Writes into the current top table, so it overrides a loaded or default value; the next
     * successful loadFile replaces the table and the value is gone. The value must be non-null,
     * since Properties rejects null.
     */
    static public void setResourceValue(final Resource resource, String value) {
        properties.put(resource.getKey(), value);
    }

    static public void loadResources() {
        // Runs first because the locale file names below use its suffix.
        LocaleUtils.initLocale();

        AppPaths session = AppEnvironment.getSession();

        // First tries the locale-specific file, pa_ plus the suffix plus .properties in the locale
        // directory; if it is absent, the plain pa.properties is used after
        // FileUtils2.resolvePath.
        String localeFile = LOCALE_DIR + FileUtils2.unixSeparator + PA_PREFIX + "_"
            + LocaleUtils.getLocaleSuffix() + PROPERTIES_EXT;
        String localePath = session.getBaseDir(localeFile)
            + FileUtils2.unixSeparator + localeFile;
        if (new File(localePath).exists()) {
            loadProperties(localePath);
        }
        else {
            localeFile = LOCALE_DIR + FileUtils2.unixSeparator + PA_FILE_NAME;
            localePath = session.getBaseDir(localeFile)
                + FileUtils2.unixSeparator + localeFile;
            localePath = FileUtils2.resolvePath(localePath).toString();
            // loadProperties replaces the whole table; if this fallback is also missing, loadFile
            // returns false and the previous table, possibly empty, stays.
            loadProperties(localePath);
        }
        // In the analyzer mode the va file is loaded with the just-loaded pa table as defaults: va
        // values override same-named pa keys, while pa-only keys still resolve through
        // getProperty. The argument is read before loadFile reassigns the field, so the old table
        // becomes the defaults.
        if (AppEnvironment.isVitisAnalyzerMode()) {
            localeFile = LOCALE_DIR + FileUtils2.unixSeparator + VA_PREFIX + "_"
                + LocaleUtils.getLocaleSuffix() + PROPERTIES_EXT;
            localePath = session.getBaseDir(localeFile)
                + FileUtils2.unixSeparator + localeFile;
            if (new File(localePath).exists()) {
                loadFile(localePath, properties);
            }
            else {
                localeFile = LOCALE_DIR + FileUtils2.unixSeparator + VA_FILE_NAME;
                localePath = session.getBaseDir(localeFile)
                    + FileUtils2.unixSeparator + localeFile;
                localePath = FileUtils2.resolvePath(localePath).toString();
                loadFile(localePath, properties);
            }
        }
    }

    /**
     * Linear scan returning the first resource whose key equals key, in array order, or null when
     * none matches or the array is empty.
     */
    static public Resource findByKey(final Resource[] resources, String key) {
        Resource result = null;

        for (Resource resource : resources) {
            if (resource.getKey().equals(key)) {
                result = resource;
                break;
            }
        }

        return result;
    }

    /**
     * Same first-match scan, comparing enum names instead of keys.
     */
    static public Resource findByEnumName(final Resource[] resources, String key) {
        Resource result = null;

        for (Resource resource : resources) {
            if (resource.getEnumName().equals(key)) {
                result = resource;
                break;
            }
        }

        return result;
    }

    //--------------------------------------------------------------------------------------------------------------------
    //
    //  Lookup Text Implementation
    //
    //--------------------------------------------------------------------------------------------------------------------
    static private String getText(String key, boolean wrapped) {
        String result;
        // Wrapping applies to the looked-up text, debug messages included, not to the key.
        if (wrapped) {
            result = StringUtils2.wrap(lookupText(key), Localizer.WRAP_WIDTH, 0, true);
        }
        else {
            result = lookupText(key);
        }
        return result;
    }

    static private String lookupText(String key) {
        String result;
        // Resource debugging decides whether failures appear as visible messages in the returned
        // text or collapse to the empty string.
        final boolean showInvalid = AppEnvironment.isResourceDebugEnabled();
        if (key == null) {
            result = "";
            if (showInvalid) AppEnvironment.printLine("HResourceUtils: Key Missing");
        }
        else {
            // Properties.getProperty also reads the defaults, so va-on-pa fallback keys are seen
            // here.
            String tmp = properties.getProperty(key);
            if (showInvalid && !StringUtils2.isValid(tmp)) AppEnvironment.printLine("HResourceUtils: Missing Value for key: " + key);
            tmp = properties.getProperty(key);
            // A null value, or one StringUtils2.isValid rejects, counts as missing.
            if (!StringUtils2.isValid(tmp)) {
                result = (showInvalid ? "HResourceUtils: Missing Value for key: " + key : "");
            }
            else {
                // Values containing MISSING are hidden: empty in normal runs, returned as-is when
                // debugging.
                if (tmp.contains("MISSING")) {
                    result = (showInvalid ? tmp : "");
                }
                else {
                    result = tmp;
                }
            }
        }
        return result;
    }

    /**
     * Returns null unless both arguments are valid. Keys start pa.engine. plus engineID plus a
     * dot, except properties matching tcl.* or exactly is_enabled, which share
     * pa.engine.flow_step.; then the property is trimmed, spaces become underscores and it is
     * lowercased. Example: ('e1', 'Run Time') gives pa.engine.e1.run_time, and ('e1', 'tcl.pre')
     * gives pa.engine.flow_step.tcl.pre. The pattern test sees the untrimmed, case-sensitive
     * property, so 'IS_ENABLED' stays under the engine id.
     */
    static public String buildEngineKey(String engineID, String property) {
        String engineKey = null;
        if (StringUtils2.isValid(engineID) && StringUtils2.isValid(property)) {
            engineKey = PA_PREFIX + ".engine." + engineID + ".";
            if (property.matches("tcl\\..*") || property.matches("is_enabled")) {
                engineKey = PA_PREFIX + ".engine.flow_step.";
            }
            engineKey += property.trim().replace(' ', '_').toLowerCase();
        }
        return engineKey;
    }

    /**
     * Returns a new KeyResource only when the key is valid and already has a non-empty value in
     * the table or its defaults, so callers get null rather than a resource with no text.
     */
    public static Resource createResource(String key) {
        if (!StringUtils2.isValid(key)) return null;
        String  value = properties.getProperty(key);
        if (!StringUtils2.isValid(value)) return null;
        return new KeyResource(key);
    }

    public static Resource createEngineResource(String engineID, String property) {
        return createResource(buildEngineKey(engineID, property));
    }

    /**
     * Builds the same key as buildEngineKey without its validity checks: property must be
     * non-null, and a null engineID becomes the text null inside the key. lookupValue returns
     * values containing MISSING unfiltered.
     */
    static public String getEngineText(String engineID, String property) {
        String engineKey = PA_PREFIX + ".engine." + engineID + ".";
        if (property.matches("tcl\\..*") || property.matches("is_enabled")) {
            engineKey = PA_PREFIX + ".engine.flow_step.";
        }
        engineKey += property.trim().replace(' ', '_').toLowerCase();
        return lookupValue(engineKey);
    }

    /**
     * Same missing-key and missing-value handling as lookupText, but without the MISSING filter
     * and without printing the missing-value line.
     */
    public static String lookupValue(String key) {
        String result;
        final boolean showInvalid = AppEnvironment.isResourceDebugEnabled();
        if (key == null) {
            result = "";
            if (showInvalid) AppEnvironment.printLine("HResourceUtils: Key Missing");
        }
        else {
            String tmp = properties.getProperty(key);
            if (!StringUtils2.isValid(tmp)) {
                result = (showInvalid ? "HResourceUtils: Missing Value for key: " + key : "");
            }
            else {
                result = tmp;
            }
        }
        return result;
    }

    public static boolean loadProperties(String fileName) {
        return loadFile(fileName, null);
    }

    /**
     * Replaces the shared table with the file's contents, layered over defaults when given.
     * Returns false without touching the table for an invalid name, a file FileUtils2.isValidFile
     * rejects, or an IOException, which is also printed.
     */
    public static boolean loadFile(String fileName, Properties defaults) {
        boolean ok = StringUtils2.isValid(fileName);
        if (ok) {
            File actualFile = new File(fileName);
            ok = FileUtils2.isValidFile(actualFile);
            if (ok) {
                try {
                    if (defaults == null) {
                        properties = PropertiesUtils.load(actualFile);
                    } else {
                       properties =  PropertiesUtils.loadWithDefaults(actualFile, defaults);
                    }
                    if (properties.getProperty(VERSION_KEY) != null) properties.remove(VERSION_KEY);
                }
                catch (IOException e) {
                    AppEnvironment.printLine("Failed to load resource properties file: " + e.getMessage());
                    ok = false;
                }
            }
        }
        return ok;
    }


    /**
     * Prints the message unless the analyzer mode is on, where resource errors stay silent.
     */
    public static void error(String er) {
        if(AppEnvironment.isVitisAnalyzerMode()) {
            return;
        }
        AppEnvironment.printLine("Resource Error: '" + er + "'");
    }
}
