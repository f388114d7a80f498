package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board model objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardModel extends ui.data.board.BlockContainer2 {

  public BoardModel(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardModel");
  }

  /**
   * Connects the component of the board in the mode ("connections": component to mode). The answer
   * is the text of the error when the component has no such mode, or null when it is connected.
   */
  public String connect(ui.data.prefs.ResourceItem component, ComponentMode mode) {
    if (mode == null) {
      return "No mode is selected for " + component.getName() + ".";
    }
    java.util.List<ComponentMode> modes = getModesFor(component);
    if (!modes.isEmpty() && modes.stream().noneMatch(m -> m.getHandle() == mode.getHandle())) {
      return "The mode " + mode.getDisplayName() + " is not a mode of " + component.getName() + ".";
    }
    record().member("connections").set(String.valueOf(component.getHandle()), mode.getHandle());
    return null;
  }

  /** The modes that the component of the board can be used in ("modes(component)"). */
  public java.util.List<ComponentMode> getModesFor(ui.data.prefs.ResourceItem component) {
    java.util.List<ComponentMode> modes = new java.util.ArrayList<>();
    for (Object mode : record().list(DbObject.key("modes", component.getHandle()))) {
      modes.add(new ComponentMode(DbObject.asLong(mode)));
    }
    return modes;
  }

  /**
   * The part of the board that has the port (the lists "portNames" of the parts in "parts"); null for
   * none. When no parts were given, they are those of the board of the design's project, each
   * with the names of its interfaces as its ports (see boardi).
   */
  public BoardPart findPart(String portName) {
    DbObject design = record().owner();
    ui.project.Project2 project = (design == null) ? null : design.getAs("project2", ui.project.Project2.class);
    if (record().list("parts").isEmpty() && project != null && project.getBoard() != null) {
      for (DbObject busInterface : DbObject.of(project.getBoard().getHandle()).objects("busInterfaces")) {
        DbObject part = record().findOrCreate("parts", "BoardPart", busInterface.getString("part"));
        part.list("portNames").add(busInterface.getString("name"));
      }
    }
    for (Object part : record().list("parts")) {
      long handle = DbObject.asLong(part);
      if (DbObject.isObject(handle) && DbObject.of(handle).strings("portNames").contains(portName)) {
        return new BoardPart(handle);
      }
    }
    return null;
  }

  /** The part of the board that the component is ("partOf(component)"), made with the component. */
  public BoardPart getPinsFor(ui.data.prefs.ResourceItem component) {
    return new BoardPart(record().memberHandle(DbObject.key("partOf", component.getHandle())));
  }
}
