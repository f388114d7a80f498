package ui.data;

import java.io.File;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module ucfini, which reads a UCF
 * constraints file into a design. The stand-in has no reader of the format: it keeps the file as
 * read into the design (its list "ucfFiles", with the instance it applies to under
 * "ucfInstance(FILE)") and tells the log ("messages") when the file cannot be read.
 */
public class ucfini {

  private ucfini() {
  }

  public static void HUIUtil_readUCF(String file, long design, long instance, long log, boolean flag) {
    if (!new File(file).canRead()) {
      DbObject.at(log, "MessageLog").list("messages").add("ERROR: cannot read the constraints file " + file);
      return;
    }
    DbObject record = DbObject.at(design, "Design");
    record.list("ucfFiles").add(file);
    record.set(DbObject.key("ucfInstance", file), instance);
  }
}
