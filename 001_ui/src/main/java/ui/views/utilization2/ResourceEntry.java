package ui.views.utilization2;

/**
 * The utilization of one resource of a category: how many are used, how many the device has, the
 * type of the resource and the notes about it.
 */
public class ResourceEntry {

  private final String category;
  private final String name;
  private final String typeName;
  private final float used;
  private final float available;
  private final String description;

  public ResourceEntry(String category, String name, String typeName, float used, float available, String description) {
    this.category = category;
    this.name = name;
    this.typeName = typeName;
    this.used = used;
    this.available = available;
    this.description = description;
  }

  public String getCategory() {
    return category;
  }

  public String getName() {
    return name;
  }

  public String getTypeName() {
    return typeName;
  }

  public float getUsed() {
    return used;
  }

  public float getAvailable() {
    return available;
  }

  public String getDescription() {
    return description;
  }

  /** Used over available; 0 when the device has none. */
  public float getUtilizationRatio() {
    // A device with none of the resource gives 0 instead of dividing by zero; 45 used of 60 gives
    // 0.75. Used above available gives a ratio above 1.
    return available > 0 ? used / available : 0f;
  }

  @Override
  public String toString() {
    // Only the name is given, so entries of the same name in different categories print alike.
    return name;
  }
}
