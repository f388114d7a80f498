/*
 * Declares a timing data row whose properties are fetched by integer selector; the constants from
 * ID through ATTRIBUTE are the selectors passed to getPropertyObject and getPropertyValue.
 * isFailing is built on getPropertyValue(SLACK), so an implementer gets it without extra code by
 * returning the slack as a Number or as text.
 */
package ui.data.timing;

import ui.data.prefs.DataObject;

public interface TimingProperty extends DataObject
{
  public static final int ID = 0;
  public static final int NAME = 1;
  public static final int TYPE = 2;
  public static final int CLOCK = 3;
  public static final int CLOCK_EDGE = 4;
  public static final int SOURCE = 5;
  public static final int FROM = 6;
  public static final int TO = 7;
  public static final int DESTINATION = 8;
  public static final int LIBRARY = 9;
  public static final int CELL = 10;
  public static final int NET = 11;
  public static final int PIN = 12;
  public static final int DELAY = 13;
  public static final int SLACK = 14;
  public static final int ARRIVAL = 15;
  public static final int REQUIRED = 16;
  public static final int CONSTRAINT = 17;
  public static final int EXCEPTION = 18;
  public static final int PATH = 19;
  public static final int LEVEL = 20;
  public static final int FANOUT = 21;
  public static final int CAPACITANCE = 22;
  public static final int TRANSITION = 23;
  public static final int SLEW = 24;
  public static final int ATTRIBUTE = 25;

  public boolean isBasicType();
  public int getIndex();

  public abstract void setIndex(int i);
  public abstract boolean isRelevant();
  public Object getPropertyObject(int podPropDesc, boolean escQuotes);
  public Object getPropertyValue(int podPropDesc);

  /** Whether the path fails its timing: its slack is negative (a slack that is not a number does not fail). */
  public default boolean isFailing() {
    Object slack = getPropertyValue(SLACK);
    if (slack instanceof Number) {
      return ((Number) slack).doubleValue() < 0;
    }
    // Non-numeric values are parsed from their trimmed text: " -0.25 " gives -0.25 and fails,
    // while lower-case "infinity" is rejected by parseDouble and yields false.
    if (slack != null) {
      try {
        return Double.parseDouble(slack.toString().trim()) < 0;
      } catch (NumberFormatException e) {
        return false;
      }
    }
    // A null slack is treated as passing.
    return false;
  }
}
