package ui.utils.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

/**
 * Adds to found the files under the folder where the walk starts whose names end with the
 * extension (every file when it is null). Without recursion only the folder's own files are
 * taken; with it, folders down to maxDepth levels below the start.
 */
class RecursiveCollectingVisitor extends SimpleFileVisitor<Path> {
  final boolean recursive;
  final String extension;
  final List<File> found;
  final int maxDepth;
  /**
   * Set on the first folder and then kept, so one visitor serves one walk only.
   */
  private Path root;

  RecursiveCollectingVisitor(boolean recursive, String extension, List<File> found, int maxDepth) {
    this.recursive = recursive;
    this.extension = extension;
    this.found = found;
    this.maxDepth = maxDepth;
  }

  @Override
  public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
    // The first folder the walk enters is the start. It is always entered, whatever recursive
    // says.
    if (root == null) {
      root = dir;
      return FileVisitResult.CONTINUE;
    }
    if (!recursive) {
      // Without recursion every folder below the start is skipped, so only the start's own files
      // reach visitFile.
      return FileVisitResult.SKIP_SUBTREE;
    }
    // The start folder is level 0, its own folders level 1.
    return root.relativize(dir).getNameCount() > maxDepth ? FileVisitResult.SKIP_SUBTREE
        : FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    Path name = file.getFileName();
    // The extension is compared as a plain suffix, case and dot included: ".v" takes "a.v", and
    // "v" also takes "dev".
    if (name != null && (extension == null || name.toString().endsWith(extension))) {
      found.add(file.toFile());
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFileFailed(Path file, IOException e) {
    // An unreadable file is skipped and the walk goes on.
    return FileVisitResult.CONTINUE;
  }
}
