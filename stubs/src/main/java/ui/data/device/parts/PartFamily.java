package ui.data.device.parts;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: a part family of the installation's catalog (see the
 * part module), with the values that families.csv gives it and the parts of the family.
 */
public class PartFamily extends NativeObject {

  public PartFamily(long handle) {
    super(handle);
  }

  /**
   * The family of the catalog that has the family's name; null when the catalog has none.
   */
  public static PartFamily lookupFamily(PartFamily family) {
    DbObject found = (family == null) ? null : part.findFamily(family.getName());
    return (found == null) ? null : new PartFamily(found.handle());
  }

  /** The family of the catalog of the name; null when the catalog has none. */
  public static PartFamily lookupFamily(String name) {
    DbObject found = part.findFamily(name);
    return (found == null) ? null : new PartFamily(found.handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartFamily");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public List<Part> getParts() {
    return DeviceData.objects(record(), "parts", Part::new);
  }

  public boolean hasNoc() {
    return record().getBoolean("hasNoc");
  }

  public boolean isDieOnly() {
    return record().getBoolean("dieOnly");
  }

  public boolean isVirtual() {
    return record().getBoolean("virtual");
  }

  public boolean isSecured() {
    return record().getBoolean("secured");
  }

  public boolean isVersal() {
    return record().getBoolean("versal");
  }

  /** Whether the family is one that the tools treat apart: a virtual or die-only family. */
  public boolean isSpecialFamily() {
    return isVirtual() || isDieOnly();
  }

  @Override
  public String toString() {
    return getDisplayName();
  }

  /**
   * Whether the family has a feature: the flag of that name in its line of families.csv (for one,
   * odt, transceivers, inTerm, outTerm, dcr, belProhibit, hardenedConnections, advancedIo,
   * ultraScalePlus, configModeFixed, configModesHidden); false when the file does not give it.
   */
  public boolean hasFeature(String name) {
    return record().getBoolean(name);
  }
}
