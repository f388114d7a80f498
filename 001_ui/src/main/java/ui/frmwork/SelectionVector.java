/*
 * Builds a native selection vector from UI data objects. collectSelection picks the native insert
 * call that matches each object's runtime type. References, aliases, modules, buses, segments and
 * pins are resolved by recursing on the objects they stand for, and a caller-supplied collection
 * records every object visited. Size, clear and iteration go straight to native calls on the same
 * handle, and createIterator hands out an AnyIterator that has this vector as its owner.
 */
package ui.frmwork;

import java.util.Collection;
import java.util.Iterator;

import ui.data.prefs.BoardComponent;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.PblockRect;
import ui.data.ahier.HierAlias;
import ui.data.ahier.HierModule;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierNetIterator;
import ui.data.ahier.HierRef;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.common.NativeObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.device.NodeNetPair;
import ui.data.device.arc.Arc;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.cells.DeviceCell;
import ui.data.device.bel.PlaceLocPin;
import ui.data.device.board.RsbBoardInterface;
import ui.data.device.clock.ClockRegion;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.wire.Node2;
import ui.data.device.routing.WireInstance;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.SitePin;
import ui.data.device.slr.DeviceSlr;
import ui.data.device.partition.PartitionPin;
import ui.data.experiment.Run;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.addr.Bus;
import ui.data.Design;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.rsb.RsbNet;
import ui.data.signal.BusSignal;
import ui.data.signal.DiffSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalInterface;
import ui.data.timing.TimingClock;
import ui.data.timing.TimingPath;
import ui.project.Project;
import ui.views.floorplan.NetSegment;

public class SelectionVector extends ui.data.common.NativeHandle
{
   public SelectionVector()
   {
      // Allocates a new empty native vector and wraps its handle, passing the same false flag as
      // the constructor that wraps an existing vector.
      super(tcltasksi.new_HTclAnyVector(), false);
   }

   public SelectionVector(long anyVector)
   {
      // Wraps a vector that already exists natively; nothing is allocated here.
      super(anyVector, false);
   }

   @Override
   public void delete()
   {
      // Frees the native vector behind handle; this method does not reset handle itself.
      tcltasksi.delete_HTclAnyVector(handle);
   }

   public int size()
   {
      return tcltasksi.HTclAnyVector_size(handle);
   }

   public void clear()
   {
      tcltasksi.HTclAnyVector_clear(handle);
   }

   public AnyIterator createIterator()
   {
      // A zero result from the native side means no iterator was created, and callers get null
      // rather than a wrapper around 0.
      long iter = tcltasksi.HTclAnyVector_createIter(handle);
      if (iter == 0)
         return null;

      // The vector is passed as owner, tying the iterator to the vector it walks.
      return new AnyIterator(iter, this);
   }


   /**
    * Inserts the native handle(s) for the given object into this vector.
    * Composite and indirect objects are resolved to the objects they stand for;
    * objects already contained in the collection are skipped.
    */
   public void collectSelection(DataObject obj, Project project,
         Collection<DataObject> objects)
   {
      // Anything that is not a NativeObject has no native handle and is ignored. Because
      // instanceof is false for null, a null obj also returns here.
      if (!(obj instanceof NativeObject))
         return;
      
      NativeObject nativeObject = (NativeObject)obj;
      
      // objects is the visited set for the whole walk, so an object seen before is skipped.
      // Duplicates are therefore inserted once, and the recursion through modules, aliases and
      // buses never handles the same entry twice. The object is recorded before its branch runs,
      // even when that branch inserts nothing. A type that no branch matches is recorded too, with
      // no insert.
      if (objects.contains(obj))
         return;
      
      objects.add(obj);
      
      // Only the first matching instanceof branch runs, so an object that passes several tests is
      // handled by the earliest one. Reordering branches changes which insert call such objects
      // get.
      if (nativeObject instanceof CellView)
      {
         selectioni.HTCSelectAnyVectorHelper_insertCellview(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof Cell)
      {
         selectioni.HTCSelectAnyVectorHelper_insertInstance(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof PblockRect)
      {
         selectioni.HTCSelectAnyVectorHelper_insertPblock(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof Net)
      {
         selectioni.HTCSelectAnyVectorHelper_insertNet(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof Terminal)
      {
         // A terminal is not inserted itself. The project hierarchy maps it to its InstTerm, and
         // the recursive call inserts that through the InstTerm branch; when no InstTerm is found,
         // nothing is inserted.
         Terminal terminal = (Terminal)nativeObject;
         InstTerm pin = project.getHierarchy().findInstTerm(terminal);
         if (pin != null)
            collectSelection(pin, project, objects);
      }
      else if (nativeObject instanceof HierRef)
      {
         // A reference resolves to its HierModule, and the recursion then expands the module into
         // its nets. For example, a ref r to module m with nets n1 and n2 leaves objects holding
         // r, m, n1 and n2. The vector gets only what the branches for n1 and n2 insert.
         HierRef ref = (HierRef)nativeObject;
         HierModule module = project.getHierarchy().findHierModule(ref);
         if (module != null)
            collectSelection(module, project, objects);
         
      }
      else if (nativeObject instanceof InstTerm)
      {
         selectioni.HTCSelectAnyVectorHelper_insertInstTerm(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof DeviceSite)
      {
         selectioni.HTCSelectAnyVectorHelper_insertSite(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof ConstraintHolder)
      {
         selectioni.HTCSelectAnyVectorHelper_insertPkgBank(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof ClockRegion)
      {
         selectioni.HTCSelectAnyVectorHelper_insertClockRegion(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof DebugCore)
      {
         selectioni.HTCSelectAnyVectorHelper_insertDebugCore(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof DebugPort)
      {
         selectioni.HTCSelectAnyVectorHelper_insertDebugPort(handle, nativeObject.getHandle()); 
      }
      else if (nativeObject instanceof BlockDesign)
      {
         selectioni.HTCSelectAnyVectorHelper_insertSrcFile(handle, nativeObject.getHandle());         
      }
      else if (nativeObject instanceof ConstraintSet)
      {
         selectioni.HTCSelectAnyVectorHelper_insertFileSet(handle, nativeObject.getHandle());         
      }
      else if (nativeObject instanceof SignalInterface)
      {
         selectioni.HTCSelectAnyVectorHelper_insertSigInterface(handle, nativeObject.getHandle());         
      }
      else if (nativeObject instanceof PortSignal)
      {
         // A port signal that has a terminal is inserted as that terminal. Adding the terminal to
         // objects makes a later Terminal in the same walk get skipped instead of being resolved
         // to an InstTerm. Without a terminal, the signal itself is inserted.
         Terminal terminal = ((PortSignal)nativeObject).getTerminal();
         if (terminal != null)
         {
            objects.add(terminal);
            selectioni.HTCSelectAnyVectorHelper_insertTerminal(handle, terminal.getHandle());
         }
         else
         {
            selectioni.HTCSelectAnyVectorHelper_insertSignal(handle, nativeObject.getHandle());
         }
      }
      else if (nativeObject instanceof SitePin)
      {
         selectioni.HTCSelectAnyVectorHelper_insertSitePin(handle, nativeObject.getHandle());         
      }
      else if (nativeObject instanceof DeviceCell)
      {
         // find the associated Bel
         
         DeviceCell cell = (DeviceCell)nativeObject;
         // A device cell is selected through its Bel, which is found by looking up the cell's
         // BelElement in its device modes. If the cell has no BelElement, or no Bel matches it,
         // nothing is inserted.
         BelElement belElement = cell.getBelElement();
         if (belElement != null)
         {
            Bel bel = cell.getDeviceModes().getBel(belElement);
            if (bel == null)
               return;
            
            selectioni.HTCSelectAnyVectorHelper_insertBel(handle, bel.getHandle());
         }
            
      }
      else if (nativeObject instanceof PlaceLocPin)
      {
         PlaceLocPin placeLocPin = (PlaceLocPin)nativeObject;
         // The placed element's BelPin is preferred. Otherwise the pin's SitePin is looked up and
         // passed through the recursion, so the SitePin branch inserts it and it is recorded in
         // objects.
         if (placeLocPin.getPlacedElement() != null
               && placeLocPin.getPlacedElement().getBelPin() != null)
         {
            BelPin bpin = placeLocPin.getPlacedElement().getBelPin();
            selectioni.HTCSelectAnyVectorHelper_insertBelPin(handle, bpin.getHandle());
         }
         else
         {
            SitePin sitePin = placeLocPin.getDeviceModes().find(placeLocPin);
            if (sitePin != null)
            {
               collectSelection(sitePin, project, objects);
            }
         }
      }
      else if (nativeObject instanceof HierAlias)
      {
         HierAlias hierAlias = (HierAlias)nativeObject;
         // An alias adds each of its hierarchical nets, and each net goes through the recursion
         // and its duplicate check.
         Iterator it = hierAlias.getHierNets();
         while (it.hasNext())
         {
            HierNet hierNet = (HierNet)it.next();
            collectSelection(hierNet, project, objects);
         }
      }
      else if (nativeObject instanceof HierModule)
      {
         HierModule module = (HierModule)nativeObject;
         
         // A module is selected as the set of its nets, never as a module handle of its own.
         HierNetIterator it = module.getNetIterator();
         while (it.hasNext())
         {
            HierNet hierNet = it.nextNet();
            collectSelection(hierNet, project, objects);
         }
      }
      else if (nativeObject instanceof BusSignal)
      {
         BusSignal busSignal = (BusSignal)nativeObject;
         // A bus signal expands into its differential signals, and each DiffSignal is handled by
         // whichever branch it matches.
         Iterator it = busSignal.getDiffSignals();
         while (it.hasNext())
         {
            DiffSignal diffSignal = (DiffSignal)it.next();
            collectSelection(diffSignal, project, objects);
         }
      }
      else if (nativeObject instanceof DeviceConstraint)
      {
         selectioni.HTCSelectAnyVectorHelper_insertPkgPin(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof PartitionPin)
      {
         selectioni.HTCSelectAnyVectorHelper_insertTile(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof Node2)
      {
         // A node/net pair inserts each of its two nodes that is not null, then the pair's net.
         // Any other Node2 is inserted as a single node.
         if (nativeObject instanceof NodeNetPair)
         {
            NodeNetPair nnp = (NodeNetPair)nativeObject;
            Node2 sink = nnp.getFirstNode();
            Node2 drvr = nnp.getSecondNode();
            if (sink != null)
               selectioni.HTCSelectAnyVectorHelper_insertNode(handle, sink.getHandle());
            if (drvr != null)
               selectioni.HTCSelectAnyVectorHelper_insertNode(handle, drvr.getHandle());

            selectioni.HTCSelectAnyVectorHelper_insertNet(handle, nnp.getNet().getHandle());
         }
         else
            selectioni.HTCSelectAnyVectorHelper_insertNode(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof WireInstance  )
      {
         selectioni.HTCSelectAnyVectorHelper_insertWireInstance(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof Arc)
      {
         selectioni.HTCSelectAnyVectorHelper_insertArcInstance(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof DeviceSlr)
      {
         selectioni.HTCSelectAnyVectorHelper_insertChip(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof Link)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBBlkPort(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof Bridge)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBExtPort(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof InterfacePin)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBBlkBif(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof InterfacePort)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBExtBif(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof BlockContainer)
      {
         // A container goes in through getBlockHandle rather than getHandle, using the same block
         // insert call as BlockObject below.
         selectioni.HTCSelectAnyVectorHelper_insertRSBBlk(handle, nativeObject.getBlockHandle());
      }
      else if (nativeObject instanceof BlockObject)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBBlk(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof Bus)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBBifConn(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof RsbNet)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBNet(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof Design)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBDiagram(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof AddrSpace)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBAddrSpace(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof AddrBlock)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBAddrBlk(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof AddrSegment)
      {
         selectioni.HTCSelectAnyVectorHelper_insertRSBAddrSegment(handle, nativeObject.getHandle());         
      }
      else if (nativeObject instanceof Run)
      {
         selectioni.HTCSelectAnyVectorHelper_insertExpRun(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof TimingPath)
      {
         selectioni.HTCSelectAnyVectorHelper_insertStaPath(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof NetSegment)
      {
         // A floorplan segment stands for its net. When it has no net, the recursion runs on the
         // fallback object instead, and a null or non-native fallback inserts nothing.
         NetSegment netseg = (NetSegment)nativeObject;
         Net net = netseg.getNet();
         if (net != null)
            collectSelection(net, project, objects);
         else
         {
            // no net for the segment, select the fallback object instead
            collectSelection(netseg.getFallback(), project, objects);
         }
      }
      else if (nativeObject instanceof RsbBoardInterface)
      {
         selectioni.HTCSelectAnyVectorHelper_insertBoardBusIntf(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof BoardComponent)
      {
         selectioni.HTCSelectAnyVectorHelper_insertBoardComponent(handle, nativeObject.getHandle());
      }
      else if (nativeObject instanceof TimingClock)
      {
         selectioni.HTCSelectAnyVectorHelper_insertEllarelClock(handle, nativeObject.getHandle());
      }

   }

}
