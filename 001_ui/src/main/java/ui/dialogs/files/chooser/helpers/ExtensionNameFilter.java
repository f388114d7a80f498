package ui.dialogs.files.chooser.helpers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Lets through the folders (so the user can go into them) and the files whose names end with one
 * of the extensions (case-insensitive; given with or without the dot). No extensions let every
 * file through.
 */
public class ExtensionNameFilter implements FilenameFilter {

  /**
   * Each entry is stored lowercased with a leading dot, so "XCI" and ".xci" both become ".xci".
   */
  private final List<String> extensions = new ArrayList<String>();

  public ExtensionNameFilter(Collection<String> extensions) {
    if (extensions != null) {
      for (String extension : extensions) {
        add(extension);
      }
    }
  }

  public ExtensionNameFilter(String[] extensions) {
    this(extensions == null ? null : Arrays.asList(extensions));
  }

  private void add(String extension) {
    // Null or empty extensions are dropped rather than matching every name.
    if (extension == null || extension.isEmpty()) {
      return;
    }
    String normalized = extension.toLowerCase();
    extensions.add(normalized.startsWith(".") ? normalized : "." + normalized);
  }

  @Override
  public boolean accept(File dir, String name) {
    if (name == null) {
      return false;
    }
    // Folders always pass so the user can go into them. With a null dir this check is skipped.
    if (dir != null && new File(dir, name).isDirectory()) {
      return true;
    }
    // With no extensions left after dropping empty ones, every file passes.
    if (extensions.isEmpty()) {
      return true;
    }
    String lower = name.toLowerCase();
    for (String extension : extensions) {
      if (lower.endsWith(extension)) {
        return true;
      }
    }
    return false;
  }
}
