package ui.utils.files;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the names that the pattern matches as a whole.
 */
class PatternFilenameFilter implements FilenameFilter {
  final Pattern pattern;

  PatternFilenameFilter(Pattern pattern) {
    this.pattern = pattern;
  }

  @Override
  public boolean accept(File dir, String name) {
    // matches() needs the whole name: the pattern "top" accepts "top" but not "top.v".
    return pattern.matcher(name).matches();
  }
}
