/*
 * Checks on a background thread whether the property names of a snapshot of objects still match a
 * snapshot of the column names, and schedules the callback on the EDT when they differ.
 */
package ui.views.table;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.data.common.AppMode;

class PropertyUpdaterTask implements Runnable {
  final Set propertySet;
  final List objects;
  final Runnable callback;
  final PropertyTableModel model;

  PropertyUpdaterTask(PropertyTableModel model,
                      Set propertySet,
                      List objects,
                      Runnable callback) {
    this.model = model;
    this.propertySet = propertySet;
    this.objects = objects;
    this.callback = callback;
  }

  @Override
  public void run() {
    Set checkNames = new HashSet(propertySet.size());
    Object object;
    String property;
    for (Iterator i = objects.iterator(); i.hasNext(); ) {
      // A cancellation set by a later add or remove also schedules the callback before giving up.
      if (model.cancelled) {
        SwingUtilities.invokeLater(callback);
        return;
      }
      object = i.next();
      for (Iterator j = model.getPropertyNames(object).iterator();
           j.hasNext(); ) {
        property = (String) j.next();
        checkNames.add(property);
      }
    }
    // collectContents stops at the property limit, so when the snapshot is already at the limit, a
    // superset of it counts as unchanged; with a limit of 3, {a,b,c} against {a,b,c,d} does not
    // trigger the callback.
    if (!checkNames.equals(propertySet) &&
        !(propertySet.size() >= AppMode.getPropertyLimit() &&
            checkNames.containsAll(propertySet))) {
      SwingUtilities.invokeLater(callback);
    }
  }

}
