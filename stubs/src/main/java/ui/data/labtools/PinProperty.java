package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the properties of the pins of a virtual I/O (VIO)
 * core in the hardware: each pin is an input or an output of the core. A pin is a DbObject
 * behind a handle of NativeObjectTable, holding what the program and the hardware server gave it.
 */
public final class PinProperty {

  private PinProperty() {
  }

  /**
   * A pin of a VIO core of the hardware.
   */
  public static class DocumentChangeListener extends NativeObject implements DataObject {

    public DocumentChangeListener(long handle) {
      super(handle);
    }

    /** The database object that this wrapper stands for. */
    protected DbObject record() {
      return DbObject.at(getHandle(), "VioPin");
    }

    /** Whether the pin is an input of the core ("direction" in). */
    public boolean isVioInput() {
      return record().getString("direction").equalsIgnoreCase("in");
    }

    /** Whether the pin is an output of the core ("direction" out). */
    public boolean isVioOutput() {
      return record().getString("direction").equalsIgnoreCase("out");
    }

    @Override
    public String getName() {
      return record().getString("name");
    }
  }
}
