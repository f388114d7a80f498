package ui.data;

import java.io.File;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xdlini, which reads a placed and
 * routed design description (PAR) into a design. The stand-in has no reader of the format: it
 * keeps the file as read into the design (its list "parFiles", with the instance it applies to
 * under "parInstance(FILE)") and tells the log ("messages") when the file cannot be read.
 */
public class xdlini {

  private xdlini() {
  }

  public static void HXDUtil_readPAR(String file, long design, long instance, long log) {
    if (!new File(file).canRead()) {
      DbObject.at(log, "MessageLog").list("messages").add("ERROR: cannot read the file " + file);
      return;
    }
    DbObject record = DbObject.at(design, "Design");
    record.list("parFiles").add(file);
    record.set(DbObject.key("parInstance", file), instance);
  }
}
