/*
 * A background task that lays out data objects in the owner's schematic panel. execute can add the
 * nets connected to each Net, then passes each item through processItem to TextSuffix.expandItem
 * and stops at the first false. onFinished resets the panel flags execute set. On DONE it
 * highlights pins and ports whose nets are hidden and selects what was collected; on CANCELLED it
 * clears and steps back a view. The fields buses, schematicItems and addedItems carry state from
 * execute to onFinished.
 */
package ui.views.menu;

import de.concept.galmevel.GalmevelArgList;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.netlist.HierBlock;
import ui.data.ahier.HierBus;
import ui.data.ahier.HierDesign;
import ui.data.ahier.HierInstance;
import ui.data.ahier.HierNameIterator;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierPin;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.NetCollector;
import ui.data.ahier.NetIterator;
import ui.data.addr.PinIterator;
import ui.data.common.TaskStatus;
import ui.data.netlist.Net;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.frmwork.BackgroundTask;

class SchematicGenerator extends BackgroundTask
{
   /**
    * A private copy of the items. execute appends connected nets to it, and the later steps read
    * the enlarged list.
    */
   private Collection<DataObject> buses;
   private int depth;
   private boolean includeConnected;
   private boolean clearFirst;
   private boolean fitAfter;
   private int unusedFlagA;
   private int unusedFlagB;
   /**
    * Becomes true when a Hierarchy, HierBlock, HierInstance or HierBus is processed before a stop.
    * This selects the addDone form that takes -bus.
    */
   private boolean hasBus = false;
   /**
    * Handed to expandItem and later filtered for selection. It is non-null only when
    * includeConnected is set and no Net gets traced, because tracing a Net sets it to null.
    */
   private ArrayList<DataObject> schematicItems;
   private boolean autoFit;
   /**
    * Every net found by the connected-net expansion, selected as a group on DONE.
    */
   private ArrayList<DataObject> addedItems = new ArrayList<>();

   final TextSuffix owner;

   public SchematicGenerator(TextSuffix owner, Collection items, int flags,
                             boolean includeConnected, boolean clearFirst,
                             boolean fitAfter, int flagA, int flagB,
                             boolean autoFit)
   {
      this.owner = owner;

      buses = new ArrayList<>();
      buses.addAll(items);

      depth = flags;

      this.includeConnected = includeConnected;
      this.fitAfter = fitAfter;
      this.clearFirst = clearFirst;

      this.autoFit = autoFit;

      boolean initialized = AppEnvironment.isGuiReady() || AppEnvironment.isAnyRunning();

      unusedFlagA = flagA;
      unusedFlagB = flagB;

      owner.schematicPanel.setBusy(true);

      // When neither the GUI is ready nor anything is running, the view is reset after the panel
      // is marked busy.
      if (!initialized)
      {
         owner.schematicPanel.resetView();
      }
   }

   @Override
   public String getTitle()
   {
      return "Generate Schematic";
   }

   @Override
   public String getProgressText()
   {
      return "Generating schematic...";
   }

   public void cancel()
   {
   }

   @Override
   public void execute()
   {
      if (includeConnected)
      {
         // Add the nets connected to the given nets.
         schematicItems = new ArrayList<>();

         HashSet<HierNet> nets = new HashSet<>();

         for (DataObject busNet : buses)
         {
            if (busNet instanceof Net)
            {
               // A net that was already reached from an earlier net is not traced again.
               if (!nets.contains(busNet))
               {
                  NetCollector collector = new NetCollector();

                  schematicItems = null;

                  Net net = (Net) busNet;

                  // hierarchyContext is cast to HierDesign, so any other type throws
                  // ClassCastException.
                  net.resolve((HierDesign) owner.hierarchyContext).traverse(net, collector);

                  nets.addAll(collector.getNets());

                  nets.add(net);
               }
            }
         }

         // Each collected net goes into addedItems, but into buses only if it is not already
         // there, so it is processed once.
         for (HierNet net : nets)
         {
            addedItems.add(net);

            if (!buses.contains(net))
            {
               buses.add(net);
            }
         }
      }

      // The items are the owner's selection only while they are processed. It is emptied after the
      // loop and again in onFinished.
      if (clearFirst)
      {
         owner.setSelection(buses);
      }

      owner.schematicPanel.commandLine("increment");

      if (includeConnected)
      {
         owner.schematicPanel.setIncludeConnected(true);
      }

      if (fitAfter)
      {
         owner.schematicPanel.setFitAfter(true);
      }

      if (owner.connectivityMode)
      {
         owner.schematicPanel.commandLine("ictrl update -connectivity");
      }

      for (DataObject bus : buses)
      {
         // allowOpen is the inverse of clearFirst, and selectMissing is true if any of the three
         // options is set. For example, clearFirst false and includeConnected true gives true for
         // both. hasBus is checked after processItem, so the item that stops the loop does not
         // count.
         if (!processItem(bus, depth, !clearFirst, clearFirst || includeConnected || fitAfter, schematicItems))
         {
            // Break out of loop if processItem returns false.
            break;
         }

         if (bus instanceof Hierarchy || bus instanceof HierBlock || bus instanceof HierInstance ||
            bus instanceof HierBus)
         {
            hasBus = true;
         }
      }

      if (clearFirst)
      {
         owner.setSelection(new ArrayList<>());
      }

      if (hasBus)
      {
         owner.runCommand("ictrl", "addDone", "-bus");
      }
      else
      {
         owner.issueCommand("ictrl", "addDone");
      }

      owner.schematicPanel.setItems(null);

      owner.onComplete();
   }

   /**
    * Returns false only when an expandItem call fails, which stops execute's loop. A PortSignal is
    * replaced by its HierSource first. Items that are not a HierSource, or that were already
    * processed, return true. A Hierarchy is expanded whole; a HierBlock pin by pin, a HierInstance
    * name by name and a HierBus net by net, each stopping at the first false. A HierNet only
    * collects signals and never stops the loop.
    */
   private boolean processItem(DataObject item, int depth, boolean allowOpen,
                               boolean selectMissing, Collection<DataObject> collected)
   {
      boolean hasMore = true;

      if (item instanceof PortSignal)
      {
         item = ((PortSignal) item).getHierSource();
      }

      if (item instanceof HierSource)
      {
         if (owner.isProcessed(item))
         {
            return true;
         }

         HierSource hierItem = (HierSource) item;

         Collection<DataObject> highlight = new ArrayList<>();

         highlight.add(hierItem);

         owner.highlightItems(highlight);

         if (hierItem instanceof Hierarchy)
         {
            if (!TextSuffix.expandItem(owner, (Hierarchy) hierItem, depth, allowOpen, selectMissing,
               collected))
            {
               hasMore = false;
            }
         }
         else if (hierItem instanceof HierBlock)
         {
            PinIterator iter = ((HierBlock) hierItem).pinIterator();

            while (iter.hasNext())
            {
               HierPin pin = iter.nextPin();

               if (!TextSuffix.expandItem(owner, pin, depth, allowOpen, selectMissing, collected))
               {
                  hasMore = false;

                  break;
               }
            }
         }
         else if (hierItem instanceof HierInstance)
         {
            HierNameIterator iter = ((HierInstance) hierItem).nameIterator();

            while (iter.hasNext())
            {
               HierarchyNames name = iter.nextName();

               if (!TextSuffix.expandItem(owner, name, depth, allowOpen, selectMissing, collected))
               {
                  hasMore = false;

                  break;
               }
            }
         }
         else if (hierItem instanceof HierBus)
         {
            NetIterator iter = ((HierBus) hierItem).netIterator();

            while (iter.hasNext())
            {
               HierNet net = iter.nextNet();

               if (!TextSuffix.expandItem(owner, net, depth, allowOpen, selectMissing, collected))
               {
                  hasMore = false;

                  break;
               }
            }
         }
         else if (hierItem instanceof HierPin || hierItem instanceof HierarchyNames)
         {
            if (!TextSuffix.expandItem(owner, hierItem, depth, allowOpen, selectMissing, collected))
            {
               hasMore = false;
            }
         }
         else if (hierItem instanceof HierNet)
         {
            HierNet net = (HierNet) hierItem;

            HashSet<DataObject> done = new HashSet<>();

            TextSuffix.collectSignals(owner, net, done);
         }
      }

      return hasMore;
   }

   @Override
   public void onFinished(int status)
   {
      // Nothing is touched once the owner is dead.
      if (owner.isDead())
      {
         return;
      }

      owner.schematicPanel.clearView();
      owner.schematicPanel.setIncludeConnected(false);
      owner.schematicPanel.setFitAfter(false);

      if (clearFirst)
      {
         owner.setSelection(new ArrayList<>());
      }

      if (status == TaskStatus.CANCELLED)
      {
         owner.executeCommand("clear");
      }

      owner.schematicPanel.setBusy(false);

      // On DONE, pins and ports whose nets are hidden are highlighted before any selection is
      // made.
      if (status == TaskStatus.DONE)
      {
         collectBusSignals();
      }

      if (status == TaskStatus.DONE)
      {
         ArrayList<DataObject> regional = new ArrayList<>();
         ArrayList<DataObject> coreList = new ArrayList<>();

         // coreList holds the items plus the data objects behind HierPin and HierBlock items, so
         // none of them is selected a second time.
         coreList.addAll(buses);

         for (DataObject item : buses)
         {
            if (item instanceof HierPin)
            {
               coreList.add(((HierPin) item).getDataObject());
            }
            else if (item instanceof HierBlock)
            {
               coreList.add(((HierBlock) item).getDataObject());
            }
         }

         if (schematicItems != null)
         {
            for (DataObject item : schematicItems)
            {
               if (coreList.contains(item))
               {
                  // Do not select selected item again.
                  continue;
               }

               // Only PortSignal, BusSignal and schematic-visible Cell items are kept; every other
               // type is dropped.
               if (item instanceof PortSignal || item instanceof BusSignal)
               {
                  regional.add(item);
               }
               else if (item instanceof Cell)
               {
                  if (((Cell) item).isSchematicVisible())
                  {
                     regional.add(item);
                  }
               }
            }

            schematicItems = regional;

            // Selecting needs autoFit and at least one item. Fitting also needs an existing owner
            // selection and the AUTO_FIT_SELECTION_SCHEMATIC_VIEW preference, which defaults to
            // false.
            if (schematicItems.size() > 0 && autoFit)
            {
               if (owner.hasSelection() &&
                                   Preferences.getInstance().getBoolean("AUTO_FIT_SELECTION_SCHEMATIC_VIEW", false))
               {
                  makeVisible();
               }

               owner.selectionManager.select(schematicItems.iterator(), owner.schematicPanel);
            }
         }

         if (addedItems.size() > 0)
         {
            owner.selectionManager.select(addedItems.iterator(), owner.schematicPanel);
         }
      }

      owner.updateView();
      owner.schematicPanel.updateLayout();
      owner.schematicPanel.finishLoad();

      if (status == TaskStatus.CANCELLED)
      {
         // A cancelled run sends a previousview action to the owner, but only after the layout has
         // finished.
         ActionEvent evt = new ActionEvent(this, 0, "previousview");

         owner.actionPerformed(evt);

         return;
      }
   }

   private void collectBusSignals()
   {
      // Highlight pins and ports whose nets are not shown.
      if (!includeConnected || !owner.busView.isBusMode())
      {
         return;
      }

      ArrayList<DataObject> vacant = new ArrayList<>();

      for (DataObject item : buses)
      {
         if (item instanceof HierPin)
         {
            addPinIfUnconnected((HierPin) item, vacant);
         }

         if (item instanceof HierarchyNames)
         {
            addPortIfUnconnected((HierarchyNames) item, vacant);
         }
         else if (item instanceof Hierarchy)
         {
            PinIterator iter = ((Hierarchy) item).hierPinIterator();

            while (iter.hasNext())
            {
               addPinIfUnconnected(iter.nextPin(), vacant);
            }
         }
         else if (item instanceof HierBlock)
         {
            for (HierPin pin : ((HierBlock) item).getPins())
            {
               addPinIfUnconnected(pin, vacant);
            }
         }
         else if (item instanceof HierInstance)
         {
            HierNameIterator iter = ((HierInstance) item).nameIterator();

            while (iter.hasNext())
            {
               addPortIfUnconnected(iter.nextName(), vacant);
            }
         }
      }

      if (vacant.size() > 0)
      {
         owner.highlightList(vacant);
      }
   }

   private void addPinIfUnconnected(HierPin pin, ArrayList<DataObject> vacant)
   {
      // The pin is added only when a net is found and that net is not visible. A pin with no net
      // is left out.
      HierNet source = owner.hierarchyContext.findNet(pin);

      if (source != null)
      {
         if (!owner.schematicPanel.isVisibleNet(source))
         {
            vacant.add(pin);
         }
      }
   }

   private void addPortIfUnconnected(HierarchyNames names, ArrayList<DataObject> vacant)
   {
      // The same rule applies to a port, using the net its names object reports.
      HierNet source = names.getNet();

      if (source != null)
      {
         if (!owner.schematicPanel.isVisibleNet(source))
         {
            vacant.add(names);
         }
      }
   }

   private void makeVisible()
   {
      // This runs later on the event thread, so it reads schematicItems and buses as they are
      // then. Each item goes into inclArgs, and its connections are gathered for fitArgs.
      SwingUtilities.invokeLater(() -> {
         GalmevelArgList inclArgs = new GalmevelArgList();
         ArrayList<GalmevelArgList> conArgs = new ArrayList<>();

         for (DataObject item : schematicItems)
         {
            owner.schematicPanel.addItem(item, inclArgs);

            AbstractList<GalmevelArgList> nets = owner.getConnections(item);
            if (nets != null)
            {
               conArgs.addAll(nets);
            }
         }

         // Stays true when there are no connections, so the view is not zoomed in that case.
         boolean converged = true;

         if (conArgs.size() > 0)
         {
            for (GalmevelArgList args : conArgs)
            {
               converged = owner.schematicPanel.fitArgs(args);

               if (!converged)
               {
                  break;
               }
            }
         }

         // The original items also go into inclArgs, with pins and blocks mapped to their data
         // objects.
         for (DataObject core : buses)
         {
            if (core instanceof HierPin)
            {
               core = ((HierPin) core).getDataObject();
            }
            else if (core instanceof HierBlock)
            {
               core = ((HierBlock) core).getDataObject();
            }

            owner.schematicPanel.addItem(core, inclArgs);
         }

         // The view zooms to inclArgs only when a fit failed. For example, a scale of 0.5 that
         // becomes 0.8 is put back to 0.5, while a new scale of 0.3 is kept.
         if (!converged)
         {
            float scale = owner.schematicPanel.getScaleFactor();

            TextSuffix.zoomToFit(owner, inclArgs);

            if (scale < owner.schematicPanel.getScaleFactor())
            {
               // Do not zoom in further than before.
               owner.schematicPanel.setScaleFactor(scale);
            }
         }
      });
   }
}
