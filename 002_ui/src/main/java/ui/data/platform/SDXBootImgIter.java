/*
 * Iterator handle over native boot images: hasNext asks native code whether more remain, and next
 * wraps the returned address as a non-owning SDXBootImg, or null for zero. delete frees the
 * iterator only when this wrapper owns it.
 */
package ui.data.platform;

public class SDXBootImgIter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SDXBootImgIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXBootImgIter obj) {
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
        platform.delete_SDXBootImgIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SDXBootImg next() {
    long cPtr = platform.SDXBootImgIter_next(swigCPtr);
    // The image is created with cMemoryOwn false, so this wrapper isn't responsible for freeing
    // the entry.
    return (cPtr == 0) ? null : new SDXBootImg(cPtr, false);
  }

  public boolean hasNext() {
    return platform.SDXBootImgIter_hasNext(swigCPtr);
  }

}
