package ui.analyzer.runconfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Starts the program of a run configuration as a process of its own.
 */
public final class Command {

  private Command() {
  }

  /**
   * Starts the command line in the directory, with the variables added to (or replacing those of)
   * this program's environment; the process's error output goes with its output.
   */
  public static Process start(String[] commandLine, File directory, Map<String, String> environment)
      throws IOException {
    ProcessBuilder builder = new ProcessBuilder(commandLine);
    // Without a directory the process starts in the working directory of this program.
    if (directory != null) {
      builder.directory(directory);
    }
    if (environment != null) {
      // A variable whose name is already in the inherited environment replaces it. All other
      // inherited variables are kept.
      builder.environment().putAll(environment);
    }
    // With the streams merged, reading getInputStream alone drains both, so the process cannot
    // stall on a full error pipe.
    builder.redirectErrorStream(true);
    return builder.start();
  }
}
