/*
 * Static wrappers pass IP component and interface handles to native peripheral-generation calls
 * through ptgeniJNI, and wrap the raw native pointers that come back as Java objects. A result
 * that may be absent comes back as null when the native side returns pointer 0. Component wrappers
 * handed back do not own their native memory, while the returned string and interface lists do.
 * Error text travels through a StringList that the caller supplies.
 */
package ui.ptgen;

import ui.data.common.collections.StringList;
import ui.data.coregen.IpComponent;
import ui.data.coregen.NocComponent;
import ui.data.coregen.PeripheralInterfaceList;

public class Peripheral
    {
    /**
     * Address of the wrapped native object; 0 means none, and delete sets it to 0 for a wrapper
     * that does not own its memory.
     */
    private transient long swigCPtr;
    /**
     * Whether this wrapper owns the memory of the native object it points to.
     */
    protected transient boolean swigCMemOwn;

    public Peripheral(long cPtr, boolean cMemoryOwn)
        {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
        }

    /**
     * Tolerates null, so a missing Peripheral reaches the native side as pointer 0.
     */
    public static long getCPtr(Peripheral obj)
        {return (obj == null) ? 0 : obj.swigCPtr;}

    /**
     * For an owning wrapper this clears ownership and throws before the pointer is reset, so the
     * pointer stays set; a non-owning wrapper just drops its pointer.
     */
    public synchronized void delete()
        {
        if (swigCPtr != 0)
            {
            if (swigCMemOwn)
                {
                swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
                }
            swigCPtr = 0;
            }
        }

    public static IpComponent createAxiPeripheral(String catalog, String ipName, String version,
    String baseAddress_, String highAddress_, StringList errList)
        {
        long cPtr = ptgeniJNI.Peripheral_createAxiPeripheral(catalog, ipName, version,
        baseAddress_, highAddress_, StringList.getCPtr(errList));
        // Built with ownership false, so this wrapper does not take charge of freeing the native
        // component.
        return (cPtr == 0) ? null : new IpComponent(cPtr, false);
        }


    public static boolean setPeripheralCompatibility( IpComponent core, String name,
            String value)
        {return ptgeniJNI.Peripheral_setPeripheralCompatiblity( IpComponent.getCPtr(core),
                name, value);}


    public static NocComponent addPeripheralInterface( IpComponent core, String type,
            String name, String mode)
        {
        NocComponent nif = null;
        long cPtr = ptgeniJNI.Peripheral_addPeripheralInterface( IpComponent.getCPtr(core)
                , type, name, mode);
        // Follows the same rules as createAxiPeripheral: null when the pointer is 0, and otherwise
        // a wrapper that does not own its memory.
        nif = (cPtr == 0) ? null : new NocComponent(cPtr, false);
        return nif;
        }

    public static boolean removePeripheralInterface(IpComponent coreComponent_, NocComponent componentPInterface_)
        {return ptgeniJNI.Peripheral_removePeripheralInterface(IpComponent.getCPtr(coreComponent_), NocComponent.getCPtr(componentPInterface_));}


    /**
     * The returned list is created as owner (true) of its native memory, unlike the component
     * wrappers.
     */
    public static StringList getAllInterfaceTypes()
        {return new StringList(ptgeniJNI.Peripheral_getAllInterfaceTypes(), true);}

    public static StringList getAllInterfaceModes()
        {return new StringList(ptgeniJNI.Peripheral_getAllInterfaceModes(), true);}


    public static boolean validateFacet(IpComponent core,String componentName,StringList errorMsg)
        {return ptgeniJNI.Peripheral_validateFacet(IpComponent.getCPtr(core), componentName,StringList.getCPtr(errorMsg));}


    public static boolean isIPExistsOnDisk(IpComponent core)
        {return ptgeniJNI.Peripheral_isPeriIPExistsOnDisk(IpComponent.getCPtr(core));}


    public static String getSimExampleDesignFile(IpComponent core)
        {return ptgeniJNI.Peripheral_getSimExampleDesignFile(IpComponent.getCPtr(core));}


    public static String getDebugHwExampleDesignFile(IpComponent core)
        {return ptgeniJNI.Peripheral_getDebugHwExampleDesignFile(IpComponent.getCPtr(core));}


    public static boolean enableInterrupt(IpComponent core)
        {return ptgeniJNI.Peripheral_enableInterrupt(IpComponent.getCPtr(core));}


    public static boolean disableInterrupt(IpComponent core)
        {return ptgeniJNI.Peripheral_disableInterrupt(IpComponent.getCPtr(core));}


    public static int getAllAxiInterfaceCount(IpComponent core)
        {return ptgeniJNI.Peripheral_getAllAxiInterfaceCount(IpComponent.getCPtr(core));}


    public static PeripheralInterfaceList getAllAxiPeripheralInterfaces(IpComponent core)
        {return new PeripheralInterfaceList(ptgeniJNI.Peripheral_getAllAxiPeripheralInterfaces(IpComponent.getCPtr(core)), true);}


    }
