package ui.data.device.fpga;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: a family of the installation's catalog (see the part
 * module) as the part chooser shows it, with its category, its parts and their packages.
 */
public class FpgaFamily extends NativeObject {

  public FpgaFamily(long handle) {
    super(handle);
  }

  /** The families of the catalog, in the order of families.csv. */
  public static FpgaFamily[] getAll() {
    List<FpgaFamily> result = new ArrayList<>();
    for (DbObject family : part.families()) {
      result.add(new FpgaFamily(family.handle()));
    }
    return result.toArray(new FpgaFamily[0]);
  }

  /** The families of the catalog. */
  public static FpgaFamily[] getFamilies() {
    return getAll();
  }

  /** The families of the category. */
  public static FpgaFamily[] getByCategory(String category) {
    List<FpgaFamily> result = new ArrayList<>();
    for (FpgaFamily family : getAll()) {
      if (family.getCategory().equals(category)) {
        result.add(family);
      }
    }
    return result.toArray(new FpgaFamily[0]);
  }

  /** The categories of the families, each once, in the order of the families. */
  public static List<String> getCategories() {
    Set<String> categories = new LinkedHashSet<>();
    for (FpgaFamily family : getAll()) {
      categories.add(family.getCategory());
    }
    return new ArrayList<>(categories);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartFamily");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getCategory() {
    return record().getString("category");
  }

  public List<Part> getParts() {
    return DeviceData.objects(record(), "parts", Part::new);
  }

  /** The packages of the family's parts, each once. */
  public List<String> getPackageNames() {
    Set<String> names = new LinkedHashSet<>();
    for (Part familyPart : getParts()) {
      names.add(familyPart.getPackageName());
    }
    return new ArrayList<>(names);
  }

  /**
   * The keywords of the family's packages, the columns that the part table adds for them: the
   * package names.
   */
  public List<String> getPackageKeywords() {
    return getPackageNames();
  }

  /** The label of a package keyword's column: the keyword in upper case. */
  public String getKeywordLabel(String keyword) {
    return keyword.toUpperCase();
  }

  @Override
  public String toString() {
    return record().getString("displayName");
  }
}
