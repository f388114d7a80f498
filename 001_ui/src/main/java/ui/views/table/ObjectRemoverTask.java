/*
 * Like the object adder task, rebuilds the model contents off the event dispatch thread after a
 * removal and installs them there. It discards its result when another removal has happened since
 * it started.
 */
package ui.views.table;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

class ObjectRemoverTask implements Runnable {
  /**
   * The value of the model's removeToggle captured when this removal was started.
   */
  final boolean toggle;
  final Runnable callback;
  final PropertyTableModel model;

  ObjectRemoverTask(PropertyTableModel model,
                    boolean toggle,
                    Runnable callback) {
    this.model = model;
    this.toggle = toggle;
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
    if (model.collectContents(
        objects, propertyCounts, typeCounts, properties, types)) {
      try {
        final boolean toggle1 = toggle;
        final Runnable callback1 = callback;
        SwingUtilities.invokeAndWait(() -> {
          // Each removal flips removeToggle, so a mismatch means a newer removal's task owns the
          // update. For example, two removals flipping it to true and then false make the first
          // task, holding true, return without changes.
          if (toggle1 != model.removeToggle) {
            return;
          }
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
