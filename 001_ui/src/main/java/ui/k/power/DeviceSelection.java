/*
 * Java side of a native interface object, created once and shared through getInstance. The
 * constructor allocates the native object, and release frees it through the same handle. Most
 * methods forward one native call on nativeHandle and return its string. The drop-down methods
 * pass StringList native pointers for the native side to fill. getHelloWorldPB asks for a data
 * size, copies that many bytes into an array and parses them into a TableSpec.
 */
package ui.k.power;

import ui.data.common.NativeHandle;
import ui.data.common.collections.StringList;
import ui.data.xpp.xppi;
import ui.utils.AppUtils;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.swing.spec.TableSpec;
import ui.utils.swing.spec.TableSpecBuilder;

public final class DeviceSelection extends NativeHandle
{
  /**
   * Created on the first getInstance call and returned by every later call.
   */
  private static DeviceSelection instance;
  
  /**
   * Holds the last table that parsed successfully; a failed parse returns null but leaves the
   * earlier value here.
   */
  private TableSpec treeTable;
  
  private DeviceSelection() { super(xppi.new_XPPEGuiInterface()); }
  
  public static DeviceSelection getInstance()
  { 
    if (instance == null) { instance = new DeviceSelection(); } 
    return instance;
  }

  /** The shared device selection (see getInstance). */
  public static DeviceSelection getDeviceSelection()
  {
    return getInstance();
  }
  
  /**
   * Frees the native object that the constructor allocated.
   */
  @Override
  public final void release() { xppi.delete_XPPEGuiInterface(nativeHandle); }
  
  private TableSpec getCurrentPBData(int dataSize)
  {
    // A size of zero or less returns null without calling the native side.
    if (dataSize <= 0) { return null; }
    
    // The array has one spare byte, and only the first dataSize bytes are parsed; for example, a
    // size of 10 gives an 11-byte array parsed from offset 0 with length 10.
    byte[] pb = new byte[dataSize+1];
    xppi.XPPEGuiInterface_getTreeTableByteArray(nativeHandle, pb, dataSize);
    
    try
    {
      // Any exception from parsing is caught below, logged, and turned into a null result.
      treeTable = TableSpec.newBuilder().mergeFrom(pb, 0, dataSize).build();
      // Memory monitoring is switched off only after a successful parse.
      MemoryMonitor.setActive(false);
      return treeTable;
    }
    catch (Exception e)
    {
      AppUtils.logError(e);
      return null;
    }
  }
  
  public TableSpec getHelloWorldPB()
  {
    long dataSize = xppi.XPPEGuiInterface_getXppHelloWorldPBDataSize(nativeHandle);
    
    // The long size is narrowed to int before getCurrentPBData checks whether it is positive.
    return getCurrentPBData((int)dataSize);
  }
  
  public String getHelloWorldString()
  {
    return xppi.XPPEGuiInterface_getHelloWorldString(nativeHandle);
  }
  public String getSelectedDevice()
  {
    return xppi.XPPEGuiInterface_getSelectedDeviceName(nativeHandle);
  }
  public String getCurrentEstimation()
  {
    return xppi.XPPEGuiInterface_getCurrentEstimationPanelInfoText(nativeHandle);
  }
  
  public String getEstimationDetail()
  {
    return xppi.XPPEGuiInterface_getCurrentEstimationPanelPBFile(nativeHandle);
  }
  
  public String getThermalEnvironment()
  {
    return xppi.XPPEGuiInterface_getThermalEnvironmentPanelInfoText(nativeHandle);
  }
  
  public String getThermalNotes()
  {
    return xppi.XPPEGuiInterface_getThermalEnvironmentPanelConsoleText(nativeHandle);
  }
  
  public String getCurrentCorrelation()
  {
    return xppi.XPPEGuiInterface_getCurrentCorrelationPanelInfoText(nativeHandle);
  }
  
  public String getCorrelationErrors()
  {
    return xppi.XPPEGuiInterface_getCurrentCorrelationPanelPBFile(nativeHandle);
  }
  
  public String getSchematicChecklist()
  {
    return xppi.XPPEGuiInterface_getSchematicChecklistPanelInfoText(nativeHandle);
  }
  
  public String getChecklistNotes()
  {
    return xppi.XPPEGuiInterface_getSchematicChecklistPanelConsoleText(nativeHandle);
  }
  
  public void clearSelections()
  {
    xppi.XPPEGuiInterface_resetDeviceSelectionDropDowns(nativeHandle);
  }
  
  /**
   * The native side fills the new list through its pointer, and the filled list is returned.
   */
  public StringList getPropertyNames()
  {
    StringList sl = new StringList();
    xppi.XPPEGuiInterface_getDeviceSelectionDropDownsList(nativeHandle, sl.getNativePointer());
    return sl;
  }

  /**
   * The native side fills sl2 with the values for drop-down index, and its long result is narrowed
   * to int.
   */
  public int getOptions(int index, StringList sl2)
  {
    return (int) xppi.XPPEGuiInterface_getDeviceSelectionDropDownValues(nativeHandle, index, sl2.getNativePointer());
  }
  
  public void setSelection(int index, String s)
  {
    xppi.XPPEGuiInterface_setDeviceSelectionDropDownCurrentValue(nativeHandle, index, s);
  }

}
