package ui.data.ibis;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import ui.project.Project;

/**
 * The texts and the starting values of the IBIS export dialog: by default the buffer models that
 * the floorplan uses are written, with the per-pin modeling of the package, and signal names are
 * cut at 40 characters as the IBIS 4.2 specification asks; the output file is named after the
 * design, in the project's folder.
 */
public final class IbisSettings {

  /** The longest signal names that the export can keep: 20, 40, or 0 for no limit. */
  private static final List<SignalNameLength> LENGTHS =
      Arrays.asList(new SignalNameLength(20), new SignalNameLength(40), new SignalNameLength(0));

  /**
   * Only static values; never instantiated.
   */
  private IbisSettings() {
  }

  public static String outputFileLabel() {
    return "Output file:";
  }

  public static String genericModelsLabel() {
    return "Updated generic IBIS models file:";
  }

  public static String packageDataLabel() {
    return "Updated parasitic package data file:";
  }

  public static String extraNotesLabel() {
    return "Extra notes:";
  }

  public static String extraNotesTooltip() {
    return "Text added to the notes of the IBIS file";
  }

  /**
   * The dialog starts with only the used models and with per-pin package modeling on.
   */
  public static boolean includeAllModels() {
    return false;
  }

  public static boolean disablePerPinModeling() {
    return false;
  }

  public static List<SignalNameLength> maxSignalNameLengths() {
    return LENGTHS;
  }

  /** The default longest signal name: 40 characters. */
  public static SignalNameLength maxSignalNameLength() {
    // Index 1 of LENGTHS is the 40-character choice; reordering LENGTHS changes the default.
    return LENGTHS.get(1);
  }

  /** No generic models file is chosen at first. */
  public static String genericModelsPath() {
    return "";
  }

  /** No package data file is chosen at first. */
  public static String packageDataPath() {
    return "";
  }

  /** The output file of the design: its name with the .ibs extension, in the project's folder. */
  public static String defaultOutputPath(Object projectHolder) {
    // Anything that is not a Project, null included, gets an empty path.
    if (!(projectHolder instanceof Project)) {
      return "";
    }
    Project design = (Project) projectHolder;
    String directory = design.getDirectory();
    String name = design.getName();
    // A project without a name still gets a file, design.ibs.
    if (name == null || name.isEmpty()) {
      name = "design";
    }
    // A null directory leaves just the file name; a design named top in /work/proj gives
    // /work/proj/top.ibs.
    return new File(directory, name + ".ibs").getPath();
  }
}
