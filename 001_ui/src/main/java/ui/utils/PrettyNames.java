/*
 * Maps the program's data classes to human-readable type names for display. The map is not a field
 * but a PrettyNameMap kept in UIManager's defaults under PRETTY_NAME_MAP_KEY; it is created on
 * first registration and filled by the static block when the class initializes. getPrettyName
 * looks for an exact entry, then for any registered superclass or interface, and stores what it
 * finds under the class asked for. verifyPrettyNames and the debug logger walk the class files of
 * the ui package tree to build a map from each type to its direct subtypes. The check and the
 * printed tree then read that map.
 */
package ui.utils;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.swing.UIManager;

import ui.PlanAhead;
import ui.data.ahier.HierCellPin;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierarchyNames;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataType;
import ui.data.chipscope.DebugPort;
import ui.data.common.PropertyKey;
import ui.data.coregen.CoreInstance;
import ui.data.device.bel.BelPinDefinition;
import ui.data.device.cells.DeviceCell;
import ui.data.device.bel.BelPin;
import ui.data.device.slr.DeviceSlr;
import ui.data.device.clock.ClockRegion;
import ui.data.device.wire.Wire;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.site.SitePin;
import ui.data.device.site.SitePinDefinition;
import ui.data.device.site.SitePinRef;
import ui.data.device.site.SiteTypeNet;
import ui.data.drc.DrcRule;
import ui.data.addr.Net;
import ui.data.addr.HierarchyObject;
import ui.data.labtools.sio.HwSioGt;
import ui.data.labtools.sio.HwSioLink;
import ui.data.labtools.HardwareObject;
import ui.data.signal.BusSignal;
import ui.views.floorplan.NetSegment;

/**
 * Provides pretty (formatted human-readable) names for typical types of UI-oriented
 * objects.
 */
public class PrettyNames 
{
    /**
     * Because the map is stored under this key in UIManager, every method here reaches it through
     * UIManager.get instead of holding a reference.
     */
    private static final String PRETTY_NAME_MAP_KEY = "vv.prettyNameMapKey";

    /**
     * Runs once when PrettyNames initializes. Each call goes through registerPrettyName, so the
     * first one creates the shared map. Several classes share a name; for example, BlockObject,
     * BlockContainer and HierarchyObject all map to the RSB_BLOCK name.
     */
    static
    {
        registerPrettyName( ui.data.design.BlockDesign.class, DataType.SRC_FILE.getName() );
        registerPrettyName( ui.data.addr.Link.class, BlockKinds.RSB_BLOCK_PORT.getName() );
        registerPrettyName( ClockRegion.class, DataType.CLOCK_REGION.getName() );
        registerPrettyName( ui.data.device.bel.BelElement.class, "BEL Element" );
        registerPrettyName( ui.data.labtools.sio.HwIbert.class, DataType.HW_IBERT.getName() );
        registerPrettyName( ui.data.design.BlockDesign.class, DataType.SRC_FILE.getName() );
        registerPrettyName( DeviceSlr.class, DataType.CHIP.getName() );
        registerPrettyName( ui.data.prefs.Netlist.class, DataType.NETLIST.getName() );
        registerPrettyName( ui.data.addr.Bus.class, BlockKinds.RSB_INTERFACE_CONN.getName() );
        registerPrettyName( DeviceCell.class, DataType.PLACE_LOC.getName() );
        registerPrettyName( Wire.class, DataType.WIRE.getName() );
        registerPrettyName( DrcRule.class, DataType.VIOSPEC.getName() );
        registerPrettyName( ui.data.device.part.Part.class, "Part" );
        registerPrettyName( ui.data.addr.BlockObject.class, BlockKinds.RSB_BLOCK.getName() );
        registerPrettyName( ui.data.addr.BlockContainer.class, BlockKinds.RSB_BLOCK.getName() );
        registerPrettyName( HierarchyObject.class, BlockKinds.RSB_BLOCK.getName() );
        registerPrettyName( ui.data.timing.TimingPath.class, DataType.PATH.getName() );
        registerPrettyName( ui.data.device.connbox.ConnboxPort.class, DataType.CONNBOX_PORT.getName() );
        registerPrettyName( ui.data.labtools.sio.HwSioScan.class, DataType.HW_SIO_SCAN.getName() );
        registerPrettyName( ui.data.device.bel.Bel.class, DataType.BEL.getName() );
        registerPrettyName( ui.data.device.PipJunction.class, DataType.PIP_JUNCTION.getName() );
        registerPrettyName( ui.data.labtools.HwTarget.class, DataType.HW_TARGET.getName() );
        // This second entry for HwTarget replaces the one above, since the map keeps one name per
        // class. HwTarget is therefore shown with the HW_TARGET_XVC name.
        registerPrettyName( ui.data.labtools.HwTarget.class, DataType.HW_TARGET_XVC.getName() );
        registerPrettyName( HwSioGt.class, DataType.HW_SIO_GT.getName() );
        registerPrettyName( DebugPort.class, DataType.DEBUG_PORT.getName() );
        registerPrettyName( ui.data.labtools.vio.HwVio.class, DataType.HW_VIO.getName() );
        registerPrettyName( ui.data.labtools.mig.HwMig.class, DataType.HW_MIG.getName() );
        registerPrettyName( ui.data.labtools.hbm.HwHbm.class, DataType.HW_HBM.getName() );
        registerPrettyName( SitePin.class, DataType.SITE_PIN.getName() );
        registerPrettyName( ui.data.addr.InterfacePin.class, BlockKinds.RSB_BLOCK_INTERFACE.getName() );
        registerPrettyName( ui.data.device.iobank.ConstraintHolder.class, DataType.IOBANK.getName() );
        registerPrettyName( BelPin.class, "BEL Pin" );
        registerPrettyName( ui.data.device.board.RsbBoardInterface.class, BlockKinds.RSB_BOARD_INTERFACE.getName() );
        registerPrettyName( Net.class, BlockKinds.RSB_NET.getName() );
        registerPrettyName( ui.data.experiment.Run.class, DataType.EXP_RUN.getName() );
        registerPrettyName( ui.project.Project.class, "Design" );
        registerPrettyName( ui.data.signal.SignalInterface.class, DataType.PORT_INTERFACE.getName() );
        registerPrettyName( ui.data.device.wire.WireInstance.class, DataType.WIRE.getName() );
        registerPrettyName( ui.data.device.arc.Arc.class, DataType.ARC.getName() );
        registerPrettyName( HierCellPin.class, DataType.INST_TERM.getName() );
        registerPrettyName( HwSioLink.class, DataType.HW_SIO_LINK.getName() );
        registerPrettyName( HierNet.class, DataType.NET.getName() );
        registerPrettyName( NetSegment.class, DataType.NET_SEGMENT.getName() );
        registerPrettyName( ui.data.labtools.HwIla.class, DataType.HW_ILA.getName() );
        registerPrettyName( SiteTypeNet.class, DataType.SITE_TYPE_NET.getName() );
        registerPrettyName( ui.data.physdb.NetProxy.class, DataType.NET_PROXY.getName() );
        registerPrettyName( ui.data.device.site.DeviceSite.class, DataType.SITE.getName() );
        registerPrettyName( ui.data.labtools.sio.HwSioPll.class, DataType.HW_SIO_PLL.getName() );
        registerPrettyName( ui.data.addr.InterfacePort.class, BlockKinds.RSB_EXTERNAL_INTERFACE.getName() );
        registerPrettyName( SitePinDefinition.class, DataType.SITE_PIN_DEF.getName() );
        registerPrettyName( ui.data.labtools.sio.HwSioLinkGroup.class, DataType.HW_SIO_LINK_GROUP.getName() );
        registerPrettyName( ui.data.device.bel.PlaceLocPin.class, DataType.PLACE_LOC_PIN.getName() );
        registerPrettyName( ui.data.device.bel.BelElementPin.class, "BEL Element Pin" );
        registerPrettyName( ui.data.labtools.sio.HwSioRx.class, DataType.HW_SIO_RX.getName() );
        registerPrettyName( ui.data.device.site.SiteTypeNetEntry.class, DataType.SITE_TYPE_NET.getName() );
        registerPrettyName( ui.data.device.site.ChipSite.class, DataType.CHIP.getName() );
        registerPrettyName( ui.data.labtools.HwDevice.class, DataType.HW_DEVICE.getName() );
        registerPrettyName( CoreInstance.class, DataType.CORE_INST.getName() );
        registerPrettyName( ui.data.labtools.HwServer.class, DataType.HW_SERVER.getName() );
        registerPrettyName( BelPinDefinition.class, "BEL Pin Definition" );
        registerPrettyName( ui.data.signal.PortSignal.class, DataType.PORT.getName() );
        registerPrettyName( BusSignal.class, DataType.PORT_BUS.getName() );
        // DiffSignal gets the bus name with " Bit" appended; it is the only entry in this block
        // built by joining text.
        registerPrettyName( ui.data.signal.DiffSignal.class, DataType.PORT_BUS.getName() + " Bit" );
        registerPrettyName( ui.data.design.ConstraintSet.class, DataType.FILE_SET.getName() );
        registerPrettyName( ui.data.device.tile.PartitionPin.class, DataType.TILE.getName() );
        registerPrettyName( ui.data.labtools.sio.HwSioGtGroup.class, DataType.HW_SIO_GT_GROUP.getName() );
        registerPrettyName( ui.data.device.arc.ArcDef.class, DataType.ARC.getName() );
        registerPrettyName( ui.data.prefs.Board.class, DataType.BOARD.getName() );
        registerPrettyName( HierarchyNames.class, DataType.TERMINAL.getName() );
        registerPrettyName( ui.data.device.site.SiteWire.class, DataType.SITE_WIRE.getName() );
        registerPrettyName( ui.data.labtools.sysmon.HwSysmon.class, DataType.HW_SYSMON.getName() );
        registerPrettyName( SitePinRef.class, "Site Pin" );
        registerPrettyName( ui.data.labtools.sio.HwSioTx.class, DataType.HW_SIO_TX.getName() );
        registerPrettyName( HardwareObject.class, "Hardware Object" );
        registerPrettyName( DeviceConstraint.class, DataType.PACKAGE_PIN.getName() );
        registerPrettyName( ui.data.addr.Bridge.class, BlockKinds.RSB_EXTERNAL_PORT.getName() );
        registerPrettyName( ui.data.device.wire.Node2.class, DataType.NODE.getName() );
        registerPrettyName( ui.data.ahier.Hierarchy.class, DataType.INSTANCE.getName() );
        registerPrettyName( ui.data.labtools.sio.HwSioGtCommon.class, DataType.HW_SIO_GT_COMMON.getName() );
        registerPrettyName( ui.data.labtools.sio.HwSioSweep.class, DataType.HW_SIO_SWEEP.getName() );
        registerPrettyName( ui.data.chipscope.DebugProbe.class, DataType.DEBUG_PROBE.getName() );
        registerPrettyName( ui.data.device.packagepin.PinByteGroup.class, DataType.BYTE_GROUP.getName() );
        registerPrettyName( ui.data.signal.Signal.class, DataType.SIGNAL_GROUP.getName() );
        registerPrettyName( ui.data.signal.Controller.class, DataType.CONTROLLER.getName() );
    }

    /**
     * Gets the pretty name for the given class.  If none is explicitly registered, then the name
     * registered for a superclass or interface is used.  If no match it found, then a null is returned.
     *
     * @param cls Class
     * @return String
     */
    public static String getPrettyName( Class cls )
    {
        // The map is fetched anew on each call. When nothing has ever been registered it is
        // absent, and the result is null.
        Object prettyNameMap = UIManager.get( PRETTY_NAME_MAP_KEY );
        assert prettyNameMap == null || prettyNameMap instanceof PrettyNameMap : "should never get here";

        String name = (prettyNameMap != null ? ((PrettyNameMap)prettyNameMap).get( cls ) : null);

        // Fall back to a registered superclass or interface and cache the result
        if( name == null && prettyNameMap != null )
        {
            Set<Class> classes = ((PrettyNameMap)prettyNameMap).keySet();
            // The keys come from a HashMap, whose order is not defined, so when several registered
            // supertypes match, which one supplies the name is not fixed. findFirst ends the
            // stream before the map is changed below.
            Optional<Class> oclass = classes.stream().filter( c -> c.isAssignableFrom( cls ) ).findFirst();
            Class matchClass = oclass.orElse( null );

            if( matchClass != null )
            {
                name = ((PrettyNameMap)prettyNameMap).get( matchClass );
                // Caching the inherited name makes the next lookup for cls an exact hit. It also
                // makes cls itself a key, which later lookups for its subclasses may match.
                registerPrettyName( cls, name );
            }
        }

        return name;
    }

    /**
     * Creates the shared map on first use and puts it in UIManager, then stores the name.
     * Registering a class again replaces its earlier name.
     */
    public static void registerPrettyName( Class cls, String prettyName )
    {
        Object prettyNameMap = UIManager.get( PRETTY_NAME_MAP_KEY );
        if( prettyNameMap == null )
        {
            UIManager.put( PRETTY_NAME_MAP_KEY, prettyNameMap = new PrettyNameMap() );
        }
        assert prettyNameMap instanceof PrettyNameMap : "should never get here";
        ((PrettyNameMap)prettyNameMap).put( cls, prettyName );
    }

    /**
     * Verifies the pretty names
     * Throws an exception if verification failed
     */
    public static void verifyPrettyNames()
    {
        // Package.getPackage gives null when the ui package is not known to this class's loader.
        // The scan then returns at once, and nothing is checked.
        Package rootPackage = Package.getPackage( "ui" );
        Map<Class, Set<Class>> hierMap = new HashMap<>();
        scanPackageHierarchy( hierMap, rootPackage );

        // hierMap holds only direct superclass and directly declared interface links. Only direct
        // subtypes of PropertyKey are checked here, and a class found without a name throws
        // IllegalStateException. When the scan found none, there is nothing to check.
        Set<Class> subClasses = hierMap.getOrDefault( PropertyKey.class, Collections.emptySet() );
        for( Class cls : subClasses )
        {
            // getPrettyName also caches any inherited name it finds, so each class that passes the
            // check ends up registered under its own name.
            if( PrettyNames.getPrettyName( cls ) == null )
            {
                throw new IllegalStateException( "missing a pretty name for " + cls.getName() );
            }
        }
    }

    /**
     * Used for debugging only. Logs class hierarchy.
     */
    private static void logClassHierarchy()
    {
        Package rootPackage = Package.getPackage( "ui" );
        Map<Class, Set<Class>> hierMap = new HashMap<>();
        // The elapsed milliseconds of the scan are logged only through logIfDebug.
        long start = System.currentTimeMillis();
        PrettyNames.scanPackageHierarchy( hierMap, rootPackage );
        AppEnvironment.logIfDebug( "done mapping inheritance hierarchy: "
                + (System.currentTimeMillis() - start) );

        // A null start list makes printHierarchy begin from its own two roots.
        printHierarchy( hierMap, null, "" );
    }

    /**
     * Given classes that are subclasses of the same class, prints the class hierarchy.
     */
    private static void printHierarchy( Map<Class, Set<Class>> hierMap, List<Class> subCls, String prefix )
    {
        // With no list, the roots are Object and null. The scan files types that have no
        // superclass, the interfaces here, under the null key, and getShortClassName prints null
        // as Interfaces. Two trees come out, Interfaces first and then Object.
        if( subCls == null )
        {
            subCls = new ArrayList<Class>( Arrays.asList( (Class)Object.class, (Class)null ) );
            prefix = "";
        }

        // Sorting works in place and a Set cannot be sorted, so each level is copied into a new
        // ArrayList before the recursive call. The comparator handles the null root.
        Collections.sort( subCls, new ClassNameComparator() );
        for( int i = 0; i < subCls.size(); ++i )
        {
            String dashes = "|-------------------------------------------------";
            Class childClass = subCls.get( i );
            // Each line is the inherited prefix, a dash rule, then the short name padded to 50
            // characters.
            AppEnvironment.printLine( prefix + dashes + String.format( "%-50s", PrettyNames.getShortClassName( childClass ) ) );
            Set<Class> subsubClasses = hierMap.get( childClass );
            if( subsubClasses == null || subsubClasses.isEmpty() )
            {
                continue;
            }
            // A child that is not the last one carries the vertical bar down beside its subtree,
            // while the last child uses a space so that a finished branch stops drawing. Either
            // way the prefix grows by the bar or space plus 49 spaces at each level.
            String vbar = (i < subCls.size() - 1 ? "|" : " ") + (String.format( "%49s", "" ));
            printHierarchy( hierMap, new ArrayList<Class>( subsubClasses ), prefix + vbar );
        }
    }

    /**
     * A null class gives Interfaces, matching the null root of printHierarchy. An anonymous class
     * has an empty simple name, so it falls back to the text after the last dot of its binary
     * name: ui.Foo$1 gives Foo$1.
     */
    static String getShortClassName( Class cls )
    {
        final String sname;
        if (cls != null)
        {
            sname = cls.getSimpleName();
        }
        else
        {
            sname = null;
        }
        if( sname == null )
            return "Interfaces";

        if( !sname.isEmpty() )
            return sname;

        String cname = cls.getName();
        return cname.substring( cname.lastIndexOf( '.' ) + 1 );
    }

    /**
     * Scans packages of classes, and forms maps of inheritance hierarchies.
     */
    private static void scanPackageHierarchy( Map<Class, Set<Class>> hierMap, Package rootPackage )
    {
        if( rootPackage == null )
        {
            return;
        }

        // Turns the package name into a resource folder, so ui.data becomes ui/data, found through
        // PlanAhead's class loader. Building a File from the URL's URI needs a file: URI, so the
        // classes are read from a folder on disk.
        String pkgDir = rootPackage.getName().replace( '.', '/' );
        URL pkgUrl = PlanAhead.class.getClassLoader().getResource( pkgDir );
        try
        {
            File indexFile = new File( pkgUrl.toURI() );
            // Each .class file is loaded by its name, and each subfolder is scanned as a
            // subpackage.
            for( File f : indexFile.listFiles() )
            {
                if( f.getName().endsWith( ".class" ) )
                {
                    try
                    {
                        String scn = f.getName();
                        // Cutting off the six characters of .class turns Foo.class into Foo. A
                        // nested class file such as Foo$Bar.class gives the binary name that
                        // Class.forName accepts.
                        String fname = scn.substring( 0, scn.length() - 6 );
                        // Class.forName also initializes each class it loads, so the scan runs the
                        // static initializers of every class it finds.
                        Class<?> aclass = Class.forName( rootPackage.getName() + "." + fname );
                        Class<?> superClass = aclass.getSuperclass();
                        // Each class is added under its direct superclass and under each interface
                        // it declares directly. Inherited links are not followed, so every entry
                        // holds one level only, and interfaces land under the null key.
                        Set<Class> subclasses = hierMap.get( superClass );
                        if( subclasses == null )
                        {
                            hierMap.put( superClass, subclasses = new HashSet<Class>() );
                        }
                        subclasses.add( aclass );

                        Class<?>[] interfaces = aclass.getInterfaces();
                        for( Class<?> ifClass : interfaces )
                        {
                            subclasses = hierMap.get( ifClass );
                            if( subclasses == null )
                            {
                                hierMap.put( ifClass, subclasses = new HashSet<Class>() );
                            }
                            subclasses.add( aclass );
                        }
                    } catch( ClassNotFoundException e )
                    {
                        // A class that cannot be loaded is reported on standard error and skipped,
                        // and the rest of the folder is still scanned.
                        e.printStackTrace();
                    }
                } else if( f.isDirectory() )
                {
                    // Package.getPackage gives null for a subpackage not yet known to the loader,
                    // and the guard at the top then skips that folder.
                    scanPackageHierarchy( hierMap, Package.getPackage( rootPackage.getName() + "." + f.getName() ) );
                }
            }
        } catch( URISyntaxException e )
        {
            e.printStackTrace();
        }
    }

    private PrettyNames()
    {
    }

}
