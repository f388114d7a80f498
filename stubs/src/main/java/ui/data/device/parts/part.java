package ui.data.device.parts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the part module, the catalog of the parts that the
 * installation holds. It reads them from the data folder (see DeviceData): families.csv (name,
 * displayName, architecture, product, category and the flags hasNoc, dieOnly, virtual, secured,
 * versal) and parts.csv (name, family, device, package, speed, temperatureGrade, ioPinCount,
 * staticPower, slrCount, hidden, requiresPdi, and any other property). Each part, family, device
 * and architecture (a product line, a DeviceInfo) becomes a database object behind a handle; a
 * part refers to its family, device and architecture by their handles.
 *
 * The module's name is that of the package ui.data.device.part, which holds the Part class, so it
 * is kept here.
 */
public class part {

  private static DbObject catalog;

  private part() {
  }

  //======================================================================
  // The catalog
  //======================================================================
  /**
   * The catalog object: its lists "architectures", "families", "devices" and "parts" hold the
   * handles of the objects read from the data folder, read on first use.
   */
  public static synchronized DbObject catalog() {
    if (catalog == null) {
      catalog = load();
    }
    return catalog;
  }

  private static DbObject load() {
    DbObject result = DbObject.create("PartCatalog");
    for (DbObject family : DeviceData.readTable("families.csv", "PartFamily")) {
      String archName = family.getString("architecture");
      if (archName.isEmpty()) {
        archName = family.getString("name");
      }
      DbObject arch = result.find("architectures", archName);
      if (arch == null) {
        arch = DbObject.create("DeviceInfo", result);
        arch.set("name", archName);
        arch.set("arch", archName);
        arch.set("familyName", family.has("product") ? family.getString("product") : family.getString("displayName"));
        result.addObject("architectures", arch);
      }
      family.set("deviceInfo", arch.handle());
      arch.addObject("families", family);
      result.addObject("families", family);
    }
    for (DbObject partObject : DeviceData.readTable("parts.csv", "Part")) {
      DbObject family = result.find("families", partObject.getString("family"));
      if (family == null) {
        continue;
      }
      DbObject arch = DbObject.of(family.getLong("deviceInfo"));
      DbObject device = result.find("devices", partObject.getString("device"));
      if (device == null) {
        device = DbObject.create("Device", result);
        device.set("name", partObject.getString("device"));
        device.set("family", family.handle());
        device.set("deviceInfo", arch.handle());
        result.addObject("devices", device);
        arch.addObject("devices", device);
      }
      if (!device.strings("packages").contains(partObject.getString("package"))) {
        device.list("packages").add(partObject.getString("package"));
      }
      partObject.set("partName", partObject.getString("name"));
      partObject.set("identifier", partObject.getString("name"));
      partObject.set("packageName", partObject.getString("package"));
      partObject.set("familyName", family.getString("name"));
      partObject.set("architecture", arch.getString("name"));
      partObject.set("family", family.handle());
      partObject.set("device", device.handle());
      partObject.set("deviceInfo", arch.handle());
      family.addObject("parts", partObject);
      arch.addObject("parts", partObject);
      device.addObject("parts", partObject);
      result.addObject("parts", partObject);
    }
    return result;
  }

  /** The parts of the catalog, in the order of parts.csv. */
  public static List<DbObject> parts() {
    return catalog().objects("parts");
  }

  /** The part families of the catalog, in the order of families.csv. */
  public static List<DbObject> families() {
    return catalog().objects("families");
  }

  /** The architectures (product lines) of the catalog. */
  public static List<DbObject> architectures() {
    return catalog().objects("architectures");
  }

  /**
   * Reads the contents of a device on first use, from the data folder: NAME.regions.csv (the
   * clock regions: name, row, column, slr, and the site range leftX, bottomY, rightX, topY) and
   * NAME.pins.csv (the package pins: name, bank, site, siteType, pinType, clockRegion, diffPair,
   * byteGroup (the byte lane of the bank that the pin is in, for memory interfaces), and any other
   * property); a pin named by its ball (row letters and column number) keeps its "row" and "column"
   * in the package's grid, whose size the device keeps ("rowCount", "columnCount"). The device's lists "clockRegions", "banks", "pins" and "sites" hold them; a bank
   * holds its pins and its byte groups ("byteGroups", each with its pins) and is described by its
   * pins' deviceType (else pinType), a clock region its
   * sites. NAME.iostandards.csv gives the device's I/O standards ("ioStandards": name,
   * differential, voltage, the port directions that may use it, and whether it is the default
   * standard of single-ended or differential ports, and its reference voltage "vref"). NAME.sites.csv gives grids of logic sites
   * (type, prefix, leftX, bottomY, rightX, topY, bels): a site PREFIX_XnYm of the type at each
   * column and row of the range, in the clock region that covers it, with its BELs ("bels": SITE/BEL).
   * A device without these files is empty.
   */
  public static synchronized DbObject deviceContents(DbObject device) {
    if (device.getBoolean("contentsRead")) {
      return device;
    }
    device.set("contentsRead", true);
    String name = device.getString("name");
    for (DbObject region : DeviceData.readTable(name + ".regions.csv", "ClockRegion")) {
      region.setOwner(device);
      device.addObject("clockRegions", region);
    }
    for (DbObject standard : DeviceData.readTable(name + ".iostandards.csv", "IoStandard")) {
      standard.setOwner(device);
      standard.set("differential", standard.getBoolean("differential"));
      device.addObject("ioStandards", standard);
      device.set(DbObject.key("ioStandard", standard.getString("name")), standard.handle());
      if (standard.getBoolean("default")) {
        device.set(DbObject.key("defaultIoStandard", standard.getBoolean("differential")
            ? ui.data.device.iostd.PairType.DIFFERENTIAL : ui.data.device.iostd.PairType.SINGLE), standard.handle());
      }
    }
    for (DbObject pin : DeviceData.readTable(name + ".pins.csv", "PackagePin")) {
      pin.setOwner(device);
      pin.set("pinName", pin.getString("name"));
      // the ball of the pin in the package's grid: its row letters and column number (A1, AB12)
      java.util.regex.Matcher ball = java.util.regex.Pattern.compile("([A-Z]+)(\\d+)").matcher(pin.getString("name"));
      if (ball.matches()) {
        int row = 0;
        for (char letter : ball.group(1).toCharArray()) {
          row = row * 26 + (letter - 'A' + 1);
        }
        pin.set("row", row - 1);
        pin.set("column", Integer.parseInt(ball.group(2)) - 1);
        device.set("rowCount", Math.max(device.getInt("rowCount"), row));
        device.set("columnCount", Math.max(device.getInt("columnCount"), Integer.parseInt(ball.group(2))));
      }
      device.addObject("pins", pin);
      if (!pin.getString("bank").isEmpty()) {
        DbObject bank = device.findOrCreate("banks", "IoBank", pin.getString("bank"));
        bank.set("id", bank.getString("name"));
        bank.set("typeName", "Bank");
        if (!pin.getString("deviceType").isEmpty()) {
          bank.set("deviceType", pin.getString("deviceType"));
          bank.set("description", pin.getString("deviceType"));
        } else if (bank.getString("description").isEmpty()) {
          bank.set("description", pin.getString("pinType"));
        }
        bank.addObject("pins", pin);
        pin.set("ioBank", bank.handle());
        if (!pin.getString("byteGroup").isEmpty()) {
          DbObject byteGroup = bank.findOrCreate("byteGroups", "PinByteGroup", pin.getString("byteGroup"));
          byteGroup.addObject("pins", pin);
          pin.set("pinByteGroup", byteGroup.handle());
        }
      }
      if (!pin.getString("site").isEmpty()) {
        DbObject site = device.findOrCreate("sites", "Site", pin.getString("site"));
        site.set("siteType", pin.getString("siteType"));
        site.set("packagePin", pin.handle());
        pin.set("siteObject", site.handle());
        pin.set("siteTypeObject", device.findOrCreate("siteTypes", "SiteType", pin.getString("siteType")).handle());
        DbObject region = device.find("clockRegions", pin.getString("clockRegion"));
        if (region != null) {
          region.addObject("sites", site);
          site.set("clockRegion", region.handle());
        }
      }
    }
    for (DbObject grid : DeviceData.readTable(name + ".sites.csv", "SiteGrid")) {
      for (int x = grid.getInt("leftX"); x <= grid.getInt("rightX"); x++) {
        for (int y = grid.getInt("bottomY"); y <= grid.getInt("topY"); y++) {
          DbObject site = device.findOrCreate("sites", "Site", grid.getString("prefix") + "_X" + x + "Y" + y);
          site.set("siteType", grid.getString("type"));
          for (DbObject region : device.objects("clockRegions")) {
            if (x >= region.getInt("leftX") && x <= region.getInt("rightX") && y >= region.getInt("bottomY") && y <= region.getInt("topY")) {
              region.addObject("sites", site);
              site.set("clockRegion", region.handle());
            }
          }
          for (String type : grid.getString("bels").trim().split("\\s+")) {
            DbObject bel = DbObject.create("Bel", site);
            bel.set("name", site.getString("name") + "/" + type);
            bel.set("type", type);
            bel.set("site", site.handle());
            site.addObject("bels", bel);
          }
        }
      }
    }
    return device;
  }

  /**
   * Whether the design may not use the package pin of the name because a part that the design is
   * made compatible with (its COMPATIBLE_PARTS, parts of the package of its own part) has no pin of
   * that name.
   */
  public static boolean isIncompatiblePin(DbObject design, String pinName) {
    long partHandle = design.getLong("part");
    String compatibleParts = design.getString(DbObject.key("property", "COMPATIBLE_PARTS")).trim();
    if (!DbObject.isObject(partHandle) || compatibleParts.isEmpty()) {
      return false;
    }
    String packageName = DbObject.of(partHandle).getString("package");
    for (String name : compatibleParts.split("\\s+")) {
      DbObject compatible = findPart(name);
      if (compatible != null && compatible.getString("package").equals(packageName)
          && deviceContents(DbObject.of(compatible.getLong("device"))).find("pins", pinName) == null) {
        return true;
      }
    }
    return false;
  }

  /** The part of the name, case aside; null when the catalog has none. */
  public static DbObject findPart(String name) {
    if (name == null) {
      return null;
    }
    for (DbObject partObject : parts()) {
      if (partObject.getString("name").equalsIgnoreCase(name.trim())) {
        return partObject;
      }
    }
    return null;
  }

  /** The family of the name, case aside; null when the catalog has none. */
  public static DbObject findFamily(String name) {
    if (name == null) {
      return null;
    }
    for (DbObject family : families()) {
      if (family.getString("name").equalsIgnoreCase(name.trim()) || family.getString("displayName").equalsIgnoreCase(name.trim())) {
        return family;
      }
    }
    return null;
  }

  //======================================================================
  // Native functions
  //======================================================================
  /**
   * The handle of the part that best matches the name: the part of that name, or else the one
   * that shares the longest start with it (at least its device name); 0 when none does.
   */
  public static long findSingleClosestMatchingPart(String name) {
    DbObject exact = findPart(name);
    if (exact != null) {
      return exact.handle();
    }
    if (name == null) {
      return 0;
    }
    String wanted = name.trim().toLowerCase();
    DbObject best = null;
    int bestLength = 0;
    for (DbObject partObject : parts()) {
      String partName = partObject.getString("name").toLowerCase();
      int common = 0;
      while (common < partName.length() && common < wanted.length() && partName.charAt(common) == wanted.charAt(common)) {
        common++;
      }
      if (common > bestLength && common >= partObject.getString("device").length()) {
        best = partObject;
        bestLength = common;
      }
    }
    return (best == null) ? 0 : best.handle();
  }

  /**
   * The folder of the common data of the installation, with the relative path under it (the
   * data folder itself for an empty path); "" when no data folder is set.
   */
  public static String DeviceInfo_getCommonDataLocation(String path) {
    File folder = DeviceData.dataFolder();
    if (folder == null) {
      return "";
    }
    return (path == null || path.isEmpty()) ? folder.getPath() : new File(folder, path).getPath();
  }

  /**
   * A new set of the names of the families of an architecture: a database object whose list
   * "items" holds them.
   */
  public static long HDPAArch_getFamilyNames(long arch) {
    List<String> names = new ArrayList<>();
    DbObject archObject = DbObject.of(arch);
    if (archObject != null) {
      for (DbObject family : archObject.objects("families")) {
        names.add(family.getString("name"));
      }
    }
    DbObject set = DbObject.create("StringSet");
    set.list("items").addAll(names);
    return set.handle();
  }

  /** The handle of the family of the name in an architecture; 0 when it has none. */
  public static long HDPAArch_getFamily(long arch, String familyName) {
    DbObject archObject = DbObject.of(arch);
    DbObject family = (archObject == null) ? null : archObject.find("families", familyName);
    return (family == null) ? 0 : family.handle();
  }

  /** The name of a family as it is shown; "" for no family. */
  public static String SWIGGetFamilyPrettyNameFromFamily(long family) {
    DbObject familyObject = DbObject.of(family);
    return (familyObject == null) ? "" : familyObject.getString("displayName");
  }
}
