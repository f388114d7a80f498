package ui.data.design;

/**
 * Stand-in for the native design database: the flags of a file of a file set (kept in the list
 * "flags" of the file, see BlockDesign.hasFlag). IPSHAREDLOGIC marks a file of the shared logic
 * of an IP.
 */
public enum FileFlag {
  IPSHAREDLOGIC;
}
