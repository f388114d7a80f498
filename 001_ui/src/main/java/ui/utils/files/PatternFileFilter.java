/*
 * Accepts only directories whose name contains a match for the pattern anywhere, because find is
 * used rather than matches; plain files are rejected.
 */
package ui.utils.files;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

class PatternFileFilter implements FileFilter {
  final Pattern pattern;

  PatternFileFilter(Pattern pattern) {
    this.pattern = pattern;
  }

  @Override
  public boolean accept(File file) {
    return file.isDirectory() && pattern.matcher(file.getName()).find();
  }
}
