package ui.utils.files;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the names that end with the wildcard, with or without their extension: "pid12" accepts
 * "app_pid12.log", "*.v" accepts "top.v". In the wildcard '*' stands for any characters and '?'
 * for one.
 */
class SuffixNameFilter implements FilenameFilter {
  final Pattern pattern;

  SuffixNameFilter(String wildCard) {
    // The leading ".*" lets the wildcard match at the end of any name. There is no trailing ".*",
    // so the wildcard must end the name or the name without its extension.
    StringBuilder regex = new StringBuilder(".*");
    for (char c : wildCard.toCharArray()) {
      if (c == '*') {
        regex.append(".*");
      } else if (c == '?') {
        regex.append('.');
      } else {
        // Each other character is quoted, so '.' or '+' in the wildcard is taken literally.
        regex.append(Pattern.quote(String.valueOf(c)));
      }
    }
    this.pattern = Pattern.compile(regex.toString());
  }

  @Override
  public boolean accept(File dir, String name) {
    if (pattern.matcher(name).matches()) {
      return true;
    }
    int dot = name.lastIndexOf('.');
    // dot > 0 keeps a name such as ".v" whole. "app_pid12.log" is tried again as "app_pid12".
    return dot > 0 && pattern.matcher(name.substring(0, dot)).matches();
  }
}
