/*
 * Gathers, while a file tree is walked, the path strings of the files whose own name matches any
 * glob. Failures to reach a file are passed over so that the walk continues.
 */
package ui.utils.files;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds to found the path of every file whose name matches one of the glob patterns, such as
 * "*.vhd".
 */
class NameCollectingVisitor extends SimpleFileVisitor<Path> {
  final List<PathMatcher> matchers = new ArrayList<>();
  final List<String> found;

  NameCollectingVisitor(String[] patterns, List<String> found) {
    this.found = found;
    for (String pattern : patterns) {
      // Each pattern becomes one glob matcher, tested against the last part of the path only.
      matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern));
    }
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    Path name = file.getFileName();
    for (PathMatcher matcher : matchers) {
      if (name != null && matcher.matches(name)) {
        // The string has the form of the visited path, so it is relative when the walk started
        // from a relative path.
        found.add(file.toString());
        // Stopping at the first match adds each file at most once.
        break;
      }
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFileFailed(Path file, IOException e) {
    return FileVisitResult.CONTINUE;
  }
}
