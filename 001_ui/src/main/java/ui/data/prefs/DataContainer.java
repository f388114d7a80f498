/*
 * Contract for a project-bound holder of data objects that can be filtered, have entries removed,
 * be cleared and report whether it has changes.
 */
package ui.data.prefs;

import java.util.Collection;

import ui.project.ProjectContext;
import ui.views.ObjectFilter;

public interface DataContainer {

  ProjectContext getProject();

  Collection<DataObject> getObjects();

  boolean hasChanges();

  void addFilter(ObjectFilter filter);

  void remove(Object key);

  void clearAll();
}
