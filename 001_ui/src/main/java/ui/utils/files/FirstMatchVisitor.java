/*
 * Walks a tree until a file path ends with any of the given suffixes. A hit is signalled by adding
 * true to the caller's list, and the walk then terminates. A list that is already non-empty stops
 * the walk at the next file or directory.
 */
package ui.utils.files;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

class FirstMatchVisitor extends SimpleFileVisitor<Path> {
  /**
   * Used only as a flag; only whether it is empty matters.
   */
  final List     found;
  final String[] patterns;

  FirstMatchVisitor(List found, String[] patterns) {
    this.found = found;
    this.patterns = patterns;
  }

  /**
   * Entering a directory after a match has been found terminates the walk.
   */
  public FileVisitResult stopIfFound(Path dir, BasicFileAttributes attrs) {
    if (!found.isEmpty()) {
      return FileVisitResult.TERMINATE;
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    if (!found.isEmpty()) {
      return FileVisitResult.TERMINATE;
    }
    // This is a plain suffix test on the full path string, not a glob: "xdc" matches both a.xdc
    // and fooxdc.
    String s = file.toString();
    for (String pattern : patterns) {
      if (s.endsWith(pattern)) {
        found.add(true);
        return FileVisitResult.TERMINATE;
      }
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFileFailed(Path file, IOException e) {
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
    return stopIfFound(dir, attrs);
  }
}
