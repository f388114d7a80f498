package ui.customizerjni;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: writes the configuration of a core to a preset file
 * (see PresetManager): comment lines with the preset's name, display name and description, then a
 * set_property command for each parameter.
 */
public class PresetWriter extends CustomizerObject {

  public PresetWriter(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerSpec");
  }

  /** Writes the values of the named parameters; false when the file cannot be written. */
  public boolean write(String path, String name, String displayName, String description, StringList params) {
    List<String> names = new ArrayList<>();
    for (String param : params) {
      names.add(param);
    }
    return writeValues(path, name, displayName, description, names);
  }

  /** Writes the values of the parameters that the user set; false when the file cannot be written. */
  public boolean writeSimple(String path, String name, String displayName, String description) {
    return writeValues(path, name, displayName, description, new PresetManager(getHandle()).userSetParams());
  }

  private boolean writeValues(String path, String name, String displayName, String description, List<String> names) {
    List<String> lines = new ArrayList<>();
    lines.add("# preset: " + name);
    lines.add("# display name: " + displayName);
    lines.add("# description: " + description);
    ParamRegistry table = new ParamRegistry(getHandle());
    for (String param : names) {
      ParamEntry entry = table.getParam(param);
      if (entry != null) {
        lines.add("set_property CONFIG." + param + " {" + entry.getValue() + "} [get_ips $ip]");
      }
    }
    try {
      Files.write(Paths.get(path), lines, StandardCharsets.UTF_8);
      return true;
    } catch (IOException e) {
      record().list("messages").add("The preset cannot be written to " + path + ": " + e.getMessage());
      return false;
    }
  }
}
