/*
 * Java handle to a native string list: every call goes through containersi with the stored
 * address. The swigCMemOwn flag decides whether delete frees the native list, and delete zeroes
 * the pointer, so the list is freed at most once even when finalize calls delete later.
 */
package ui.data.containers;

public class StringVector {
  private transient long swigCPtr;
  /**
   * True only for lists this wrapper created or was handed ownership of; delete never frees a list
   * when this is false.
   */
  protected transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVector obj) {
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
        containersi.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(containersi.new_StringVector(), true);
  }

  public void push_back(String str) {
    containersi.StringVector_push_back(swigCPtr, str);
  }

  public int size() {
    return containersi.StringVector_size(swigCPtr);
  }

  public void clear() {
    containersi.StringVector_clear(swigCPtr);
  }

  public SWIGTYPE_p_HSTFwdIterT_std__string_t createIter() {
    // A zero address means no iterator and becomes null; a returned iterator is created with its
    // second argument false.
    long cPtr = containersi.StringVector_createIter(swigCPtr);
    return (cPtr == 0) ? null : new SWIGTYPE_p_HSTFwdIterT_std__string_t(cPtr, false);
  }

}
