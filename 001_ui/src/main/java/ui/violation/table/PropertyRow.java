package ui.violation.table;

/**
 * One row of the properties of a guidance item: the name of a property and its value as text.
 */
public class PropertyRow {

  private final String name;

  private final String value;

  public PropertyRow(String name, String value) {
    this.name = name;
    // A null value becomes empty, so getValue and toString never give null for it. The name is
    // kept as given.
    this.value = value == null ? "" : value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return name + ": " + value;
  }
}
