package ui.data.timing;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing report objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingReport extends NativeObject {

  public TimingReport(long handle) {
    super(handle);
  }
  /** The timing report of the design at the handle of the report that a notification carries. */
  public TimingReport(ui.data.Design design, long handle) {
    this(handle);
    DbObject.at(handle, "TimingReport").set("design", design);
  }


  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingReport");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The clocks of a clock interaction report (its list "clocks"), each its name, period and waveform. */
  public List<String[]> getClocks() {
    List<String[]> clocks = new ArrayList<>();
    for (DbObject clock : record().objects("clocks")) {
      clocks.add(new String[] {clock.getString("name"), clock.getString("period"), clock.getString("waveform")});
    }
    return clocks;
  }

  /**
   * The pairs of clocks of a clock interaction report (its list "interactions"), each the clock
   * that its paths start at, the clock they end at and how they are timed.
   */
  public List<String[]> getClockInteractions() {
    List<String[]> pairs = new ArrayList<>();
    for (DbObject pair : record().objects("interactions")) {
      pairs.add(new String[] {pair.getString("from"), pair.getString("to"), pair.getString("classification")});
    }
    return pairs;
  }

  /** The options that the report was made with, made with it. */
  public ReportTimingParams getParams() {
    return new ReportTimingParams(record().memberHandle("params"));
  }

  /** The options that the report was made with (see getParams). */
  public ReportTimingParams getHierarchy() {
    return getParams();
  }

  /** The rules that the report's paths were checked against ("pathRules"). */
  public Object getPathRules() {
    return record().get("pathRules");
  }

  /** The settings of the rules that the report's paths were checked with ("ruleSettings"). */
  public Object getRuleSettings() {
    return record().get("ruleSettings");
  }
}
