package ui.data.power;

import java.util.ArrayList;
import java.util.List;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the switching activity that the power analysis takes
 * for a kind of logic (its static probability, from 0 to 1, and its toggle rate, in percent, with
 * the ranges that the settings accept). MAX ends the list. The id is the setting's code for the
 * power commands (from 1, in the order of this list).
 */
public enum LogicParameter {

  OUTPUT("Output", null),
  MAX("", null);

  private final String displayName;
  private final Resource resource;

  LogicParameter(String displayName, Resource resource) {
    this.displayName = displayName;
    this.resource = resource;
  }

  /** The parameters in the order of their ids (MAX excluded). */
  public static List<LogicParameter> orderedValues() {
    List<LogicParameter> values = new ArrayList<>();
    for (LogicParameter value : values()) {
      if (value != MAX) {
        values.add(value);
      }
    }
    return values;
  }

  /** How many parameters there are (MAX excluded). */
  public static int size() {
    return MAX.ordinal();
  }

  public String getDisplayName() {
    return displayName;
  }

  /** The code of the parameter (from 1); MAX, which is none, has 0. */
  public int getID() {
    return (this == MAX) ? 0 : ordinal() + 1;
  }

  public String getKey() {
    return name().toLowerCase(java.util.Locale.ROOT);
  }

  public float getMaxStaticProbability() {
    return 1f;
  }

  public float getMaxToggleRate() {
    return 200f;
  }

  public float getMinStaticProbability() {
    return 0f;
  }

  public float getMinToggleRate() {
    return 0f;
  }

  public Resource getResource() {
    return resource;
  }

  /** A static probability (false) and a toggle rate (true) both take fractions. */
  public boolean isFractional(boolean toggleRate) {
    return this != MAX;
  }
}
