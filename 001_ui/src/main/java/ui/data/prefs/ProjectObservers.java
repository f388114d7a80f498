/*
 * Keeps the data containers behind project views in step with project changes. register wraps a
 * container in a ForwardingListener, records it in a shared static set and subscribes it to config
 * events, the design, the project, the run manager, metrics, common data and the open-project
 * list. unregister undoes all of this for the first listener owned by that container.
 * dispatchFrameworkEvent and dispatchTypedEvent take a container and a notification and act only
 * when the container reports changes: they remove stale objects and pass the container
 * ObjectFilter instances chosen by event type. The class has only static members and cannot be
 * instantiated.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.PlanAhead;
import ui.packager.core.model.PackagerTypes;
import ui.packager.core.model.events.PackagerDeleteInfo;
import ui.data.chipscope.DebugCoreIterator;
import ui.data.chipscope.DebugCoreList;
import ui.data.chipscope.DebugPortIterator;
import ui.data.chipscope.DebugPortList;
import ui.data.chipscope.DebugProbe;
import ui.data.common.CommonDataManager;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignGraph;
import ui.data.design.FileSetChange;
import ui.data.design.FileSetChangeKind;
import ui.data.design.FileSetManager;
import ui.data.experiment.RunManager;
import ui.data.floorplan.block.PhysBlockIterator;
import ui.data.floorplan.block.PhysBlockSet;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwTarget;
import ui.data.labtools.cfgmem.HwCfgMem;
import ui.data.labtools.hbm.HwHbm;
import ui.data.labtools.mig.HwMig;
import ui.data.labtools.sio.SioChannel;
import ui.data.labtools.sio.SioLink;
import ui.data.labtools.sio.SioLinkGroup;
import ui.data.labtools.sio.SioManager;
import ui.data.labtools.sio.SioScan;
import ui.data.labtools.sio.SioScanIterator;
import ui.data.labtools.sio.SioSweep;
import ui.data.labtools.sysmon.HwSysMon;
import ui.data.metrics.MetricsRegistry;
import ui.data.partition.PartitionChildIterator;
import ui.data.partition.PartitionCollector;
import ui.data.partition.PartitionConfig;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionReconfigModule;
import ui.data.partition.PartitionRegistry;
import ui.data.rsb.RsbObject;
import ui.data.rsb.RsbObjectNode;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalBusBit;
import ui.data.signal.SignalBusBitIterator;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.HwObjectIterator;
import ui.frmwork.HwObjectList;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.TypedEvent;
import ui.project.Project;
import ui.project.ProjectContext;

public class ProjectObservers
{
    /**
     * Shared by every container, with one entry per register call; unregister searches it by
     * owner. The subscriptions themselves live in outside registries, so dropping an entry here
     * without notifyRemoved would leave the listener attached.
     */
    private static Set<ForwardingListener> registeredHandlers = new HashSet<ForwardingListener>();

    public static void register(DataContainer container)
    {
        // Each call builds a fresh listener and subscribes it through notifyAdded, whether or not
        // the container is already registered. unregister later detaches only one listener per
        // call.
        ForwardingListener handler = new ForwardingListener(container);
        registeredHandlers.add(handler);
        notifyAdded(handler);
    }

    public static void unregister(DataContainer container)
    {
        // Only the first listener whose owner equals the container is detached, and then the loop
        // stops. A container that was never registered leaves the set unchanged.
        for (Iterator<ForwardingListener> iter = registeredHandlers.iterator(); iter.hasNext();)
        {
            ForwardingListener handler = iter.next();
            if (handler.getOwner().equals(container))
            {
                // The listener is detached from all sources before its entry is dropped. Removal
                // goes through the iterator, which is the form HashSet allows during iteration.
                notifyRemoved(handler);
                iter.remove();
                break;
            }
        }
    }

    private static void notifyAdded(ForwardingListener handler)
    {
        // The design and project are read once from the container's context. The design may be
        // null, in which case the design-only subscriptions and observers further down are
        // skipped.
        DataContainer dataContainer = handler.getOwner();
        ProjectContext container = dataContainer.getProject();
        Design design = container.getDesign();
        Project project = container.getProject2();
        ConfigRegistry cr = ConfigRegistry.getInstance();

        // The second argument to addListener ties the subscription to a source object or is null.
        // The sources are the design, the project, the partition id, the file set, the IP catalog,
        // the RSB object or the context. These first calls run for every container.
        cr.addListener(ConfigEventType.PROJECT_RENAME, null, handler);
        cr.addListener(ConfigEventType.DRC_REMOVED, design, handler);
        cr.addListener(ConfigEventType.DRC_REPORT_STALE, design, handler);
        cr.addListener(ConfigEventType.METHODOLOGY_REMOVED, design, handler);
        cr.addListener(ConfigEventType.METHODOLOGY_REPORT_STALE, design, handler);

        cr.addListener(ConfigEventType.RUN_DELETE, project, handler);

        // Partition delete events are keyed by the registry id for the project's partition key.
        // When findId returns 0, the three partition subscriptions are skipped.
        long partId = PartitionRegistry.findId(project.getPartitionKey());
        if (partId != 0)
        {
            cr.addListener(ConfigEventType.PR_PARTITION_DEF_DELETE, partId, handler);
            cr.addListener(ConfigEventType.PR_PARTITION_RM_DELETE, partId, handler);
            cr.addListener(ConfigEventType.PR_PARTITION_CONFIG_DELETE, partId, handler);
        }

        // File set changes are heard with a null source, while deletes are tied to this project's
        // file set. dispatchFrameworkEvent checks whether a changed set belongs to this project
        // itself, through findConstraintSet.
        cr.addListener(ConfigEventType.FILE_SET_CHANGE, null, handler);
        cr.addListener(ConfigEventType.FILE_SET_DELETE, project.getFileSet(), handler);
        // Graph updates are subscribed only if the design graph is enabled in CommonDataManager.
        // This is checked once, at registration.
        if (!CommonDataManager.isDesignGraphDisabled())
        {
            cr.addListener(ConfigEventType.DG_UPDATE_GRAPH, null, handler);
        }
        cr.addListener(ConfigEventType.CREATE_IP_CATALOG, project.getIpCatalog(), handler);
        cr.addListener(ConfigEventType.PROJ_DESIGN_MODE_SET, project, handler);
        cr.addListener(ConfigEventType.TIMING_CLOCK_NETWORKS_UNLOAD, null, handler);
        cr.addListener(ConfigEventType.TIMING_CLOCK_NETWORKS_UPDATED, null, handler);
        cr.addListener(ConfigEventType.PACKAGER_OBJECT_DELETE, null, handler);

        // RSB events are tied to the context's RSB object, except board data refresh, which uses a
        // null source.
        if (container.isRsbEnabled())
        {
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_REMOVE_OBJECT, container.getRsbObject(), handler);
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_REMOVE_ADDRNETWORK, container.getRsbObject(), handler);
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_PROPERTY_CHANGE, container.getRsbObject(), handler);
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_SCRIPT_TASK, container.getRsbObject(), handler);
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_PARAM_PROP, container.getRsbObject(), handler);
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_CONNECTION_CHANGE, container.getRsbObject(), handler);
            ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_BITABEN_BOARDDATA_REFRESH, null, handler);
        }

        // All hardware events use a null source and are subscribed only for hardware-enabled
        // contexts. The server close, target close and device update handler tests isHwEnabled
        // again before clearing.
        if (container.isHwEnabled())
        {
            cr.addListener(ConfigEventType.HW_SERVER_CLOSE, null, handler);
            cr.addListener(ConfigEventType.HW_TARGET_CLOSE, null, handler);
            cr.addListener(ConfigEventType.HW_TARGET_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_SIO_LINKGROUP_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_SIO_LINK_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_SIO_SCAN_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_SIO_SWEEP_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_SYSMON_ADD, null, handler);
            cr.addListener(ConfigEventType.HW_SYSMON_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_CFGMEM_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_MIG_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_HBM_DELETE, null, handler);
            cr.addListener(ConfigEventType.DEBUG_PROBE_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_OBJECT_DELETE, null, handler);
            cr.addListener(ConfigEventType.HW_DEVICE_UPDATE, null, handler);
        }

        // Everything in this block needs a design: the metrics and common data observers, the
        // design-scoped floorplan, timing, QoR and debug events, the signal events tied to the
        // context itself, the netlist updates tied to the project, and the design's own observer
        // list.
        if (design != null)
        {
            //Register listeners for metrics and common data
            MetricsRegistry.getDebug().addObserver(handler);
            CommonDataManager.getInstance().addObserver(handler);
            cr.addListener(ConfigEventType.FLOORPLAN_MODIFY, design, handler);
            cr.addListener(ConfigEventType.PHY_BLOCK_DELETE, design, handler);
            cr.addListener(ConfigEventType.PHY_BLOCK_MODIFY, design, handler);
            cr.addListener(ConfigEventType.TIMING_RESULTS_UNLOAD, design, handler);
            cr.addListener(ConfigEventType.TIMING_CONSTRAINTS_WIZARD_CLOSED, design, handler);
            cr.addListener(ConfigEventType.DESIGN_ANALYSIS_RESULT_DELETED, design, handler);
            cr.addListener(ConfigEventType.QOR_SUGGESTIONS_RESULT_DELETED, design, handler);
            cr.addListener(ConfigEventType.QOR_SUGGESTIONS_RESULT_GENERATED, design, handler);
            cr.addListener(ConfigEventType.FLOORPLAN_PLACE, design, handler);
            cr.addListener(ConfigEventType.READ_XDC_FILE_END, design, handler);
            cr.addListener(ConfigEventType.SIGNAL_DELETE, container, handler);
            cr.addListener(ConfigEventType.RPM_DELETE, container, handler);
            cr.addListener(ConfigEventType.SIGNAL_BUS_DELETE, container, handler);
            cr.addListener(ConfigEventType.SIGNAL_BUS_BIT_DELETE, container, handler);
            cr.addListener(ConfigEventType.SIGNAL_INTERFACE_DELETE, container, handler);
            cr.addListener(ConfigEventType.NETLIST_UPDATE, project, handler);
            cr.addListener(ConfigEventType.SIGNALS_UPDATE, container, handler);
            cr.addListener(ConfigEventType.DEBUG_CORE_DELETE, design, handler);
            cr.addListener(ConfigEventType.DEBUG_PORT_DELETE, design, handler);

            design.addObserver(handler);
        }

        // The project observer is always added. The run manager observer is added only when
        // RunManager has an instance at this moment, and notifyRemoved applies the same check at
        // removal.
        project.addObserver(handler);
        if (RunManager.getInstance() != null)
        {
            RunManager.getInstance().addObserver(project, handler);
        }

        // Puts the listener on PlanAhead's open-project list; notifyRemoved reverses this with
        // removeProjectFromMgr.
        PlanAhead.getInstance().addOpenProject(handler);
    }

    /**
     * Reverses notifyAdded. The design observer is removed when a design exists; removeListener
     * detaches the handler from every config event type in one call.
     */
    private static void notifyRemoved(ForwardingListener handler)
    {
        DataContainer c = handler.getOwner();
        ProjectContext container = c.getProject();
        Project project = container.getProject2();
        Design design = container.getDesign();
        if (design != null)
        {
            design.removeListener(handler);
        }
        project.removeObserver(handler);
        if (RunManager.getInstance() != null)
        {
            RunManager.getInstance().removeObserver(project, handler);
        }
        // Metrics and common data observers are removed unconditionally, even for contexts without
        // a design, where notifyAdded never added them.
        MetricsRegistry.getDebug().removeObserver(handler);
        CommonDataManager.getInstance().removeObserver(handler);

        //remove listener from Project manager
        PlanAhead.getInstance().removeProjectFromMgr(handler);

        ConfigRegistry.getInstance().removeListener(handler);
    }

    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    //
    // Here we should handle all the event callbacks from the Project and add
    // filters to the views (if we were registered for the events).
    //////////////////////////////////////////////////////////////////////////
    public static void dispatchFrameworkEvent(DataContainer dataContainer, ConfigNotification n)
    {
        // Containers that report no changes ignore every event, so nothing is removed and no
        // filter is added for them.
        if (!dataContainer.hasChanges()) return;

        // Only ConfigEventType notifications are handled. Cases that test isPreEvent or
        // isPostEvent act on that phase only. Subscribed types without a case, such as
        // FLOORPLAN_MODIFY and HW_SYSMON_ADD, do nothing here.
        if (!(n.getEventType() instanceof ConfigEventType)) return;
        ConfigEventType type = (ConfigEventType) n.getEventType();

        switch (type)
        {
            // All four report events add a VioNodeFilter, which accepts only VIO data objects.
            case DRC_REMOVED: // fall thru
            case DRC_REPORT_STALE: // fall thru
            case METHODOLOGY_REMOVED: // fall thru
            case METHODOLOGY_REPORT_STALE:
            {
                dataContainer.addFilter(new VioNodeFilter());
            }
            break;
            case RPM_DELETE:
                if (n.isPreEvent())
                {
                    dataContainer.addFilter(new RpmDeleteFilter());
                }
                break;
            case DEBUG_CORE_DELETE:
            {
                if (n.isPreEvent())
                {
                    //Delete all objects related to the debug core
                    List<DataObject> content = new ArrayList<DataObject>();
                    // The core list is built from the event's object id. Every core's data objects
                    // are gathered and then removed in one call.
                    DebugCoreIterator cit = new DebugCoreList(n.getObjectId()).coreIterator();
                    while (cit.hasNext())
                    {
                        content.addAll(cit.nextCore().getDataObjects());
                    }
                    dataContainer.remove(content);
                }
            }
            break;
            case DEBUG_PORT_DELETE:
                if (n.isPreEvent())
                {
                    //Delete all objects related to the debug port
                    List<DataObject> content = new ArrayList<DataObject>();
                    // Same pattern as the debug core case, applied to each port of the port list
                    // built from the event id.
                    DebugPortIterator cpit = new DebugPortList(n.getObjectId()).portIterator();
                    while (cpit.hasNext())
                    {
                        content.addAll(cpit.nextPort().getDataObjects());
                    }
                    dataContainer.remove(content);
                }
                break;
            case SIGNAL_DELETE:
                {
                    // Delete all objects related to the signals
                    List<DataObject> content = new ArrayList<DataObject>();
                    // This case runs on both pre and post notifications. Each signal is collected
                    // together with its paired signal, so two deleted signals give four entries.
                    // An empty list skips the remove call.
                    SignalIterator sit =  new SignalList(n.getObjectId()).signalIterator();
                    while (sit.hasNext())
                    {
                        Signal dsignal = sit.nextSignal();
                        content.add(dsignal);
                        content.add(dsignal.getPairedSignal());
                    }
                    if (content.size() > 0)
                        dataContainer.remove(content);
                }
                break;
            case SIGNAL_BUS_BIT_DELETE:
                {
                    // Removes the bit and then its parent bus as separate objects, on every phase.
                    SignalBusBit dd = new SignalBusBit(n.getObjectId());
                    dataContainer.remove(dd);
                    dataContainer.remove(dd.getParentBus());
                }
                break;
            case SIGNAL_BUS_DELETE:
                {
                    // Delete all objects related to the bus
                    List<DataObject> content = new ArrayList<DataObject>();
                    // The bits of the bus named by the event id are removed. SignalBusFilter is
                    // added afterwards even when the bus had no bits.
                    SignalBusBitIterator sit =  new SignalBus(n.getObjectId()).bitIterator();
                    while (sit.hasNext())
                    {
                        content.add(sit.nextBit());
                    }
                    if (content.size() > 0)
                        dataContainer.remove(content);
                    dataContainer.addFilter(new SignalBusFilter());
                }
                break;
            case SIGNAL_INTERFACE_DELETE:
                {
                    // Delete all objects related to the interface
                    SignalInterface idd = new SignalInterface(n.getObjectId());
                    dataContainer.remove(idd);
                }
                 break;
            case SIGNALS_UPDATE:
                {
                    dataContainer.addFilter(new SignalsUpdateFilter());
                }
                break;
            case NETLIST_UPDATE:
                {
                    //clear all objects from the dataContainer
                    if (n.isPreEvent())
                    {
                       // Only the pre notification clears the container; the post notification of
                       // a netlist update does nothing.
                       dataContainer.clearAll(); 
                    }     
                } 
                break;
            case PHY_BLOCK_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the phy block
                    Collection<DataObject> content = new ArrayList<DataObject>();
                    PhysBlockIterator bit =  new PhysBlockSet(n.getObjectId()).blockIterator();
                    while (bit.hasNext())
                    {
                        // Each block is collected along with getChildren(true) and its properties,
                        // when it has any. The same collection is then removed and handed to
                        // PhyBlockDeleteFilter together with the container.
                        PhysicalBlock block = bit.nextBlock();
                        content.add(block);
                        content.addAll(block.getChildren(true));
                        ArrayList properties = block.getProperties();
                        if (properties.size() > 0)
                            content.addAll(properties);
                    }
                    dataContainer.remove(content);
                    dataContainer.addFilter(new PhyBlockDeleteFilter(content, dataContainer));
                }
                break;
            case PROJ_DESIGN_MODE_SET:
            {
                // Clears the container on both the pre and post notifications of a design mode
                // change.
                dataContainer.clearAll();
            }
            break;
            case RUN_DELETE:
            {
                if (n.isPreEvent())
                {
                    dataContainer.addFilter(new RunDeleteFilter());
                }
            }
            break;
            case PHY_BLOCK_MODIFY:
                {
                    dataContainer.addFilter(new PhyBlockModifyFilter());
                }
                break;
            case PROJECT_RENAME:
            {
                // Do this only if the renamed project is the one being displayed by this container
                ui.project.Project2 project = PlanAhead.getInstance().findProjectById(n.getObjectId());
                // The renamed project is looked up by the event's object id and compared with the
                // project behind this container's Project2. If the lookup returns null or finds
                // another project, no filter is added.
                if ((project != null) && project.equals(dataContainer.getProject().getProject2().getProject()))
                {
                    dataContainer.addFilter(new ProjectRenameFilter());
                }
            }
            break;
            case TIMING_CONSTRAINTS_WIZARD_CLOSED:
                {
                    dataContainer.addFilter(new TimingWizardClosedFilter());
                }
                break;
            case TIMING_RESULTS_UNLOAD:
                {
                    dataContainer.addFilter(new TimingFloorplanFilter());
                }
                break;
            case DESIGN_ANALYSIS_RESULT_DELETED:
                {
                    dataContainer.addFilter(new TimingDeviceFilter());
                }
                break;

            case QOR_SUGGESTIONS_RESULT_GENERATED:
            case QOR_SUGGESTIONS_RESULT_DELETED:
                {
                    dataContainer.addFilter(new QorSuggestionFilter());
                }
                break;
            case FILE_SET_CHANGE:
                {
                    // Uses this container's project file set. The changed constraint set comes
                    // from the context id, and the change details come from the object id.
                    FileSetManager fileSet = dataContainer.getProject().getProject2().getFileSet();

                    ConstraintSet gtoSet = new ConstraintSet(n.getContextId());
                    ConstraintSet constrSet = fileSet.findConstraintSet(gtoSet);

                    // the changed set is not in this project's filesets
                    if (constrSet == null)
                    {
                        // This break leaves the whole switch, so no removal or filter happens for
                        // sets outside this project.
                        break;
                    }

                    FileSetChange setChange = new FileSetChange(n.getObjectId());
                    // did we delete a file ?
                    if (setChange.count(FileSetChangeKind.DELETED_FILES) > 0)
                    {
                        // remove deleted files from the views
                        ArrayList<DataObject> content = new ArrayList<DataObject>();
                        // Deleted files are removed from the container. The same list goes to
                        // DesignFileChangeFilter.
                        ArrayList mfiles = setChange.getDeletedFiles();
                        content.addAll(mfiles);
                        if (content.size() > 0)
                            dataContainer.remove(content);

                        // Removal happens regardless, but the filter is added only when the
                        // changed set's parent node is not hidden.
                        if (! setChange.getConstraintSet().getParentNode().isHidden())
                        {
                            dataContainer.addFilter(new DesignFileChangeFilter(mfiles, fileSet, setChange));
                        }
                    }
                    // has the structure changed ?
                    else if (setChange.isStructureChanged())
                    {
                        // Reached only when no files were deleted. A change that deletes files
                        // never adds FileSetChangeFilter, even if its structure also changed.
                        dataContainer.addFilter(new FileSetChangeFilter());
                    }
                }
                break;
            case FILE_SET_DELETE:
                {
                    ConstraintSet gtoSet = new ConstraintSet(n.getObjectId());
                    ArrayList<DataObject> content = new ArrayList<DataObject>();
                    // The deleted set and its children are removed. The filter gets the same list
                    // and is added only when the set's parent node is not hidden.
                    content.add(gtoSet);
                    content.addAll(gtoSet.getChildren());
                    dataContainer.remove(content);

                    if (! gtoSet.getParentNode().isHidden())
                    {
                        dataContainer.addFilter(new FileSetDeleteFilter(content));
                    }
                }
                break;
            case DG_UPDATE_GRAPH:
                {
                    DesignGraph gtoSet = new DesignGraph(n.getContextId());
                    FileSetManager fileSet = dataContainer.getProject().getProject2().getFileSet();
                    // The graph from the context id must belong to this project's file set, and
                    // only the pre notification adds DesignGraphFilter.
                    if (fileSet.containsGraph(gtoSet))
                    {
                        if (n.isPreEvent()) dataContainer.addFilter(new DesignGraphFilter(fileSet));
                    }
                }
                break;

            case PR_PARTITION_DEF_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the partition definition
                    PartitionDef cr = new PartitionDef(n.getObjectId(), false);
                    ArrayList<DataObject> content = new ArrayList<DataObject>();
                    content.add(cr);
                    // Children are gathered through a PartitionCollector and removed together with
                    // the definition before PartitionDefFilter is added.
                    PartitionCollector cpl = new PartitionCollector();
                    cr.collectChildren(cpl);
                    PartitionChildIterator cil = cpl.childIterator();
                    while (cil.hasNext())
                    {
                        content.add(cil.nextChild());
                    }
                    dataContainer.remove(content);
                    dataContainer.addFilter(new PartitionDefFilter());
                }
                break;
            case PR_PARTITION_RM_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the partition reconfig module
                    PartitionReconfigModule cr = new PartitionReconfigModule(n.getObjectId(), false);
                    // Unlike the definition case, only the reconfig module object itself is
                    // removed; no children are collected.
                    dataContainer.remove(cr);
                    dataContainer.addFilter(new PartitionRmFilter());
                }
                break;
            case PR_PARTITION_CONFIG_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the partition configuration
                    PartitionConfig cr = new PartitionConfig(n.getObjectId(), false);
                    // Removes the configuration object alone before adding PartitionConfigFilter.
                    dataContainer.remove(cr);
                    dataContainer.addFilter(new PartitionConfigFilter());
                }
                break;
            case CREATE_IP_CATALOG:
                if (n.isPreEvent())
                {
                    dataContainer.addFilter(new IpCatalogFilter());
                }
                break; 
            case FLOORPLAN_PLACE:
                if (n.isPostEvent())
                {
                    // Floorplan placement acts on the post notification only, unlike the delete
                    // cases in this switch.
                    dataContainer.addFilter(new FloorplanPlaceFilter());
                }
                break; 
             case READ_XDC_FILE_END:
                // Clears on every notification of this type, with no phase check.
                dataContainer.clearAll();
                break;    
            case PACKAGER_OBJECT_DELETE:
                {
                    Project project = dataContainer.getProject().getProject2();
                    // Acts only on the pre notification, and only when this container's project is
                    // PlanAhead's current project.
                    if ((n.isPreEvent()) && project.equals(PlanAhead.getInstance().getCurrentProject()))
                    {
                        PackagerDeleteInfo packDelinfo = new PackagerDeleteInfo(n);
                        // Find affected objects
                        for (DataObject d : dataContainer.getObjects())
                        {
                            if (packDelinfo.getDeletedObject() != null)
                            {
                                // One filter is added for each matching object. Names are compared
                                // ignoring case, and a deleted type in GLOBAL_TYPES matches every
                                // object, so a container holding five objects gets five
                                // PackagerObjectFilter instances.
                                if (d.getName().equalsIgnoreCase(packDelinfo.getDeletedObject().getName())
                                        || PackagerTypes.GLOBAL_TYPES.contains(packDelinfo.getDeletedType()))
                                {
                                    dataContainer.addFilter(new PackagerObjectFilter(d));
                                }
                            }
                        }
                   }
                 }
                 break;
            case RSB_REMOVE_OBJECT:
                {
                    if (n.isPreEvent())
                    {
                        // The removed RSB object is rebuilt from the event id and wrapped in a
                        // node for RsbObjectFilter.
                        RsbObject label = new RsbObject(n.getObjectId(), false);
                        RsbObjectNode labelDO = new RsbObjectNode(label);
                        dataContainer.addFilter(new RsbObjectFilter(labelDO));
                    }
                }
                break;
            case RSB_REMOVE_ADDRNETWORK:
                {
                   if (n.isPreEvent())
                   {
                       dataContainer.addFilter(new AddrNetworkFilter());
                   }
                }
                break;
            case RSB_SCRIPT_TASK:
            case RSB_CONNECTION_CHANGE:
            case RSB_PROPERTY_CHANGE:
                {
                    // The three RSB cases share this block. On the pre notification,
                    // ScriptTaskFilter is added only for script tasks. On the post notification,
                    // RsbPropertyFilter is added for all three.
                    if (n.isPreEvent() && n.getEventType()==ConfigEventType.RSB_SCRIPT_TASK)
                        dataContainer.addFilter(new ScriptTaskFilter());
                    if (n.isPostEvent())
                        dataContainer.addFilter(new RsbPropertyFilter(dataContainer));
                }
                break;
             case RSB_PARAM_PROP:
               {
                   if (n.isPreEvent())
                   {
                      dataContainer.addFilter(new RsbParamFilter());
                   }
               }
               break;
            case RSB_BITABEN_BOARDDATA_REFRESH:
                if (n.isPostEvent())
                {
                    // Board data refresh clears the container on the post notification.
                    dataContainer.clearAll();
                }
                break;
            case HW_TARGET_DELETE:
                {
                    // Each device of the target is removed on every phase; the target object
                    // itself is not removed.
                    HwTarget s = new HwTarget(n.getObjectId());
                    for (HwDevice t : s.getDevices())
                    {
                        dataContainer.remove(t);
                    }
                }
                break;
            case HW_SERVER_CLOSE:
            case HW_TARGET_CLOSE:
            case HW_DEVICE_UPDATE:
                // clear all objects of hardware projects
                if (n.isPreEvent() && (dataContainer.getProject() != null) && (dataContainer.getProject().isHwEnabled()))
                {
                   // Clearing requires a pre notification and a non-null context whose isHwEnabled
                   // holds, repeating the test made at subscription.
                   dataContainer.clearAll();
                }
                break;
            case HW_SIO_LINKGROUP_DELETE:
                if (n.isPreEvent())
                {
                    SioLinkGroup s = new SioLinkGroup(n.getObjectId());
                    dataContainer.remove(s);
                }
                break;
            case HW_SIO_LINK_DELETE:
                if (n.isPreEvent())
                {
                     // Delete all objects related to the link
                    Collection<DataObject> content = new ArrayList<DataObject>();
                    // The link from the event id is collected first. The channel, endpoint and
                    // scans gathered below join the same list, which is removed in one call.
                    SioLink lnk = new SioLink(n.getObjectId());

                    content.add(lnk);

                    // Remove the link's channel if it is shown
                    for (DataObject dobj : dataContainer.getObjects())
                    {
                        // The link's channel is added once for each displayed object equal to it.
                        // A channel this container does not show is left out.
                        if (dobj instanceof SioChannel)
                        {
                            SioChannel chnl = (SioChannel) dobj;
                            if (chnl.equals(lnk.getChannel()))
                            {
                                content.add(lnk.getChannel());
                            }
                        }
                    }

                    // A link without an endpoint contributes nothing here.
                    if (lnk.getEndpoint() != null) {
                        content.add(lnk.getEndpoint());
                    }

                    // Add any scans associated with the deleted link
                    SioScanIterator it = SioManager.scanIterator();
                    while (it.hasNext())
                    {
                        SioScan scan = it.nextScan();
                        // Every scan in SioManager that records the deleted link's id is removed
                        // with the link.
                        if (scan.getLinkId() == n.getObjectId())
                        {
                            content.add(scan);
                        }
                    }

                    dataContainer.remove(content);
                }
				break;
            case HW_SIO_SCAN_DELETE:
                if (n.isPreEvent())
                {
                    // The scan, sweep, sysmon, cfgmem, mig and hbm deletes each remove one object
                    // rebuilt from the event id, on the pre notification only.
                    dataContainer.remove(new SioScan(n.getObjectId()));
                }
                break;
            case HW_SIO_SWEEP_DELETE:
                if (n.isPreEvent())
                {
                    dataContainer.remove(new SioSweep(n.getObjectId()));
                }
                break;
			case HW_SYSMON_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the sysmon
                    dataContainer.remove(new HwSysMon(n.getObjectId()));
                }
                break;
            case HW_CFGMEM_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the cfgmem
                    dataContainer.remove(new HwCfgMem(n.getObjectId()));
                }
                break;
            case HW_MIG_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the mig
                    dataContainer.remove(new HwMig(n.getObjectId()));
                }
                break;
            case HW_HBM_DELETE:
                if (n.isPreEvent())
                {
                    // Delete all objects related to the hbm
                    dataContainer.remove(new HwHbm(n.getObjectId()));
                }
                break;
            case HW_OBJECT_DELETE:
                {
                     // Delete all objects related to the hardware objects
                     HwObjectList si = new HwObjectList(n.getObjectId());
                     HwObjectIterator it = si.objectIterator();
                     while (it.hasNext())
                     {
                         // Hardware objects without a data object are skipped. The rest are
                         // removed one at a time, on every phase.
                         DataObject obj = it.nextObject().getDataObject();
                         if (obj != null)
                         {
                             dataContainer.remove(obj);
                         }
                     }
                }
                break;
            case DEBUG_PROBE_DELETE:
                {
                    // Delete all objects related to the debug probe
                    DebugProbe dp = new DebugProbe(n.getObjectId());
                    // getProbeObjects is called twice: once for the list given to DebugProbeFilter
                    // and once for the remove call.
                    List<DataObject> content = dp.getProbeObjects();
                    dataContainer.remove(dp.getProbeObjects());
                    dataContainer.addFilter(new DebugProbeFilter(content));
                }
				break;
            case TIMING_CLOCK_NETWORKS_UNLOAD:
            case TIMING_CLOCK_NETWORKS_UPDATED:
                {
                    // Both clock network events add a ClockNetworkFilter on every phase.
                    dataContainer.addFilter(new ClockNetworkFilter());
                }
			break;
        }
    }

    public static void dispatchTypedEvent(DataContainer dataContainer, TypedEvent fe)
    {
        // Uses the same changes guard as dispatchFrameworkEvent. Each numeric type listed adds one
        // filter, and any other code does nothing.
        if (!dataContainer.hasChanges()) return;

        // numeric event type codes
        int t = fe.getType();
        switch (t)
        {
            case 158: {
			// This code's filter gets the project's file set from the container's context.
			FileSetManager fileSet = dataContainer.getProject().getProject2().getFileSet();
			dataContainer.addFilter(new SourceChangeFilter(fileSet));
		}
		break;
            case 286:
            {
                dataContainer.addFilter(new VFileMappingFilter());
            }
            break;

            case 53:
                dataContainer.addFilter(new DebugEditedFilter());
                break;
        }
    }

    /**
     * The private constructor keeps this class static-only.
     */
    private ProjectObservers() {}
}
