package ui.actions;

import java.io.File;
import java.util.Collections;
import java.util.List;

import ui.data.design.DesignFileType;
import ui.utils.files.FileUtils2;

/**
 * File types with a numeric code and the matching DesignFileType; CSV uses code 0.
 */
public enum FileType {
  VHDL(1, DesignFileType.vhdl()),
  VERILOG(2, DesignFileType.verilog()),
  XDC(3, DesignFileType.xdc()),
  UCF(4, DesignFileType.ucf()),
  CSV(0, DesignFileType.csv());
  public int code;
  public DesignFileType fileType;

  public static FileType fromName(String name) {
    // Throws IllegalArgumentException for a name that is not a constant; the match is case
    // sensitive.
    return valueOf(FileType.class, name);
  }

  /**
   * Sets the code and the file type of the element.
   *
   * @param code
   * @param fileType
   */
  private FileType(int code, DesignFileType fileType) {
    this.code = code;
    this.fileType = fileType;
  }

  public List<String> getExtensions() {
    return (fileType != null) ? fileType.getExtensions() : Collections.emptyList();
  }

  public String getFileTypeName() {
    return (fileType != null) ? fileType.getTypeName() : null;
  }

  public DesignFileType getFileType() {
    return fileType;
  }

  public String getDescription() {
    return (fileType != null) ? fileType.name() : null;
  }

  /**
   * Returns the element in this enum that has the given code
   *
   * @param code
   * @return enum element, or null if none has the code
   */
  public static FileType fromCode(int code) {
    // Linear scan; the first constant with the code wins.
    for (FileType cit : FileType.values()) {
      if (cit.code == code) {
        return cit;
      }
    }

    return null;
  }

  /**
   * Matches on the file's extension against each type's extension list in declaration order; null
   * when none matches.
   */
  public static FileType fromFile(File file) {
    String fileExtension = FileUtils2.getFileExtension(file);
    for (FileType fileType : FileType.values()) {
      if (fileType.getExtensions().contains(fileExtension)) {
        return fileType;
      }
    }
    return null;
  }
}
