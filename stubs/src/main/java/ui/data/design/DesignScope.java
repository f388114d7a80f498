package ui.data.design;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design scope objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignScope extends DesignGraph {

  public DesignScope(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignScope");
  }

  public boolean containsModule(String defaultName) {
    return record().list("module").contains(defaultName);
  }

  public List<DesignElement> getChildrenOf(String key) {
    return record().list(DbObject.key("childrenOf", key)).stream().map(h -> new DesignElement(DbObject.asLong(h))).collect(Collectors.toList());
  }

  /** The elements of the scope's design graph (its list "elements"). */
  public List<DesignElement> getElements() {
    return record().list("elements").stream().map(h -> new DesignElement(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public String getName() {
    return record().getString("name");
  }

  public List<Object> getRelatedDesigns(BlockDesign ru) {
    return record().list(DbObject.key("relatedDesigns", ru));
  }

  public DesignTree getRoots() {
    return new DesignTree(record().memberHandle("roots"));
  }

  /** Whether the graph must be updated: a scope of a file set is read from its files on each update. */
  public boolean needsUpdate() {
    record().list("requests").add(DbObject.key("needsUpdate"));
    return record().getBoolean("needsUpdate") || record().has("constraints");
  }

  public void setConstraints(ConstraintSet constraints) {
    record().set("constraints", (constraints == null) ? 0L : constraints.getHandle());
  }
}
