/*
 * Recursively collects into a caller-supplied list each non-directory whose name ends with a given
 * extension, showing each searched directory in the task status text. A DirectoryFilter can prune
 * directories, and cancel stops the walk at the next check.
 */
package ui.utils.files;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import ui.TclConsole;

public class DirectoryScanner {

  private DirectoryFilter filter;

  private boolean canceled = false;

  public DirectoryScanner(DirectoryFilter filter) {
    this.filter = filter;
  }

  public void cancel() {
    canceled = true;
  }

  public List<File> collectMatches(File path, List<File> result, List<String> extensions) {
    if (canceled) {
      return result;
    }

    // The starting path is tested too if it is a file. The match is a case-sensitive suffix test,
    // and the break adds a file only once even when several extensions match.
    if (!path.isDirectory()) {
      for (Iterator<String> it = extensions.iterator(); it.hasNext();) {
        String extension = it.next();
        if (path.getName().endsWith(extension)) {
          result.add(path);
          break;
        }
      }
      return result;
    } else if (filter != null && !filter.shouldSearchDir(path)) {
      return result;
    }

    // search files within the directory
    String message = "Searching " + path;

    TclConsole.getTaskStatus().setStatusText(message);

    File[] files = path.listFiles();

    // listFiles returns null on an I/O error or for an unreadable directory; such a directory is
    // skipped silently.
    if (files == null) {
      return result;
    }
    
    for (File file : files) {
      if (canceled) {
        return result;
      }
      
      // Matches accumulate in the shared result list, so the recursive return value is not needed.
      collectMatches(file, result, extensions);
    }
    return result;
  }

}
