package ui.data.timing;

import java.util.Vector;

import ui.data.ahier.HierSource;
import ui.data.common.NativeObject;
import ui.data.common.collections.Waveform;
import ui.data.common.collections.WaveformIterator;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Terminal;

/**
 * Properties of a clock reported by the min pulse width checks.
 * Includes clock source pins and clock waveform.
 */
public class TimingClock extends NativeObject
{
  /**
   * Null when the native clock reports no waveform; set once in init and never refreshed.
   */
  private Waveform clockWaveform;
  /**
   * Sized to hold every reported source, but null handles are skipped, so it can end up with fewer
   * elements than the two counts add up to.
   */
  private Vector<HierSource> sources;

  /**
   * It is assumed that a native timingi.MinPulseWidthClock instance was provided.
   * 
   * @param handle
   */
  public TimingClock(long handle)
  {
    super(handle);
    init();
  }

  private void init()
  {
    // Waveform and sources are read once at construction, so later changes on the native side will
    // not show through this wrapper.
    long waveformHandle = timingi.MinPulseWidthClock_getWaveform(handle);
    clockWaveform = (waveformHandle == 0L)? null : new Waveform(waveformHandle, false);

    // Collect the clock source pins: instance terminals first, then design terminals.

    int instTermSourceCount = timingi.MinPulseWidthClock_getInstTermSourceCount(handle);
    int terminalSourceCount = timingi.MinPulseWidthClock_getTerminalSourceCount(handle);
    // Capacity is the combined count of both kinds of source; instance terminals always come
    // before design terminals in the list.
    sources = new Vector<>(instTermSourceCount + terminalSourceCount);
    long sourceHandle;
    for(int i = 0; i < instTermSourceCount; ++i)
    {
      sourceHandle = timingi.MinPulseWidthClock_getSourceInstTerm(handle, i);
      // A zero handle means no source at that index and is skipped, not added as a null entry.
      if(sourceHandle != 0L) sources.add(new InstTerm(sourceHandle));
    }
    for(int i = 0; i < terminalSourceCount; ++i)
    {
      sourceHandle = timingi.MinPulseWidthClock_getSourceTerminal(handle, i);
      if (sourceHandle != 0L) sources.add(new Terminal(sourceHandle));
    }
  }

  /**
   * Returns the name of this clock.
   */
  public String getClockName()
  {
    String name = timingi.MinPulseWidthClock_getClockName(handle);
    return name;
  }

  /**
   * Returns the period of this clock.
   */
  public Float getPeriod()
  {
    Float period = timingi.MinPulseWidthClock_getPeriod(handle);
    return period;
  }

  /**
   * Returns the clock waveform.
   * 
   * @return waveform otherwise null
   */
  public Waveform getWaveform()
  {
    return clockWaveform;
  }

  /**
   * Constructs a string of the values representing the edges of the clock waveform.
   * 
   * @return waveform text
   */
  public String getWaveformText()
  {
    Vector<Double> values = new Vector<Double>();
    // A clock with no waveform has no edges, so its text is empty.
    if(clockWaveform == null) return "";
    WaveformIterator edges = clockWaveform.edgeIterator();

    int i = 0;
    while(edges.hasNext())
    {
      // Each edge is narrowed to float before being widened to Double, so the text shows float
      // precision.
      values.add(Double.valueOf(edges.next().floatValue()));
    }

    // Formats the edge values with 3 as the precision argument, independent of any report
    // precision setting.
    return NumberListFormat.format(values, 3);
  }

  /**
   * Returns the list of pins that are sources of this clock.
   * 
   * @return source pins
   */
  public Vector<HierSource> getSources()
  {
    return sources;
  }
}
