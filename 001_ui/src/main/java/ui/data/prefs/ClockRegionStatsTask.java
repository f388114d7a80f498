/*
 * Wraps a native clock-region statistics object built from a design and a clock region. Setting
 * cMemOwn marks the native object as owned by this handle, and release deletes it.
 */
package ui.data.prefs;

import ui.data.Design;

import ui.data.common.NativeHandle;
import ui.data.device.clock.ClockRegion;
import ui.data.stats.statsi;
import ui.utils.AppEnvironment;

/** A C++ stats object */
public class ClockRegionStatsTask extends NativeHandle implements Cancellable
{
  public ClockRegionStatsTask(Design design, ClockRegion clockRegion)
  {
    cPtr = statsi.new_ClockRegionStats(design.getCPtr(), clockRegion.getCPtr());
    cMemOwn = true;
  }

  @Override
  public void release()
  {    
    statsi.delete_ClockRegionStats(cPtr);
  }
  
  /** The report document, under the name the design reads it by. */
  public long getDocument()
  {
    return getReportDocument();
  }

  public long getReportDocument()
  {
    return statsi.ClockRegionStats_getReportDocument(cPtr);
  }
  
  @Override
  public void cancel() {
    // Any exception from the native cancel is swallowed, and the debug message is logged either
    // way.
    try {
      statsi.ClockRegionStats_cancelStatsComputation(cPtr);
    } catch (Exception e) {
    } finally {
      AppEnvironment.logIfDebug("Cancelling CR stats computation");
    }
  }
}
