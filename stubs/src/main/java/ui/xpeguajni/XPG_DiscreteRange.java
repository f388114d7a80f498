package ui.xpeguajni;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the discrete values of a parameter of a generated IP
 * view, each an entry with its value and label (see XPG_Range).
 */
public class XPG_DiscreteRange extends XPG_Range {

  public XPG_DiscreteRange(long handle) {
    super(handle);
  }

  public int size() {
    return record().list("choices").size();
  }

  /** The entry of the value at the index. */
  public ConfigEntry getEntry(int index) {
    List<DbObject> choices = record().objects("choices");
    ConfigEntry entry = new ConfigEntry();
    if (index >= 0 && index < choices.size()) {
      entry.setValue(choices.get(index).getString("value"));
      entry.setLabel(choices.get(index).getString("label"));
      entry.setName(record().getString("name"));
    }
    return entry;
  }

  /** The tooltip of the value; "" when it has none. */
  public String getTooltip(String value) {
    for (DbObject choice : record().objects("choices")) {
      if (choice.getString("value").equals(value)) {
        return choice.getString("tooltip");
      }
    }
    return "";
  }
}
