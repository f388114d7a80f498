package ui.data.prefs;

import java.util.Objects;

import ui.views.packageview.SelectionType;

/**
 * An entry of the layer tree of the package view: what it shows or hides (its type) and the object
 * it is for (a net name, a bank name, a bank type, a kind of port, a drawing style). Two entries of
 * the same type and target are the same entry.
 */
public final class Selection {

  private final SelectionType type;
  private final Object target;

  public Selection(SelectionType type, Object target) {
    this.type = type;
    this.target = target;
  }

  public SelectionType getType() {
    return type;
  }

  public Object getTarget() {
    return target;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Selection)) {
      return false;
    }
    Selection selection = (Selection) other;
    // Types compare by identity, targets by equals, and a null target equals only a null target.
    return type == selection.type && Objects.equals(target, selection.target);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, target);
  }

  @Override
  public String toString() {
    // Shows only the target, so entries of different types may print alike.
    return String.valueOf(target);
  }
}
