/*
 * Wraps one stat value: its spec, its availability, not-applicable and error flags, and the value
 * read through xperimenti as a long, double, string, date or time.
 */
package ui.data.experiment;

import java.util.Date;

public class RunPropertyValue extends ui.data.common.NativeObject
{
  public RunPropertyValue(long handle)
  {
    super(handle);
  }

  public ExperimentStat getStatSpec() {
    // A new ExperimentStat wrapper is built on every call.
    return new ExperimentStat(xperimenti.ExpStat_getStatSpec(this.handle));
  }

  public boolean isAvailable() {
    return xperimenti.ExpStat_isAvailable(this.handle);
  }

  public boolean isNotApplicable() {
    return xperimenti.ExpStat_isNA(this.handle);
  }

  public boolean isNA() {
    // Same as isNotApplicable.
    return isNotApplicable();
  }

  public boolean isError() {
    return xperimenti.ExpStat_isError(this.handle);
  }

  public long getLongVal() {
    return xperimenti.ExpStat_getLongVal(this.handle);
  }

  public double getDoubleVal() {
    return xperimenti.ExpStat_getDoubleVal(this.handle);
  }

  public String getStringVal() {
    return xperimenti.ExpStat_getStringVal(this.handle, "");
  }

  public Date getDateVal() {
    // the native time stamp is in seconds
    long seconds = xperimenti.ExpStat_getDTStampVal(this.handle);
    // Seconds are scaled to the milliseconds Date expects, so 1000 seconds becomes new
    // Date(1000000L).
    return new Date(seconds * 1000L);
  }

  public ui.utils.Displayable getTimeVal()
  {
    // The time value is wrapped in a Displayable.
    return new ui.utils.Displayable(xperimenti.ExpStat_getTimeVal(this.handle));
  }

  public Date getDateValue() {
    return getDateVal();
  }

  public ui.utils.Displayable getTimeValue() {
    return getTimeVal();
  }
}
