/*
 * Wraps a stat specification handle and reads its name, description, type and digit count from
 * xperimenti. The type codes are loaded once, when the class is initialized.
 */
package ui.data.experiment;

public class ExperimentStat extends ui.data.common.NativeObject
{
  /**
   * These are the codes getStatType can return, fetched from xperimenti rather than fixed in Java;
   * compare against these fields, not against literal numbers.
   */
  public static final int UNKNOWN = xperimenti.get_ExpTypes_ST_UNKNOWN();
  public static final int LONG = xperimenti.get_ExpTypes_ST_LONG();
  public static final int DOUBLE = xperimenti.get_ExpTypes_ST_DOUBLE();
  public static final int STRING = xperimenti.get_ExpTypes_ST_STRING();
  public static final int DATE = xperimenti.get_ExpTypes_ST_DTSTAMP();
  public static final int TIME = xperimenti.get_ExpTypes_ST_TIME();

  public ExperimentStat(long handle)
  {
    super(handle);
  }

  public String getName() {
    return xperimenti.ExpStatSpec_getName(this.handle);
  }

  public String getDescription() {
    return xperimenti.ExpStatSpec_getDescription(this.handle);
  }

  public int getStatType() {
    return xperimenti.ExpStatSpec_getStatType(this.handle);
  }

  public int getType() {
    // Returns the same value as getStatType.
    return getStatType();
  }

  public int getDigits() {
    return xperimenti.ExpStatSpec_getDigits(this.handle);
  }
}
