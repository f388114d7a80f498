/*
 * Serves both as a Swing chooser filter and as a java.io filter for listFiles. It accepts
 * directories and files whose lowercased extension is a stored key. When a wildcard came through
 * an array constructor, it also accepts any file with a valid extension. The description is built
 * lazily and cached; adding an extension or setting a description clears the cache.
 */
package ui.utils.files;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;

public class ExtensionFileFilter extends FileFilter implements java.io.FileFilter {

  /**
   * Keys are lowercased extensions in insertion order; every value is this filter itself, so
   * extensionFilters returns this instance once per key.
   */
  private LinkedHashMap<String, ExtensionFileFilter> extensionMap = null;
  private String             description  = null;
  private String             cachedDescription = null;
  private boolean            showExtensions = true;
  /**
   * Set only by the String[] constructors; the single-extension constructor and addExtension leave
   * it false even for "*".
   */
  private boolean            matchesAll = false;

  public ExtensionFileFilter() {
    extensionMap = new LinkedHashMap<String, ExtensionFileFilter>();
  }

  public ExtensionFileFilter(String extension) {
    this(extension, null);
  }

  public ExtensionFileFilter(String extension, String description) {
    this();
    if (extension != null) {
      addExtension(extension);
    }
    if (description != null) {
      setDescription(description);
    }
  }

  public ExtensionFileFilter(String[] filters) {
    this(filters, null);
  }

  public ExtensionFileFilter(String[] filters, String description) {
    this();
    if (CollectionUtils.isNotEmpty(filters)) {
      for (int i = 0; i < filters.length; i++) {
        // add filters one by one
        final String filter = filters[i];
        // Wildcard forms are stored as keys as well, so they also appear in the description and in
        // extensions().
        addExtension(filter);
        if (filter.equals("*") || filter.equals("*.*") || filter.equals(".*") || filter.equals("*.")) {
          matchesAll = true;
        }
      }
    }
    if (StringUtils2.isValid(description)) {
      setDescription(description);
    }
  }

  @Override
  public boolean accept(File f) {
    // Null input is rejected.
    if (f != null) {
      if (f.isDirectory()) {
        return true;
      }
      // Whatever getFileExtension returns is lowercased before the lookup, so matching ignores
      // case. A file without a valid extension is rejected even when matchesAll is set.
      String extension = FileUtils2.getFileExtension(f);
      if (StringUtils2.isValid(extension)) {
        if (extensionMap.containsKey(extension.toLowerCase()) || matchesAll) {
          return true;
        }
      }
    }

    return false;
  }

  public void addExtension(String extension) {
    if (extensionMap == null) {
      extensionMap = new LinkedHashMap<String, ExtensionFileFilter>(5);
    }
    extensionMap.put(extension.toLowerCase(), this);
    cachedDescription = null;
  }

  @Override
  public String getDescription() {
    if (cachedDescription == null) {
      // The description stands alone only when it is set and showExtensions is false; otherwise
      // the extension list is appended in parentheses.
      if (description != null && !isShowExtensions()) {
        cachedDescription = description;
      } else {
        cachedDescription = description == null ? "(" : description + " (";
        // build the description from the extension list
        Set<String> keys = extensionMap.keySet();
        // Example: description "Text" with keys txt and log gives "Text (" + ".txt" + ", log" +
        // ")" = "Text (.txt, log)". With no description and no keys the result is "()".
        if (!keys.isEmpty()) {
          Iterator<String> extensions = keys.iterator();
          cachedDescription += "." + extensions.next();
          while (extensions.hasNext()) {
            cachedDescription += ", " + extensions.next();
          }
        }
        cachedDescription += ")";
      }
    }
    return cachedDescription;
  }

  public void setDescription(String description) {
    this.description = description;
    cachedDescription = null;
  }

  public boolean isShowExtensions() {
    return showExtensions;
  }

  /**
   * The iterator and the collections below are live views of the map. Removing through them
   * changes the filter without clearing the cached description.
   */
  public Iterator<String> extensionIterator() {
    return extensionMap.keySet().iterator();
  }

  public Collection<String> extensions() {
    return extensionMap.keySet();
  }

  public Collection<ExtensionFileFilter> extensionFilters() {
    return extensionMap.values();
  }

  /**
   * True when no extensions are stored, or when every trimmed key is one of the four wildcard
   * forms. For example, {"*", "txt"} gives false.
   */
  public boolean isAcceptAll() {

    if (extensionMap.isEmpty()) {
      return true;
    }

    boolean allMatch = true;

    Collection<String> extensions = extensions();

    for (String ext : extensions) {
      String spec = ext.trim();
      if (!spec.equals("*") && !spec.equals("*.*") && !spec.equals(".*") && !spec.equals("*.")) {
        allMatch = false;
        break;
      }
    }

    return allMatch;
  }
}
