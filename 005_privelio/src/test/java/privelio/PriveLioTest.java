/*
 * Runs PriveLio end to end in a temporary folder and checks which files it archives. The test
 * writes a link summary and the compile summary that it points to as JSON, creates every file
 * those summaries name, runs the command through picocli, and reads back the entry names of the
 * zip archive.
 */
package privelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import picocli.CommandLine;

class PriveLioTest {

  /**
   * archive_summary on a link summary with -k and -s archives the summary, its report and log, the
   * kernel (.xo) and, through the kernel's compile summary, its source; the binary container
   * (.tordenex) only comes with -x.
   */
  @Test
  void archivesLinkSummaryWithKernelsAndSources(@TempDir Path dir) throws IOException {
    // Files.write does not create parent directories, so build/ must exist before the kernel, its
    // source and its compile summary are written.
    Files.createDirectories(dir.resolve("build"));
    Files.write(dir.resolve("bc.tordenex.link_summary"), ("{\"kind\": \"VPP_LINK\", \"build_target\": {"
        + "\"type\": \"BINARY_CONTAINER\", \"name\": \"bc\", \"file\": \"bc.tordenex\", \"inputs\": [\"build/k.xo\"],"
        + "\"reports\": [{\"type\": \"GLOBAL_SYSTEM_ESTIMATE\", \"file_type\": \"TEXT\", \"file\": \"estimate.xtxt\"}],"
        + "\"logs\": [\"link.log\"], \"kernels\": [{\"name\": \"k\", \"summary\": \"build/k.xo.compile_summary\"}]}}")
        .getBytes());
    // This compile summary lists its input as plain k.cpp, yet the expected entry is build/k.cpp,
    // so inputs are taken relative to the summary's own folder.
    Files.write(dir.resolve("build/k.xo.compile_summary"), ("{\"kind\": \"VPP_COMPILE\", \"build_target\": {"
        + "\"type\": \"KERNEL\", \"name\": \"k\", \"file\": \"k.xo\", \"inputs\": [\"k.cpp\"]}}").getBytes());
    // Each file holds only its own name, since only entry names are checked. bc.tordenex is
    // created too, so its absence from the archive shows that it is left out without -x.
    for (String file : new String[] {"estimate.xtxt", "link.log", "bc.tordenex", "build/k.xo", "build/k.cpp"}) {
      Files.write(dir.resolve(file), file.getBytes());
    }
    Path summary = dir.resolve("bc.tordenex.link_summary");

    // execute answers 0 only when the command ran without failure.
    assertEquals(0, new CommandLine(new PriveLio()).execute(summary.toString(), "-k", "-s"));

    try (ZipFile archive = new ZipFile(dir.resolve("bc.tordenex.link_summary.archive").toFile())) {
      Set<String> names = Collections.list(archive.entries()).stream().map(entry -> entry.getName())
          .collect(Collectors.toSet());
      // A set comparison fails on any extra or missing entry, and every name is relative to the
      // summary's folder.
      assertEquals(Set.of("bc.tordenex.link_summary", "estimate.xtxt", "link.log", "build/k.xo",
          "build/k.xo.compile_summary", "build/k.cpp"), names);
    }
  }
}
