/*
 * Wraps a native system configuration object behind a Java class, forwarding every getter, setter
 * and adder to a static call on platform with the stored native pointer. Collection queries take a
 * vector supplied by the caller instead of returning one. Single lookups and adders wrap the
 * returned pointer as a non-owning object, or return null when it is zero. Serialization goes
 * through the same pointer into a native JSON writer.
 */
package ui.data.platform;

import ui.data.containers.StringVector;

public class SDXSystemConfig extends JSONSerializable {
  /**
   * Address of the native object this wrapper forwards to; once delete() zeroes it, every
   * forwarding call passes zero.
   */
  private transient long swigCPtr;

  public SDXSystemConfig(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted by the upcast call, while this class keeps the
    // original pointer for its own calls, so the two fields may hold different addresses for the
    // same object.
    super(platform.SDXSystemConfig_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native calls; a null wrapper becomes pointer 0.
   */
  public static long getCPtr(SDXSystemConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the ownership flag is set, the first call clears it and throws before it zeroes the
   * pointer or reaches super.delete(). A second call sees the flag cleared, zeroes the pointer and
   * runs the base delete. Non-owning wrappers go straight to zeroing.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SDXSystemConfig() {
    // Creates a fresh native object marked as owned, so the first delete() on such an instance
    // throws as traced above.
    this(platform.new_SDXSystemConfig(), true);
  }

  public java.lang.String getName() {
    return platform.SDXSystemConfig_getName(swigCPtr);
  }

  public java.lang.String getDesc() {
    return platform.SDXSystemConfig_getDesc(swigCPtr);
  }

  public java.lang.String getPrettyName() {
    return platform.SDXSystemConfig_getPrettyName(swigCPtr);
  }

  public java.lang.String getDefaultProcGrpName() {
    return platform.SDXSystemConfig_getDefaultProcGrpName(swigCPtr);
  }

  public java.lang.String getPrebuiltData() {
    return platform.SDXSystemConfig_getPrebuiltData(swigCPtr);
  }

  /**
   * Both overloads hand the caller's vector to native code and return nothing; the vector type
   * picks whether group objects or names are exchanged. A null vector is passed as pointer 0.
   */
  public void getProcessorGroups(SDXProcessorGroupVec procGrps) {
    platform.SDXSystemConfig_getProcessorGroups__SWIG_0(swigCPtr, SDXProcessorGroupVec.getCPtr(procGrps));
  }

  public void getProcessorGroups(StringVector strVec) {
    platform.SDXSystemConfig_getProcessorGroups__SWIG_1(swigCPtr, StringVector.getCPtr(strVec));
  }

  public void getRuntimes(StringVector rts) {
    platform.SDXSystemConfig_getRuntimes(swigCPtr, StringVector.getCPtr(rts));
  }

  public void getRuntimesByPrettyName(StringVector rts) {
    platform.SDXSystemConfig_getRuntimesByPrettyName(swigCPtr, StringVector.getCPtr(rts));
  }

  public SDXProcessorGroup getProcGrpByName(java.lang.String name) {
    // Native code returns zero when no group matches the name, and the caller gets null; a match
    // is wrapped without ownership.
    long cPtr = platform.SDXSystemConfig_getProcGrpByName(swigCPtr, name);
    return (cPtr == 0) ? null : new SDXProcessorGroup(cPtr, false);
  }

  public java.lang.String getDefaultBootImgName() {
    return platform.SDXSystemConfig_getDefaultBootImgName(swigCPtr);
  }

  public void getBootImgs(SDXBootImgVec bootImgs) {
    platform.SDXSystemConfig_getBootImgs(swigCPtr, SDXBootImgVec.getCPtr(bootImgs));
  }

  public SDXBootImg getBootImgByName(java.lang.String name) {
    long cPtr = platform.SDXSystemConfig_getBootImgByName(swigCPtr, name);
    return (cPtr == 0) ? null : new SDXBootImg(cPtr, false);
  }

  public boolean isQemuSupported() {
    return platform.SDXSystemConfig_isQemuSupported(swigCPtr);
  }

  public void setName(java.lang.String name) {
    platform.SDXSystemConfig_setName(swigCPtr, name);
  }

  public void setDesc(java.lang.String desc) {
    platform.SDXSystemConfig_setDesc(swigCPtr, desc);
  }

  public void setPrettyName(java.lang.String name) {
    platform.SDXSystemConfig_setPrettyName(swigCPtr, name);
  }

  public void setDefaultProcGrpName(java.lang.String name) {
    platform.SDXSystemConfig_setDefaultProcGrpName(swigCPtr, name);
  }

  public void setDefaultBootImgName(java.lang.String name) {
    platform.SDXSystemConfig_setDefaultBootImgName(swigCPtr, name);
  }

  public void setPrebuiltData(java.lang.String name) {
    platform.SDXSystemConfig_setPrebuiltData(swigCPtr, name);
  }

  /**
   * Returns a non-owning wrapper around the boot image that native code added, or null if native
   * code returns 0.
   */
  public SDXBootImg addBootImg() {
    long cPtr = platform.SDXSystemConfig_addBootImg(swigCPtr);
    return (cPtr == 0) ? null : new SDXBootImg(cPtr, false);
  }

  public void addProcessorGroup(java.lang.String proc) {
    platform.SDXSystemConfig_addProcessorGroup__SWIG_0(swigCPtr, proc);
  }

  /**
   * Unlike the string overload above, this overload returns a non-owning wrapper for the new
   * group, or null on a zero pointer.
   */
  public SDXProcessorGroup addProcessorGroup() {
    long cPtr = platform.SDXSystemConfig_addProcessorGroup__SWIG_1(swigCPtr);
    return (cPtr == 0) ? null : new SDXProcessorGroup(cPtr, false);
  }

  public void setSupportsQemu(boolean supported) {
    platform.SDXSystemConfig_setSupportsQemu(swigCPtr, supported);
  }

  public void addRuntime(java.lang.String pretty) {
    platform.SDXSystemConfig_addRuntime(swigCPtr, pretty);
  }

    /**
     * Overrides the base serializer so that the native call receives this class's own pointer
     * rather than the upcast one, along with the writer's pointer.
     */
    @Override
  public void toJSON(JSONObjectWriter json) {
    platform.SDXSystemConfig_toJSON(swigCPtr, JSONObjectWriter.getCPtr(json));
  }

}
