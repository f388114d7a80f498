/*
 * Gathers data objects into two lists, primary and secondary, each keeping insertion order and
 * skipping any item already in that list by equals; the getters return the live lists, so a
 * caller's changes alter the buckets.
 */
package ui.frmwork;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;

public class ItemBuckets {

  private ArrayList<DataObject> primaryItems = new ArrayList<DataObject>();
  private ArrayList<DataObject> secondaryItems = new ArrayList<DataObject>();

  public void addPrimary(DataObject item) {
    // Each check scans the whole list, so adding n items costs about n² comparisons.
    if (!primaryItems.contains(item)) {
      primaryItems.add(item);
    }
  }

  public void addAllPrimary(Collection<DataObject> items) {
    for (DataObject item : items) {
      addPrimary(item);
    }
  }

  public void addSecondary(DataObject item) {
    if (!secondaryItems.contains(item)) {
      secondaryItems.add(item);
    }
  }

  public void addAllSecondary(Collection<DataObject> items) {
    for (DataObject item : items) {
      addSecondary(item);
    }
  }

  public ArrayList<DataObject> getPrimaryItems() {
    return primaryItems;
  }

  public ArrayList<DataObject> getSecondaryItems() {
    return secondaryItems;
  }
}
