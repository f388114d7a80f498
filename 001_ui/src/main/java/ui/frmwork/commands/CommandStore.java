package ui.frmwork.commands;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.data.common.collections.StringList;
import ui.utils.AppEnvironment;
import ui.utils.setup.UiBootstrap;

/**
 * The store of the custom commands that a batch run reads and writes (see
 * CustomCommands.loadFromRepository and saveToRepository): the commands of the user's custom
 * commands file, by name, with the list of their names as a native string list.
 */
public class CommandStore {

  /**
   * A file without this line is read as version 0, which parseValue treats like version 1: the
   * position comes from the key alone.
   */
  private static final String VERSION_KEY = "VERSION";
  private static final int VERSION = 2;

  private static CommandStore instance;

  private final Map<String, StoredCommand> commands = new LinkedHashMap<String, StoredCommand>();
  private StringList names;

  private CommandStore() {
  }

  public static synchronized CommandStore getInstance() {
    if (instance == null) {
      instance = new CommandStore();
    }
    return instance;
  }

  /** Reads the commands of the custom commands file, if there is one. */
  public synchronized void init() {
    // Reading starts over. The name list is dropped too, so getListHandle builds it again from the
    // commands read.
    commands.clear();
    names = null;
    String path = UiBootstrap.getCommandsFilePath(true);
    if (path == null) {
      return;
    }
    try (BufferedReader reader = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8)) {
      int version = 0;
      String line;
      while ((line = reader.readLine()) != null) {
        int split = line.indexOf('=');
        // Lines without '=', or starting with it, are skipped.
        if (split <= 0) {
          continue;
        }
        String key = line.substring(0, split).trim();
        String value = line.substring(split + 1);
        if (key.equals(VERSION_KEY)) {
          // The version applies only to the lines after it, so it must come first. save writes it
          // first.
          version = Integer.parseInt(value.trim());
          continue;
        }
        StoredCommand command = new StoredCommand();
        // The digits of the key give the position. A key with none leaves 0, and a value of
        // version 2 or later may set it again.
        String position = CustomCommand.decode(key);
        if (!position.isEmpty()) {
          command.setPosition(Integer.parseInt(position));
        }
        command.parseValue(value, version);
        // A later line with the same name replaces the earlier command but keeps its place in the
        // order.
        commands.put(command.getName(), command);
      }
    } catch (IOException | NumberFormatException e) {
      // A bad number stops the reading, and the commands read so far stay stored.
      AppEnvironment.printLine("Failed to read the custom commands: " + e.getMessage());
    }
  }

  /**
   * The handle of the native list of the names of the stored commands; 0 when there are none and
   * none is asked for.
   */
  public synchronized long getListHandle(boolean create) {
    if (names == null) {
      if (commands.isEmpty() && !create) {
        return 0;
      }
      // The list holds the names as they are at this moment. Commands stored later are not in it
      // until init drops it.
      names = new StringList(new ArrayList<String>(commands.keySet()));
    }
    return StringList.getCPtr(names);
  }

  /** Empties the list of names of that handle: the commands stay stored. */
  public synchronized void clearList(long handle) {
    if (handle != 0) {
      // The wrapper does not own the native list, and clearing it leaves the stored commands as
      // they are.
      new StringList(handle, false).clear();
    }
  }

  /** The stored command of that entry of the list of names, or null. */
  public synchronized StoredCommand getStoredCommand(String entry) {
    // The entries of the list are command names, so this is the same lookup as
    // getStoredCommandByName.
    return commands.get(entry);
  }

  /** The stored command of that name, or null. */
  public synchronized StoredCommand getStoredCommandByName(String name) {
    return commands.get(name);
  }

  /** Writes the stored commands to the custom commands file. */
  public synchronized void save() {
    String path = UiBootstrap.getCommandsFilePath(false);
    try (BufferedWriter writer = Files.newBufferedWriter(new File(path).toPath(), StandardCharsets.UTF_8)) {
      // The file is rewritten whole, with the version line first as init expects.
      writer.write(VERSION_KEY + "=" + VERSION);
      writer.newLine();
      for (StoredCommand command : commands.values()) {
        writer.write(command.getPosition() + "=" + command);
        writer.newLine();
      }
    } catch (IOException e) {
      AppEnvironment.printLine("Failed to save the custom commands: " + e.getMessage());
    }
  }
}
