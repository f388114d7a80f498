/*
 * Native list of boot images: push_back passes an image's address, size and clear act on the
 * native list, and createIter returns an SDXBootImgIter over it. The no-argument constructor
 * creates an owning list that delete or finalize frees once.
 */
package ui.data.platform;

public class SDXBootImgVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SDXBootImgVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXBootImgVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_SDXBootImgVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SDXBootImgVec() {
    this(platform.new_SDXBootImgVec(), true);
  }

  public void push_back(SDXBootImg img) {
    // A null image is sent as address 0.
    platform.SDXBootImgVec_push_back(swigCPtr, SDXBootImg.getCPtr(img));
  }

  public int size() {
    return platform.SDXBootImgVec_size(swigCPtr);
  }

  public void clear() {
    platform.SDXBootImgVec_clear(swigCPtr);
  }

  public SDXBootImgIter createIter() {
    long cPtr = platform.SDXBootImgVec_createIter(swigCPtr);
    // The iterator is created non-owning, so its delete leaves the native iterator alone; a zero
    // address gives null.
    return (cPtr == 0) ? null : new SDXBootImgIter(cPtr, false);
  }

}
