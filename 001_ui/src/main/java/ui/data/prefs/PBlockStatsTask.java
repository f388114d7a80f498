/*
 * Wraps a native pblock statistics object for a design and pblock. It exposes the report document,
 * that document's root XML element and a report element, and cancel asks the native side to stop
 * computing.
 */
package ui.data.prefs;

import ui.data.Design;

import ui.data.common.NativeHandle;
import ui.data.common.ReportElement;
import ui.data.stats.statsi;
import ui.utils.AppEnvironment;

/** A C++ stats object */
public class PBlockStatsTask extends NativeHandle implements Cancellable
{
  public PBlockStatsTask(Design design, PBlock pblock)
  {
    cPtr = statsi.new_PBlockStats__SWIG_0(design.getCPtr(), pblock.getCPtr());
    cMemOwn = true;
  }

  @Override
  public void release()
  {    
    statsi.delete_PBlockStats(cPtr);
  }

  public long getReportDocument()
  {
    return statsi.PBlockStats_getReportDocument(cPtr);
  }

  /** The statistics: the root element of the report document. */
  public ui.data.common.XmlNode getStats()
  {
    // Each call wraps the document's current root element in a new XmlNode tied to this task.
    return new ui.data.common.XmlNode(ui.data.common.xml.XMLDocument_getDocumentElement(getReportDocument()), this);
  }

  public ReportElement getReportElement()
  {
    return new ReportElement(statsi.PBlockStats_getReportElement(cPtr), this);
  }
  
  @Override
  public void cancel() {
    try {
      // Native exceptions are swallowed, and the debug message is logged regardless.
      statsi.PBlockStats_cancelStatsComputation(cPtr);
    } catch (Exception e) {
    } finally {
      AppEnvironment.logIfDebug("Cancelling PB stats computation");
    }
  }
}
