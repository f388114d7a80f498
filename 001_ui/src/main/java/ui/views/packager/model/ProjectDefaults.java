package ui.views.packager.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.coregen.CoreGenDefaults;
import ui.frmwork.Preferences;

/**
 * The values that the IP packager gives a new IP: its vendor, library and categories, and the file
 * extensions that adding a directory leaves out. The get methods give the values of the settings
 * (the IP packager settings page), the getDefault methods the values the settings start from.
 */
public final class ProjectDefaults {

  public static final String VENDOR_KEY = "PACKAGER_DEFAULT_VENDOR";
  public static final String LIBRARY_KEY = "PACKAGER_DEFAULT_LIBRARY";
  public static final String TAXONOMY_KEY = "PACKAGER_DEFAULT_TAXONOMY";
  public static final String EXCLUDED_EXTENSIONS_KEY = "PACKAGER_EXCLUDE_EXTENSIONS";

  private ProjectDefaults() {
  }

  public static String getDefaultVendor() {
    return CoreGenDefaults.getDefaultVendor();
  }

  public static String getDefaultLibrary() {
    return "user";
  }

  public static List<String> getDefaultTaxonomy() {
    // A fresh, changeable list on each call, so callers cannot alter later defaults.
    return new ArrayList<String>(Arrays.asList("/UserIP"));
  }

  /** Files of the tool's own runs and of editors' backups. */
  public static List<String> getDefaultExcludedExtensions() {
    return new ArrayList<String>(Arrays.asList("*.jou", "*.log", "*.str", "*.backup.*", "*.swp", "*~", ".designtool"));
  }

  public static String getVendor() {
    return Preferences.getPreferences().getPreferenceString(VENDOR_KEY, getDefaultVendor());
  }

  public static String getLibrary() {
    return Preferences.getPreferences().getPreferenceString(LIBRARY_KEY, getDefaultLibrary());
  }

  /** The categories (taxonomy entries) of a new IP; the setting holds them comma-separated. */
  public static List<String> getCategories() {
    String value = Preferences.getPreferences().getPreferenceString(TAXONOMY_KEY, "");
    // Only a blank setting falls back to the default; a setting of only commas gives an empty
    // list.
    return value.trim().isEmpty() ? getDefaultTaxonomy() : split(value, ",");
  }

  /** The extensions that adding a directory leaves out; the setting holds them space-separated. */
  public static List<String> getExtensions() {
    String value = Preferences.getPreferences().getPreferenceString(EXCLUDED_EXTENSIONS_KEY, "");
    // Runs of spaces give empty items, which split drops, e.g. "*.log  *.tmp" gives [*.log,
    // *.tmp].
    return value.trim().isEmpty() ? getDefaultExcludedExtensions() : split(value, " ");
  }

  private static List<String> split(String value, String separator) {
    List<String> items = new ArrayList<String>();
    // The separator is quoted so it matches literally, not as a regular expression.
    for (String item : value.split(java.util.regex.Pattern.quote(separator))) {
      // Items are trimmed and blank ones skipped, e.g. "a, ,b" with "," gives [a, b].
      if (!item.trim().isEmpty()) {
        items.add(item.trim());
      }
    }
    return items;
  }
}
