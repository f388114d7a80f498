/*
 * Wraps a native component by its pointer and an ownership flag. The constructors either adopt a
 * given pointer or create a native component from a root directory or as a copy of another one.
 * Every getter passes the pointer to a native call, and delete frees the native object only when
 * this wrapper owns it.
 */
package ui.frmwork;

public class Component2
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Component2(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields pointer 0, which the copy constructor passes on to the native side
   * unchanged.
   */
  public static long getCPtr(Component2 obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  /**
   * The flag is cleared before the free and the pointer is zeroed after it, so repeated calls,
   * including the one from finalize, free the native object at most once.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        xguifrmwrki.delete_HXComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Component2(String rootDirName)
  {
    this(xguifrmwrki.new_HXComponent__SWIG_0(rootDirName), true);
  }

  public Component2(Component2 component)
  {
    this(xguifrmwrki.new_HXComponent__SWIG_1(getCPtr(component)), true);
  }

  public VendorLibraryNameVersion getVLNV()
  {
    return new VendorLibraryNameVersion(xguifrmwrki.HXComponent_getVLNV(swigCPtr), true);
  }

  public String getDisplayName()
  {
    return xguifrmwrki.HXComponent_getDisplayName(swigCPtr);
  }

  public String getDescription()
  {
    return xguifrmwrki.HXComponent_getDescription(swigCPtr);
  }

  public String getImageFile()
  {
    return xguifrmwrki.HXComponent_getImageFile(swigCPtr);
  }

  public String getRootDir()
  {
    return xguifrmwrki.HXComponent_getRootDir(swigCPtr);
  }

  public String getTclFile()
  {
    return xguifrmwrki.HXComponent_getTclFile(swigCPtr);
  }

  public void dump(ConfigDump dump)
  {
    xguifrmwrki.HXComponent_dump(swigCPtr, ConfigDump.getCPtr(dump));
  }

  public void addParameter(Parameter param)
  {
    xguifrmwrki.HXComponent_addParameter(swigCPtr, Parameter.getCPtr(param));
  }

  public ParameterMap getParametersMap()
  {
    // The map is wrapped without ownership, so deleting the wrapper leaves the component's own map
    // in place. The VLNV wrapper from getVLNV is owned instead.
    return new ParameterMap(xguifrmwrki.HXComponent_getParametersMap(swigCPtr), false);
  }

  public void deleteConfiguration()
  {
    xguifrmwrki.HXComponent_deleteConfiguration(swigCPtr);
  }

  public void getParamValuesInString(NativeBuffer buf)
  {
    xguifrmwrki.HXComponent_getParamValuesInString(swigCPtr, NativeBuffer.getCPtr(buf));
  }

}
