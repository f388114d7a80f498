/*
 * Wraps the native report_timing parameter object and translates between the UI's integer ordinals
 * and the native strings: sort choices become "slack" or "group", and transitions become "r", "f"
 * or "rf". The no-argument constructor creates a fresh native object and passes true to
 * NativeHandle, while the handle constructor wraps an existing one and passes false. Getters read
 * the native state on every call and keep no Java-side copy, so changes made through setters or
 * add/clear calls show up at once.
 */
package ui.data.timing;

import ui.data.common.NativeHandle;
import ui.utils.StringUtils2;

/**
 * UI interface to the native <code>timingi.ReportTiming::ReportTimingParams</code> client parameters for
 * reports.
 */
public class ReportTimingParams extends NativeHandle
{
  // Ordinal indices
  public static final int SORT_SLACK = 0;
  public static final int SORT_GROUP = 1;
  public static final int SORT_THIRD = 2;
  public static final int SORT_FOURTH = 3;

  /**
   * Ordinals returned by getRiseFallIndex and accepted by setTrans.
   */
  public static final int RISE = 0;
  public static final int FALL = 1;
  public static final int RISE_FALL = 2;

  /**
   *  Constructor for default settings.
   */
  public ReportTimingParams()
  {
    super(timingi.new_ReportTimingParams(), true);
  }

  /**
   *  Constructor accepting a native report_timing parameters handle for access to its data.
   */
  public ReportTimingParams(long handle)
  {
    super(handle, false);
  }

  /**
   *  Destructor
   */
  @Override
  public void dispose()
  {
    timingi.delete_ReportTimingParams(handle);
  }

  /**
   * Returns the command string for executing report_timing.
   * @return command string
   */
  public String getCmdString()
  {
    return timingi.ReportTimingParams_cmdStr(handle);
  }

  /**
   * Returns a non-localized ordinal for representing the sort-by selection for display or parsing purposes.
   * 
   * @return non-localized ordinal
   */
  public int getSortByIndex()
  {
    // The match ignores case, so "Slack" gives SORT_SLACK. Every other value, unknown ones
    // included, gives SORT_GROUP, and a null string would throw here.
    String sort = timingi.ReportTimingParams_getSortBy(handle);
    if(sort.compareToIgnoreCase("slack")==0) return SORT_SLACK;
    if(sort.compareToIgnoreCase("group")==0) return SORT_GROUP;
    return SORT_GROUP;
  }

  public String getSortByText()
  {
    String sort = timingi.ReportTimingParams_getSortBy(handle);
    return StringUtils2.toDisplayText(sort);
  }

  /**
   * Returns a non-localized ordinal for representing the rise/fall selection for display or parsing purposes.
   * 
   * @return non-localized ordinal
   */
  public int getRiseFallIndex()
  {
    // Only a trailing "_r" or "_f" selects a single transition. A value ending in "_rf" matches
    // neither suffix and falls through to RISE_FALL.
    String minMaxRiseFall = timingi.ReportTimingParams_getMinMaxRiseFall(handle);
    if(minMaxRiseFall.endsWith("_r")) return RISE;
    if(minMaxRiseFall.endsWith("_f")) return FALL;
    return RISE_FALL;
  }

  /**
   * Returns rise, fall, or rise/fall.
   * @return display text
   */
  public String getRiseFallText()
  {
    int which = getRiseFallIndex();
    return (which == RISE)? "Rise" : ((which == FALL)? "Fall" : "Rise/Fall");
  }

  public String getMinMax()
  {
    // Every lower-case m is capitalized, so "min" becomes "Min". Other letters are left as the
    // native layer returns them.
    return timingi.ReportTimingParams_getMinMax(handle).replace('m', 'M');
  }

  public int getMaxPaths()
  {
    int max = timingi.ReportTimingParams_getMaxPaths(handle);
    return max;
  }

  public boolean isReportUnconstrained()
  {
    return timingi.ReportTimingParams_reportUnconstrained(handle);
  }

  public boolean isInputPins()
  {
    return timingi.ReportTimingParams_inputPins(handle);
  }

  public boolean isUniquePins()
  {
    return timingi.ReportTimingParams_uniquePins(handle);
  }

  public boolean isReportUserIgnored()
  {
    return timingi.ReportTimingParams_reportUserIgnored(handle);
  }

  public boolean isNets()
  {
    return timingi.ReportTimingParams_nets(handle);
  }

  public boolean isSetup()
  {
    return timingi.ReportTimingParams_setup(handle);
  }

  public boolean isHold()
  {
    return timingi.ReportTimingParams_hold(handle);
  }

  public int getNumWorst()
  {
    return timingi.ReportTimingParams_getNumWorst(handle);
  }

  public int getSignificantDigits()
  {
    return timingi.ReportTimingParams_getSignificantDigits(handle);
  }

  public void setPrecision(int iPrecision)
  {
    timingi.ReportTimingParams_setPrecision(handle, iPrecision);
  }

  public String getPathFormatText()
  {
    int fmt = timingi.ReportTimingParams_getPathFormat(handle);
    // Compares the format against each native format constant in turn. A format that matches none
    // of them yields an empty string.
    return (fmt == timingi.get_PATH_FMT_END())? "End" :
      (fmt == timingi.get_PATH_FMT_SUMMARY())? "Summary" : (fmt == timingi.get_PATH_FMT_SHORT())? "Short" :
        (fmt == timingi.get_PATH_FMT_FULL())? "Full" : (fmt == timingi.get_PATH_FMT_FULL_CLOCK())? "Full clock" :
           (fmt == timingi.get_PATH_FMT_FULL_CLOCK_EXPANDED())? "Full clock expanded" : "";
  }

  public void addFromPin(String objName)
  {
    timingi.ReportTimingParams_addFromPin(handle, objName);
  }

  public void addToPin(String objName)
  {
    timingi.ReportTimingParams_addToPin(handle, objName);
  }

  public void addThrusPin(String objName)
  {
    timingi.ReportTimingParams_addThrusPin(handle, objName);
  }

  public void clearFromPins()
  {
    timingi.ReportTimingParams_clearFromPins(handle);
  }

  public void clearThrusPins()
  {
    timingi.ReportTimingParams_clearThrusPins(handle);
  }

  public void clearToPins()
  {
    timingi.ReportTimingParams_clearToPins(handle);
  }

  public void clearAllPins()
  {
    // Empties the from, through and to lists in turn, using the three clear methods.
    clearFromPins();
    clearThrusPins();
    clearToPins();
  }

  public void setSortBy(int which)
  {
    String sort = null;
    // Only SORT_SLACK sends "slack". Every other ordinal, including SORT_THIRD and SORT_FOURTH,
    // falls to the default and sends "group".
    switch(which)
    {
      case SORT_SLACK:
        sort = "slack";
        break;
      case SORT_GROUP:
      default:
        sort = "group";
        break;
    }

    timingi.ReportTimingParams_setSortBy(handle, sort);
  }

  public void setTrans(int which)
  {
    String sTrans = null;
    // Out-of-range ordinals fall to the default, so setTrans(7) sends "rf", the same as RISE_FALL.
    switch(which)
    {
      case RISE:
        sTrans = "r";
        break;
      case FALL:
        sTrans = "f";
        break;
      case RISE_FALL:
      default:
        sTrans = "rf";
        break;
    }

    timingi.ReportTimingParams_setTrans(handle, sTrans);
  }

  /**
   * Number of timing paths to consider for a report.
   */
  public void setMaxPaths(int iMaxPaths)
  {
    timingi.ReportTimingParams_setMaxPaths(handle, iMaxPaths);
  }

  /**
   * Number of worst paths to consider for a report.
   */
  public void setNWorst(int iMaxPaths)
  {
    timingi.ReportTimingParams_setNWorst(handle, iMaxPaths);
  }

  public String getFromPins()
  {
    return timingi.ReportTimingParams_getFromPins(handle);
  }

  public String getThrusPins()
  {
    return timingi.ReportTimingParams_getThrusPins(handle);
  }

  public String getToPins()
  {
    return timingi.ReportTimingParams_getToPins(handle);
  }
  
  /**
   * These are the slack bounds currently held by the native object, unlike the static defaults
   * below.
   */
  public float getMinSlackUI()
  {
    return timingi.ReportTimingParams_getMinSlackUI(handle);
  }

  public float getMaxSlackUI()
  {
    return timingi.ReportTimingParams_getMaxSlackUI(handle);
  }

  /**
   * Static, so the default slack bounds can be read without building a parameter object.
   */
  public static float getMinSlackDefault()
  {
    return timingi.ReportTimingParams_getMinSlackDflt();
  }

  public static float getMaxSlackDefault()
  {
    return timingi.ReportTimingParams_getMaxSlackDflt();
  }
}
