/*
 * Java view of a native boot-image record derived from JSONSerializable: string properties such as
 * name, type, boot mode, root file system and QEMU settings are read and written one at a time
 * through platform using the stored address, and toJSON writes the record into a JSONObjectWriter.
 * The constructor hands the superclass an upcast address and keeps the original for these calls.
 * Instances from SDXBootImgIter.next are created non-owning, while those from the no-argument
 * constructor own their native record.
 */
package ui.data.platform;

public class SDXBootImg extends JSONSerializable {
  private transient long swigCPtr;

  public SDXBootImg(long cPtr, boolean cMemoryOwn) {
    super(platform.SDXBootImg_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXBootImg obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // When owned, the shared flag is cleared first and the exception follows, so swigCPtr stays
      // set and super.delete is not reached on that call; a repeat call finds the flag false,
      // zeroes the pointer and continues to the superclass.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SDXBootImg() {
    // Instances built here are owning, so their first delete takes the throwing branch above.
    this(platform.new_SDXBootImg(), true);
  }

  /**
   * Getters read the native field on every call; no value is cached on the Java side.
   */
  public String getName() {
    return platform.SDXBootImg_getName(swigCPtr);
  }

  public String getType() {
    return platform.SDXBootImg_getType(swigCPtr);
  }

  public String getBif() {
    return platform.SDXBootImg_getBif(swigCPtr);
  }

  public String getImgData() {
    return platform.SDXBootImg_getImgData(swigCPtr);
  }

  public String getBootMode() {
    return platform.SDXBootImg_getBootMode(swigCPtr);
  }

  public String getRootFS() {
    return platform.SDXBootImg_getRootFS(swigCPtr);
  }

  public String getMountPath() {
    return platform.SDXBootImg_getMountPath(swigCPtr);
  }

  public String getReadMe() {
    return platform.SDXBootImg_getReadMe(swigCPtr);
  }

  public String getQemuArgs() {
    return platform.SDXBootImg_getQemuArgs(swigCPtr);
  }

  public String getQemuBoot() {
    return platform.SDXBootImg_getQemuBoot(swigCPtr);
  }

  public String getQemuDevTree() {
    return platform.SDXBootImg_getQemuDevTree(swigCPtr);
  }

  /**
   * Setters write straight through the stored address, so any other wrapper holding the same
   * address, such as one returned by SDXBootImgIter.next, refers to the changed record.
   */
  public void setName(String name) {
    platform.SDXBootImg_setName(swigCPtr, name);
  }

  public void setType(String type) {
    platform.SDXBootImg_setType(swigCPtr, type);
  }

  public void setBif(String bif) {
    platform.SDXBootImg_setBif(swigCPtr, bif);
  }

  public void setImgData(String imgData) {
    platform.SDXBootImg_setImgData(swigCPtr, imgData);
  }

  public void setBootMode(String bootMode) {
    platform.SDXBootImg_setBootMode(swigCPtr, bootMode);
  }

  public void setRootFS(String rootFS) {
    platform.SDXBootImg_setRootFS(swigCPtr, rootFS);
  }

  public void setMountPath(String mountPath) {
    platform.SDXBootImg_setMountPath(swigCPtr, mountPath);
  }

  public void setReadMe(String readMe) {
    platform.SDXBootImg_setReadMe(swigCPtr, readMe);
  }

  public void setQemuArgs(String qemuArgs) {
    platform.SDXBootImg_setQemuArgs(swigCPtr, qemuArgs);
  }

  public void setQemuBoot(String qemuBoot) {
    platform.SDXBootImg_setQemuBoot(swigCPtr, qemuBoot);
  }

  public void setQemuDevTree(String qemuDevTree) {
    platform.SDXBootImg_setQemuDevTree(swigCPtr, qemuDevTree);
  }

  public void toJSON(JSONObjectWriter writer) {
    // A null writer is passed as address 0.
    platform.SDXBootImg_toJSON(swigCPtr, JSONObjectWriter.getCPtr(writer));
  }

}
