package ui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs the program in a process of its own, started as its start command does, with a
 * script that {@link StartScript} works through in it, and keeps what the program printed. The
 * process runs in the test's folder, which is its home too, with the example device data
 * (DESIGN_DATA_DIR); it is ended when it still runs at the time limit.
 */
public final class ProgramRun {

  /** What the program printed (standard output and error as one text), and its exit status: -1 when it was ended at the time limit. */
  public record Output(String text, int status) {

    /** The printed lines. */
    public List<String> lines() {
      // Copied into an ArrayList because Stream.toList() is unmodifiable and linesAndStatus adds
      // to the result.
      return new ArrayList<>(text.lines().toList());
    }

    /** The printed lines, then the exit status as a line of its own. */
    public List<String> linesAndStatus() {
      List<String> lines = lines();
      lines.add(String.valueOf(status));
      return lines;
    }
  }

  private final Path home;
  private final List<String> properties = new ArrayList<>();
  private final List<String> arguments = new ArrayList<>();
  private final Map<String, String> settings = new LinkedHashMap<>();
  private int seconds = 120;

  public ProgramRun(Path home) {
    this.home = home;
    // Made absolute against the test's working folder, because the child process runs in home and
    // would resolve a relative path there.
    settings.put("DESIGN_DATA_DIR", new File("stubs/examples/devices").getAbsolutePath());
  }

  /** A system property of the program's Java (-DNAME=VALUE). */
  public ProgramRun property(String name, String value) {
    properties.add("-D" + name + "=" + value);
    return this;
  }

  /** Arguments of the program, after its start class. */
  public ProgramRun arguments(String... added) {
    arguments.addAll(Arrays.asList(added));
    return this;
  }

  /** A setting of the program's environment; null sets none (the test's own, if any, holds). */
  public ProgramRun setting(String name, String value) {
    settings.put(name, value);
    return this;
  }

  /** How long the program may run, in seconds (120 unless set). */
  public ProgramRun seconds(int limit) {
    seconds = limit;
    return this;
  }

  /** Runs the program with the script (steps separated by ';'; see StartScript) and waits for its end. */
  public Output run(String script) throws Exception {
    // user.home points at the test folder, so the program's per-user files stay apart between
    // tests. The script travels as a system property that StartScript reads.
    List<String> command = new ArrayList<>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.home=" + home, "-Dscript=" + script));
    command.addAll(properties);
    // The add-exports and add-opens give the classpath access to JDK-internal AWT and Swing
    // packages; without them those accesses fail at run time.
    command.addAll(Arrays.asList("-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), StartScript.class.getName()));
    // Placed after the start class, so these reach the program's main rather than the JVM.
    command.addAll(arguments);
    // Output goes to a file rather than a pipe, so the child never blocks on a full pipe while
    // waitFor waits.
    Path out = Files.createTempFile("program", ".txt");
    try {
      ProcessBuilder builder = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true)
          .redirectOutput(out.toFile());
      // Null values are skipped, which leaves any value inherited from the test's environment in
      // place.
      settings.forEach((name, value) -> {
        if (value != null) {
          builder.environment().put(name, value);
        }
      });
      Process process = builder.start();
      boolean ended = process.waitFor(seconds, TimeUnit.SECONDS);
      if (!ended) {
        // Waits after the forced end, so the process has gone before the file is read and deleted.
        process.destroyForcibly().waitFor();
      }
      // exitValue is only asked for after a normal end; a timed-out run reports -1.
      return new Output(Files.readString(out, StandardCharsets.UTF_8), ended ? process.exitValue() : -1);
    } finally {
      Files.delete(out);
    }
  }
}
