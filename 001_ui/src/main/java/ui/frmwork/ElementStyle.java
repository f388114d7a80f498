package ui.frmwork;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.utils.collections.tuples.Pair;
import ui.utils.swing.color.Colors;

/**
 * How a kind of element is drawn: whether it is shown, its text attributes, and its background
 * and foreground colours. Preferences keep one per ColorKey and write it to the preference files
 * in three forms: a line of text (toString, read back by parseValue), the attributes of an XML
 * element (collectItems, read back by applyAttributes), and a line of Java (formatEntry).
 */
public class ElementStyle {

  private static final String VISIBLE = "visible";
  private static final String UNDERLINED = "underlined";
  private static final String BOLD = "bold";
  private static final String BACKGROUND = "background";
  private static final String ITALIC = "italic";
  private static final String STRIKE_THROUGH = "strike_through";
  private static final String FOREGROUND = "foreground";

  /** The preferences that hold this style. */
  final Preferences owner;

  public boolean visible;
  public boolean underlined;
  public boolean bold;
  public Color background;
  public boolean italic;
  public boolean strikeThrough;
  public Color foreground;

  public ElementStyle(Preferences owner, boolean visible, boolean underlined, boolean bold, Color background,
      boolean italic, boolean strikeThrough, Color foreground) {
    this.owner = owner;
    this.visible = visible;
    this.underlined = underlined;
    this.bold = bold;
    this.background = background;
    this.italic = italic;
    this.strikeThrough = strikeThrough;
    this.foreground = foreground;
  }

  public ElementStyle copy() {
    // The owner is shared, and so are the Color objects, which cannot be changed.
    return new ElementStyle(owner, visible, underlined, bold, background, italic, strikeThrough, foreground);
  }

  //--the text form: visible,underlined,bold,background,italic,strikeThrough,foreground

  /**
   * Reads the text form that toString writes; a value that cannot be read leaves that part as it
   * was.
   */
  public void parseValue(String value) {
    // The limit -1 keeps trailing empty fields. A null foreground is written as "", and without
    // the limit the line would split into six parts and be rejected.
    String[] parts = value.split(",", -1);
    // A line without exactly seven fields leaves the whole style unchanged.
    if (parts.length != 7) {
      return;
    }
    visible = parseFlag(parts[0], visible);
    underlined = parseFlag(parts[1], underlined);
    bold = parseFlag(parts[2], bold);
    background = parseColor(parts[3], background);
    italic = parseFlag(parts[4], italic);
    strikeThrough = parseFlag(parts[5], strikeThrough);
    foreground = parseColor(parts[6], foreground);
  }

  @Override
  public String toString() {
    // Fields are written in the order parseValue reads them; a null colour is written as an empty
    // field.
    return visible + "," + underlined + "," + bold + "," + hex(background) + "," + italic + "," + strikeThrough
        + "," + hex(foreground);
  }

  //--the XML form: one attribute a value

  /** Adds the values of this style as attributes (name, value) of its XML element. */
  public void collectItems(List<Pair<String, String>> items) {
    items.add(Pair.of(VISIBLE, Boolean.toString(visible)));
    items.add(Pair.of(UNDERLINED, Boolean.toString(underlined)));
    items.add(Pair.of(BOLD, Boolean.toString(bold)));
    items.add(Pair.of(BACKGROUND, hex(background)));
    items.add(Pair.of(ITALIC, Boolean.toString(italic)));
    items.add(Pair.of(STRIKE_THROUGH, Boolean.toString(strikeThrough)));
    items.add(Pair.of(FOREGROUND, hex(foreground)));
  }

  /** Takes the values of the attributes that collectItems writes; other attributes are ignored. */
  public void applyAttributes(ArrayList<Pair<String, String>> attributes) {
    for (Pair<String, String> attribute : attributes) {
      String value = attribute.getSecond();
      switch (attribute.getFirst()) {
        case VISIBLE: visible = parseFlag(value, visible); break;
        case UNDERLINED: underlined = parseFlag(value, underlined); break;
        case BOLD: bold = parseFlag(value, bold); break;
        case BACKGROUND: background = parseColor(value, background); break;
        case ITALIC: italic = parseFlag(value, italic); break;
        case STRIKE_THROUGH: strikeThrough = parseFlag(value, strikeThrough); break;
        case FOREGROUND: foreground = parseColor(value, foreground); break;
        // Unknown attribute names are ignored.
        default:
      }
    }
  }

  //--the Java form

  /**
   * A line of Java that puts this style under the element type of that name into the map of that
   * name, as the generated preference class holds it.
   */
  public String formatEntry(String name, String mapName) {
    // The values follow the constructor's parameter order; a null colour is written as an empty
    // string.
    return mapName + ".put(Type." + name + ", new ElementStyle(this, " + visible + ", " + underlined + ", " + bold
        + ", HColorUtils.stringToColor(\"" + hex(background) + "\"), " + italic + ", " + strikeThrough
        + ", HColorUtils.stringToColor(\"" + hex(foreground) + "\")));";
  }

  @Override
  public boolean equals(Object other) {
    // A null argument fails instanceof. The owner takes no part in equality.
    if (!(other instanceof ElementStyle)) {
      return false;
    }
    ElementStyle that = (ElementStyle) other;
    return visible == that.visible && underlined == that.underlined && bold == that.bold && italic == that.italic
        && strikeThrough == that.strikeThrough && sameColor(background, that.background)
        && sameColor(foreground, that.foreground);
  }

  @Override
  public int hashCode() {
    // Each flag has its own bit (1 to 16), so each flag combination gives a distinct base. Colours
    // are hashed by their own hashCode, matching sameColor in equals.
    int hash = (visible ? 1 : 0) + (underlined ? 2 : 0) + (bold ? 4 : 0) + (italic ? 8 : 0) + (strikeThrough ? 16 : 0);
    hash = 31 * hash + (background == null ? 0 : background.hashCode());
    return 31 * hash + (foreground == null ? 0 : foreground.hashCode());
  }

  private static boolean sameColor(Color a, Color b) {
    return a == null ? b == null : a.equals(b);
  }

  private static String hex(Color color) {
    return color == null ? "" : Colors.toHex(color);
  }

  /**
   * Accepts true/false in any case, and 1/0. Anything else, including empty text, keeps the
   * current value.
   */
  private static boolean parseFlag(String text, boolean current) {
    String t = text.trim();
    if (t.equalsIgnoreCase("true") || t.equals("1")) {
      return true;
    }
    if (t.equalsIgnoreCase("false") || t.equals("0")) {
      return false;
    }
    return current;
  }

  private static Color parseColor(String text, Color current) {
    // Blank text means no colour, the counterpart of hex(null) being "". A colour
    // Colors.parseColor cannot read (null) keeps the current one.
    if (text.trim().isEmpty()) {
      return null;
    }
    Color color = Colors.parseColor(text, false);
    return color != null ? color : current;
  }
}
