/*
 * Wraps a native hardware-platform object behind a long handle so Java code can read and edit its
 * properties. The constructor stores the handle and an ownership flag. Each instance method passes
 * that handle, with its arguments, to a static method of the platform class and returns the
 * result, wrapping it when needed. Native objects handed back are wrapped with ownership false,
 * and most of these methods turn a 0 handle into null. The nested PlatformState class maps the
 * native integer state to a fixed set of Java constants and back.
 */
package ui.data.platform;

import ui.data.containers.SWIGTYPE_p_std__vectorT_std__string_t;
import ui.data.containers.StringVector;

/**
 * Java wrapper around the native SDXHardwarePlatform; every call is
 * forwarded through the 'platform' native interface class.
 */
public class SDXHardwarePlatform {
    /**
     * Enum-like class whose constructors are private, so the four constants are its only instances
     * and can be compared with ==. Each constant takes the next counter value in declaration
     * order, giving SYNTH 0, IMPL 1, PRE_SYNTH 2 and UNSET 3; these are the numbers exchanged with
     * the native side.
     */
    public static final class PlatformState {
    	public static final PlatformState SYNTH = new PlatformState("SYNTH");
    	public static final PlatformState IMPL = new PlatformState("IMPL");
    	public static final PlatformState PRE_SYNTH = new PlatformState("PRE_SYNTH");
    	public static final PlatformState UNSET = new PlatformState("UNSET");
      
	    /**
	     * Number sent by setState; it is fixed when the constant is built and, for the four
	     * constants here, equals the constant's position in swigValues.
	     */
	    public final int swigValue() {
    		return swigValue;
	    }
	
    	/**
    	 * Gives the declared name, e.g. PRE_SYNTH, not the number, so printing a state shows the
    	 * name.
    	 */
    	public String toString() {
    		return swigName;
    	}
	
	    /**
	     * Maps a native state number back to its constant. The first test is a shortcut for a
	     * number that equals its array index: 2 finds swigValues[2], whose value is 2, and returns
	     * PRE_SYNTH at once. The bounds tests come before the array access, so a negative or
	     * too-large number never indexes the array.
	     */
	    public static PlatformState swigToEnum(int swigValue) {	
	    	if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			// Fallback scan for a constant whose number differs from its index; with the four
			// constants here, a number such as 7 fails the shortcut, matches nothing in this loop
			// and reaches the throw.
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
		    		return swigValues[i];
			// Unknown numbers are rejected rather than mapped to UNSET, so getState() throws
			// IllegalArgumentException if the native side reports a number outside this list.
			throw new IllegalArgumentException("No enum " + PlatformState.class + " with value " + swigValue);
	    }
	
	    /**
	     * Auto-numbering constructor: takes the current counter and then advances it. The
	     * constants are built during static initialization, before the swigNext initializer below
	     * runs, so the count starts from the field's default 0.
	     */
	    private PlatformState(String swigName) {
	    	this.swigName = swigName;
	    	this.swigValue = swigNext++;
	    }
	
	    /**
	     * Explicit-number constructor: fixes this constant's number and makes the next
	     * auto-numbered constant continue from it; a value of 10 would give the next one 11.
	     */
	    private PlatformState(String swigName, int swigValue) {
	    	this.swigName = swigName;
	    	this.swigValue = swigValue;
			swigNext = swigValue+1;
	    }
	
	    /**
	     * Alias constructor: copies another constant's number, so two names share one value, and
	     * auto-numbering resumes one past that value.
	     */
	    private PlatformState(String swigName, PlatformState swigEnum) {
	    	this.swigName = swigName;
	    	this.swigValue = swigEnum.swigValue;
	    	swigNext = this.swigValue+1;
	    }
	
    	/**
    	 * Lookup table in declaration order for swigToEnum. It must come after the constants in
    	 * the text, because static fields initialize in text order and earlier references would
    	 * still be null.
    	 */
    	private static PlatformState[] swigValues = {
    		SYNTH, IMPL, PRE_SYNTH, UNSET
    	};
    	/**
    	 * This initializer runs only after the four constants exist, so it sets the counter back
    	 * to 0 without changing their numbers.
    	 */
    	private static int swigNext = 0;
    	private final int swigValue;
    	private final String swigName;
    }
  
	//======================================================================
	// Basic Data access to a SDXHardwarePlatform instance.
	//======================================================================
	protected transient boolean swigCMemOwn;
	/**
	 * Address of the native object, or 0 once delete() has cleared it; it is passed unchanged as
	 * the first argument of every instance call.
	 */
	private transient long swigCPtr;

	/**
	 * Adopts an existing native handle. Nothing is allocated or checked here, so a 0 handle or any
	 * ownership value is stored as given.
	 */
	public SDXHardwarePlatform(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	  
	/**
	 * Static accessor for passing a platform to native code as an argument; a null wrapper becomes
	 * handle 0 instead of a NullPointerException.
	 */
	public static long getCPtr(SDXHardwarePlatform obj) {
    	return (obj == null) ? 0 : obj.swigCPtr;
	}

	// **** Destructor ****
	public synchronized void delete() {
		// Synchronized so two threads cannot both act on the same handle state at once. A 0 handle
		// means already released, and the call does nothing. If this wrapper owns the native
		// object, the flag is cleared and an exception is thrown, because no destructor can be
		// called from here. The handle stays set, so a second call skips the throw and zeroes it.
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			// Only drops the reference; the native object is not freed by this line. Later calls
			// on this wrapper then pass 0 as the handle.
			swigCPtr = 0;
		}
	}
	
	// Wrappers for public methods found in the native SDXHardwarePlatform class.
	public String getName() {
		// Getters like this one read one property through the stored handle. Nothing is cached in
		// Java, so every call makes a fresh native call and returns its value as is.
		return platform.SDXHardwarePlatform_getName(swigCPtr);
	}
	
	public String getVendor() {
		return platform.SDXHardwarePlatform_getVendor(swigCPtr);
	}
	
	public String getBoardPart() {
		return platform.SDXHardwarePlatform_getBoardPart(swigCPtr);
	}
	
	public String getBoardRepo() {
		return platform.SDXHardwarePlatform_getBoardRepo(swigCPtr);
	}
	
	public String getBoardConnectionsString() {
		return platform.SDXHardwarePlatform_getBoardConnectionsString(swigCPtr);
	}
	
	public String getLockedBoardConnectionsString() {
		return platform.SDXHardwarePlatform_getLockedBoardConnectionsString(swigCPtr);
	}
	
	public String getUnlockedBoardConnectionsString() {
		return platform.SDXHardwarePlatform_getUnlockedBoardConnectionsString(swigCPtr);
	}
	
	public String getBoardId() {
		return platform.SDXHardwarePlatform_getBoardId(swigCPtr);
	}
	
	public String getVersion() {
		return platform.SDXHardwarePlatform_getVersion(swigCPtr);
	}
  
	public String getDescription() {
		return platform.SDXHardwarePlatform_getDescription(swigCPtr);
	}
	
	public String getDetailedDescription() {
		return platform.SDXHardwarePlatform_getDetailedDescription(swigCPtr);
	}
	
	public String getUniqueName() {
		return platform.SDXHardwarePlatform_getUniqueName(swigCPtr);
	}
	
	public String getPrettyName() {
		return platform.SDXHardwarePlatform_getPrettyName(swigCPtr);
	}
	
	public String getPartName() {
		return platform.SDXHardwarePlatform_getPartName(swigCPtr);
	}
	
	public String getFpgaPart() {
		return platform.SDXHardwarePlatform_getFpgaPart(swigCPtr);
	}
	
	public String getFpgaDevice() {
		return platform.SDXHardwarePlatform_getFpgaDevice(swigCPtr);
	}
	
	/**
	 * Counts come back as the native int; Java applies no range check.
	 */
	public int getNumDDRs() {
		return platform.SDXHardwarePlatform_getNumDDRs(swigCPtr);
	}
	
	public String getMemType() {
		return platform.SDXHardwarePlatform_getMemType(swigCPtr);
	}
	
	public String getMemSize() {
		return platform.SDXHardwarePlatform_getMemSize(swigCPtr);
	}
	
	public boolean isMemoryResourceIndexed() {
		return platform.SDXHardwarePlatform_isMemoryResourceIndexed(swigCPtr);
	}
	
	public long getUniqueMemoryTypeCount() {
		return platform.SDXHardwarePlatform_getUniqueMemoryTypeCount(swigCPtr);
	}
	
  
	/**
	 * The caller supplies the vector and only its native pointer is passed; the long result comes
	 * back unchanged.
	 */
	public long getUniqueMemoryTypeStrings(StringVector memTypes) {
		return platform.SDXHardwarePlatform_getUniqueMemoryTypeStrings(swigCPtr, StringVector.getCPtr(memTypes));
	}
	
	public long getMemoryTypeCount(String memTypeString) {
		return platform.SDXHardwarePlatform_getMemoryTypeCount(swigCPtr, memTypeString);
	}
	
	/**
	 * Memory queries take a type string and an instance number, both forwarded unchanged. Java
	 * does not check the instance against getMemoryTypeCount, so out-of-range handling is left to
	 * the native call.
	 */
	public long getMemoryIndex(String memType, long instance) {
		return platform.SDXHardwarePlatform_getMemoryIndex(swigCPtr, memType, instance);
	}
	  
	public String getMemorySize(String memType, long instance) {
		return platform.SDXHardwarePlatform_getMemorySize(swigCPtr, memType, instance);
	}
	
	public String getMemorySLR(String memType, long instance) {
		return platform.SDXHardwarePlatform_getMemorySLR(swigCPtr, memType, instance);
	}
	
	public String getInterfaceDesc() {
		return platform.SDXHardwarePlatform_getInterfaceDesc(swigCPtr);
	}
	
	public String getPlatformFile() {
		return platform.SDXHardwarePlatform_getPlatformFile(swigCPtr);
	}
	
	/**
	 * Void methods that take a StringVector return nothing directly; whatever they produce is seen
	 * only through the vector the caller hands in.
	 */
	public void getBoardImgZipEntries(StringVector fileNames) {
		platform.SDXHardwarePlatform_getBoardImgZipEntries(swigCPtr, StringVector.getCPtr(fileNames));
	}
	
	public void getTargetCategories(StringVector targetCategories) {
		platform.SDXHardwarePlatform_getTargetCategories(swigCPtr, StringVector.getCPtr(targetCategories));
	}
	
	/**
	 * The device list uses an opaque typed handle; Java only unwraps its pointer with getCPtr and
	 * cannot look inside it.
	 */
	public void getDevices(SWIGTYPE_p_HSTVectorT_HSDXDevice_p_t devices) {
		platform.SDXHardwarePlatform_getDevices(swigCPtr, SWIGTYPE_p_HSTVectorT_HSDXDevice_p_t.getCPtr(devices));
	}
  
	public void getSystemClockNames(StringVector clkNames) {
		platform.SDXHardwarePlatform_getSystemClockNames(swigCPtr, StringVector.getCPtr(clkNames));
	}
	
	public void getCpuClockNames(StringVector clkNames) {
		platform.SDXHardwarePlatform_getCpuClockNames(swigCPtr, StringVector.getCPtr(clkNames));
	}
	  
	public String getClockFrequency(String clkName) {
		return platform.SDXHardwarePlatform_getClockFrequency(swigCPtr, clkName);
	}
  
	/**
	 * Both vectors go to a single native call, in the order given, so the caller keeps both until
	 * the call returns.
	 */
	public void getAllClockFrequencies(StringVector idStringVector, StringVector freqStringVector) {
		platform.SDXHardwarePlatform_getAllClockFrequencies(swigCPtr, StringVector.getCPtr(idStringVector), StringVector.getCPtr(freqStringVector));
	}
	  
	public void getAllResources(StringVector resourceStringVector, StringVector sizeStringVector) {
		platform.SDXHardwarePlatform_getAllResources(swigCPtr, StringVector.getCPtr(resourceStringVector), StringVector.getCPtr(sizeStringVector));
	}
  
	public String getClockId(String clkId) {
		return platform.SDXHardwarePlatform_getClockId(swigCPtr, clkId);
	}
	
	/**
	 * Takes an int id, while getClockId and getClockFrequency take strings.
	 */
	public String getPlatformFrequency(int pcId) {
		return platform.SDXHardwarePlatform_getPlatformFrequency(swigCPtr, pcId);
	}
  
	/**
	 * A 0 handle becomes null. Otherwise the clock wrapper is made with ownership false, so it
	 * does not own the native clock.
	 */
	public SWIGTYPE_p_HSDXSystemClock getDefaultClock() {
		long cPtr = platform.SDXHardwarePlatform_getDefaultClock(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXSystemClock(cPtr, false);
	}
  
	public String getDefaultClockFrequency() {
		return platform.SDXHardwarePlatform_getDefaultClockFrequency(swigCPtr);
	}
	
	public String getDefaultClockId() {
		return platform.SDXHardwarePlatform_getDefaultClockId(swigCPtr);
	}
	
	public String getDefaultClockName() {
		return platform.SDXHardwarePlatform_getDefaultClockName(swigCPtr);
	}
	
	public int getBRAMCount() {
		return platform.SDXHardwarePlatform_getBRAMCount(swigCPtr);
	}
	
	public int getDSPCount() {
		return platform.SDXHardwarePlatform_getDSPCount(swigCPtr);
	}
	
	public int getLUTCount() {
		return platform.SDXHardwarePlatform_getLUTCount(swigCPtr);
	}
	
	public int getFFCount() {
		return platform.SDXHardwarePlatform_getFFCount(swigCPtr);
	}
	
	public int getRegisterCount() {
		return platform.SDXHardwarePlatform_getRegisterCount(swigCPtr);
	}
	
	public boolean getDesignIntentDataCenter() {
		return platform.SDXHardwarePlatform_getDesignIntentDataCenter(swigCPtr);
	}
	
	public boolean getDesignIntentEmbedded() {
		return platform.SDXHardwarePlatform_getDesignIntentEmbedded(swigCPtr);
	}
	
	public boolean getDesignIntentExternalHost() {
		return platform.SDXHardwarePlatform_getDesignIntentExternalHost(swigCPtr);
	}
	
	public boolean getDesignIntentServerManaged() {
		return platform.SDXHardwarePlatform_getDesignIntentServerManaged(swigCPtr);
	}
	
	public boolean usesPR() {
		return platform.SDXHardwarePlatform_usesPR(swigCPtr);
	}
	  
	/**
	 * Converts the native integer with PlatformState.swigToEnum, so an unlisted value throws
	 * IllegalArgumentException. getPlatformState below makes a separate native call and returns a
	 * String instead.
	 */
	public PlatformState getState() {
		return PlatformState.swigToEnum(platform.SDXHardwarePlatform_getState(swigCPtr));
	}
	  
	public String getPlatformState() {
		return platform.SDXHardwarePlatform_getPlatformState(swigCPtr);
	}
  
	/**
	 * Setters forward the new value unchanged and return nothing; Java does no validation here.
	 */
	public void setUsesPR(boolean usesPR) {
		platform.SDXHardwarePlatform_setUsesPR(swigCPtr, usesPR);
	}
	
	/**
	 * Sends the constant's number, e.g. IMPL sends 1; a null state throws NullPointerException
	 * before any native call.
	 */
	public void setState(PlatformState state) {
		platform.SDXHardwarePlatform_setState(swigCPtr, state.swigValue());
	}
	
	public void setPlatformState(String str) {
		platform.SDXHardwarePlatform_setPlatformState(swigCPtr, str);
	}
  
	public boolean isUnifiedPlatform() {
		return platform.SDXHardwarePlatform_isUnifiedPlatform(swigCPtr);
	}
	
	public boolean isExpandable() {
		return platform.SDXHardwarePlatform_isExpandable(swigCPtr);
	}
	
	public boolean isFlatShell() {
		return platform.SDXHardwarePlatform_isFlatShell(swigCPtr);
	}
  
	public int getNumComputeUnits() {
		return platform.SDXHardwarePlatform_getNumComputeUnits(swigCPtr);
	}
	  
	public String getHostArch() {
		return platform.SDXHardwarePlatform_getHostArch(swigCPtr);
	}
  
	/**
	 * Same 0-to-null pattern as getDefaultClock; the iterator wrapper is built with ownership
	 * false.
	 */
	public SWIGTYPE_p_HSTFwdIterT_HSDXSystemClock_p_t createSystemClockIter() {
		long cPtr = platform.SDXHardwarePlatform_createSystemClockIter(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSTFwdIterT_HSDXSystemClock_p_t(cPtr, false);
  }
	
  /**
   * Vector form of the clock listing: the caller passes a vector wrapper and only its pointer is
   * forwarded.
   */
  public void getSystemClocks(SWIGTYPE_p_HSTVectorT_HSDXSystemClock_p_t clocks) {
  	platform.SDXHardwarePlatform_getSystemClocks(swigCPtr, SWIGTYPE_p_HSTVectorT_HSDXSystemClock_p_t.getCPtr(clocks));
  }

  public SWIGTYPE_p_HSTFwdIterT_HSDXHardwareIPParam_p_t createIPParamIter() {
		long cPtr = platform.SDXHardwarePlatform_createIPParamIter(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSTFwdIterT_HSDXHardwareIPParam_p_t(cPtr, false);
  }
  
  public void getHardwareIPParams(SWIGTYPE_p_HSTVectorT_HSDXHardwareIPParam_p_t data) {
  	platform.SDXHardwarePlatform_getHardwareIPParams(swigCPtr, SWIGTYPE_p_HSTVectorT_HSDXHardwareIPParam_p_t.getCPtr(data));
  }

  public SWIGTYPE_p_HSTFwdIterT_HSDXHardwareBusInterface_p_t createBusInterfaceIter() {
		long cPtr = platform.SDXHardwarePlatform_createBusInterfaceIter(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSTFwdIterT_HSDXHardwareBusInterface_p_t(cPtr, false);
  }
  
  public void getBusInterfaces(SWIGTYPE_p_HSTVectorT_HSDXHardwareBusInterface_p_t busInterfaces) {
  	platform.SDXHardwarePlatform_getBusInterfaces(swigCPtr, SWIGTYPE_p_HSTVectorT_HSDXHardwareBusInterface_p_t.getCPtr(busInterfaces));
  }
  
  /**
   * Looks a bus interface up by name. A 0 handle from the native call becomes null, so callers
   * must check for null before use.
   */
  public SWIGTYPE_p_HSDXHardwareBusInterface getBusInterfaceByName(String busName) {
		long cPtr = platform.SDXHardwarePlatform_getBusInterfaceByName(swigCPtr, busName);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXHardwareBusInterface(cPtr, false);
  }
  
  public void getMemoryBusInterfaces(SWIGTYPE_p_HSTVectorT_HSDXHardwareBusInterface_p_t memInterfaces) {
  	platform.SDXHardwarePlatform_getMemoryBusInterfaces(swigCPtr, SWIGTYPE_p_HSTVectorT_HSDXHardwareBusInterface_p_t.getCPtr(memInterfaces));
  }

	public long getBusInterfaceMaxDataWidth() {
		return platform.SDXHardwarePlatform_getBusInterfaceMaxDataWidth(swigCPtr);
	}
  
	public String getHpfmString() {
		return platform.SDXHardwarePlatform_getHpfmString(swigCPtr);
	}
    
	public String getHwDbName() {
		return platform.SDXHardwarePlatform_getHwDbName(swigCPtr);
	}
  
  /**
   * The two getHwDb overloads reach different native entry points, suffixed __SWIG_0 and __SWIG_1;
   * this one sends only the handle.
   */
  public SWIGTYPE_p_HHSMHwDb getHwDb() {
		long cPtr = platform.SDXHardwarePlatform_getHwDb__SWIG_0(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HHSMHwDb(cPtr, false);
  }
	
  /**
   * Named overload: forwards the database name with the handle and applies the same 0-to-null
   * wrapping.
   */
  public SWIGTYPE_p_HHSMHwDb getHwDb(String hwDbName) {
		long cPtr = platform.SDXHardwarePlatform_getHwDb__SWIG_1(swigCPtr, hwDbName);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HHSMHwDb(cPtr, false);
  }
	
  /**
   * Takes a std::vector wrapper type, not the HSTVector wrappers used by the other list methods,
   * so the two kinds cannot be swapped.
   */
  public void getFeatureRoms(SWIGTYPE_p_std__vectorT_HSDXHardwareFeatureRom_p_t featureRoms) {
  	platform.SDXHardwarePlatform_getFeatureRoms(swigCPtr, SWIGTYPE_p_std__vectorT_HSDXHardwareFeatureRom_p_t.getCPtr(featureRoms));
  }
 
	public SWIGTYPE_p_HSTFwdIterT_HSDXHardwareFeatureRom_p_t createFeatureRomIter() {
		long cPtr = platform.SDXHardwarePlatform_createFeatureRomIter(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSTFwdIterT_HSDXHardwareFeatureRom_p_t(cPtr, false);
	}
  
	public boolean hasDimmConnectors() {
		return platform.SDXHardwarePlatform_hasDimmConnectors(swigCPtr);
	}
	 
	public void getDimmConnectors(StringVector dimmConnectors) {
		platform.SDXHardwarePlatform_getDimmConnectors(swigCPtr, StringVector.getCPtr(dimmConnectors));
	}
	  
	public void getLockedDimmConnectors(StringVector lockedDimmConnectors) {
		platform.SDXHardwarePlatform_getLockedDimmConnectors(swigCPtr, StringVector.getCPtr(lockedDimmConnectors));
	}
  
	/**
	 * Takes a second vector named errs next to the connector list; both pointers go to one native
	 * call.
	 */
	public void getConnectedDimmConnectors(StringVector dimmConnectors,	StringVector errs) {
		platform.SDXHardwarePlatform_getConnectedDimmConnectors(swigCPtr, StringVector.getCPtr(dimmConnectors), StringVector.getCPtr(errs));
	}
	  
	public String getConnectorDisplayName(String connectorName) {
		return platform.SDXHardwarePlatform_getConnectorDisplayName(swigCPtr, connectorName);
	}
	  
	public void getValidSLRNames(StringVector slrNames) {
		platform.SDXHardwarePlatform_getValidSLRNames(swigCPtr, StringVector.getCPtr(slrNames));
	}
  
	public String getGeneratedName() {
		return platform.SDXHardwarePlatform_getGeneratedName(swigCPtr);
	}
  
	public String getGeneratedVersion() {
		return platform.SDXHardwarePlatform_getGeneratedVersion(swigCPtr);
	}
  
	/**
	 * The change list is a long here, while the IP change list below is a String.
	 */
	public long getGeneratedChangeList() {
		return platform.SDXHardwarePlatform_getGeneratedChangeList(swigCPtr);
	}

	public String getGeneratedIpChangeList() {
		return platform.SDXHardwarePlatform_getGeneratedIpChangeList(swigCPtr);
	}
  
	public String getGeneratedTimestamp() {
		return platform.SDXHardwarePlatform_getGeneratedTimestamp(swigCPtr);
	}
  
	public boolean isGeneratedByLink() {
		return platform.SDXHardwarePlatform_isGeneratedByLink(swigCPtr);
	}
  
	/**
	 * The path string is forwarded unchanged and the native String is returned as is.
	 */
	public String getFile(String filePath) {
		return platform.SDXHardwarePlatform_getFile(swigCPtr, filePath);
	}
  
	public String getExtMetaJsonAsString() {
		return platform.SDXHardwarePlatform_getExtMetaJsonAsString(swigCPtr);
	}
  
	public boolean supportsSWEmulation() {
		return platform.SDXHardwarePlatform_supportsSWEmulation(swigCPtr);
	}
	
	public boolean supportsHWEmulation() {
		return platform.SDXHardwarePlatform_supportsHWEmulation(swigCPtr);
	}
	
	public boolean supportsMemoryResourceIndex() {
		return platform.SDXHardwarePlatform_supportsMemoryResourceIndex(swigCPtr);
	}
	
	public void setUsesNIFD(boolean usesNIFD) {
		platform.SDXHardwarePlatform_setUsesNIFD(swigCPtr, usesNIFD);
	}
  
	public boolean usesNIFD() {
		return platform.SDXHardwarePlatform_usesNIFD(swigCPtr);
	}
  
	public void setExpandable(boolean expandable) {
		platform.SDXHardwarePlatform_setExpandable(swigCPtr, expandable);
	}
	
	public void setUnifiedPlatform(boolean flag) {
		platform.SDXHardwarePlatform_setUnifiedPlatform(swigCPtr, flag);
	}
	
	public void setName(String name) {
		platform.SDXHardwarePlatform_setName(swigCPtr, name);
	}
	
	public void setDescription(String description) {
		platform.SDXHardwarePlatform_setDescription(swigCPtr, description);
	}
	
	public void setDetailedDescription(String description) {
		platform.SDXHardwarePlatform_setDetailedDescription(swigCPtr, description);
	}

	public void setVendor(String vendor) {
		platform.SDXHardwarePlatform_setVendor(swigCPtr, vendor);
	}
	
	public void setBoardId(String board_id) {
		platform.SDXHardwarePlatform_setBoardId(swigCPtr, board_id);
	}
	
	/**
	 * Both design-intent setters take the same key wrapper and a flag; they differ only in which
	 * native method receives them.
	 */
	public void setComputedDesignIntent(SWIGTYPE_p_HSDXDesignIntentStorage__Key di, boolean flag) {
		platform.SDXHardwarePlatform_setComputedDesignIntent(swigCPtr, SWIGTYPE_p_HSDXDesignIntentStorage__Key.getCPtr(di), flag);
	}

	public void setExplicitDesignIntent(SWIGTYPE_p_HSDXDesignIntentStorage__Key di, boolean flag) {
		platform.SDXHardwarePlatform_setExplicitDesignIntent(swigCPtr, SWIGTYPE_p_HSDXDesignIntentStorage__Key.getCPtr(di), flag);
	}

	public void setPlatformFile(String platformFile) {
		platform.SDXHardwarePlatform_setPlatformFile(swigCPtr, platformFile);
	}

  public String getPlatformExt() {
  	return platform.SDXHardwarePlatform_getPlatformExt(swigCPtr);
  }
 
	public String getJsonFileName() {
		return platform.SDXHardwarePlatform_getJsonFileName(swigCPtr);
	}
	
	public String getAltJsonFileName() {
		return platform.SDXHardwarePlatform_getAltJsonFileName(swigCPtr);
	}
	
	public String getXmlFileName() {
		return platform.SDXHardwarePlatform_getXmlFileName(swigCPtr);
	}

  /**
   * Static, so no instance handle is needed. Unlike most object-returning methods, it wraps the
   * result without a 0 check, so a 0 handle still yields a non-null wrapper.
   */
  public static SWIGTYPE_p_std__vectorT_std__string_t getValidPlatformExts() {
  	return new SWIGTYPE_p_std__vectorT_std__string_t(platform.SDXHardwarePlatform_getValidPlatformExts(), false);
  }
  
	/**
	 * Static check of an extension string; it needs no platform instance.
	 */
	public static boolean isValidPlatformExt(String ext) {
		return platform.SDXHardwarePlatform_isValidPlatformExt(ext);
	}
	
	/**
	 * The add methods wrap whatever handle the native add call returns, giving null for 0 and
	 * using ownership false, as the getters do.
	 */
	public SWIGTYPE_p_HSDXHardwareIPParam addHardwareIPParam() {
		long cPtr = platform.SDXHardwarePlatform_addHardwareIPParam(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXHardwareIPParam(cPtr, false);
  }
	
  public SWIGTYPE_p_HSDXHardwareBusInterface addBusInterface() {
		long cPtr = platform.SDXHardwarePlatform_addBusInterface(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXHardwareBusInterface(cPtr, false);
  }
	
  public SWIGTYPE_p_HSDXSystemClock addSystemClock() {
		long cPtr = platform.SDXHardwarePlatform_addSystemClock(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXSystemClock(cPtr, false);
  }
	
	public void setBRAMCount(int count) {
		platform.SDXHardwarePlatform_setBRAMCount(swigCPtr, count);
	}
	
	public void setDSPCount(int count) {
		platform.SDXHardwarePlatform_setDSPCount(swigCPtr, count);
	}
	
	public void setFFCount(int count) {
		platform.SDXHardwarePlatform_setFFCount(swigCPtr, count);
	}
	
	public void setLUTCount(int count) {
		platform.SDXHardwarePlatform_setLUTCount(swigCPtr, count);
	}
	
	/**
	 * Takes an int id, while the default clock getters above return the id as a String.
	 */
	public void setDefaultClkId(int id) {
		platform.SDXHardwarePlatform_setDefaultClkId(swigCPtr, id);
	}
	
  /**
   * Forwards the name unchanged and applies the same 0-to-null wrapping as getHwDb.
   */
  public SWIGTYPE_p_HHSMHwDb createHwDb(String hwDbName) {
		long cPtr = platform.SDXHardwarePlatform_createHwDb(swigCPtr, hwDbName);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HHSMHwDb(cPtr, false);
  }
	
	public SWIGTYPE_p_HSDXHardwareFeatureRom addFeatureRom() {
		long cPtr = platform.SDXHardwarePlatform_addFeatureRom(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXHardwareFeatureRom(cPtr, false);
	}
	
	public void setGeneratedName(String name) {
		platform.SDXHardwarePlatform_setGeneratedName(swigCPtr, name);
	} 
	
	public void setGeneratedVersion(String version) {
		platform.SDXHardwarePlatform_setGeneratedVersion(swigCPtr, version);
	}
 
	/**
	 * Takes a long, matching the long returned by getGeneratedChangeList.
	 */
	public void setGeneratedChangeList(long changeList) {
		platform.SDXHardwarePlatform_setGeneratedChangeList(swigCPtr, changeList);
	}
 
	public void setGeneratedIpChangeList(String ipChangeList) {
		platform.SDXHardwarePlatform_setGeneratedIpChangeList(swigCPtr, ipChangeList);
	}
  
	public void setGeneratedTimestamp(String timeStamp) {
		platform.SDXHardwarePlatform_setGeneratedTimestamp(swigCPtr, timeStamp);
	}
  
	public void setGeneratedByLink(boolean link) {
		platform.SDXHardwarePlatform_setGeneratedByLink(swigCPtr, link);
	}
  
	public void setSupportsSWEmulation(boolean swEmuSupport) {
		platform.SDXHardwarePlatform_setSupportsSWEmulation(swigCPtr, swEmuSupport);
	}
	
	public void setSupportsHWEmulation(boolean hwEmuSupport) {
		platform.SDXHardwarePlatform_setSupportsHWEmulation(swigCPtr, hwEmuSupport);
	}
	
	public String getFlashInterfaceType() {
		return platform.SDXHardwarePlatform_getFlashInterfaceType(swigCPtr);
	}
	
	public String getFlashOffsetAddress() {
		return platform.SDXHardwarePlatform_getFlashOffsetAddress(swigCPtr);
	}
	
	public String getFlashSize() {
		return platform.SDXHardwarePlatform_getFlashSize(swigCPtr);
	}
	
	public void setFlashInterfaceType(String flashType) {
		platform.SDXHardwarePlatform_setFlashInterfaceType(swigCPtr, flashType);
	}
	
	public void setFlashOffsetAddress(String flashOffset) {
		platform.SDXHardwarePlatform_setFlashOffsetAddress(swigCPtr, flashOffset);
	}
	
	public void setFlashSize(String flashSize) {
		platform.SDXHardwarePlatform_setFlashSize(swigCPtr, flashSize);
	}
	
	/**
	 * Each extract method forwards a file name and returns the native boolean as is; Java neither
	 * checks the name nor acts on a false result.
	 */
	public boolean extractNTSFile(String fileName) {
		return platform.SDXHardwarePlatform_extractNTSFile(swigCPtr, fileName);
	}
	
	public boolean extractNCRFile(String fileName) {
		return platform.SDXHardwarePlatform_extractNCRFile(swigCPtr, fileName);
	}
	
	public boolean extractLARCHFile(String fileName) {
		return platform.SDXHardwarePlatform_extractLARCHFile(swigCPtr, fileName);
	}
	
	public boolean extractINTFCSTFile(String fileName) {
		return platform.SDXHardwarePlatform_extractINTFCSTFile(swigCPtr, fileName);
	}
	
	public boolean extractINTFSOLFile(String fileName) {
		return platform.SDXHardwarePlatform_extractINTFSOLFile(swigCPtr, fileName);
	}
	
	public boolean extractAIECSTFile(String fileName) {
		return platform.SDXHardwarePlatform_extractAIECSTFile(swigCPtr, fileName);
	}
	
	public boolean extractAIEPRJFile(String fileName) {
		return platform.SDXHardwarePlatform_extractAIEPRJFile(swigCPtr, fileName);
	}

	public boolean extractDrBdFile(String fileName) {
		return platform.SDXHardwarePlatform_extractDrBdFile(swigCPtr, fileName);
	}
	
	public boolean extractHPFMFile(String fileName) {
		return platform.SDXHardwarePlatform_extractHPFMFile(swigCPtr, fileName);
	}

  public boolean extractEmuXmlFile(String fileName) {
  	return platform.SDXHardwarePlatform_extractEmuXmlFile(swigCPtr, fileName);
  }

  public boolean extractEmuJsonFile(String fileName) {
  	return platform.SDXHardwarePlatform_extractEmuJsonFile(swigCPtr, fileName);
  }

	/**
	 * Two-path variants: src and dst are forwarded in that order, so swapping the arguments swaps
	 * their roles.
	 */
	public boolean extractFileFromPlatform(String src, String dst) {
		return platform.SDXHardwarePlatform_extractFileFromPlatform(swigCPtr, src, dst);
	}

	public boolean extractFile(String src, String dst) {
		return platform.SDXHardwarePlatform_extractFile(swigCPtr, src, dst);
	}

	public SWIGTYPE_p_HSDXDesignIPInstance addDesignIPInstance() {
		long cPtr = platform.SDXHardwarePlatform_addDesignIPInstance(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXDesignIPInstance(cPtr, false);
	}
  
	public SWIGTYPE_p_HSTFwdIterT_HSDXDesignIPInstance_p_t createDesignIPInstanceIter() {
		long cPtr = platform.SDXHardwarePlatform_createDesignIPInstanceIter(swigCPtr);
		return (cPtr == 0) ? null : new SWIGTYPE_p_HSTFwdIterT_HSDXDesignIPInstance_p_t(cPtr, false);
  }
	
	/**
	 * Wraps the native vector handle with ownership false and, like getValidPlatformExts, without
	 * a 0 check.
	 */
	public SWIGTYPE_p_HSTVectorT_HSDXDesignIPInstance_p_t getDesignIPInstances() {
		return new SWIGTYPE_p_HSTVectorT_HSDXDesignIPInstance_p_t(platform.SDXHardwarePlatform_getDesignIPInstances(swigCPtr), false);
	}

	/**
	 * The writer is passed by native pointer through JSONObjectWriter.getCPtr; nothing is
	 * returned, so any output is seen only through that writer.
	 */
	public void toJSON(JSONObjectWriter jsonObj) {
		platform.SDXHardwarePlatform_toJSON(swigCPtr, JSONObjectWriter.getCPtr(jsonObj));
	}


}
