/*
 * Java handle to a native record with four string fields: vendor, library, name and version. Each
 * getter and setter forwards the stored pointer to a matching xguifrmwrki native call. Only the
 * pointer constructor is shown, so handles wrap records made elsewhere.
 */
package ui.frmwork;

public class VendorLibraryNameVersion {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public VendorLibraryNameVersion(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null handle maps to pointer 0.
     */
    public static long getCPtr(VendorLibraryNameVersion obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * An owning handle clears its flag and throws without zeroing its pointer; a second call then
     * zeroes it.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }

            this.swigCPtr = 0L;
        }

    }

    public String getKey() {
        // The key is computed on the native side from the record.
        return xguifrmwrki.HXVlnv_getKey(this.swigCPtr);
    }

    public void assign(VendorLibraryNameVersion other) {
        // The other record is passed by pointer, so a null argument sends 0.
        xguifrmwrki.HXVlnv_assign(this.swigCPtr, getCPtr(other));
    }

    public void setVendor(String vendor) {
        xguifrmwrki.set_HXVlnv_vendor(this.swigCPtr, vendor);
    }

    public String getVendor() {
        return xguifrmwrki.get_HXVlnv_vendor(this.swigCPtr);
    }

    public void setLibrary(String library) {
        xguifrmwrki.set_HXVlnv_library(this.swigCPtr, library);
    }

    public String getLibrary() {
        return xguifrmwrki.get_HXVlnv_library(this.swigCPtr);
    }

    public void setName(String name) {
        xguifrmwrki.set_HXVlnv_name(this.swigCPtr, name);
    }

    public String getName() {
        return xguifrmwrki.get_HXVlnv_name(this.swigCPtr);
    }

    public void setVersion(String version) {
        xguifrmwrki.set_HXVlnv_version(this.swigCPtr, version);
    }

    public String getVersion() {
        return xguifrmwrki.get_HXVlnv_version(this.swigCPtr);
    }
}
