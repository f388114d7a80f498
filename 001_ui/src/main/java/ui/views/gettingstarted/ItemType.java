/*
 * Kinds of recent item. fromName maps an exact constant name to its value.
 */
package ui.views.gettingstarted;

enum ItemType {
  PROJECT, CHECKPOINT, IP_LOCATION;

  public static ItemType fromName(final String name) {
    return Enum.valueOf(ItemType.class, name);
  }
}
