package ui.data.power;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the switching activity that the power analysis takes
 * for a kind of signal. The program names none but MAX, which ends the list, so the list holds no
 * parameter of its own.
 */
public enum ActivityParameter {

  MAX;

  /** How many parameters there are (MAX excluded). */
  public static int size() {
    return MAX.ordinal();
  }

  public String getDisplayName() {
    return "";
  }

  /** The code of the parameter (from 1); MAX, which is none, has 0. */
  public int getID() {
    return (this == MAX) ? 0 : ordinal() + 1;
  }

  public String getKey() {
    return "";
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
    return null;
  }

  public boolean isFractional(boolean toggleRate) {
    return false;
  }
}
