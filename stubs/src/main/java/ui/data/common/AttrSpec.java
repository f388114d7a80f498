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

  /** The value of the boolean setting ("booleanValue"). */
  public boolean getBooleanValue() {
    return record().getBoolean("booleanValue");
  }

  public String getDefaultFile() {
    return record().getString("defaultFile");
  }

  public String getDefaultString() {
    return record().getString("defaultString");
  }

  public String getDefaultValue() {
    return record().getString("defaultValue");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public int getDoubleMax() {
    return record().getInt("doubleMax");
  }

  public int getDoubleMin() {
    return record().getInt("doubleMin");
  }

  public double getDoubleValue() {
    return record().getDouble("doubleValue");
  }

  public Iterator<EnumItem> getEnumItems() {
    return record().list("enumItems").stream().filter(Long.class::isInstance).map(h -> new EnumItem((Long) h)).collect(Collectors.toList()).iterator();
  }

  public String getEnumValue() {
    return record().getString("enumValue");
  }

  public String[] getFileTypes() {
    return record().strings("fileTypes").toArray(new String[0]);
  }

  public int getId() {
    return record().getInt("id");
  }

  public int getIntMax() {
    return record().getInt("intMax");
  }

  public int getIntMin() {
    return record().getInt("intMin");
  }

  public int getIntValue() {
    return record().getInt("intValue");
  }

  public ItemIterator getItems() {
    return new ItemIterator(record().memberHandle("items"));
  }

  public int getMax() {
    return record().getInt("max");
  }

  public int getMaxValue() {
    return record().getInt("maxValue");
  }

  public int getMin() {
    return record().getInt("min");
  }

  public int getMinValue() {
    return record().getInt("minValue");
  }

  public String getName() {
    return record().getString("name");
  }

  public ItemIterator getRangeValues() {
    return new ItemIterator(record().memberHandle("rangeValues"));
  }

  public String getStartDirectory() {
    return record().getString("startDirectory");
  }

  public String getStringValue() {
    return record().getString("stringValue");
  }

  public int getType() {
    return record().getInt("type");
  }

  public String getUnit() {
    return record().getString("unit");
  }

  public ItemIterator getValueIterator() {
    return new ItemIterator(record().createIterator("value"));
  }

  public boolean hasDoubleChoices() {
    return record().has("doubleChoices") ? record().getBoolean("doubleChoices") || !(record().get("doubleChoices") instanceof Boolean) : !record().list("doubleChoices").isEmpty();
  }

  public boolean hasIntegerChoices() {
    return record().has("integerChoices") ? record().getBoolean("integerChoices") || !(record().get("integerChoices") instanceof Boolean) : !record().list("integerChoices").isEmpty();
  }

  public boolean hasRange() {
    return record().has("range") ? record().getBoolean("range") || !(record().get("range") instanceof Boolean) : !record().list("range").isEmpty();
  }

  public boolean hasUnit() {
    return record().has("unit") ? record().getBoolean("unit") || !(record().get("unit") instanceof Boolean) : !record().list("unit").isEmpty();
  }

  public boolean hasValues() {
    return record().has("values") ? record().getBoolean("values") || !(record().get("values") instanceof Boolean) : !record().list("values").isEmpty();
  }

  public IntegerIterator integerValues() {
    record().list("requests").add(DbObject.key("integerValues"));
    return new IntegerIterator(record().memberHandle("integerValues"));
  }

  public boolean isDoubleType() {
    return record().getBoolean("doubleType");
  }

  public boolean isIntegerType() {
    return record().getBoolean("integerType");
  }

  public boolean isRangeChecked() {
    return record().getBoolean("rangeChecked");
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public boolean isRemoteFile() {
    return record().getBoolean("remoteFile");
  }

  public boolean isVisible() {
    return record().getBoolean("visible");
  }

  //======================================================================
  // The default value of the attribute, as each type reads it ("defaultValue")
  //======================================================================
  public String getDefaultEnum() {
    return getDefaultValue();
  }

  public String getDefaultHex() {
    return getDefaultValue();
  }

  public String getDefaultBinary() {
    return getDefaultValue();
  }

  /** The default as a boolean; null when the attribute has none. */
  public Boolean getDefaultBool() {
    String value = getDefaultValue();
    return value.isEmpty() ? null : Boolean.valueOf(value.equals("1") || value.equalsIgnoreCase("true"));
  }

  /** The default as an integer; null when the attribute has none. */
  public Integer getDefaultInt() {
    String value = getDefaultValue().trim();
    return value.isEmpty() ? null : Integer.valueOf(value);
  }

  /** The default as a number; 0 when the attribute has none. */
  public double getDefaultDouble() {
    String value = getDefaultValue().trim();
    return value.isEmpty() ? 0 : Double.parseDouble(value);
  }

  /** The file that the attribute holds ("fileValue"), else its default file. */
  public java.io.File getFileValue() {
    String path = record().getString("fileValue");
    return new java.io.File(path.isEmpty() ? getDefaultFile() : path);
  }
}
