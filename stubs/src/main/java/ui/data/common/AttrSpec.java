package ui.data.common;

import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.common.collections.IntegerIterator;
import ui.data.common.collections.ItemIterator;
import ui.data.common.iterators.DoubleIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr spec objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrSpec extends NativeObject {

  public AttrSpec(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrSpec");
  }

  public DoubleIterator doubleValues() {
    record().list("requests").add(DbObject.key("doubleValues"));
    return new DoubleIterator(record().memberHandle("doubleValues"));
  }

  public Iterator enumItems() {
    record().list("requests").add(DbObject.key("enumItems"));
    return record().list("enumItems").iterator();
  }

  public String getBooleanValue() {
    return record().getAs("BooleanValue", String.class);
  }

  public String getDefaultFile() {
    return record().getAs("DefaultFile", String.class);
  }

  public String getDefaultString() {
    return record().getAs("DefaultString", String.class);
  }

  public String getDefaultValue() {
    return record().getAs("DefaultValue", String.class);
  }

  public String getDescription() {
    return record().getString("Description");
  }

  public int getDoubleMax() {
    return record().getInt("DoubleMax");
  }

  public int getDoubleMin() {
    return record().getInt("DoubleMin");
  }

  public double getDoubleValue() {
    return record().getDouble("DoubleValue");
  }

  public Iterator<EnumItem> getEnumItems() {
    return record().list("EnumItems").stream().filter(Long.class::isInstance).map(h -> new EnumItem((Long) h)).collect(Collectors.toList()).iterator();
  }

  public String getEnumValue() {
    return record().getString("EnumValue");
  }

  public String[] getFileTypes() {
    return record().strings("FileTypes").toArray(new String[0]);
  }

  public int getId() {
    return record().getInt("Id");
  }

  public int getIntMax() {
    return record().getInt("IntMax");
  }

  public int getIntMin() {
    return record().getInt("IntMin");
  }

  public int getIntValue() {
    return record().getInt("IntValue");
  }

  public ItemIterator getItems() {
    return new ItemIterator(record().memberHandle("Items"));
  }

  public int getMax() {
    return record().getInt("Max");
  }

  public int getMaxValue() {
    return record().getInt("MaxValue");
  }

  public int getMin() {
    return record().getInt("Min");
  }

  public int getMinValue() {
    return record().getInt("MinValue");
  }

  public String getName() {
    return record().getString("Name");
  }

  public ItemIterator getRangeValues() {
    return new ItemIterator(record().memberHandle("RangeValues"));
  }

  public String getStartDirectory() {
    return record().getString("StartDirectory");
  }

  public String getStringValue() {
    return record().getAs("StringValue", String.class);
  }

  public int getType() {
    return record().getInt("Type");
  }

  public String getUnit() {
    return record().getString("Unit");
  }

  public ItemIterator getValueIterator() {
    return new ItemIterator(record().createIterator("Value"));
  }

  public boolean hasDoubleChoices() {
    return record().has("DoubleChoices") ? record().getBoolean("DoubleChoices") || !(record().get("DoubleChoices") instanceof Boolean) : !record().list("DoubleChoices").isEmpty();
  }

  public boolean hasIntegerChoices() {
    return record().has("IntegerChoices") ? record().getBoolean("IntegerChoices") || !(record().get("IntegerChoices") instanceof Boolean) : !record().list("IntegerChoices").isEmpty();
  }

  public boolean hasRange() {
    return record().has("Range") ? record().getBoolean("Range") || !(record().get("Range") instanceof Boolean) : !record().list("Range").isEmpty();
  }

  public boolean hasUnit() {
    return record().has("Unit") ? record().getBoolean("Unit") || !(record().get("Unit") instanceof Boolean) : !record().list("Unit").isEmpty();
  }

  public boolean hasValues() {
    return record().has("Values") ? record().getBoolean("Values") || !(record().get("Values") instanceof Boolean) : !record().list("Values").isEmpty();
  }

  public IntegerIterator integerValues() {
    record().list("requests").add(DbObject.key("integerValues"));
    return new IntegerIterator(record().memberHandle("integerValues"));
  }

  public boolean isDoubleType() {
    return record().getBoolean("DoubleType");
  }

  public boolean isIntegerType() {
    return record().getBoolean("IntegerType");
  }

  public boolean isRangeChecked() {
    return record().getBoolean("RangeChecked");
  }

  public boolean isReadOnly() {
    return record().getBoolean("ReadOnly");
  }

  public boolean isRemoteFile() {
    return record().getBoolean("RemoteFile");
  }

  public boolean isVisible() {
    return record().getBoolean("Visible");
  }
}
