package ui.views.utilization2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The utilization of a design by resource category (the slice logic, the memory, the clocking, the
 * primitives, ...): the entries of each category, the notes of each resource type, and whether
 * the tables show counts or percentages.
 */
public class ResourceStore {

  /**
   * Linked maps keep categories and their entries in the order first added, which every list
   * returned here follows.
   */
  private final Map<String, Map<String, ResourceEntry>> categories = new LinkedHashMap<String, Map<String, ResourceEntry>>();
  private final Map<String, String> descriptions = new LinkedHashMap<String, String>();
  private boolean showPercentage;

  /** Adds the entry to its category (in place of one of the same name). */
  public void add(ResourceEntry entry) {
    // A second entry of the same name in a category replaces the first but keeps its place.
    categories.computeIfAbsent(entry.getCategory(), k -> new LinkedHashMap<String, ResourceEntry>()).put(entry.getName(), entry);
    if (entry.getDescription() != null && !entry.getDescription().isEmpty()) {
      // Notes are keyed by the type name when there is one, else by the resource name; an empty
      // description leaves earlier notes in place.
      descriptions.put(entry.getTypeName() != null ? entry.getTypeName() : entry.getName(), entry.getDescription());
    }
  }

  /** Sets the notes of a resource type or category (for the primitives: lines of name,used,category). */
  public void setDescription(String typeOrCategory, String description) {
    descriptions.put(typeOrCategory, description);
  }

  /** The names of the resources, category by category, in the order they were added. */
  public ArrayList<String> getResourceNames() {
    ArrayList<String> names = new ArrayList<String>();
    for (Map<String, ResourceEntry> entries : categories.values()) {
      for (String name : entries.keySet()) {
        // A name found in several categories is listed once, at its first place.
        if (!names.contains(name)) {
          names.add(name);
        }
      }
    }
    return names;
  }

  public List<String> getCategories() {
    return new ArrayList<String>(categories.keySet());
  }

  /** The entry of the resource of the name in the category; null when there is none. */
  public ResourceEntry getResource(String category, String name) {
    Map<String, ResourceEntry> entries = categories.get(category);
    if (entries != null && entries.containsKey(name)) {
      return entries.get(name);
    }
    // a resource named as its own category may also be listed under another one
    for (Map<String, ResourceEntry> other : categories.values()) {
      if (other.containsKey(name) && category.equals(name)) {
        return other.get(name);
      }
    }
    return null;
  }

  public ResourceEntry getEntry(String category, String name) {
    return getResource(category, name);
  }

  public List<ResourceEntry> getEntries(String category) {
    Map<String, ResourceEntry> entries = categories.get(category);
    return entries != null ? new ArrayList<ResourceEntry>(entries.values()) : new ArrayList<ResourceEntry>();
  }

  /** The count used of the category: its own entry when it has one, else the sum of its entries. */
  public float getUsed(String category) {
    // The category's own entry, looked up by the category's name, holds its totals and wins over
    // the sum of its entries.
    ResourceEntry own = getResource(category, category);
    if (own != null) {
      return own.getUsed();
    }
    float used = 0;
    for (ResourceEntry entry : getEntries(category)) {
      used += entry.getUsed();
    }
    return used;
  }

  public float getAvailable(String category) {
    ResourceEntry own = getResource(category, category);
    if (own != null) {
      return own.getAvailable();
    }
    float available = 0;
    for (ResourceEntry entry : getEntries(category)) {
      available += entry.getAvailable();
    }
    return available;
  }

  /** The mean utilization ratio of the entries of the category that the device has; 0 for none. */
  public float getAveragePercentage(String category) {
    float sum = 0;
    int count = 0;
    for (ResourceEntry entry : getEntries(category)) {
      // Entries with no available count are left out of both sum and count, so they don't pull the
      // mean toward 0. Example: ratios 0.5 and 0.25 give 0.375.
      if (entry.getAvailable() > 0) {
        sum += entry.getUtilizationRatio();
        count++;
      }
    }
    return count > 0 ? sum / count : 0f;
  }

  /** The resource type of the category's own entry, else the category itself. */
  public String getTypeName(String category) {
    ResourceEntry own = getResource(category, category);
    return (own != null && own.getTypeName() != null) ? own.getTypeName() : category;
  }

  /** The notes of the resource type or category; empty when there are none. */
  public String getDescription(String typeOrCategory) {
    String description = descriptions.get(typeOrCategory);
    // Never null: missing notes read as an empty string.
    return description != null ? description : "";
  }

  public boolean isShowPercentage() {
    return showPercentage;
  }

  public void setShowPercentage(boolean showPercentage) {
    this.showPercentage = showPercentage;
  }
}
