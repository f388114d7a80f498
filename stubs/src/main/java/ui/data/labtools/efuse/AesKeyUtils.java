package ui.data.labtools.efuse;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the aes key utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AesKeyUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("AesKeyUtils");

  public AesKeyUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AesKeyUtils() {
    this(DbObject.create("AesKeyUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AesKeyUtils");
  }

  /** Whether the file is a key file (an .nky file, as the bitstream writer makes it). */
  public static boolean isKeyFile(String name) {
    return name != null && name.toLowerCase().endsWith(".nky");
  }

  /**
   * The AES key that the key file gives for the device: the hex digits of its line "Key 0 ...;"
   * (a file written for another device, whose line "Device NAME;" names another part, gives none).
   * Null when the file gives no key or cannot be read.
   */
  public static String readKey(ui.data.labtools.HwDevice device, String keyFilePath) {
    if (keyFilePath == null) {
      return null;
    }
    java.util.List<String> lines;
    try {
      lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get(keyFilePath));
    } catch (java.io.IOException | java.nio.file.InvalidPathException e) {
      return null;
    }
    String key = null;
    for (String line : lines) {
      String text = line.trim();
      if (text.endsWith(";")) {
        text = text.substring(0, text.length() - 1).trim();
      }
      String[] words = text.split("\\s+");
      if (words.length == 2 && words[0].equalsIgnoreCase("Device") && device != null
          && !device.getName().isEmpty() && !device.getName().toLowerCase().startsWith(words[1].toLowerCase())) {
        return null;
      }
      if (words.length == 3 && words[0].equalsIgnoreCase("Key") && words[1].equals("0")
          && words[2].matches("[0-9A-Fa-f]+")) {
        key = words[2];
      }
    }
    return key;
  }

  public static boolean checkKey(Object object) {
    return STATE.getBoolean(DbObject.key("checkKey", object));
  }
}
