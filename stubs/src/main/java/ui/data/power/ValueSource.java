package ui.data.power;

import java.awt.Color;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: where a value of the power settings comes from: the
 * user set it, the analysis calculated it, or it is the default. The id is the code that the power
 * analysis gives (its place in this list); the colour is the one that the settings show it in.
 */
public enum ValueSource {

  USER("User specified", new Color(0xCC, 0xE5, 0xFF)),
  CALCULATED("Calculated", new Color(0xE0, 0xF0, 0xD8)),
  DEFAULT("Default", Color.WHITE);

  private final String name;
  private final Color color;

  ValueSource(String name, Color color) {
    this.name = name;
    this.color = color;
  }

  /** The source of the code; DEFAULT for a code of none. */
  public static ValueSource fromId(int id) {
    return (id >= 0 && id < values().length) ? values()[id] : DEFAULT;
  }

  public int getID() {
    return ordinal();
  }

  public String getName() {
    return name;
  }

  public Color getColor() {
    return color;
  }

  /** The legend shows the name alone. */
  public Resource getResource() {
    return null;
  }
}
