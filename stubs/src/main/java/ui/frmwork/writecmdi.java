package ui.frmwork;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module writecmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class writecmdi {

  private static final DbObject MODULE = DbObject.create("writecmdi");

  public static void ReadHelper_importPlacement(String str, int number, int number2) {
    MODULE.member("ReadHelper").list("requests").add(DbObject.key("importPlacement", str, number, number2));
  }

  /**
   * Imports the UCF constraints into the design (for the instance, 0 for the top): the stand-in
   * has no reader of the format and keeps the file as imported (see ui.data.ucfini).
   */
  public static void ReadHelper_importUcf(long design, String file, long instance) {
    DbObject record = DbObject.at(design, "Design");
    if (new java.io.File(file).canRead()) {
      record.list("ucfFiles").add(file);
      record.set(DbObject.key("ucfInstance", file), instance);
    } else {
      record.list("messages").add("ERROR: cannot read the constraints file " + file);
    }
  }

  /** Imports the XDC constraints into the design: kept as an imported file (its list "xdcFiles"). */
  public static void ReadHelper_importXdc(long design, String file) {
    DbObject record = DbObject.at(design, "Design");
    if (new java.io.File(file).canRead()) {
      record.list("xdcFiles").add(file);
    } else {
      record.list("messages").add("ERROR: cannot read the constraints file " + file);
    }
  }

  public static void ReadHelper_importPortsFromCSV(String fname) {
    MODULE.member("ReadHelper").list("requests").add(DbObject.key("importPortsFromCSV", fname));
  }

  public static void WriteHelper_exportNetlist(String path) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportNetlist", path));
  }

  public static void WriteHelper_exportNetlistAsVerilog(String path) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportNetlistAsVerilog", path));
  }

  public static void WriteHelper_exportPortsToCsv(String fname) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportPortsToCsv", fname));
  }

  public static void WriteHelper_exportPortsToUcf(String fname) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportPortsToUcf", fname));
  }

  public static void WriteHelper_exportPortsToVerilog(String fname) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportPortsToVerilog", fname));
  }

  public static void WriteHelper_exportPortsToVhdl(String fname) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportPortsToVhdl", fname));
  }

  public static void WriteHelper_exportPortsToXdc(String fname) {
    MODULE.member("WriteHelper").list("requests").add(DbObject.key("exportPortsToXdc", fname));
  }

  /**
   * Writes the IBIS model of the current design (the Export IBIS dialog's choices: all models, no
   * per-pin modeling, the signal name length, the generic models and package files, notes) with
   * the shell's write_ibis; a failure is the shell's error message.
   */
  public static void WriteHelper_writeIbis(String filePath, boolean allModels, boolean noPerPinModeling, int maxSignalNameLength,
      String genericModelsPath, String packagePath, String notes) {
    StringBuilder command = new StringBuilder("write_ibis -force");
    command.append(allModels ? " -allmodels" : "").append(noPerPinModeling ? " -nopin" : "");
    if (maxSignalNameLength > 0) {
      command.append(" -truncate ").append(maxSignalNameLength);
    }
    if (!genericModelsPath.isEmpty()) {
      command.append(" -ibs {").append(genericModelsPath).append('}');
    }
    if (!packagePath.isEmpty()) {
      command.append(" -pkg {").append(packagePath).append('}');
    }
    if (!notes.isEmpty()) {
      command.append(" -notes {").append(notes).append('}');
    }
    command.append(" {").append(filePath).append('}');
    try {
      tcltasksi.shell().evalTop(command.toString());
    } catch (ui.frmwork.tclshell.TclException e) {
      MODULE.member("WriteHelper").list("messages").add("ERROR: " + e.getMessage());
    }
  }

  /**
   * The messages of inferring differential pairs from the ports of the HDL top (fromTheTop) of the
   * file type, into the string vector messages: the stand-in has no HDL reader, so it tells that.
   */
  public static void ReadHelper_getInferDiffPairsMessages(String fromTheTop, long fileType, long messages) {
    List<String> list = containersi.vector(messages);
    if (list != null) {
      list.add("No differential pairs inferred from '" + fromTheTop + "': reading HDL needs the design database.");
    }
  }

  public static void ReadHelper_inferDiffPairs(String fromTheTop, long fileType) {
    MODULE.member("ReadHelper").list("requests").add(DbObject.key("inferDiffPairs", fromTheTop, fileType));
  }

  /** Renames the ports of the first string vector to the names at the same places of the second. */
  public static void ReadHelper_importPortsFromHDL(long oldNames, long newNames) {
    List<String> from = containersi.vector(oldNames);
    List<String> to = containersi.vector(newNames);
    if (from == null || to == null) {
      return;
    }
    for (int i = 0; i < from.size() && i < to.size(); i++) {
      MODULE.member("ReadHelper").set(DbObject.key("portName", from.get(i)), to.get(i));
    }
  }
}
