/*
 * Recomputes a PropertyTableModel's objects, counts, properties and types on a background thread.
 * Unless the computation is cancelled, it installs them on the event dispatch thread and then runs
 * the callback.
 */
package ui.views.table;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

class ObjectAdderTask implements Runnable {
  final Runnable callback;
  final PropertyTableModel model;

  ObjectAdderTask(PropertyTableModel model, Runnable callback) {
    this.model = model;
    this.callback = callback;
  }

  @Override
  public void run() {
    List objects = new ArrayList(model.getObjects().size());
    Map propertyCounts = new HashMap(
        model.getObjects().size());
    Map typeCounts = new HashMap(
        model.getObjects().size());
    List properties = new ArrayList(100);
    List types = new ArrayList(10);
    // Results are built in fresh collections and swapped in as a whole on the EDT, so the table
    // never reads half-filled lists; invokeAndWait keeps this thread waiting until the callback
    // has run.
    if (model.collectContents(objects,
        propertyCounts, typeCounts, properties, types)) {
      try {
        final Runnable callback1 = callback;
        SwingUtilities.invokeAndWait(() -> {
          model.objects = objects;
          model.propertyCounts = propertyCounts;
          model.typeCounts = typeCounts;
          model.properties = properties;
          model.types = types;
          model.fireTableStructureChanged();
          callback1.run();
        });
      } catch (InterruptedException | InvocationTargetException ie) {
      }
    }
  }

}
