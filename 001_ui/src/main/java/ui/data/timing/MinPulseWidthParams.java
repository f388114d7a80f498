package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * UI interface to the native <code>ui.data.timing.MinPulseWidthParams</code> client parameters for reports.
 */
public class MinPulseWidthParams extends NativeObject
{
  public MinPulseWidthParams(long handle)
  {
    super(handle);
  }

  /**
   * Precision the native min pulse width report was generated with.
   */
  public int getSignificantDigits()
  {
    return timingi.MinPulseWidthReportParams_getSignificantDigits(handle);
  }
}
