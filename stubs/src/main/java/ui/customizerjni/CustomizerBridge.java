package ui.customizerjni;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the spec of a core's customizer, as the IP catalog
 * gives it: the parameters of the core, the items of its GUI, its presets and its ports. It is read
 * from JSON, given as text or as a file (a relative path is taken from the data folder, see
 * DeviceData). Its form:
 *
 * <pre>
 * {"name": "fifo", "instanceNameParam": "Component_Name", "advancedView": false, "presetParam": "",
 *  "params": [{"name": "DEPTH", "displayName": "Depth", "value": "16", "default": "16",
 *              "type": "long", "range": "discrete", "values": ["16", {"value": "32", "label": "32"}],
 *              "min": "", "max": "", "unit": "", "tooltip": "", "description": "",
 *              "propagated": false, "editable": true, "enabled": true, "bitWidth": 0,
 *              "overlay": "", "attributes": {"name": "value"}}],
 *  "gui": [{"kind": "page", "name": "Basic", "children": [
 *            {"kind": "param", "name": "DEPTH", "widget": "combo_box"},
 *            {"kind": "group", "displayName": "Options", "collapsible": true, "children": []},
 *            {"kind": "text", "text": "...", "style": "html|warning|error", "border": false},
 *            {"kind": "image", "path": "a.png", "width": 100, "height": 50},
 *            {"kind": "table", "header": true, "children": [items], "entries": [
 *               {"item": "DEPTH", "top": 1, "left": 0, "bottom": -1, "right": -1}]},
 *            {"kind": "graph", "xLabel": "", "yLabel": "", "x": [], "y": []},
 *            {"kind": "gtwidget", "xParam": "", "yParam": ""},
 *            {"kind": "bittable", "param": "", "bits": 8, "columns": 8},
 *            {"kind": "custom", "widgetClass": "NOCWidget", "panelIds": "", "settings": {}}]}],
 *  "presets": [{"name": "p", "displayName": "P", "values": {"DEPTH": "32"}}],
 *  "ports": [{"name": "clk", "type": "clock", "direction": "in"},
 *            {"name": "S00_AXI", "type": "data", "direction": "in", "properties": {"CATEGORY": "pl"}}]}
 * </pre>
 *
 * Every item may also give "displayName", "visible", "enabled", "locked", "advanced" (shown only
 * in the advanced view), "tooltip" and "container": "controlled". Parameters take their widget from
 * GuiItemType without its prefix ("text_edit", "combo_box", "check_box", ...).
 */
public class CustomizerBridge extends CustomizerObject {

  public CustomizerBridge(long handle) {
    super(handle);
  }

  /**
   * A new, empty spec.
   */
  public CustomizerBridge() {
    this(newSpec().handle());
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerSpec");
  }

  private static DbObject newSpec() {
    DbObject spec = DbObject.create("CustomizerSpec");
    DbObject root = DbObject.create("HACGCGuiItem", spec);
    root.set("itemClass", "item");
    root.set("name", "root");
    root.set("spec", spec.handle());
    spec.set("root", root.handle());
    spec.set("settings", DbObject.create("ModelSettings", spec).handle());
    return spec;
  }

  /** The spec itself: a spec is its own customization. */
  public static CustomizerBridge wrap(CustomizerBridge spec) {
    return spec;
  }

  /**
   * The spec that the text gives: JSON text, or the path of a JSON file. A spec that cannot be
   * read is empty, with the reason in its load errors.
   */
  public static CustomizerBridge wrap(String spec) {
    DbObject record = newSpec();
    if (spec != null) {
      record.set("specText", spec);
    }
    if (spec != null && !spec.trim().isEmpty()) {
      try {
        JsonNode node;
        String text = spec.trim();
        if (text.startsWith("{")) {
          node = new ObjectMapper().readTree(text);
        } else {
          File file = new File(text);
          if (!file.isAbsolute() && DeviceData.dataFile(text) != null) {
            file = DeviceData.dataFile(text);
          }
          node = new ObjectMapper().readTree(file);
          record.set("folder", file.getAbsoluteFile().getParent());
        }
        read(record, node);
      } catch (IOException | RuntimeException e) {
        record.list("loadErrors").add("The customizer spec cannot be read: " + e.getMessage());
      }
    }
    return new CustomizerBridge(record.handle());
  }

  //======================================================================
  // Reading the spec
  //======================================================================
  private static String text(JsonNode node, String field) {
    JsonNode value = node.get(field);
    return (value == null || value.isNull()) ? "" : value.asText();
  }

  private static void read(DbObject spec, JsonNode node) {
    spec.set("name", text(node, "name"));
    spec.set("instanceNameParam", node.has("instanceNameParam") ? text(node, "instanceNameParam") : "Component_Name");
    spec.set("advancedView", node.path("advancedView").asBoolean(false));
    spec.set("presetParam", text(node, "presetParam"));
    for (JsonNode param : node.path("params")) {
      spec.addObject("params", readParam(spec, param));
    }
    DbObject root = DbObject.of(spec.getLong("root"));
    for (JsonNode item : node.path("gui")) {
      root.addObject("children", readItem(spec, item));
    }
    for (JsonNode preset : node.path("presets")) {
      DbObject record = DbObject.create("Preset", spec);
      record.set("name", text(preset, "name"));
      record.set("displayName", text(preset, "displayName"));
      Iterator<Map.Entry<String, JsonNode>> values = preset.path("values").fields();
      while (values.hasNext()) {
        Map.Entry<String, JsonNode> value = values.next();
        record.set(DbObject.key("value", value.getKey()), value.getValue().asText());
        record.list("params").add(value.getKey());
      }
      spec.addObject("presets", record);
    }
    for (JsonNode port : node.path("ports")) {
      DbObject record = DbObject.create("Port", spec);
      record.set("name", text(port, "name"));
      record.set("type", text(port, "type"));
      record.set("direction", text(port, "direction"));
      Iterator<Map.Entry<String, JsonNode>> properties = port.path("properties").fields();
      while (properties.hasNext()) {
        Map.Entry<String, JsonNode> property = properties.next();
        record.set(DbObject.key("property", property.getKey()), property.getValue().asText());
      }
      spec.addObject("ports", record);
    }
  }

  static DbObject readParam(DbObject spec, JsonNode node) {
    DbObject param = DbObject.create("ParamEntry", spec);
    Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
    while (fields.hasNext()) {
      Map.Entry<String, JsonNode> field = fields.next();
      JsonNode value = field.getValue();
      switch (field.getKey()) {
        case "values":
          for (JsonNode choice : value) {
            DbObject record = DbObject.create("ParamDef", param);
            record.set("value", choice.isObject() ? text(choice, "value") : choice.asText());
            record.set("label", choice.isObject() ? text(choice, "label") : choice.asText());
            param.addObject("choices", record);
          }
          if (!node.has("range")) {
            param.set("range", "discrete");
          }
          break;
        case "attributes":
          Iterator<Map.Entry<String, JsonNode>> attributes = value.fields();
          while (attributes.hasNext()) {
            Map.Entry<String, JsonNode> attribute = attributes.next();
            param.set(DbObject.key("attribute", attribute.getKey()), attribute.getValue().asText());
          }
          break;
        default:
          param.set(field.getKey(), scalar(value));
      }
    }
    param.set("spec", spec.handle());
    return param;
  }

  private static Object scalar(JsonNode value) {
    if (value.isBoolean()) {
      return value.asBoolean();
    }
    if (value.isInt()) {
      return value.asInt();
    }
    return value.asText();
  }

  static DbObject readItem(DbObject spec, JsonNode node) {
    String kind = text(node, "kind").toLowerCase();
    DbObject item = DbObject.create("HACGCGuiItem", spec);
    item.set("itemClass", kind.isEmpty() ? "item" : kind);
    item.set("spec", spec.handle());
    Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
    while (fields.hasNext()) {
      Map.Entry<String, JsonNode> field = fields.next();
      JsonNode value = field.getValue();
      switch (field.getKey()) {
        case "kind":
          break;
        case "children":
          for (JsonNode child : value) {
            item.addObject("children", readItem(spec, child));
          }
          break;
        case "entries":
          DbObject entries = item.member("entries");
          for (JsonNode entry : value) {
            DbObject record = DbObject.create("ParamEntry", entries);
            record.set("item", text(entry, "item"));
            for (String cell : new String[] {"top", "left", "bottom", "right"}) {
              if (entry.has(cell)) {
                record.set(cell, entry.get(cell).asInt());
              }
            }
            entries.addObject("entries", record);
          }
          break;
        case "x":
        case "y":
          for (JsonNode point : value) {
            item.list(field.getKey()).add(point.asDouble());
          }
          break;
        case "settings":
          DbObject settings = item.member("settings");
          Iterator<Map.Entry<String, JsonNode>> values = value.fields();
          while (values.hasNext()) {
            Map.Entry<String, JsonNode> setting = values.next();
            if (setting.getValue().isArray()) {
              for (JsonNode entry : setting.getValue()) {
                settings.list(DbObject.key("list", setting.getKey())).add(entry.asText());
              }
            } else {
              settings.set(DbObject.key("value", setting.getKey()), setting.getValue().asText());
            }
          }
          break;
        default:
          item.set(field.getKey(), scalar(value));
      }
    }
    if (!item.has("name") && item.has("displayName")) {
      item.set("name", item.getString("displayName"));
    }
    HACGCJModel.registerItem(item);
    return item;
  }

  //======================================================================
  // The spec
  //======================================================================
  /** The name of the core that the spec is of. */
  public String getName() {
    return string("name");
  }

  /** The root of the GUI: its children are the pages of the customizer. */
  public HACGCGuiItem getRootItem() {
    return GuiItem.wrap(DbObject.of(record().getLong("root")));
  }

  /** The parameters of the customizer. */
  public ParamRegistry getParamTable() {
    return new ParamRegistry(getHandle());
  }

  /** The parameters of the customizer (see getParamTable). */
  public ParamRegistry getParams() {
    return getParamTable();
  }

  /** The parameter that holds the name of the core's instance. */
  public String getInstanceNameParam() {
    return string("instanceNameParam");
  }

  /**
   * The parameter that names the preset a core is configured from (its part or board, the spec's
   * "presetParam"); the instance name parameter when the spec gives none.
   */
  public String getPresetParamName() {
    String name = string("presetParam");
    return name.isEmpty() ? getInstanceNameParam() : name;
  }

  /** The value of the parameter of the name; "" when the spec has no such parameter. */
  public String getParamValue(String name) {
    ParamEntry param = getParamTable().getParam(name);
    return param == null ? "" : param.getValue();
  }

  /** The settings of the view of the customizer (basic or advanced, hidden pins). */
  public ModelSettings getSettings() {
    return new ModelSettings(record().memberHandle("settings"));
  }

  /** The options of the view of the customizer (see getSettings). */
  public ModelSettings getViewOptions() {
    return getSettings();
  }

  /** The presets of the core, in the order of the spec. */
  public PresetList getPresets() {
    return new PresetList(getHandle());
  }

  /** The preset applied last; null when none was. */
  public Preset getCurrentPreset() {
    long handle = record().getLong("currentPreset");
    return DbObject.isObject(handle) ? new Preset(handle) : null;
  }

  /** Whether a parameter that the current preset sets holds another value now. */
  public boolean isPresetModified() {
    long handle = record().getLong("currentPreset");
    if (!DbObject.isObject(handle)) {
      return false;
    }
    DbObject preset = DbObject.of(handle);
    for (String param : preset.strings("params")) {
      ParamEntry entry = getParamTable().getParam(param);
      if (entry != null && !entry.getValue().equals(preset.getString(DbObject.key("value", param)))) {
        return true;
      }
    }
    return false;
  }

  public boolean supportsPresets() {
    return !record().objects("presets").isEmpty();
  }

  /** Sets the parameters of the preset of the name to its values; "" when it was, else why not. */
  public String applyPreset(String name) {
    DbObject preset = record().find("presets", name);
    if (preset == null) {
      return "The core has no preset " + name + ".";
    }
    record().set("currentPreset", preset.handle());
    for (String param : preset.strings("params")) {
      ParamEntry entry = getParamTable().getParam(param);
      if (entry != null) {
        entry.setValue(preset.getString(DbObject.key("value", param)));
      }
    }
    return "";
  }

  /** Why the spec could not be read; empty when it was read. */
  public java.util.List<String> getLoadErrors() {
    return record().strings("loadErrors");
  }

  /**
   * Sets a property of the customizer: the parameter of the name when the spec has one, else a
   * property kept with the spec (read back by getProperty).
   */
  public void setProperty(String name, String value) {
    ParamEntry param = getParamTable().getParam(name);
    if (param != null) {
      param.setValue(value);
    } else {
      record().set(DbObject.key("property", name), value);
    }
  }

  /** The property of the name (see setProperty); "" when it was never set. */
  public String getProperty(String name) {
    ParamEntry param = getParamTable().getParam(name);
    return param != null ? param.getValue() : record().getString(DbObject.key("property", name));
  }
}
