package ui.frmwork.tclshell;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the native design database: where a report_* command of the host puts its text:
 * the file of -file (added at its end with -append), the command's result with -return_string,
 * else the shell's output.
 */
public final class ReportOutput {

  /** The options of a report's output, for the spec of Options. */
  public static final String[] OPTIONS = {"-file=", "-append", "-return_string"};

  private ReportOutput() {
  }

  /** Puts the report's text where its options say; the command's result. */
  public static String deliver(TclShell shell, Options options, String text) throws TclException {
    if (options.has("-file")) {
      write(new File(options.value("-file")), text, options.has("-append"));
      return "";
    }
    if (options.has("-return_string")) {
      return text;
    }
    shell.print(text.endsWith("\n") ? text : text + "\n", false);
    return "";
  }

  /** Writes a file (a write_* command's), its folder made when missing; added at its end with append. */
  public static void write(File file, String text, boolean append) throws TclException {
    try {
      File folder = file.getAbsoluteFile().getParentFile();
      if (folder != null) {
        Files.createDirectories(folder.toPath());
      }
      if (append) {
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      } else {
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
      }
    } catch (IOException e) {
      throw new TclException("couldn't write file \"" + file.getPath() + "\": " + e.getMessage());
    }
  }
}
