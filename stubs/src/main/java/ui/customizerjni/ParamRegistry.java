package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the parameters of a core's customizer, by name (the
 * parameter table of the customizer's spec, see CustomizerBridge).
 */
public class ParamRegistry extends CustomizerObject {

  public ParamRegistry(long handle) {
    super(handle);
  }

  /**
   * A new, empty table.
   */
  public ParamRegistry() {
    this(DbObject.create("CustomizerSpec").handle());
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerSpec");
  }

  /** The parameter of the name; null when the table has none. */
  public ParamEntry getParam(String name) {
    DbObject param = record().find("params", name);
    if (param == null && name != null) {
      for (DbObject candidate : record().objects("params")) {
        if (candidate.getString("name").equalsIgnoreCase(name)) {
          param = candidate;
        }
      }
    }
    return param == null ? null : new ParamEntry(param.handle());
  }

  /**
   * The parameter of the name; with create, a new parameter of that name is added when the table
   * has none, else null is given.
   */
  public ParamEntry getParam(String name, boolean create) {
    ParamEntry param = getParam(name);
    if (param == null && create) {
      DbObject record = DbObject.create("ParamEntry", record());
      record.set("name", name);
      record.set("spec", getHandle());
      record().addObject("params", record);
      param = new ParamEntry(record.handle());
    }
    return param;
  }

  /** The parameter of the name (see getParam). */
  public ParamEntry find(String name, boolean create) {
    return getParam(name, create);
  }

  /** The parameter of the name (see getParam). */
  public ParamEntry findParam(String name, boolean create) {
    return getParam(name, create);
  }

  /** Adds a pair of each parameter's name and value to the handle, in the order of the table. */
  public void copyInto(ParamHandle handle) {
    for (DbObject param : record().objects("params")) {
      ParamDef def = new ParamDef();
      def.setName(param.getString("name"));
      def.setValue(new ParamEntry(param.handle()).getValue());
      handle.add(def);
    }
  }

  public int size() {
    return record().list("params").size();
  }

  /** A new iterator over the parameters, in the order of the table. */
  public ParamEntryIterator entryIterator() {
    return new ParamEntryIterator(record().createIterator("params"));
  }
}
