/*
 * Lets a caller decide, for each directory, whether DirectoryScanner descends into it.
 */
package ui.utils.files;

import java.io.File;

public interface DirectoryFilter {
  public boolean shouldSearchDir(File dir);
}
