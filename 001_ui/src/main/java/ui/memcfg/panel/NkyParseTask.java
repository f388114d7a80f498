package ui.memcfg.panel;

import java.awt.Component;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.frmwork.Task;

/**
 * Reads an encryption key file (.nky) and gives its entries to the panel. Each line of the file is
 * an entry ended by ';': its name, then its value ("Device name;", "Key 0 value;"); a key entry is
 * named by its first two words. A file that can't be read is told over the panel's window.
 */
class NkyParseTask implements Task {
  private final Component context;
  private final String path;
  private final ConfigPanel owner;
  private volatile int progress = -1;

  NkyParseTask(Component context, String path, ConfigPanel owner) {
    this.context = context;
    this.path = path;
    this.owner = owner;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getTitle() {
    return "Read Encryption Key File";
  }

  @Override
  public String getMessage() {
    return "Reading " + path + "...";
  }

  @Override
  public void setProgress(int progress) {
    this.progress = progress;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return progress >= 100;
  }

  @Override
  public void execute() {
    progress = 0;
    try {
      Map<String, String> entries = parse(path);
      // The entries reach the panel only on the event thread.
      SwingUtilities.invokeLater(() -> owner.setEntries(entries));
    } catch (IOException e) {
      // The error dialog is shown on the event thread too.
      SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(context,
          "The key file " + path + " can't be read: " + e.getMessage(), getTitle(),
          JOptionPane.ERROR_MESSAGE));
    } finally {
      // In finally, so the task reports finished after a failure as well.
      progress = 100;
    }
  }

  /** The entries of the key file, by name, in the order of the file. */
  static Map<String, String> parse(String path) throws IOException {
    // A later entry with the same name replaces the value but keeps the first entry's place in the
    // order.
    Map<String, String> entries = new LinkedHashMap<String, String>();
    // Bytes that are not valid UTF-8 make readAllLines throw, and the whole file is then refused.
    for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
      String text = line.trim();
      // Only one trailing ';' is removed.
      if (text.endsWith(";")) {
        text = text.substring(0, text.length() - 1).trim();
      }
      // Blank lines and lines of a lone ';' give no entry.
      if (text.isEmpty()) {
        continue;
      }
      String[] words = text.split("\\s+");
      // "Key 0 A1 B2" gives the entry "Key 0" = "A1 B2". "Key 0" alone has only two words, so it
      // falls to the next branch as "Key" = "0".
      if (words.length >= 3 && "Key".equals(words[0])) {
        String[] value = Arrays.copyOfRange(words, 2, words.length);
        // The value's words are joined again with one space, so runs of blanks between them become
        // one.
        entries.put(words[0] + " " + words[1], String.join(" ", value));
      } else if (words.length >= 2) {
        // "Device name" gives "Device" = "name"; the rest of the line is kept as written, blanks
        // included.
        entries.put(words[0], text.substring(words[0].length()).trim());
      } else {
        // A single word is an entry with an empty value.
        entries.put(words[0], "");
      }
    }
    return entries;
  }
}
