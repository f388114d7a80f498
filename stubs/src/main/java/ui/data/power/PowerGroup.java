package ui.data.power;

import java.awt.Color;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the groups that the power properties show a value in,
 * by how the analysis got it (set by the user, propagated, simulated, vectorless, the default),
 * and the total power that a budget is set for. The index (the id) is the row index that the
 * power analysis gives a value (its place in this list); the colour is the one of its row.
 */
public enum PowerGroup {

  USER("User specified", new Color(0xCC, 0xE5, 0xFF)),
  PROPAGATED("Propagated", new Color(0xE0, 0xF0, 0xD8)),
  SIMULATED("Simulated", new Color(0xFF, 0xF0, 0xC8)),
  VECTORLESS("Vectorless", new Color(0xF0, 0xE0, 0xF0)),
  DEFAULT("Default", Color.WHITE),
  TOTAL_POWER("Total power", Color.WHITE);

  private final String name;
  private final Color color;

  PowerGroup(String name, Color color) {
    this.name = name;
    this.color = color;
  }

  /** The group of the row index; null for an index of none. */
  public static PowerGroup byIndex(int index) {
    return (index >= 0 && index < values().length) ? values()[index] : null;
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
