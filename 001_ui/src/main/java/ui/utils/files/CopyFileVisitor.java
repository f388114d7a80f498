/*
 * Mirrors a source directory tree under a target root during a file-tree walk. Each directory is
 * recreated in preVisitDirectory before its entries are visited. Each file is copied and replaces
 * an existing target. Paths are mapped by relativizing against the source root and resolving
 * against the target root.
 */
package ui.utils.files;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

class CopyFileVisitor extends SimpleFileVisitor<Path> {

  private StandardCopyOption copyOption = StandardCopyOption.REPLACE_EXISTING;
  private Path sourceRoot;
  private Path targetRoot;

  public CopyFileVisitor(Path source, Path target) {
    sourceRoot = source;
    targetRoot = target;
  }

  /**
   * Uses createDirectory, not createDirectories, so the parent must already exist. Pre-order
   * visiting guarantees this inside the tree, but the target root's own parent must exist
   * beforehand.
   */
  public FileVisitResult createTargetDir(Path dir, BasicFileAttributes attrs) throws IOException {
    // Example: with source /a and target /b, /a/x/y maps to /b/x/y, and /a itself maps to /b.
    Path targetDir = targetRoot.resolve(sourceRoot.relativize(dir));
    if (!Files.exists(targetDir)) {
      Files.createDirectory(targetDir);
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
    Path targetFile = targetRoot.resolve(sourceRoot.relativize(file));
    Files.copy(file, targetFile, copyOption);
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
    return createTargetDir(dir, attrs);
  }
}
