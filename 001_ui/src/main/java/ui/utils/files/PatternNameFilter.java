package ui.utils.files;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the names in which the regular expression is found anywhere, for example "_mapped.json"
 * accepts "graph_mapped.json".
 */
class PatternNameFilter implements FilenameFilter {
  final Pattern pattern;

  PatternNameFilter(String filter) {
    this.pattern = Pattern.compile(filter);
  }

  @Override
  public boolean accept(File dir, String name) {
    // find() accepts a match anywhere in the name. Anchor the pattern with ^ or $ to tie it to the
    // start or the end.
    return pattern.matcher(name).find();
  }
}
