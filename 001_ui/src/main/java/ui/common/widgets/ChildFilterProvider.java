package ui.common.widgets;

import java.util.Collection;

import ui.data.prefs.DataObject;

/**
 * A view that shows only some of the members of a group (a bus, an interface) while a filter is
 * on: selecting the group in it selects only the members it shows.
 */
public interface ChildFilterProvider {

  /** The members of the group that the view shows; null when it shows them all. */
  Collection<? extends DataObject> getFilteredChildren(Object group);
}
