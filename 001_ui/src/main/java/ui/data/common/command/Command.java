package ui.data.common.command;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;

/**
 * Reads a file of serialized data (a report model, a table model) whole: the result is the pair
 * (byte count, bytes), or null when the file can't be read.
 */
public class Command {

  private final String path;

  public Command(String path) {
    this.path = path;
  }

  public Pair<Integer, byte[]> execute() {
    try {
      byte[] bytes = Files.readAllBytes(new File(path).toPath());
      return new Pair<Integer, byte[]>(bytes.length, bytes);
    } catch (IOException e) {
      AppEnvironment.debug(e);
      return null;
    }
  }

  public Pair<Integer, byte[]> read() {
    return execute();
  }
}
