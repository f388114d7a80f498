/*
 * Holds the hardware platform export wizard's settings as one mutable bean. Nearly every setter
 * keeps the old value, stores the new one and passes both to firePropertyChange, which notifies
 * the registered listeners in registration order unless nothing changed. Derived checks such as
 * isFixedPlatform, isPostImplState, getXsaFile and isPrAllowed read the fields on each call and
 * cache nothing. The second half adds alternate names that forward to the primary accessors, so a
 * change made through either name fires the primary property name. Constraint file lists stay
 * private and are handed out only as copies.
 */
package ui.export.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * Settings collected by the export hardware platform wizard. Setters notify registered
 * listeners of property changes.
 */
public class PlatformModel {

    /**
     * A LinkedHashSet, so listeners are called in the order they were first added, and the same
     * listener object is held only once however often it is added.
     */
    private Collection<PropertyChangeListener> listeners = new LinkedHashSet<PropertyChangeListener>();      

    /**
     * Read back through isPlatformUsesDeviceImage and through its aliases usesDeviceImage and
     * isDeviceImage.
     */
    private boolean platformUsesDeviceImage = false;

    /**
     * Starts false; hasSysdef reports this same flag.
     */
    private boolean projectHasBitstream = false;

    /**Whether the project's bitstream is out of date.*/
    private boolean staleBitstream = false;

    /**
     * Unlike the flags around it, this one changes without a property change event, because
     * setBitstreamValidated never calls firePropertyChange.
     */
    private boolean bitstreamValidated = false;

    /**
     * Starts FIXED, so isFixedPlatform is true on a fresh model; if null is set later,
     * isFixedPlatform and isExpandablePlatform both return false.
     */
    private PlatformKind platformType = PlatformKind.FIXED; 

	/**
	 * Starts PRE_SYNTH, which keeps isPrAllowed and isPostImplState false until POST_IMPL is set.
	 */
	private ExportMode platformState = ExportMode.PRE_SYNTH;
 
    /**
     * The export task passes this flag to the export action, and the wizard's staleness check
     * picks its question by it. It starts false, so a fresh model exports without the bitstream.
     */
    private boolean includeBitstream = false;                
    
    /**Name of the xsa file, without extension.*/                                                
    private String xsaFilename = "";

    /**Directory the xsa file is written to.*/                                     
    private String exportPath = "";
    
    /**
     * Starts true while datacenter starts false. They are separate fields, and no setter here
     * changes one when the other is set.
     */
    private boolean embedded = true;
     
    /**
     * Also read as isPcie; hasExtraSettings needs this flag together with an EXPANDABLE platform
     * type.
     */
    private boolean  datacenter = false;
    /**
     * The intent summary adds the external host clause only when this is true.
     */
    private boolean externalHost = false;    
    /**
     * The intent summary adds the server clause only when this is true.
     */
    private boolean serverManaged = false;
      
    /**
     * Holds a BootType and starts at SD_CARD. The flash summary prints it lowercased with
     * underscores as spaces, so SD_CARD reads sd card.
     */
    private BootType outputType = BootType.SD_CARD;
    
    private boolean dfx = false;
        
    /**
     * Stored as given; no check ties it to the dfx flag.
     */
    private String dynamicRegionPath = "";

    /**
     * Starts as an empty string rather than null, so getName and getPlatformName return an empty
     * string on a fresh model.
     */
    private String name = "";

    private String vendor = "";
    
    private String board = "";

    private String version = "";

    private String description = "";

    /**
     * The private backing list. The getters return copies, so callers change its membership only
     * through setSynthConstraintFiles and addSynthConstraintFile, each of which fires
     * synthConstraintFiles.
     */
    private List<ConstraintFile> synthConstraintFiles = new ArrayList<ConstraintFile>();

    /**
     * Kept like the synthesis list and changed only through its own set and add methods, which
     * fire implConstraintFiles.
     */
    private List<ConstraintFile> implConstraintFiles = new ArrayList<ConstraintFile>();

    // Flash options
    private String flashInterfaceType = OutputType.SMAPx8.getName();

    /**
     * Kept as text and never parsed here, so any string is stored as given. The flash summary
     * prints it only when the interface type is also valid.
     */
    private String flashOffsetAddress = "";

    /**
     * Also free text, stored without parsing.
     */
    private String flashSize = "";
        
    // ROM options
    private String romCdmaBaseAddress0;
    /**
     * Like romCdmaBaseAddress0, these text fields have no initializer, so they start null and
     * their getters return null until set.
     */
    private String romCdmaBaseAddress1;
    private String romCdmaBaseAddress2;
    private String romCdmaBaseAddress3;

    /**
     * The ROM flags start false by Java default.
     */
    private boolean romAuroraLink;
    private boolean romBoardMgmt;
    private boolean romScheduler;
    private boolean romClockThrottling;
    /**
     * Starts null; the debug type alias returns this same field.
     */
    private String romDebugType;
    private boolean romPassthruTrans;
    private boolean romPeerToPeer;
    private String romPromType;
    private String romMaxPowerLimit;
    private String romMaxTempLimit;
        
    // Tcl hooks
    
    // Insert Init
    private String tclInitPreHook = "";
    /**
     * Each hook is a plain string, stored as given, and its setter fires an event named exactly
     * like the field.
     */
    private String tclInitPostHook = "";
    
    // Insert Opt
    private String tclOptPreHook = "";
    private String tclOptPostHook = "";						    
    
	/**
	 * Starts empty, like most hook fields.
	 */
	private String tclPowerOptPreHook = "";
	/**
	 * Starts null, unlike the other hook fields, which start empty, so getTclPowerOptPostHook
	 * returns null until a setter runs.
	 */
	private String tclPowerOptPostHook;
	
	// Insert Place
    private String tclPlacePreHook = "";
    private String tclPlacePostHook = "";
    /**
     * The post-place power-opt pair has its own setters and events, separate from the plain
     * power-opt pair.
     */
    private String tclPostPlacePowerOptPreHook = "";
    private String tclPostPlacePowerOptPostHook = "";
        
    // Insert Route
    private String tclRoutePreHook = "";
    private String tclRoutePostHook = "";
    
    // Insert PhysOpt
    private String tclPhysOptPreHook = "";
    private String tclPhysOptPostHook = "";    
    /**
     * The post-route phys-opt pair is separate from the plain phys-opt pair above it.
     */
    private String tclPostRoutePhysOptPreHook = "";
    private String tclPostRoutePhysOptPostHook = "";
             
    // Insert SysLink                                                     
	private String tclSysLinkPreHook = "";
	/**
	 * The last hook field; sys-link hooks follow the same store-and-fire pattern.
	 */
	private String tclSysLinkPostHook = "";

    // Properties of the project that the wizard loads with the platform
    /** The name of the platform archive. */
    private String archiveName = "";
    /** The bitstream of the platform. */
    private String bitPath = "";
    /** The boot header. */
    private String bootHeader = "";
    /** The boot image. */
    private String bootImagePath = "";
    /** Whether the platform boots from the image. */
    private boolean bootable;
    /** The version of the board support package. */
    private String bspVersion = "";
    /** The first clock. */
    private String clock0 = "";
    /** The second clock. */
    private String clock1 = "";
    /** The third clock. */
    private String clock2 = "";
    /** The fourth clock. */
    private String clock3 = "";
    /** The core library. */
    private String coreLib = "";
    /** The custom boot image format file. */
    private String customBif = "";
    /** The custom device tree blob. */
    private String customDtb = "";
    /** The debug files. */
    private String debugPath = "";
    /** The device tree. */
    private String deviceTreePath = "";
    /** The device tree overlay. */
    private String dtbOverlay = "";
    /** The firmware. */
    private String firmwarePath = "";
    /** Whether the flash is used. */
    private boolean flashEnabled;
    /** The name of the device. */
    private String fpgaName = "";
    /** The hardware description file. */
    private String hdfPath = "";
    /** Whether the design is implemented (or has a bitstream). */
    private boolean implemented;
    /** The kernel image. */
    private String kernelPath = "";
    /** Whether the link step runs. */
    private boolean linkEnabled;
    /** The Linux configuration. */
    private String linuxConfig = "";
    /** The Linux kernel. */
    private String linuxKernel = "";
    /** Whether the export state of the project is locked. */
    private boolean locked;
    /** The memory map. */
    private String memoryMap = "";
    /** Whether the processor runs several cores. */
    private boolean multiCore;
    /** The name of the overlay. */
    private String overlayName = "";
    /** Whether peer to peer transfers are on. */
    private boolean peerEnabled;
    /** Whether the platform is prebuilt. */
    private boolean prebuilt;
    /** The ramdisk image. */
    private String ramdiskPath = "";
    /** The root file system. */
    private String rootfsPath = "";
    /** Whether the software development kit is generated. */
    private boolean sdkEnabled;
    /** The software development kit. */
    private String sdkPath = "";
    /** Whether the boot is secure. */
    private boolean secureBoot;
    /** The system map. */
    private String sysmapPath = "";
     
    public void setPlatformUsesDeviceImage(boolean platformUsesDeviceImage) {
        
        // Boxed to Boolean so the old value can travel in the PropertyChangeEvent.
        // firePropertyChange compares old and new with Objects.equals, so setting false when the
        // flag is already false fires nothing.
        Boolean oldValue = this.platformUsesDeviceImage;
        this.platformUsesDeviceImage = platformUsesDeviceImage;
        firePropertyChange("platformUsesDeviceImage",oldValue, platformUsesDeviceImage);
    }

    public boolean isPlatformUsesDeviceImage() { return this.platformUsesDeviceImage; }

    public void setProjectHasBitstream(boolean projectHasBitstream) {

        // Same boxing and comparison as above; hasSysdef reads the stored flag.
        Boolean oldValue = this.projectHasBitstream;
        this.projectHasBitstream = projectHasBitstream;
        firePropertyChange("projectHasBitstream",oldValue, projectHasBitstream);
    }

    public boolean isProjectHasBitstream() { return this.projectHasBitstream; }
    
    public void setStaleBitstream(boolean staleBitstream) {

        Boolean oldValue = this.staleBitstream;
        this.staleBitstream = staleBitstream;
        firePropertyChange("staleBitstream",oldValue, staleBitstream);
    }
    
    public boolean isStaleBitstream() {  return this.staleBitstream; }

    public boolean isBitstreamValidated() { return this.bitstreamValidated; }
    
    /**
     * Stores the flag without calling firePropertyChange, so no listener hears of this change.
     */
    public void setBitstreamValidated(boolean validated) { this.bitstreamValidated = validated; }
        
    public PlatformKind getPlatformType() { return platformType; }
    
    public void setPlatformType(PlatformKind platformType) {

        PlatformKind oldValue = this.platformType;
        // A null kind is stored as given and always fires, because firePropertyChange counts a
        // null new value as a change.
        this.platformType = platformType;
        firePropertyChange("platformType",oldValue, platformType);
    }
    
    /**
     * True only for FIXED; EXPANDABLE and null both give false.
     */
    public boolean isFixedPlatform() {
        boolean fixed = false;
        if (this.platformType == PlatformKind.FIXED) fixed = true;
        return fixed;
    }
    
    /**
     * True only for EXPANDABLE; FIXED and null both give false.
     */
    public boolean isExpandablePlatform() {
        boolean expandable = false;
        if (this.platformType == PlatformKind.EXPANDABLE) expandable = true;
        return expandable;
    }
  
    public ExportMode getPlatformState() { return platformState; }

    public void setPlatformState(ExportMode platformState) {

        // A null state is accepted; isPreSynthState and isPostImplState then both return false.
        ExportMode oldValue = this.platformState;
        this.platformState = platformState;
        firePropertyChange("platformState", oldValue, platformState);
    }
    
    /**
     * Compared by identity, which is exact for enum constants; null gives false.
     */
    public boolean isPostImplState() {
        return this.platformState == ExportMode.POST_IMPL;
    }
   
    public boolean isPreSynthState() {
        boolean pre_synth = false;
        if (this.platformState == ExportMode.PRE_SYNTH) pre_synth = true;
        return pre_synth;
    }
    
    /**
     * The export task reads this when it runs, so a change made before execute reaches the export.
     */
    public boolean isIncludeBitstream() { return this.includeBitstream; }
    
    public void setIncludeBitstream(boolean includeBitstream) {

        Boolean oldValue = this.includeBitstream;
        this.includeBitstream = includeBitstream;
        firePropertyChange("includeBitstream",oldValue, includeBitstream);
    }
    
    public String getXsaFilename() { return xsaFilename; }

    /**
     * setTopModule and setXsaFileName both route here, so all three fire under the name
     * xsaFilename.
     */
    public void setXsaFilename(String xsaFilename) {

        String oldValue = this.xsaFilename;
        this.xsaFilename = xsaFilename;
        firePropertyChange("xsaFilename",oldValue, xsaFilename);
    }
    
    public String getExportPath() { return exportPath; }
    
    /**
     * setDirectoryName and setExportDirectory forward here, so their events also carry the name
     * exportPath.
     */
    public void setExportPath(String exportPath) {
        String oldValue = this.exportPath;
        this.exportPath = exportPath;
        firePropertyChange("exportPath",oldValue, exportPath);
    }
    
    /**
     * Builds the path from both fields on each call: exportPath /work/out with xsaFilename top
     * gives /work/out/top.xsa. The extension is always appended, so top.xsa becomes top.xsa.xsa,
     * and a null name becomes null.xsa through string concatenation.
     */
    public File getXsaFile() { return new File(this.exportPath, this.xsaFilename + ".xsa"); }
    
    public boolean isEmbedded() { return embedded; }

    public void setEmbedded(boolean embedded) {
        // The old value stays a primitive here and is autoboxed when passed as Object, which
        // compares the same way as the Boolean locals elsewhere.
        boolean oldValue = this.embedded;
        this.embedded = embedded;
        firePropertyChange("embedded",oldValue, embedded);
    }

    public boolean isDatacenter() { return datacenter; }

    /**
     * Also reached through setPcie, which fires under the name datacenter.
     */
    public void setDatacenter(boolean datacenter) {
        boolean oldValue = this.datacenter;
        this.datacenter = datacenter;
        firePropertyChange("datacenter",oldValue, datacenter);
    }
    
    public boolean isExternalHost() { return externalHost; }

    public void setExternalHost(boolean externalHost) {
        boolean oldValue = this.externalHost;
        this.externalHost = externalHost;
        firePropertyChange("externalHost",oldValue, externalHost);
    }

    public boolean isServerManaged() { return serverManaged; }

    public void setServerManaged(boolean serverManaged) {
        boolean oldValue = this.serverManaged;
        this.serverManaged = serverManaged;
        firePropertyChange("serverManaged",oldValue, serverManaged);
    }
    
    public BootType getOutputType() { return outputType; }
    
    /**
     * Null is accepted; getFlashSummary then prints the default medium instead of a boot name.
     */
    public void setOutputType(BootType outputType) {

        BootType oldValue = this.outputType;
        this.outputType = outputType;
        firePropertyChange("outputType",oldValue, outputType);
    }
    
    public boolean isDfx() { return dfx; }
    
    public void setDfx(boolean dfx) {

        // Boxed old value, as in the other boolean setters.
        Boolean oldValue = this.dfx;
        this.dfx = dfx;
        firePropertyChange("dfx",oldValue, dfx);
    }
    
    public String getDynamicRegionPath() { return dynamicRegionPath; }
    
    /**
     * Stored even when dfx is false; nothing here clears it when dfx is turned off.
     */
    public void setDynamicRegionPath(String dynamicRegionPath) {
        String oldValue = this.dynamicRegionPath;
        this.dynamicRegionPath = dynamicRegionPath;
        firePropertyChange("dynamicRegionPath",oldValue, dynamicRegionPath);
    }
     
    public String getName() { return name; }
    
    /**
     * getPlatformName returns this same field.
     */
    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange("name",oldValue,name);
    }
    
    public String getVendor() { return vendor; }
    
    public void setVendor(String vendor) {
        String oldValue = this.vendor;
        this.vendor = vendor;
        firePropertyChange("vendor",oldValue,vendor);
    }
    
    public String getBoard() { return board; }
    
    public void setBoard(String board) {
        String oldValue = this.board;
        this.board = board;
        firePropertyChange("board",oldValue,board);
    }
    
    public String getVersion() { return version; }
    
    public void setVersion(String version) {
        String oldValue = this.version;
        this.version = version;
        firePropertyChange("version",oldValue,version);
    }
 
    public String getDescription() { return description; }
    
    public void setDescription(String description) {
        String oldValue = this.description;
        this.description = description;
        firePropertyChange("description",oldValue,description);
    }
      
    /**
     * Copies the elements into the private list and does not keep the caller's list, so later
     * edits to that list do not reach the model. The clear comes first, so a null argument makes
     * addAll throw after the list is already empty, and no event fires.
     */
    public void setSynthConstraintFiles(List<ConstraintFile> files) {
        this.synthConstraintFiles.clear();
        this.synthConstraintFiles.addAll(files);
        // Old and new are both null, and firePropertyChange fires whenever the new value is null,
        // so every call notifies listeners, even when the files are unchanged.
        firePropertyChange("synthConstraintFiles",null,null);
    }
    
    public void addSynthConstraintFile(String path, boolean scope,
            boolean keepHierarchy, boolean enabled) {
        // The constructor takes path, scoped, keepHierarchy and enabled in that order;
        // ConstraintFile reads those three flags as early, synthesis and implementation.
        ConstraintFile newFile = new ConstraintFile(path, scope, keepHierarchy, enabled);
        // Appended at the end; nothing checks for a file with the same path already in the list.
        synthConstraintFiles.add(newFile);
        firePropertyChange("synthConstraintFiles",null,null);
    }
    
    public List<ConstraintFile> getSynthConstraintFiles() {
        // A shallow copy: the list is new, but the ConstraintFile objects are shared, so setters
        // called on them change the model's entries without firing any event.
        return new ArrayList<ConstraintFile>(synthConstraintFiles);
    }
    
    public void setImplConstraintFiles(List<ConstraintFile> files) {
        // Same clear-then-copy order as the synthesis list: a null argument leaves the list empty
        // and fires nothing.
        this.implConstraintFiles.clear();
        this.implConstraintFiles.addAll(files);
        // Fires on every call, for the same null-value reason as synthConstraintFiles.
        firePropertyChange("implConstraintFiles",null,null);
    }
    
    public void addImplConstraintFile(String path, boolean scope,
            boolean keepHierarchy, boolean enabled) {
        ConstraintFile newFile = new ConstraintFile(path, scope, keepHierarchy, enabled);
        // Appended in call order; the implementation list keeps duplicates too.
        implConstraintFiles.add(newFile);
        firePropertyChange("implConstraintFiles",null,null);
    }
    
    public List<ConstraintFile> getImplConstraintFiles() {
        // Also a shallow copy; the entries themselves are shared with the model.
        return new ArrayList<ConstraintFile>(implConstraintFiles);
    }
    
    public String getFlashInterfaceType() { return flashInterfaceType; }
    
    /**
     * Any string is accepted, not only the names OutputType lists, and the flash page reads it
     * back as text.
     */
    public void setFlashInterfaceType(String flashInterfaceType) { 
        String oldValue = this.flashInterfaceType;
        this.flashInterfaceType = flashInterfaceType;
        // An equal string fires nothing; null always fires.
        firePropertyChange("flashInterfaceType",oldValue,flashInterfaceType); 
    }
        
    public String getFlashOffsetAddress() { return flashOffsetAddress; }
    
    /**
     * Reached also through setFlashOffset, which fires under flashOffsetAddress.
     */
    public void setFlashOffsetAddress(String flashOffsetAddress) { 
        String oldValue = this.flashOffsetAddress;
        this.flashOffsetAddress = flashOffsetAddress;
        firePropertyChange("flashOffsetAddress",oldValue,flashOffsetAddress);
    }
    
    public String getFlashSize() { return flashSize; }
    
    /**
     * Free text; no check ties the size to the offset or the interface.
     */
    public void setFlashSize(String flashSize) { 
        String oldValue = this.flashSize;
        this.flashSize = flashSize;
        firePropertyChange("flashSize",oldValue,flashSize);
    }
      
    public String getTclInitPreHook() { return tclInitPreHook; }
    
    /**
     * The Init hooks come first in the hook counting order used by the wizard's description.
     */
    public void setTclInitPreHook(String tclInitPreHook) {
        String oldValue = this.tclInitPreHook;
        // Objects.equals decides the event: setting the same text again is silent, and null always
        // fires.
        this.tclInitPreHook = tclInitPreHook;
        firePropertyChange("tclInitPreHook",oldValue,tclInitPreHook);
    }
    
    public String getTclInitPostHook() { return tclInitPostHook; }
    
    public void setTclInitPostHook(String tclInitPostHook) {
        String oldValue = this.tclInitPostHook;
        this.tclInitPostHook = tclInitPostHook;
        firePropertyChange("tclInitPostHook",oldValue,tclInitPostHook);
    }
    
    public String getTclOptPreHook() { return tclOptPreHook; }
    
    /**
     * The opt hooks follow the same pattern as the init hooks.
     */
    public void setTclOptPreHook(String tclOptPreHook) {
        String oldValue = this.tclOptPreHook;
        this.tclOptPreHook = tclOptPreHook;
        firePropertyChange("tclOptPreHook",oldValue,tclOptPreHook);
    }
    
    public String getTclOptPostHook() { return tclOptPostHook; }
    
    public void setTclOptPostHook(String tclOptPostHook) {

		String oldValue = this.tclOptPostHook;
		this.tclOptPostHook = tclOptPostHook;
		firePropertyChange("tclOptPostHook",oldValue,tclOptPostHook);
	}
        
    public String getTclPlacePreHook() { return tclPlacePreHook; }
    
    public void setTclPlacePreHook(String tclPlacePreHook) {
        String oldValue = this.tclPlacePreHook;
        this.tclPlacePreHook = tclPlacePreHook;
        firePropertyChange("tclPlacePreHook",oldValue,tclPlacePreHook);
    }
    
    public String getTclPlacePostHook() { return tclPlacePostHook; }
    
    public void setTclPlacePostHook(String tclPlacePostHook) {
        String oldValue = this.tclPlacePostHook;
        this.tclPlacePostHook = tclPlacePostHook;
        firePropertyChange("tclPlacePostHook",oldValue,tclPlacePostHook);
    }
    
    public String getTclRoutePreHook() { return tclRoutePreHook; }
    
    public void setTclRoutePreHook(String tclRoutePreHook) {
        String oldValue = this.tclRoutePreHook;
        this.tclRoutePreHook = tclRoutePreHook;
        firePropertyChange("tclRoutePreHook",oldValue,tclRoutePreHook);
    }
    
    public String getTclRoutePostHook() { return tclRoutePostHook; }
    
    public void setTclRoutePostHook(String tclRoutePostHook) {
        String oldValue = this.tclRoutePostHook;
        this.tclRoutePostHook = tclRoutePostHook;
        firePropertyChange("tclRoutePostHook",oldValue,tclRoutePostHook);
    }      
    
    /**
     * The parameter name differs from the field's, but the event still carries the field name
     * tclPowerOptPreHook.
     */
    public void setTclPowerOptPreHook(String powerOptPreHook) {

        String oldValue = tclPowerOptPreHook;
        tclPowerOptPreHook = powerOptPreHook;
        firePropertyChange("tclPowerOptPreHook", oldValue, powerOptPreHook);
    }
    
    public String getTclPowerOptPreHook() { return tclPowerOptPreHook;  }
    
    public void setTclPowerOptPostHook(String powerOptPostHook) {

        // The old value may be null here, because the field starts null. Objects.equals handles
        // that, and setting null again still fires, because the new value is null.
        String oldValue = tclPowerOptPostHook;
        tclPowerOptPostHook = powerOptPostHook;
        firePropertyChange("tclPowerOptPostHook", oldValue, powerOptPostHook);
    }
    
    public String getTclPowerOptPostHook() { return tclPowerOptPostHook;  }
    
    /**
     * The post-place power-opt pre hook has its own event name, distinct from tclPowerOptPreHook.
     */
    public void setTclPostPlacePowerOptPreHook(String postPlacePowerOptPreHook) {

        String oldValue = tclPostPlacePowerOptPreHook;
        tclPostPlacePowerOptPreHook = postPlacePowerOptPreHook;
        firePropertyChange("tclPostPlacePowerOptPreHook", oldValue, postPlacePowerOptPreHook);
    }
    
    public String getTclPostPlacePowerOptPreHook() { return tclPostPlacePowerOptPreHook;  }
    
    /**
     * The parameter's casing differs from the field's; the event uses the field name.
     */
    public void setTclPostPlacePowerOptPostHook(String postplacePowerOptPostHook) {

        String oldValue = tclPostPlacePowerOptPostHook;
        tclPostPlacePowerOptPostHook = postplacePowerOptPostHook;
        firePropertyChange("tclPostPlacePowerOptPostHook", oldValue, postplacePowerOptPostHook);
    }
    
    public String getTclPostPlacePowerOptPostHook() { return tclPostPlacePowerOptPostHook;  }
    
    /**
     * The phys-opt hooks fire under the tclPhysOpt names.
     */
    public void setTclPhysOptPreHook(String physOptPreHook) {

        String oldValue = tclPhysOptPreHook;
        tclPhysOptPreHook = physOptPreHook;
        firePropertyChange("tclPhysOptPreHook", oldValue, physOptPreHook);
    }
    
    public String getTclPhysOptPreHook() { return tclPhysOptPreHook;  }
    
    public void setTclPhysOptPostHook(String physOptPostHook) {

        String oldValue = tclPhysOptPostHook;
        tclPhysOptPostHook = physOptPostHook;
        firePropertyChange("tclPhysOptPostHook", oldValue, physOptPostHook);
    }
    
    public String getTclPhysOptPostHook() { return tclPhysOptPostHook;  }
    
    /**
     * The post-route phys-opt hooks fire under their own tclPostRoutePhysOpt names.
     */
    public void setTclPostRoutePhysOptPreHook(String postRoutePhysOptPreHook) {

        String oldValue = tclPostRoutePhysOptPreHook;
        tclPostRoutePhysOptPreHook = postRoutePhysOptPreHook;
        firePropertyChange("tclPostRoutePhysOptPreHook", oldValue, postRoutePhysOptPreHook);
    }
    
    public String getTclPostRoutePhysOptPreHook() { return tclPostRoutePhysOptPreHook;  }
    
    /**
     * The parameter is named like the plain phys-opt one but is stored in the post-route field.
     */
    public void setTclPostRoutePhysOptPostHook(String physOptPostHook) {

        String oldValue = tclPostRoutePhysOptPostHook;
        tclPostRoutePhysOptPostHook = physOptPostHook;
        firePropertyChange("tclPostRoutePhysOptPostHook", oldValue, physOptPostHook);
    }
    
    public String getTclPostRoutePhysOptPostHook() { return tclPostRoutePhysOptPostHook;  }
    
    /**
     * The sys-link hooks are stored like every other hook.
     */
    public void setTclSysLinkPreHook(String sysLinkPreHook) {

        String oldValue = tclSysLinkPreHook;
        tclSysLinkPreHook = sysLinkPreHook;
        firePropertyChange("tclSysLinkPreHook", oldValue, sysLinkPreHook);
    }
    
    public String getTclSysLinkPreHook() { return tclSysLinkPreHook;  }
    
    public void setTclSysLinkPostHook(String sysLinkPostHook) {

        String oldValue = tclSysLinkPostHook;
        tclSysLinkPostHook = sysLinkPostHook;
        firePropertyChange("tclSysLinkPostHook", oldValue, sysLinkPostHook);
    }
    
    public String getTclSysLinkPostHook() { return tclSysLinkPostHook;  }
    
    //Cdma values
    public String getRomCdmaBaseAddress0() {  return romCdmaBaseAddress0; }
    
    public void setRomCdmaBaseAddress0(String cdmaBaseAddress0) { 

        // The old value starts null, so the first call with an empty string still fires, since
        // null and an empty string differ under Objects.equals.
        String oldValue = this.romCdmaBaseAddress0;
        this.romCdmaBaseAddress0 = cdmaBaseAddress0;
        firePropertyChange("romCdmaBaseAddress0",oldValue,cdmaBaseAddress0);
    }
    
    public String getRomCdmaBaseAddress1() {  return romCdmaBaseAddress1; }
    
    /**
     * Same as base address 0, under the romCdmaBaseAddress1 name.
     */
    public void setRomCdmaBaseAddress1(String cdmaBaseAddress1) { 
        String oldValue = this.romCdmaBaseAddress1;
        this.romCdmaBaseAddress1 = cdmaBaseAddress1;
        firePropertyChange("romCdmaBaseAddress1",oldValue,cdmaBaseAddress1); 
    }
    
    public String getRomCdmaBaseAddress2() {  return romCdmaBaseAddress2; }
    
    /**
     * Same as base address 0, under the romCdmaBaseAddress2 name.
     */
    public void setRomCdmaBaseAddress2(String cdmaBaseAddress2) { 

        String oldValue = this.romCdmaBaseAddress2;
        this.romCdmaBaseAddress2 = cdmaBaseAddress2;
        firePropertyChange("romCdmaBaseAddress2",oldValue,cdmaBaseAddress2);
    }
    
    public String getRomCdmaBaseAddress3() {  return romCdmaBaseAddress3; }
    
    /**
     * Same as base address 0, under the romCdmaBaseAddress3 name; setCdmaBaseAddress3 forwards
     * here.
     */
    public void setRomCdmaBaseAddress3(String cdmaBaseAddress3) { 

        String oldValue = this.romCdmaBaseAddress3;
        this.romCdmaBaseAddress3 = cdmaBaseAddress3;
        firePropertyChange("romCdmaBaseAddress3",oldValue,cdmaBaseAddress3);
    }
    
    //ROM
    public boolean isRomAuroraLink() {  return romAuroraLink; }
    
    public void setRomAuroraLink(boolean auroraLink) { 

        // The old value stays a primitive boolean and is autoboxed for the event.
        boolean oldValue = this.romAuroraLink;
        this.romAuroraLink = auroraLink;
        firePropertyChange("romAuroraLink",oldValue,auroraLink);
    }
    
    public boolean isRomBoardMgmt() {   return romBoardMgmt;  }
    
    /**
     * setMbPowerMonitoring forwards here, so that alias fires under romBoardMgmt.
     */
    public void setRomBoardMgmt(boolean boardMgmt) { 

        boolean oldValue = this.romBoardMgmt;
        this.romBoardMgmt = boardMgmt;
        firePropertyChange("romBoardMgmt",oldValue,boardMgmt);
    }   
   
    public boolean isRomScheduler() {  return romScheduler;   }
    
    /**
     * setMbScheduler forwards here.
     */
    public void setRomScheduler(boolean romScheduler) { 
        boolean oldValue = this.romScheduler;
        this.romScheduler = romScheduler;
        firePropertyChange("romScheduler",oldValue,romScheduler);
    }
    
    public boolean isRomClockThrottling() {  return romClockThrottling;   }
    
    /**
     * setClockThrottling forwards here.
     */
    public void setRomClockThrottling(boolean clockThrottling) { 
        boolean oldValue = this.romClockThrottling;
        this.romClockThrottling = clockThrottling;
        firePropertyChange("romClockThrottling", oldValue,clockThrottling);
    }
    
    public String getRomDebugType() {  return romDebugType;    }
    
    /**
     * Null and any text are accepted; setDebugType forwards here.
     */
    public void setRomDebugType(String debugType) {
        String oldValue = this.romDebugType;
        this.romDebugType = debugType;
        firePropertyChange("romDebugType",oldValue,debugType);
    }
    
    public boolean isRomPassthruTrans() {  return romPassthruTrans;    }
    
    /**
     * setPassthruTrans forwards here, so that alias fires under romPassthruTrans.
     */
    public void setRomPassthruTrans(boolean passThruTrans) {
        boolean oldValue = this.romPassthruTrans;
        this.romPassthruTrans = passThruTrans;
         firePropertyChange("romPassthruTrans",oldValue,passThruTrans);
    }
    
    public boolean isRomPeerToPeer() {  return romPeerToPeer;    }
    
    /**
     * setBar2PeerToPeer forwards here.
     */
    public void setRomPeerToPeer(boolean peerToPeer) {
        boolean oldValue = this.romPeerToPeer;
        this.romPeerToPeer = peerToPeer;
        firePropertyChange("romPeerToPeer",oldValue,peerToPeer);
    }
    
    public String getRomPromType() {  return romPromType;  }
    
    /**
     * setRomType forwards here.
     */
    public void setRomPromType(String promType) {
        String oldValue = this.romPromType;
        this.romPromType = promType;
        firePropertyChange("romPromType",oldValue,promType);
    }
    
    public String getRomMaxPowerLimit() { return romMaxPowerLimit; }
    
    /**
     * Kept as text; no numeric range is checked.
     */
    public void setRomMaxPowerLimit(String maxPowerLimit) { 

        String oldValue = this.romMaxPowerLimit;
        this.romMaxPowerLimit = maxPowerLimit;
        firePropertyChange("romMaxPowerLimit",oldValue,maxPowerLimit);
    }
    
    public String getRomMaxTempLimit() { return romMaxTempLimit;  }
    
    /**
     * Also text without a range check; setMaxTempLimit forwards here.
     */
    public void setRomMaxTempLimit(String maxTempLimit) { 

        String oldValue = this.romMaxTempLimit;
        this.romMaxTempLimit = maxTempLimit;
        firePropertyChange("romMaxTempLimit",oldValue,maxTempLimit);
    } 

    /**
     * These project properties follow the same store-and-fire pattern. Their values leave the
     * model only through the events fired here; implemented alone is read back, by
     * isImplementedDesignOpen.
     */
    public void setArchiveName(String archiveName) {
        String oldValue = this.archiveName;
        this.archiveName = archiveName;
        firePropertyChange("archiveName", oldValue, archiveName);
    }

    public void setBitPath(String bitPath) {
        String oldValue = this.bitPath;
        this.bitPath = bitPath;
        firePropertyChange("bitPath", oldValue, bitPath);
    }

    public void setBootHeader(String bootHeader) {
        String oldValue = this.bootHeader;
        this.bootHeader = bootHeader;
        firePropertyChange("bootHeader", oldValue, bootHeader);
    }

    public void setBootImagePath(String bootImagePath) {
        String oldValue = this.bootImagePath;
        this.bootImagePath = bootImagePath;
        firePropertyChange("bootImagePath", oldValue, bootImagePath);
    }

    public void setBootable(boolean bootable) {
        // Boxed old value, so an unchanged flag fires nothing.
        Boolean oldValue = this.bootable;
        this.bootable = bootable;
        firePropertyChange("bootable", oldValue, bootable);
    }

    public void setBspVersion(String bspVersion) {
        String oldValue = this.bspVersion;
        this.bspVersion = bspVersion;
        firePropertyChange("bspVersion", oldValue, bspVersion);
    }

    /**
     * The four clock setters each fire under their own name, clock0 to clock3.
     */
    public void setClock0(String clock0) {
        String oldValue = this.clock0;
        this.clock0 = clock0;
        firePropertyChange("clock0", oldValue, clock0);
    }

    public void setClock1(String clock1) {
        String oldValue = this.clock1;
        this.clock1 = clock1;
        firePropertyChange("clock1", oldValue, clock1);
    }

    public void setClock2(String clock2) {
        String oldValue = this.clock2;
        this.clock2 = clock2;
        firePropertyChange("clock2", oldValue, clock2);
    }

    public void setClock3(String clock3) {
        String oldValue = this.clock3;
        this.clock3 = clock3;
        firePropertyChange("clock3", oldValue, clock3);
    }

    public void setCoreLib(String coreLib) {
        String oldValue = this.coreLib;
        this.coreLib = coreLib;
        firePropertyChange("coreLib", oldValue, coreLib);
    }

    public void setCustomBif(String customBif) {
        String oldValue = this.customBif;
        this.customBif = customBif;
        firePropertyChange("customBif", oldValue, customBif);
    }

    public void setCustomDtb(String customDtb) {
        String oldValue = this.customDtb;
        this.customDtb = customDtb;
        firePropertyChange("customDtb", oldValue, customDtb);
    }

    public void setDebugPath(String debugPath) {
        String oldValue = this.debugPath;
        this.debugPath = debugPath;
        firePropertyChange("debugPath", oldValue, debugPath);
    }

    public void setDeviceTreePath(String deviceTreePath) {
        String oldValue = this.deviceTreePath;
        this.deviceTreePath = deviceTreePath;
        firePropertyChange("deviceTreePath", oldValue, deviceTreePath);
    }

    /** The directory of the design: where the XSA file is written. */
    public void setDirectoryName(String directoryName) {
        // Keeps no separate directory value: it overwrites exportPath, and listeners get an
        // exportPath event.
        setExportPath(directoryName);
    }

    public void setDtbOverlay(String dtbOverlay) {
        String oldValue = this.dtbOverlay;
        this.dtbOverlay = dtbOverlay;
        firePropertyChange("dtbOverlay", oldValue, dtbOverlay);
    }

    public void setFirmwarePath(String firmwarePath) {
        String oldValue = this.firmwarePath;
        this.firmwarePath = firmwarePath;
        firePropertyChange("firmwarePath", oldValue, firmwarePath);
    }

    /**
     * The flash flag is stored separately from the flash interface, offset and size texts, and
     * nothing here links them.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        Boolean oldValue = this.flashEnabled;
        this.flashEnabled = flashEnabled;
        firePropertyChange("flashEnabled", oldValue, flashEnabled);
    }

    public void setFpgaName(String fpgaName) {
        String oldValue = this.fpgaName;
        this.fpgaName = fpgaName;
        firePropertyChange("fpgaName", oldValue, fpgaName);
    }

    public void setHdfPath(String hdfPath) {
        String oldValue = this.hdfPath;
        this.hdfPath = hdfPath;
        firePropertyChange("hdfPath", oldValue, hdfPath);
    }

    /**
     * isImplementedDesignOpen reads this flag, and the wizard's isReady refuses a
     * post-implementation export while it is false.
     */
    public void setImplemented(boolean implemented) {
        Boolean oldValue = this.implemented;
        this.implemented = implemented;
        firePropertyChange("implemented", oldValue, implemented);
    }

    public void setKernelPath(String kernelPath) {
        String oldValue = this.kernelPath;
        this.kernelPath = kernelPath;
        firePropertyChange("kernelPath", oldValue, kernelPath);
    }

    public void setLinkEnabled(boolean linkEnabled) {
        Boolean oldValue = this.linkEnabled;
        this.linkEnabled = linkEnabled;
        firePropertyChange("linkEnabled", oldValue, linkEnabled);
    }

    public void setLinuxConfig(String linuxConfig) {
        String oldValue = this.linuxConfig;
        this.linuxConfig = linuxConfig;
        firePropertyChange("linuxConfig", oldValue, linuxConfig);
    }

    public void setLinuxKernel(String linuxKernel) {
        String oldValue = this.linuxKernel;
        this.linuxKernel = linuxKernel;
        firePropertyChange("linuxKernel", oldValue, linuxKernel);
    }

    /**
     * Only stored and announced; no setter in this class checks it before changing a value.
     */
    public void setLocked(boolean locked) {
        Boolean oldValue = this.locked;
        this.locked = locked;
        firePropertyChange("locked", oldValue, locked);
    }

    public void setMemoryMap(String memoryMap) {
        String oldValue = this.memoryMap;
        this.memoryMap = memoryMap;
        firePropertyChange("memoryMap", oldValue, memoryMap);
    }

    public void setMultiCore(boolean multiCore) {
        Boolean oldValue = this.multiCore;
        this.multiCore = multiCore;
        firePropertyChange("multiCore", oldValue, multiCore);
    }

    public void setOverlayName(String overlayName) {
        String oldValue = this.overlayName;
        this.overlayName = overlayName;
        firePropertyChange("overlayName", oldValue, overlayName);
    }

    public void setPeerEnabled(boolean peerEnabled) {
        Boolean oldValue = this.peerEnabled;
        this.peerEnabled = peerEnabled;
        firePropertyChange("peerEnabled", oldValue, peerEnabled);
    }

    public void setPrebuilt(boolean prebuilt) {
        Boolean oldValue = this.prebuilt;
        this.prebuilt = prebuilt;
        firePropertyChange("prebuilt", oldValue, prebuilt);
    }

    public void setRamdiskPath(String ramdiskPath) {
        String oldValue = this.ramdiskPath;
        this.ramdiskPath = ramdiskPath;
        firePropertyChange("ramdiskPath", oldValue, ramdiskPath);
    }

    public void setRootfsPath(String rootfsPath) {
        String oldValue = this.rootfsPath;
        this.rootfsPath = rootfsPath;
        firePropertyChange("rootfsPath", oldValue, rootfsPath);
    }

    public void setSdkEnabled(boolean sdkEnabled) {
        Boolean oldValue = this.sdkEnabled;
        this.sdkEnabled = sdkEnabled;
        firePropertyChange("sdkEnabled", oldValue, sdkEnabled);
    }

    public void setSdkPath(String sdkPath) {
        String oldValue = this.sdkPath;
        this.sdkPath = sdkPath;
        firePropertyChange("sdkPath", oldValue, sdkPath);
    }

    public void setSecureBoot(boolean secureBoot) {
        Boolean oldValue = this.secureBoot;
        this.secureBoot = secureBoot;
        firePropertyChange("secureBoot", oldValue, secureBoot);
    }

    public void setSysmapPath(String sysmapPath) {
        String oldValue = this.sysmapPath;
        this.sysmapPath = sysmapPath;
        firePropertyChange("sysmapPath", oldValue, sysmapPath);
    }

    /** The top module of the design: the name of the XSA file. */
    public void setTopModule(String topModule) {
        // Overwrites xsaFilename, so the event name is xsaFilename, not topModule, and getXsaFile
        // then ends with the top module name plus .xsa.
        setXsaFilename(topModule);
    }

    /** Partial reconfiguration can be used only by a platform exported after implementation. */
    public boolean isPrAllowed() {
        // True only when the state is POST_IMPL; PRE_SYNTH and null give false.
        return isPostImplState();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Null is ignored, and adding a listener that is already registered changes nothing,
        // because the set holds each object once.
        if(l != null) listeners.add(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        // Removing a listener that was never added, or null, does nothing.
        listeners.remove(l);
    }

    /** Notifies listeners unless a non-null new value equals the old one. */
    private void firePropertyChange(String propName, Object oldValue, Object newValue) {
        
        // Fires when the new value is null or differs from the old one. Old top and new top are
        // silent, old false and new true fire, and old null and new null still fire.
        if (newValue == null || ! Objects.equals(oldValue, newValue)) {
            
            // One event object is shared by all listeners of this change.
            PropertyChangeEvent ev = new PropertyChangeEvent(this, propName, oldValue, newValue);
            
            // The iteration is fail-fast: a listener that adds or removes listeners from inside
            // propertyChange can make this loop throw ConcurrentModificationException.
            for (PropertyChangeListener listener : listeners) {
                listener.propertyChange(ev);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The names the wizard's pages use for the settings above.

    public String getPlatformName() { return getName(); }

    /** The file the platform is exported to (the XSA file). */
    public File getOutputFile() { return getXsaFile(); }

    /**
     * The same file as getXsaFile and getOutputFile, rebuilt on each call.
     */
    public File getExportFile() { return getXsaFile(); }

    /**
     * Returns exportPath, the same value getExportPath gives.
     */
    public String getExportDirectory() { return getExportPath(); }

    /**
     * Fires under exportPath, not exportDirectory.
     */
    public void setExportDirectory(String directory) { setExportPath(directory); }

    public String getXsaFileName() { return getXsaFilename(); }

    /**
     * Fires under xsaFilename.
     */
    public void setXsaFileName(String name) { setXsaFilename(name); }

    /**
     * isFixed and isFixedSelected both answer from isFixedPlatform, so null gives false.
     */
    public boolean isFixed() { return isFixedPlatform(); }

    public boolean isFixedSelected() { return isFixedPlatform(); }

    public boolean isExpandable() { return isExpandablePlatform(); }

    /**
     * Fires under platformType.
     */
    public void setPlatformKind(PlatformKind kind) { setPlatformType(kind); }

    /**
     * Both pre-synthesis aliases answer from isPreSynthState.
     */
    public boolean isPreSynth() { return isPreSynthState(); }

    public boolean isPreSynthSelected() { return isPreSynthState(); }

    public boolean isPostImpl() { return isPostImplState(); }

    /**
     * Both post-implementation aliases answer from isPostImplState, as isPrAllowed does.
     */
    public boolean isPostImplSelected() { return isPostImplState(); }

    /**
     * Fires under platformState.
     */
    public void setExportMode(ExportMode mode) { setPlatformState(mode); }

    /**
     * Fires under includeBitstream.
     */
    public void setBitstreamIncluded(boolean included) { setIncludeBitstream(included); }

    /**
     * Reads staleBitstream; it has no setter alias of its own.
     */
    public boolean isBitstreamStale() { return isStaleBitstream(); }

    /** Whether the platform's programming image is a device image rather than a bitstream. */
    public boolean usesDeviceImage() { return isPlatformUsesDeviceImage(); }

    /**
     * The same flag as usesDeviceImage.
     */
    public boolean isDeviceImage() { return isPlatformUsesDeviceImage(); }

    /** Whether the project has a system definition (an implemented design with its bitstream). */
    public boolean hasSysdef() { return isProjectHasBitstream(); }

    /** Whether the implemented design is open (so a post-implementation platform can be written). */
    public boolean isImplementedDesignOpen() { return implemented; }

    /** A data-center (PCIe) platform rather than an embedded one. */
    public boolean isPcie() { return isDatacenter(); }

    /**
     * Sets datacenter only; embedded keeps its value.
     */
    public void setPcie(boolean pcie) { setDatacenter(pcie); }

    /** Whether the platform has the settings of the extra page (the feature ROM of a PCIe platform). */
    public boolean hasExtraSettings() { return isExpandablePlatform() && isDatacenter(); }

    /**
     * Returns a copy, as getSynthConstraintFiles does.
     */
    public List<ConstraintFile> getSynthesisConstraints() { return getSynthConstraintFiles(); }

    /**
     * Same clear-then-copy behaviour and unconditional event as setSynthConstraintFiles.
     */
    public void setSynthesisConstraints(List<ConstraintFile> files) { setSynthConstraintFiles(files); }

    public List<ConstraintFile> getImplementationConstraints() { return getImplConstraintFiles(); }

    /**
     * Same clear-then-copy behaviour and unconditional event as setImplConstraintFiles.
     */
    public void setImplementationConstraints(List<ConstraintFile> files) { setImplConstraintFiles(files); }

    public String getFlashInterface() { return getFlashInterfaceType(); }

    /**
     * Fires under flashInterfaceType.
     */
    public void setFlashInterface(String type) { setFlashInterfaceType(type); }

    public String getFlashOffset() { return getFlashOffsetAddress(); }

    public void setFlashOffset(String offset) { setFlashOffsetAddress(offset); }

    // The feature ROM of a PCIe platform.

    public boolean isAuroraLinkEnabled() { return isRomAuroraLink(); }

    /**
     * The ROM aliases forward to the rom-prefixed accessors, so their events carry names such as
     * romAuroraLink.
     */
    public void setAuroraLinkEnabled(boolean enabled) { setRomAuroraLink(enabled); }

    /**
     * Backed by romBoardMgmt.
     */
    public boolean hasMbPowerMonitoring() { return isRomBoardMgmt(); }

    public void setMbPowerMonitoring(boolean enabled) { setRomBoardMgmt(enabled); }

    public boolean hasMbScheduler() { return isRomScheduler(); }

    public void setMbScheduler(boolean enabled) { setRomScheduler(enabled); }

    /**
     * Backed by romPromType.
     */
    public String getRomType() { return getRomPromType(); }

    public void setRomType(String type) { setRomPromType(type); }

    public String getDebugType() { return getRomDebugType(); }

    public void setDebugType(String type) { setRomDebugType(type); }

    public String getCdmaBaseAddress0() { return getRomCdmaBaseAddress0(); }

    public void setCdmaBaseAddress0(String address) { setRomCdmaBaseAddress0(address); }

    public String getCdmaBaseAddress1() { return getRomCdmaBaseAddress1(); }

    public void setCdmaBaseAddress1(String address) { setRomCdmaBaseAddress1(address); }

    public String getCdmaBaseAddress2() { return getRomCdmaBaseAddress2(); }

    public void setCdmaBaseAddress2(String address) { setRomCdmaBaseAddress2(address); }

    public String getCdmaBaseAddress3() { return getRomCdmaBaseAddress3(); }

    public void setCdmaBaseAddress3(String address) { setRomCdmaBaseAddress3(address); }

    /**
     * Backed by romPeerToPeer.
     */
    public boolean isBar2PeerToPeer() { return isRomPeerToPeer(); }

    public void setBar2PeerToPeer(boolean enabled) { setRomPeerToPeer(enabled); }

    public boolean hasClockThrottling() { return isRomClockThrottling(); }

    public void setClockThrottling(boolean enabled) { setRomClockThrottling(enabled); }

    public boolean hasPassthruTrans() { return isRomPassthruTrans(); }

    public void setPassthruTrans(boolean enabled) { setRomPassthruTrans(enabled); }

    /**
     * Backed by romMaxPowerLimit; the value starts null.
     */
    public String getMaxPowerLimit() { return getRomMaxPowerLimit(); }

    public void setMaxPowerLimit(String limit) { setRomMaxPowerLimit(limit); }

    public String getMaxTempLimit() { return getRomMaxTempLimit(); }

    /**
     * Fires under romMaxTempLimit.
     */
    public void setMaxTempLimit(String limit) { setRomMaxTempLimit(limit); }
}
