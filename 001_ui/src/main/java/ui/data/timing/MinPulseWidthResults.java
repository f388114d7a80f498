package ui.data.timing;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Terminal;
import ui.utils.Formats;
import ui.utils.StringUtils2;

/**
 * UI facade to minimum pulse width check results.
 */
public class MinPulseWidthResults extends NativeObject implements EntryProvider
{
  /**
   * Stays null when the native side returns no header list; the entry accessors treat that as zero
   * entries.
   */
  private ArrayList<String> headerEntryNames;

  /**
   * It is assumed that a report_min_pulse_width results object was provided.
   */
  public MinPulseWidthResults(long handle)
  {
    super(handle);
    // A zero handle means no header names; the list is copied once into Java here.
    long listHandle = (timingi.MinPulseWidthResults_getHeaderEntryNames(handle));
    StringList list = (listHandle == 0L)? null : new StringList(listHandle);
    if(list != null) headerEntryNames = list.toArrayList();
  }

  /**
   * Returns the name of this result.
   * @return name
   */
  public String getName()
  {
    // A fixed name; results carry no name of their own here.
    return "untitled";
  }

  /**
   * Returns true if no clocks were reported.
   * 
   * @return boolean
   */
  public boolean isEmpty()
  {
    // The native count is taken as is, so a negative value is also treated as empty.
    return (getClockCount() <= 0);
  }

  /**
   * The slack of the first timing check of the clock.
   * 
   * @return slack; NaN if list is empty
   */
  public float getSlack(int iClock)
  {
    // Only the first check (index 0) counts; NaN tells the caller the clock has no checks.
    return (getCheckCount(iClock) > 0)? getCheckSlack(iClock, 0) : Float.NaN;
  }

  /**
   * The formatted slack of the first timing check of the clock.
   * 
   * @return slack; "infinity" if list is empty
   */
  public String formatSlack(int iClock, int iSigDigits)
  {
    // Returns the literal "infinity" instead of a number when the clock has no checks, matching
    // NaN in getSlack.
    return (getCheckCount(iClock) > 0)? Formats.formatNumber(getCheckSlack(iClock, 0), iSigDigits) : "infinity";
  }

  /**
   * Returns the number of entry names/values.
   */
  @Override
  public int getEntryCount()
  {
    return (headerEntryNames == null)? 0 : headerEntryNames.size();
  }

  /**
   * Returns the name of header entry at the specified index of headerEntries list.
   * @param iEntry
   * @return entry name
   */
  @Override
  public String getEntryName(int iEntry)
  {
    // With no header list this returns null for any index; with a list, an out-of-range index
    // throws.
    return (headerEntryNames == null)? null : headerEntryNames.get(iEntry);
  }

  /**
   * Returns the value of the header entry at the specified index.
   * @param iEntry
   * @return entry value
   */
  @Override
  public String getEntryValue(int iEntry)
  {
    String name = getEntryName(iEntry);
    // The value is looked up by entry name, not index; a name that fails StringUtils2.isValid
    // gives null without calling native.
    String value = StringUtils2.isValid(name)? timingi.MinPulseWidthResults_getHeaderEntryValue(handle, name) : null;
    return value;
  }

  public int getClockCount()
  {
    return timingi.MinPulseWidthResults_getClockCount(handle);
  }

  /**
   * Returns a wrapper for the object at the specified index of the clocks list.
   * @param iClock
   * @return TimingClock, null if no such item
   */
  public TimingClock getClockByIndex(int iClock)
  {
    // Zero from native means no clock at that index, and null is returned.
    long clockHandle = timingi.MinPulseWidthResults_getClockByIndex(handle, iClock);
    TimingClock clock = (clockHandle == 0L)? null : new TimingClock(clockHandle);
    return clock;
  }

  public String getClockNameByIndex(int iClock)
  {
    String name = timingi.MinPulseWidthResults_getClockNameByIndex(handle, iClock);
    return name;
  }

  public int getCheckCount(int iClock)
  {
    return timingi.MinPulseWidthResults_getCheckCount(handle, iClock);
  }

  public String getCheckType(int iClock, int iCheck)
  {
    return timingi.MinPulseWidthResults_getCheckTypeByIndex(handle, iClock, iCheck);
  }

  public String getCheckCorner(int iClock, int iCheck)
  {
    return timingi.MinPulseWidthResults_getCheckCornerByIndex(handle, iClock, iCheck);
  }

  /**
   * Returns the instance terminal in this timing check.
   * 
   * @return InstTerm otherwise null
   */
  public InstTerm getCheckInstTerm(int iClock, int iCheck)
  {
    long instTermHandle = timingi.MinPulseWidthResults_getCheckInstTermByIndex(handle, iClock, iCheck);
    InstTerm pin = (instTermHandle == 0L)? null : new InstTerm(instTermHandle);
    return pin;
  }

  /**
   * Returns the design terminal in this timing check.
   * 
   * @return Terminal otherwise null
   */
  public Terminal getCheckTerminal(int iClock, int iCheck)
  {
    long termHandle = timingi.MinPulseWidthResults_getCheckTerminalByIndex(handle, iClock, iCheck);
    Terminal pin = (termHandle == 0L)? null : new Terminal(termHandle);
    return pin;
  }

  public String getCheckPinName(int iClock, int iCheck)
  {
    // Tries the instance terminal first and falls back to the design terminal, the same order as
    // getCheckPinLocation.
    long pinHandle = timingi.MinPulseWidthResults_getCheckInstTermByIndex(handle, iClock, iCheck);
    if(pinHandle == 0L) pinHandle = timingi.MinPulseWidthResults_getCheckTerminalByIndex(handle, iClock, iCheck);
    // The pin name is looked up by pin handle, not by clock and check index.
    String name = (pinHandle == 0L)? null : timingi.MinPulseWidthResults_getCheckCellPinName(handle, pinHandle);
    return name;
  }

  public String getCheckRefPinName(int iClock, int iCheck)
  {
    return timingi.MinPulseWidthResults_getCheckRefPinNameByIndex(handle, iClock, iCheck);
  }

  public String getCheckPinLocation(int iClock, int iCheck)
  {
    long pinHandle = timingi.MinPulseWidthResults_getCheckInstTermByIndex(handle, iClock, iCheck);
    if(pinHandle == 0L) pinHandle = timingi.MinPulseWidthResults_getCheckTerminalByIndex(handle, iClock, iCheck);
    String location = (pinHandle == 0L)? null : timingi.MinPulseWidthResults_getCheckPinLocation(handle, pinHandle);
    return location;
  }

  public float getCheckActual(int iClock, int iCheck)
  {
    return timingi.MinPulseWidthResults_getCheckActualByIndex(handle, iClock, iCheck);
  }

  public float getCheckRequired(int iClock, int iCheck)
  {
    return timingi.MinPulseWidthResults_getCheckRequiredByIndex(handle, iClock, iCheck);
  }

  public float getCheckSlack(int iClock, int iCheck)
  {
    return timingi.MinPulseWidthResults_getCheckSlackByIndex(handle, iClock, iCheck);
  }

  public MinPulseWidthParams getReportParams()
  {
    // Builds a new wrapper on each call; the handle is passed through unchecked, even when zero.
    MinPulseWidthParams params = new MinPulseWidthParams(timingi.MinPulseWidthResults_getReportMinPulseWidthParams(handle));
    return params;
  }

  public String getCmdStr()
  {
    return timingi.ReportBase_getCmdStr(handle);
  }

  public void saveResults(String strFile)
  {
    timingi.MinPulseWidthResults_saveResults(handle, strFile);
  }
}
