package ui.data.labtools.pcie;

import ui.data.common.TclAny;
import ui.data.common.PropertyKey;
import ui.data.common.NativeObject;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwTarget;
import ui.data.labtools.lthwdatai;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * Wraps a native PCIe debug handle. Every getter forwards nativePtr to lthwdatai and holds no
 * other state.
 */
public class LabtoolsSource extends NativeObject implements DataObject, PropertyKey {

  /** Data type name */
  public static final String TYPE = "PCIe Debug";

  /** Instantiation from NativeObject */
  public LabtoolsSource(long nativeObject) {
    super(nativeObject);
  }

  /** Returns hardware PCIe handle <br>
   *  lthwdatai.HWPCIe_getHandle*/
  public String getHwHandle() {
    return lthwdatai.HWPCIe_getHandle(nativePtr);   
  }

  /** The identifier of the debug core's resources: its handle */
  public String getSourceId() {
    return getHwHandle();
  }

  /** Returns the target, or null if there is none
   lthwdatai.HWPCIe_getTarget*/
  public HwTarget getTarget() {
    // Zero from native means there is no target, so the method returns null.
    long nativeHWT = lthwdatai.HWPCIe_getTarget(nativePtr);
    HwTarget hwTarget = nativeHWT!=0? new HwTarget(nativeHWT) : null;
    return hwTarget;
  }

  /**
   * Returns the device, or null if there is none
   lthwdatai.HWPCIe_getDevice
   */
  public HwDevice getDevice() {
    long nativeHwDevice = lthwdatai.HWPCIe_getDevice(nativePtr);
    HwDevice hwDevice = nativeHwDevice!=0? new HwDevice(nativeHwDevice) : null;
    return hwDevice;
  }
  
  //******************************* IF Impl

  /** The name of the object */
  @Override
  public String getName() {
    // Name, label and toString all come from the hardware handle text, fetched from native on
    // every call.
    return getHwHandle();
  }

  /** The label of the object */
  @Override
  public String getLabel(Object context) {
    return getName();
  }

  /*** Returns the type of the object */
  @Override
  public BlockKind getKind() {
    return DataType.HW_PCIE;
  }

  /** Returns the type name of the object */
  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  /** Name of the object's type to display */
  @Override
  public String getTypeLabel(boolean bUppercase) {
    // bUppercase is not used.
    return getTypeName();
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The TCL conversion of the object */
  @Override
  public TclAny getTclAny() {
    // The TclAny starts empty and is filled by the native call through its handle.
    TclAny ta = new TclAny();
    lthwdatai.getTclAnyForHWPCIe(getNativePtr(), ta.getNativePtr());
    return ta;
  }

}
