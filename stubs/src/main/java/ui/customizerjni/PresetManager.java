package ui.customizerjni;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the presets of a core's customizer: those of its spec
 * (see CustomizerBridge), and preset files that the user saves and applies. A preset file is a Tcl
 * script of set_property commands, one for each parameter, for example
 * {@code set_property CONFIG.DEPTH {32} [get_ips $ip]}, after comment lines that name the preset.
 */
public class PresetManager extends CustomizerObject {

  private static final Pattern SET_PROPERTY = Pattern.compile("set_property\\s+CONFIG\\.(\\S+)\\s+\\{([^}]*)\\}");

  public PresetManager(long handle) {
    super(handle);
  }

  /**
   * A manager of the presets of an empty spec.
   */
  public PresetManager() {
    this(DbObject.create("CustomizerSpec").handle());
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerSpec");
  }

  private CustomizerBridge spec() {
    return new CustomizerBridge(getHandle());
  }

  public PresetList getPresets() {
    return new PresetList(getHandle());
  }

  /** Sets the parameters of the preset of the spec of the name; "" when it was, else why not. */
  public String applyPreset(String name) {
    return spec().applyPreset(name);
  }

  /** The preset applied last; null when none was. */
  public Preset getCurrentPreset() {
    return spec().getCurrentPreset();
  }

  /** Whether a parameter that the current preset sets holds another value now. */
  public boolean isPresetModified() {
    return spec().isPresetModified();
  }

  /** The state of the configuration that a preset file would be saved from (see canSaveConfiguration). */
  public PresetManager getConfigState() {
    return this;
  }

  /** Whether the configuration may be saved as a preset: the core has parameters, all valid. */
  public boolean canSaveConfiguration() {
    List<DbObject> params = record().objects("params");
    if (params.isEmpty()) {
      return false;
    }
    for (DbObject param : params) {
      if (!new ParamEntry(param.handle()).isValid()) {
        return false;
      }
    }
    return true;
  }

  /** The writer of preset files of the core. */
  public PresetWriter getPresetWriter() {
    return new PresetWriter(getHandle());
  }

  /** The values that a preset file sets, by parameter, in its order. */
  static Map<String, String> readValues(String path) throws IOException {
    Map<String, String> values = new LinkedHashMap<>();
    for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
      Matcher matcher = SET_PROPERTY.matcher(line);
      if (matcher.find()) {
        values.put(matcher.group(1), matcher.group(2));
      }
    }
    return values;
  }

  /** Why the file is not a preset of the core; "" when it is one. */
  public String validate(String path) {
    try {
      Map<String, String> values = readValues(path);
      if (values.isEmpty()) {
        return "The file " + path + " sets no parameter.";
      }
      for (String name : values.keySet()) {
        if (spec().getParamTable().getParam(name) == null) {
          return "The core has no parameter " + name + ".";
        }
      }
      return "";
    } catch (IOException e) {
      return "The file " + path + " cannot be read: " + e.getMessage();
    }
  }

  /** Sets the parameters to the values of the preset file; "" when it was applied, else why not. */
  public String load(String path) {
    String message = validate(path);
    if (!message.isEmpty()) {
      return message;
    }
    try {
      for (Map.Entry<String, String> value : readValues(path).entrySet()) {
        spec().getParamTable().getParam(value.getKey()).setValue(value.getValue());
      }
      return "";
    } catch (IOException e) {
      return "The file " + path + " cannot be read: " + e.getMessage();
    }
  }

  /** The names of the parameters whose values the user set (they are not their defaults). */
  List<String> userSetParams() {
    List<String> names = new java.util.ArrayList<>();
    for (DbObject param : record().objects("params")) {
      if (new ParamEntry(param.handle()).isUserSet()) {
        names.add(param.getString("name"));
      }
    }
    return names;
  }
}
