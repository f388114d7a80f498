package ui.data.device;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.clock.ClockRegion;
import ui.data.device.info.DeviceInfo;
import ui.data.device.iobank.IoBank;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.packaging.PackagePin;
import ui.data.device.part.Part;
import ui.data.device.parts.part;
import ui.data.device.site.DeviceSite;
import ui.utils.collections.tuples.PreferenceEntry;

/**
 * Stand-in for the native design database: a device (a die) of the installation's catalog (see
 * the part module), with its parts, and its contents read from the data folder on first use: its
 * clock regions, I/O banks, package pins and sites, and its graphics (xgd) files.
 *
 * The database's slew values (a pin's slew, the slews that an I/O standard offers) are objects of
 * this class too, named by the slew ("SLOW", "FAST", ...): the program holds them as a Device or a
 * SlewRate.
 */
public class Device extends SlewRate {

  /** Set when the device's model is given up, so that its loaders stop. */
  public volatile boolean disposed;

  public Device(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Device");
  }

  /** The database object with the device's contents read. */
  private DbObject contents() {
    return part.deviceContents(record());
  }

  public String getName() {
    return record().getString("name");
  }

  public DeviceInfo getDeviceInfo() {
    return DeviceData.object(record(), "deviceInfo", DeviceInfo::new);
  }

  public List<Part> getParts() {
    return DeviceData.objects(record(), "parts", Part::new);
  }

  /** The package names of the device's parts. */
  public List<String> getPackageNames() {
    return record().strings("packages");
  }

  /** The package of the device: its pins and banks. */
  public PackageInfo getPackage() {
    return new PackageInfo(contents().handle());
  }

  //======================================================================
  // Clock regions
  //======================================================================
  public List<ClockRegion> getClockRegions() {
    return DeviceData.objects(contents(), "clockRegions", ClockRegion::new);
  }

  /** The clock region of the name; null when the device has none. */
  public ClockRegion findClockRegion(String name) {
    DbObject region = contents().find("clockRegions", name);
    return (region == null) ? null : new ClockRegion(region.handle());
  }

  /** The clock region at the row and column of the device's grid; null when there is none. */
  public ClockRegion getRegion(int row, int column) {
    for (DbObject region : contents().objects("clockRegions")) {
      if (region.getInt("row") == row && region.getInt("column") == column) {
        return new ClockRegion(region.handle());
      }
    }
    return null;
  }

  //======================================================================
  // Banks, pins and sites
  //======================================================================
  public List<IoBank> getBanks() {
    return DeviceData.objects(contents(), "banks", IoBank::new);
  }

  public List<PackagePin> getPins() {
    return DeviceData.objects(contents(), "pins", PackagePin::new);
  }

  public List<DeviceSite> getSites() {
    return DeviceData.objects(contents(), "sites", DeviceSite::new);
  }

  /** The site of the name; null when the device has none. */
  public DeviceSite findSite(String name) {
    DbObject site = contents().find("sites", name);
    return (site == null) ? null : new DeviceSite(site.handle());
  }

  /**
   * The tile of the name, of the tile type when one is given (its "tileType" value names it);
   * null when the device has none.
   */
  public ui.data.device.tile.Tile findTile(String name, Object tileType) {
    for (DbObject tile : contents().objects("tiles")) {
      if (tile.getString("name").equals(name) && (tileType == null || tile.getString("tileType").equals(String.valueOf(tileType)))) {
        return new ui.data.device.tile.Tile(tile.handle());
      }
    }
    return null;
  }

  /** The I/O bank of the name; null when the device has none. */
  public IoBank findBank(String name) {
    DbObject bank = contents().find("banks", name);
    return (bank == null) ? null : new IoBank(bank.handle());
  }

  /** The routing node of the name; null when the device has none. */
  public ui.data.device.node.Node findNode(String name) {
    DbObject node = contents().find("nodes", name);
    return (node == null) ? null : new ui.data.device.node.Node(node.handle());
  }

  /** The pin of a placement location (a bel pin) of the name; null when the device has none. */
  public ui.data.device.bel.PlaceLocPin findPin(String name) {
    DbObject pin = contents().find("placeLocPins", name);
    return (pin == null) ? null : new ui.data.device.bel.PlaceLocPin(pin.handle());
  }

  /**
   * The site pin of the name, SITE/PIN: the pin of the list "pins" of the site; null when the
   * device has none.
   */
  public ui.data.device.site.SitePin findSitePin(String name) {
    int slash = (name == null) ? -1 : name.lastIndexOf('/');
    if (slash < 0) {
      return null;
    }
    DbObject site = contents().find("sites", name.substring(0, slash));
    DbObject pin = (site == null) ? null : site.find("pins", name.substring(slash + 1));
    return (pin == null) ? null : new ui.data.device.site.SitePin(pin.handle());
  }

  /** The chip (die) of the device at the index; null when there is none. */
  public ui.data.device.chip.Chip getChipAt(int index) {
    List<DbObject> chips = contents().objects("chips");
    return (index < 0 || index >= chips.size()) ? null : new ui.data.device.chip.Chip(chips.get(index).handle());
  }

  /** The I/O banks of the type (their "deviceType" value names it). */
  public List<ui.data.prefs.DataObject> getObjectsOfType(DeviceType type) {
    List<ui.data.prefs.DataObject> objects = new ArrayList<>();
    for (IoBank bank : getBanks()) {
      if (DeviceType.valueOf(DbObject.of(bank.getHandle()).getString("deviceType")).equals(type)) {
        objects.add(bank);
      }
    }
    return objects;
  }

  /** Whether simultaneous switching noise can be analysed: the device has banks of pins. */
  public boolean supportsSsn() {
    return !contents().list("banks").isEmpty();
  }

  //======================================================================
  // Graphics files
  //======================================================================
  /** The device's graphics configuration: the device itself holds its xgd files. */
  public Device getXgdConfig() {
    return this;
  }

  /**
   * The device's graphics files: the files NAME*.xgd of the data folder, by name, each with its
   * place in that order; none without a data folder.
   */
  public List<PreferenceEntry<String, Integer, File>> getXgdEntries() {
    List<PreferenceEntry<String, Integer, File>> entries = new ArrayList<>();
    File folder = DeviceData.dataFolder();
    File[] files = (folder == null) ? null : folder.listFiles((dir, name) -> name.startsWith(getName()) && name.endsWith(".xgd"));
    if (files != null) {
      Arrays.sort(files);
      for (File file : files) {
        String name = file.getName().substring(getName().length(), file.getName().length() - ".xgd".length());
        entries.add(new PreferenceEntry<>(name.startsWith(".") ? name.substring(1) : name, entries.size(), file));
      }
    }
    return entries;
  }

  /** The first of the device's graphics files; null when it has none. */
  public File getDefaultXgd() {
    List<PreferenceEntry<String, Integer, File>> entries = getXgdEntries();
    return entries.isEmpty() ? null : entries.get(0).getThird();
  }

  @Override
  public String toString() {
    return getName();
  }

  //======================================================================
  // Features of the device's family (see PartFamily.hasFeature)
  //======================================================================
  private boolean hasFamilyFeature(String name) {
    ui.data.device.parts.PartFamily family = DeviceData.object(record(), "family", ui.data.device.parts.PartFamily::new);
    return family != null && family.hasFeature(name);
  }

  /** Whether the device boots from a device image rather than a bitstream. */
  public boolean usesDeviceImage() {
    DeviceInfo info = getDeviceInfo();
    return info != null && info.supportsDeviceImage();
  }

  public boolean isBitstreamDevice() {
    return !usesDeviceImage();
  }

  public boolean isUltraScalePlus() {
    return hasFamilyFeature("ultraScalePlus");
  }

  public boolean isAdvancedIo() {
    return hasFamilyFeature("advancedIo");
  }

  public boolean isConfigModeFixed() {
    return hasFamilyFeature("configModeFixed");
  }

  public boolean isConfigModesHidden() {
    return hasFamilyFeature("configModesHidden");
  }

  /** The number of columns of the device's grid of tiles (its "tileColumns"). */
  public int getTileColumns() {
    return record().getInt("tileColumns");
  }

  /** The number of rows of the device's grid of tiles (its "tileRows"). */
  public int getTileRows() {
    return record().getInt("tileRows");
  }

  /**
   * The tile at the column and row, as a pin of a partition's window (made on first use, so that
   * the same place always gives the same tile); null outside the grid.
   */
  public ui.data.device.partition.PartitionPin getPartitionTile(int column, int row) {
    if (column < 0 || row < 0 || column >= getTileColumns() || row >= getTileRows()) {
      return null;
    }
    String key = DbObject.key("partitionTile", column, row);
    if (!record().has(key)) {
      DbObject tile = DbObject.create("PartitionPin", record());
      tile.set("columnIndex", column);
      tile.set("rowIndex", row);
      record().set(key, tile.handle());
    }
    return new ui.data.device.partition.PartitionPin(record().getLong(key));
  }

  /** Whether the device is of the Versal architecture (its family's feature "versal"). */
  public boolean isVersal() {
    return hasFamilyFeature("versal");
  }

  /**
   * The value of the code that the database gives a pin's slew (the pin constraint checker names
   * it a Device): the object the database keeps for the code; null for none (a negative code).
   */
  public static Device fromCode(int code) {
    return code < 0 ? null : DeviceData.object(CODES, DbObject.key("code", code), Device::new);
  }

  private static final DbObject CODES = DbObject.create("DeviceCodes");
}
