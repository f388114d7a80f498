/*
 * Wraps a native route engine behind a handle: the constructor creates the engine from a PhysDb
 * and starts a worker that loads it, and cleanup tears it down in a fixed order. Most queries
 * first check isRouteStorageInitializing or isRouteDataStale and return an empty list, null, false
 * or zero while the engine is busy. Otherwise they pass native pointers to fedi calls that fill
 * vector objects, which are then turned into Java lists. Routing requests are built in one shared
 * builder that each route method clears and refills. fetchRouteInfo then serializes the request,
 * returns the cached RouteInfo when the bytes match the last request, and otherwise fetches and
 * parses a fresh reply. Table and timing data use a size-then-copy native protocol, and load
 * delays are served only once the delay mediator worker has finished.
 */
package ui.data.fed;

import java.awt.Rectangle;
import java.util.ArrayList;
import ui.data.device.tile.Tile;
import ui.data.ahier.RouteStatus;
import ui.data.ahier.HierNet;
import ui.data.physdb.PhysNet;
import ui.data.physdb.PhysNode;
import ui.data.device.wire.Node2;
import ui.data.fed.state.FedState;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.ahier.NetInstance;
import ui.data.ahier.NetLimits;
import ui.data.ahier.RoutingState;
import ui.data.common.HandleUtils;
import ui.data.common.NativeHandle;
import ui.data.common.vectors.BoolVector;
import ui.data.common.vectors.IntVector;
import ui.data.common.vectors.LongVector;
import ui.data.common.collections.StringList;
import ui.data.device.arcs.ArcInstance;
import ui.data.device.cells.DeviceCell;
import ui.data.device.cells.DevicePin;
import ui.data.device.instances.SiteInstance;
import ui.data.device.routing.RouteNode;
import ui.data.device.routing.WireInstance;
import ui.data.device.site.Site;
import ui.data.device.partition.PartitionPin;
import ui.data.device.vectors.ArcVector;
import ui.data.device.vectors.NodeVector;
import ui.data.device.vectors.SolderVector;
import ui.data.device.vectors.SolderVectors;
import ui.data.device.vectors.TileVector;
import ui.data.device.vectors.WireVector;
import ui.data.fed.proto.ArcItem;
import ui.data.fed.proto.RouteInfo;
import ui.data.fed.proto.RouteInfoBuilder;
import ui.data.fed.proto.RouteItem;
import ui.data.fed.proto.RouteStrategy;
import ui.data.fed.proto.Segment;
import ui.data.fed.proto.SegmentBuilder;
import ui.data.fed.proto.XyParams;
import ui.data.fed.proto.XyParamsBuilder;
import ui.data.fed.view.RouteView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.netlist.vectors.CellVector;
import ui.data.netlist.vectors.InstTermVector;
import ui.data.netlist.vectors.NetInstanceVector;
import ui.data.netlist.vectors.NetProxyVector;
import ui.data.perf.trace.DebugLog;
import ui.data.physdb.NetProxy;
import ui.data.physdb.PhysDb;
import ui.data.physdb.RouteSolder;
import ui.data.physdb.RoutedNet;
import ui.data.timing.TimingPath;
import ui.frmwork.BackgroundTask;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.RobotSupport;
import ui.project.Project;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.perf.monitor.TimingLog;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.spec.TableSpec;
import ui.utils.swing.spec.TableSpecBuilder;
import ui.views.floorplan.FloorplanSegment;
import ui.views.routing.layers.LayeredRouteView;

/**
 * Holds the native engine pointer inherited from NativeHandle. Every route-building method refills
 * the one requestBuilder, so the request that is sent carries only what the calling method and its
 * apply helpers set.
 */
public final class RouteApi extends NativeHandle {

	/** Used to create each routing request. */
	private RouteInfoBuilder requestBuilder = RouteInfo.newBuilder();

	/** Bytes of the last request sent, used to detect repeated requests. */
	private byte[] lastRequestBytes = null;

	/**
	 * Last table parsed by any of the get...Data methods. Each successful parse overwrites it, so
	 * it reflects only the most recent table request of any kind.
	 */
	private TableSpec treeData;
	
	/** Route info returned for the last request. */
	private RouteInfo routeInfo;

	/**
	 * Registered as a GUI predicate in the constructor and removed as the first step of cleanup,
	 * before any teardown.
	 */
	private final Predicate routeListener;

	/**
	 * Design this engine belongs to. It is read for the delay-mediator-disabled and
	 * timing-disabled checks, for net and pin names in slow-delay logs, and for the route API
	 * pointer passed to the table-size calls. cleanup sets it to null.
	 */
	Design project;

	/**
	 * Set true by startDelayMediator only after the native mediator init returns, and set false by
	 * unInitDelayMediator and by a reinitialize. Load-delay queries return empty lists while it is
	 * false.
	 */
	boolean delayMediatorReady;

	/**
	 * Set by cleanup before any teardown step. Route-building methods test it first and return
	 * null or an empty list once it is set.
	 */
	boolean disposed;

	/**
	 * Load worker started by the constructor; isLoadEngineThreadAlive reports whether this is
	 * non-null. joinWorkerThreads clears it itself only on the event dispatch thread and otherwise
	 * polls until it becomes null.
	 */
	BackgroundTask loadEngineThread;

	/**
	 * While non-null, isReadyForQueries is false, getLoadDelays returns nothing, and
	 * initDelayMediator without reinitialize starts no second worker.
	 */
	BackgroundTask delayMediatorThread;

	/**
	 * Timing worker started by startTimingDataThread. Reinitialize and cleanup wait for it and
	 * then null it, and load delays are not queried while it is set.
	 */
	BackgroundTask timingDataThread;

	/**
	 * Created by startTimingInitTask with an interval of 500. It is stopped and dropped before a
	 * mediator reinitialize and during cleanup.
	 */
	AnimationTimer timingTask;

	/**
	 * The native engine is created first, from the physical database pointer. The load worker is
	 * started last, so loading begins as construction ends. While the load runs, every query
	 * guarded by isRouteStorageInitializing returns its empty result.
	 */
	public RouteApi(PhysDb clibndb, Design project) {
		// route engine is created
		super(fedi.new_RouteApi(clibndb.getNativePtr(), ""), true);
		this.project = project;
		
		DebugLog.debug("RouteApi Instantiated");

		routeListener = new RouteListener(this);
		
		AppEnvironment.addGuiPredicate(routeListener);
		startLoadEngineThread();
	}

	/**
	 * The segment list is copied into a new native SolderVector and inserted into pins at index.
	 * The native call fills insertedPts with the solders it actually added, and those come back as
	 * the result list.
	 */
	public ArrayList<RouteSolder> addRouteSolders(SolderVector pins, int index,
			ArrayList<RouteSolder> segment) {

		SolderVector insertedPts = new SolderVector();

		fedi.RouteApi_addRouteSolderPath(nativePtr, pins.getNativePtr(), index, new SolderVector(
				segment).getNativePtr(), insertedPts.getNativePtr());

		return insertedPts.toSolderList();
	}

	/**
	 * The first element of the Pair is the native result string. The second is the feedthrough
	 * path that the native call wrote into ft_path, which is empty if it wrote nothing.
	 */
	public Pair<String, ArrayList<RouteSolder>> autorouteGap(int gap_idx,
			boolean to_target, String drmName, ArrayList<RouteSolder> feedthroughs) {

		SolderVector ft_path = new SolderVector();

		String result = fedi.RouteApi_autorouteGap(nativePtr, gap_idx, to_target,
				drmName, new SolderVector(feedthroughs).getNativePtr(), ft_path.getNativePtr());

		return new Pair<String, ArrayList<RouteSolder>>(result, ft_path
				.toSolderList());

	}

	public boolean canAutorouteGap(int gap_idx, ArrayList<RouteSolder> feedthroughs) {

		return fedi.RouteApi_canAutorouteGap(nativePtr, gap_idx, new SolderVector(
				feedthroughs).getNativePtr());
	}

	/**
	 * The net is reported as not manually routable while route data is stale, without asking the
	 * engine.
	 */
	public boolean canManualRoute(NetInstance net) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_canManualRoute(nativePtr, net.getNativePtr());
	}

	/**
	 * The feedthrough list is passed as a fresh native copy; neither index is range-checked on the
	 * Java side.
	 */
	public boolean canRemoveRouteSolders(int feedthroughIndex, int gapIndex,
			ArrayList<RouteSolder> feedthroughList) {
		return fedi.RouteApi_canRemoveRouteSolders(nativePtr, feedthroughIndex,
				gapIndex, new SolderVector(feedthroughList)
						.getNativePtr());
	}
	
	// Releases listeners, worker threads and the native route engine.
	public void cleanup() {
		// clean up listeners
		AppEnvironment.removeGuiPredicate(routeListener);
		
		// Setting disposed before interrupting work makes any route method called during teardown
		// return early instead of touching the builder that is cleared below.
		disposed = true;
		
		// interrupt current activity
		interruptLoadAndInit();
		// The load is interrupted and the mediator unloaded before joinWorkerThreads, which
		// otherwise waits for both workers to end on their own.
		unInitDelayMediator();

		// Off the event dispatch thread this polls once a second, for up to 6000 checks (100
		// minutes).
		joinWorkerThreads();

		// clean up timer
		if (timingTask != null) {
			// The timer is stopped before the timing worker is awaited, which keeps the timer from
			// starting timing work during teardown.
			timingTask.stop();
			timingTask = null;
		}

		if (timingDataThread != null) {
			timingDataThread.waitFor();
			timingDataThread = null;
		}
		
		// After the builder is cleared and nulled, any path that reached requestBuilder would
		// fail. The disposed checks at the top of the route methods keep them from reaching it.
		if (requestBuilder != null) 
			requestBuilder.clear();
		
		requestBuilder = null; 
		
		project = null;
		loadEngineThread = null;
		delayMediatorThread = null;
		
		// The cached reply and request bytes are dropped so that no RouteInfo outlives the engine
		// in this object.
		clearCachedRouteInfo();
		
		// The native engine is deleted here rather than in deleteCObject, which only logs. The
		// pointer is then set to 0.
		fedi.delete_RouteApi(nativePtr);
		nativePtr = 0L;
		
		DebugLog.debug("RouteApi Disposed");
		
	}

	/**
	 * The routed-site cache is left alone while route storage is initializing.
	 */
	public void clearRoutedSiteCache() {
		if (isRouteStorageInitializing())
			return;
			
		fedi.RouteApi_clearRoutedSiteCache(nativePtr);
	}

	/**
	 * Dropping both the request bytes and the reply forces the next fetchRouteInfo to query the
	 * engine, even for a byte-identical request.
	 */
	public void clearCachedRouteInfo() {
		lastRequestBytes = null;
		routeInfo = null;
	}
	
	public void clearIONets() {
		fedi.RouteApi_clearIONets(nativePtr);
	}

	@Override
	public final void deleteCObject() {
		// the native object is deleted in cleanup()
		DebugLog.debug("RouteApi::deleteCObject");
	}
	
	public void deleteRouteSolderVectors(SolderVectors solderVectors) {
		fedi.RouteApi_deleteRouteSolderVectors(nativePtr, solderVectors
				.getNativePtr());
	}

	/**
	 * Returns null while loading or when the engine has no feedthrough data. The rectangle is
	 * passed as x, x+width, y+height, y; for example, (10,20,5,3) becomes 10, 15, 23, 20. A zero
	 * handle becomes null.
	 */
	public WireInstance findFeedthruWire(Rectangle tileqry) {
		if (isRouteStorageInitializing() 
				|| !fedi.RouteApi_hasFeedthruData(nativePtr))
			
			return null;

		long result = fedi.RouteApi_findFeedthruWire(nativePtr, tileqry.x, tileqry.x
				+ tileqry.width, tileqry.y + tileqry.height, tileqry.y);

		return result != 0L ? new WireInstance(result) : null;
	}

	/**
	 * Uses the same corner order as findFeedthruWire, so (0,0,4,4) is sent as 0, 4, 4, 0. A zero
	 * handle yields null.
	 */
	public WireInstance findInterChipJumper(Rectangle tileqry) {
		if (isRouteStorageInitializing())
			return null;

		long result = fedi.RouteApi_findInterChipJumper(nativePtr, tileqry.x,
				tileqry.x + tileqry.width, tileqry.y + tileqry.height,
				tileqry.y);

		return result != 0L ? new WireInstance(result) : null;
	}

	/**
	 * Both this method and getConnboxNodes check initialization, so a site query during loading
	 * returns an empty list before reading the partition pin.
	 */
	public ArrayList<RouteNode> getConnboxNodesOfSite(SiteInstance site) {

		if (isRouteStorageInitializing())
			return new ArrayList<RouteNode>();
		
		return getConnboxNodes(site.getPartitionPin());
	}

	public ArrayList<RouteNode> getConnboxNodes(PartitionPin ppin) {
		if (isRouteStorageInitializing())
			return new ArrayList<RouteNode>();
		
		// The start time feeds DebugLog.logElapsed, which is given a threshold of 0.2 for this
		// native call.
		final long now = Clock.now();

		NodeVector result = new NodeVector();

		fedi.RouteApi_getConnboxNodes(nativePtr, ppin.getNativePtr(),
				result.getNativePtr());

		DebugLog.logElapsed("RouteApi::getConnboxNodes: ", now, 0.2f);

		return result.toNodeList();
	}

	public ArrayList<WireInstance> getConnboxWiresOfSite(SiteInstance site) {
		if (isRouteStorageInitializing())
			return new ArrayList<WireInstance>();
		
		return getConnboxWires(site.getPartitionPin());
	}

	public ArrayList<WireInstance> getConnboxWires(PartitionPin ppin) {
		if (isRouteStorageInitializing())
			return new ArrayList<WireInstance>();
		
		WireVector result = new WireVector();

		fedi.RouteApi_getConnboxWires(nativePtr, ppin.getNativePtr(),
				result.getNativePtr());

		return result.toWireList();
	}

	/**
	 * Unlike the load-term queries, this does not check staleness; it asks the engine even while
	 * route data is out of date.
	 */
	public ArrayList<InstTerm> getFlatPins(NetInstance net) {
		InstTermVector result = new InstTermVector();

		fedi.RouteApi_getFlatPins(nativePtr, net.getNativePtr(),
				result.getNativePtr());
		return result.toInstTermList();
	}

	/**
	 * Names come from the netlist in the same order as getLoadInstTerms returns the terms. A stale
	 * engine or a net with no loads gives an empty list.
	 */
	public ArrayList<String> getLoadInstTermNames(NetInstance net,
			Netlist nl) {

		if (isRouteDataStale())
			return new ArrayList<String>();
		
		List<InstTerm> loadInstTerms = getLoadInstTerms(net);

		if (loadInstTerms.isEmpty())
			return new ArrayList<String>();

		final ArrayList<String> names = new ArrayList<String>(
				loadInstTerms.size());

		for (InstTerm it : loadInstTerms)
			names.add(nl.getPinName(it));

		return names;
	}

	/**
	 * Same as getLoadInstTermNames, but it takes the terms of a net proxy.
	 */
	public ArrayList<String> getLoadInstTermNamesOfProxy(
			NetProxy anp, Netlist nl) {
		
		if (isRouteDataStale())
			return new ArrayList<String>();
		
		List<InstTerm> loadInstTerms = getLoadInstTermsOfProxy(anp);

		if (loadInstTerms.isEmpty())
			return new ArrayList<String>();

		final ArrayList<String> names = new ArrayList<String>(
				loadInstTerms.size());

		for (InstTerm it : loadInstTerms)
			names.add(nl.getPinName(it));

		return names;
	}

	/**
	 * The native call fills an InstTermVector; getNumLoadPinsOfNet counts this list, so it gives 0
	 * when data is stale.
	 */
	public ArrayList<InstTerm> getLoadInstTerms(NetInstance net) {

		if (isRouteDataStale())
			return new ArrayList<InstTerm>();
		
		InstTermVector result = new InstTermVector();

		fedi.RouteApi_getLoadInstTermsForNet(nativePtr, net.getNativePtr(),
				result.getNativePtr());

		return result.toInstTermList();

	}

	public ArrayList<InstTerm> getLoadInstTermsOfProxy(NetProxy anp) {

		if (isRouteDataStale())
			return new ArrayList<InstTerm>();
		
		InstTermVector result = new InstTermVector();

		fedi.RouteApi_getLoadInstTermsForNetProxy(nativePtr, anp.getNativePtr(),
				result.getNativePtr());

		return result.toInstTermList();
	}

	/** 
	 * Returns a Pair of the neighbor route solders found from startSolder and
	 * the flag returned by the native search.
	 */
	public Pair<SolderVectors, Boolean> getNeighborRouteSolders(
			RouteSolder startSolder, int feedthruWidth, int maxLength,
			boolean isMax, InstTerm term, String drmName,
			ArrayList<RouteSolder> totant_solders) {
		// A null start solder yields null rather than a Pair, so callers must test for null before
		// reading either element.
		if (startSolder == null)
			return null;
		
		SolderVectors pins = new SolderVectors(this);

		// A null term is passed as handle 0. The solder list is copied into a new native vector,
		// and pins receives the found solder vectors.
		boolean result = fedi.RouteApi_getNeighborRouteSolders(nativePtr,
				startSolder.getNativePtr(), feedthruWidth, maxLength, isMax, term != null ? term.getNativePtr() : 0L, drmName,
				new SolderVector(totant_solders).getNativePtr(), pins.getNativePtr());

		return new Pair<SolderVectors, Boolean>(pins, result);
	}

	/**
	 * With policy set, the engine is capped at NetLimits.getMaxNetCount() nets; without it, the
	 * cap is Integer.MAX_VALUE, which in effect means no cap.
	 */
	public ArrayList<NetInstance> getAllNets(List<Cell> selModules,
			boolean policy) {
		CellVector instances = new CellVector(selModules);
		NetInstanceVector allNets = new NetInstanceVector();

		fedi.RouteApi_getAllNets(nativePtr, instances.getNativePtr(), allNets.getNativePtr(),
				policy ? NetLimits.getMaxNetCount() : Integer.MAX_VALUE);

		return allNets.toNetInstanceList();
	}

	public ArrayList<NetProxy> getRoutesFromNode(RouteNode node) {

		if (isRouteDataStale())
			return new ArrayList<NetProxy>();
		
		NetProxyVector result = new NetProxyVector();

		fedi.RouteApi_getRoutesFromNode(nativePtr, node.getNativePtr(),
				result.getNativePtr());
		return result.toNetProxyList();
	}
	
	public ArrayList<NetProxy> getFirstNetOfNodes(NodeVector nodes) {
		
		if (isRouteDataStale())
			return new ArrayList<NetProxy>();
		
		NetProxyVector result = new NetProxyVector();

		fedi.RouteApi_getFirstNetOfNodes(nativePtr, nodes.getNativePtr(), result.getNativePtr());
		
		return result.toNetProxyList();
	}

	/**
	 * Returns null, not an empty Pair, both after disposal and while route data is stale.
	 */
	public Pair<ArrayList<RouteNode>, ArrayList<ArcInstance>> getNodesAndArcInstancesOfNet(
			NetInstance routeInst) {

		if (disposed) {

			return null;
		} else if (isRouteDataStale()) {

			return null;
		}

		NodeVector nodes = new NodeVector();
		ArcVector arcs = new ArcVector();

		fedi.RouteApi_getNodesAndArcInstancesOfNet(nativePtr, routeInst.getNativePtr(),
				nodes.getNativePtr(), arcs.getNativePtr());

		return new Pair<ArrayList<RouteNode>, ArrayList<ArcInstance>>(nodes.toNodeList(),
				arcs.toArcList());
	}

	/**
	 * A null net yields an empty list. A null pin or driver solder is sent as handle 0.
	 */
	public List<RouteSolder> getRouteSolderList(NetInstance net,
			InstTerm pin, RouteSolder driverPin) {

		if (net == null)
			return new ArrayList<RouteSolder>();

		SolderVector solder = new SolderVector();

		fedi.RouteApi_getRouteSolderList(nativePtr, net.getNativePtr(),
				pin != null ? pin.getNativePtr() : 0L, driverPin != null ? driverPin.getNativePtr() : 0L,
				solder.getNativePtr());

		return solder.toSolderList();

	}

	/**
	 * Returns null when stale. crossingLimit -1 turns the limit off.
	 */
	public PreferenceEntry<ArrayList<PartitionPin>, ArrayList<RouteNode>, ArrayList<ArcInstance>> getTilesAndNodesAndArcInstancesOfNet(
			NetInstance routeInst, boolean enableCrossings,
			int crossingLimit) {

		if (isRouteDataStale())
			return null;
		
		final long now = Clock.now();

		TileVector allTiles = new TileVector();
		NodeVector nodes = new NodeVector();
		ArcVector arcs = new ArcVector();

		fedi.RouteApi_getTilesAndNodesAndArcInstancesOfNet(nativePtr,
				routeInst.getNativePtr(), allTiles.getNativePtr(), nodes
						.getNativePtr(), arcs.getNativePtr(), enableCrossings);

		TimingLog.logElapsed("RouteApi::getAllTilesAndNodesAndArcInstancesOfNet", now, 0.2f);

		ArrayList<PartitionPin> ppinList = allTiles.toTileList();
		
		// When the tiles exceed the limit, the tiles are kept but nodes and arcs are replaced by
		// empty lists. For example, with a limit of 50 and 80 tiles, the result holds 80 tiles, no
		// nodes and no arcs; exactly 50 tiles still returns everything.
		if (crossingLimit != -1 && ppinList.size() > crossingLimit)
			return new PreferenceEntry<ArrayList<PartitionPin>, ArrayList<RouteNode>, ArrayList<ArcInstance>>(ppinList, new ArrayList<RouteNode>(),
					new ArrayList<ArcInstance>());			
		
		return new PreferenceEntry<ArrayList<PartitionPin>, ArrayList<RouteNode>, ArrayList<ArcInstance>>(ppinList, nodes.toNodeList(),
				arcs.toArcList());
	}

	/**
	 * Returns an empty list when stale. crossings is passed straight to the native tile
	 * collection.
	 */
	public ArrayList<PartitionPin> getTilesOfNet(NetInstance routeInst, boolean crossings) {
		if (isRouteDataStale())
			return new ArrayList<PartitionPin>();

		final long now = Clock.now();

		TileVector tiles = new TileVector();

		fedi.RouteApi_getTilesOfNet(nativePtr, routeInst.getNativePtr(),
				tiles.getNativePtr(), crossings);

		TimingLog.logElapsed("RouteApi::getAllTilesOfNet", now, 0.2f);

		return tiles.toTileList();
	}

	/** Returns the nets contained in the current route info. */
	public final ArrayList<NetInstance> collectRoutedNets() {
		// A disposed engine yields an empty list before the builder is touched.
		if (disposed)
			return new ArrayList<NetInstance>();
		
		// The request is reset to firstSetup with strip routes only. Repeated calls therefore
		// serialize to the same bytes, so fetchRouteInfo returns the cached reply without a native
		// call.
		resetRouteParams(true);
		
		RouteInfo routeInfo = buildRouteInfo();
		
		if (routeInfo == null)
			return new ArrayList<NetInstance>();

		// The net set of the reply gives the count. A null reply, for example while storage is
		// initializing, has already returned an empty list.
		final int numNets = routeInfo.getNetSet().getNetsCount();

		// More than 100000 nets gives an empty list instead of building that many wrappers;
		// exactly 100000 is still processed.
		if (numNets > 100000)
			return new ArrayList<NetInstance>();

		final ArrayList<NetInstance> phyNets = new ArrayList<NetInstance>(numNets);

		for (int i = 0; i < numNets; ++i) {
			// Each net handle is wrapped as a RoutedNet, whose driver's net is taken.
			final Net net = new RoutedNet(routeInfo.getNetSet()
					.getNets(i).getHandle()).getDriver().getNet();

			// Nets whose driver has no net are skipped, so the result can be shorter than numNets.
			if (net != null)
				phyNets.add(net);
			
		}

		return phyNets;
	}

	/**
	 * Returns the reply cached by the last successful fetch. This is null after
	 * clearCachedRouteInfo, invalidate or a failed parse.
	 */
	public final RouteInfo getRouteInfo() {
		return routeInfo;
	}

	/**
	 * A null load pin is sent as handle 0.
	 */
	public ArrayList<RouteSolder> getCandidateBranchStarts(NetInstance netInstance,
			InstTerm loadPin) {
		SolderVector result = new SolderVector();

		fedi.RouteApi_getCandidateBranchStarts(nativePtr, netInstance.getNativePtr(),
				loadPin != null ? loadPin.getNativePtr() : 0L, result.getNativePtr());

		return result.toSolderList();
	}

	// Dispatch the route data.
	public final RouteInfo routeNets(Collection<Cell> selModules,
			RouteStrategy strat, boolean prune,
			Collection<Integer> xgdTiles, RouteView view) {

		// Returns null once disposed, unlike the list-returning route methods.
		if (disposed)
			return null;

		// Passing true clears the builder first, so nothing from an earlier request leaks into
		// this one.
		applyViewBounds(view, true);

		requestBuilder.setStrategy(strat);
		requestBuilder.setPrune(prune);
		// Module handles are added after strategy and prune; the order of setters does not change
		// the request, only its contents.
		requestBuilder.addAllCells(HandleUtils.toHandles(selModules));

		// A null tile collection leaves the request unrestricted by tiles.
		if (xgdTiles != null)
			requestBuilder.addAllTiles(xgdTiles);

		final RouteInfo routeInfo = buildRouteInfo();

		return routeInfo;
	}

	public ArrayList<RouteNode> getConflictNodesOfNet(NetInstance net) {

		// Conflict nodes are reported as empty while route data is stale.
		if (isRouteDataStale()) 
			return new ArrayList<RouteNode>();
		
		NodeVector result = new NodeVector();
		fedi.RouteApi_getConflictNodesOfNet(nativePtr, net.getNativePtr(),
				result.getNativePtr());

		return result.toNodeList();
	}

	public ArrayList<RouteNode> getConflictNodesOfNetProxy(
			NetProxy anp) {

		if (isRouteDataStale())
			return new ArrayList<RouteNode>();
		
		NodeVector result = new NodeVector();

		fedi.RouteApi_getConflictNodesOfNetProxy(nativePtr, anp.getNativePtr(),
				result.getNativePtr());

		return result.toNodeList();
	}

	public ArrayList<WireInstance> getConflictWiresOfNode(RouteNode node) {
		
		if (isRouteDataStale())
			return new ArrayList<WireInstance>();
		
		WireVector result = new WireVector();

		fedi.RouteApi_getConflictWiresOfNode(nativePtr, node.getNativePtr(),
				result.getNativePtr());

		return result.toWireList();
	}

	/** The loads on the tile with the given tag: each a load terminal and the tile's wires to it. */
	public List<ui.data.fed.model.TileLoadInfo> getTileLoads(int tileTag, ui.data.fed.state.FedState fedState) {
		List<ui.data.fed.model.TileLoadInfo> loads = new ArrayList<ui.data.fed.model.TileLoadInfo>();
		// The empty list is created before the stale check, so a stale engine returns that same
		// empty list.
		if (isRouteDataStale())
			return loads;

		LongVector result = new LongVector();
		fedi.RouteApi_getTileLoads(nativePtr, tileTag, result.getNativePtr());
		// Each native handle becomes one TileLoadInfo, in the order the engine listed them.
		for (Long handle : result.toLongList()) {
			loads.add(new ui.data.fed.model.TileLoadInfo(handle));
		}
		return loads;
	}

	/**
	 * Returns raw wire tags as Longs, empty when stale.
	 */
	public ArrayList<Long> getConflictWireTagsOfNode(RouteNode n) {

		if (isRouteDataStale())
			return new ArrayList<Long>();
		
		LongVector result = new LongVector();

		fedi.RouteApi_getConflictWireTagsOfNode(nativePtr, n.getNativePtr(),
				result.getNativePtr());

		return result.toLongList();
	}

	/**
	 * Wraps the single node in a list and uses the list path.
	 */
	public List<RouteItem> routeNode(RouteNode freeNode,
			RouteView view) {

		return routeNodes(Arrays.asList(freeNode), view);
	}

	public List<RouteItem> routeNodes(
			List<RouteNode> selectionNodes, RouteView view) {

		// Empty results come back for a disposed engine, an empty or null selection, or
		// initializing storage, in that order of checks.
		if (disposed)
			return new ArrayList<RouteItem>();

		if (CollectionUtils.isEmpty(selectionNodes))
			return new ArrayList<RouteItem>();
		
		if (isRouteStorageInitializing())
			return new ArrayList<RouteItem>();

		// The builder is cleared and the view bounds are set before the node-routing flag and node
		// handles are added.
		applyViewBounds(view, true);

		requestBuilder.setRouteNodes(true);

		for (RouteNode node : selectionNodes)
			requestBuilder.addNodes(node.getNativePtr());

		final RouteInfo routeinfo = buildRouteInfo();

		// A missing reply and a reply with no route items both yield a new empty list.
		if (routeinfo == null || routeinfo.getRouteItemsCount() == 0)
			return new ArrayList<RouteItem>();

		return routeinfo.getRouteItemsList();
	}

	public List<RouteItem> routeTile(int qTag,
			RouteView view) {
		return routeTiles(Arrays.asList(qTag), view);
	}

	/**
	 * Same steps as routeNodes, but it sends tile tags instead of node handles.
	 */
	public List<RouteItem> routeTiles(List<Integer> qTiles,
			RouteView view) {
		if (disposed || CollectionUtils.isEmpty(qTiles))
			return new ArrayList<RouteItem>();

		if (isRouteStorageInitializing())
			return new ArrayList<RouteItem>();
		
		applyViewBounds(view, true);

		requestBuilder.setRouteNodes(true);
		requestBuilder.addAllTiles(qTiles);

		final RouteInfo routeinfo = buildRouteInfo();

		if (routeinfo == null || routeinfo.getRouteItemsCount() == 0)
			return new ArrayList<RouteItem>();

		return routeinfo.getRouteItemsList();
	}

	/**
	 * A zero handle, a pseudo arc and a hidden arc all yield null, so only visible real arcs are
	 * returned.
	 */
	public ArcInstance getConnectedArc(RouteSolder in, RouteSolder seg) {
		long inst = fedi.RouteApi_getConnectedArc(nativePtr, in.getNativePtr(),
				seg.getNativePtr());

		if (inst == 0L)
			return null;

		ArcInstance arc = new ArcInstance(inst);

		if (!arc.isPseudo() && !arc.isHidden())
			return arc;

		return null;
	}

	public List<ArcItem> routeNodeArcs(RouteNode freeNode,
			RouteView view) {

		return routeNodeArcsOfList(Arrays.asList(freeNode), view);
	}

	/**
	 * Mirrors routeNodes, but it sets the arc flag and reads arc items from the reply.
	 */
	public List<ArcItem> routeNodeArcsOfList(List<RouteNode> selectionNodes,
			RouteView view) {

		if (disposed || CollectionUtils.isEmpty(selectionNodes))
			return new ArrayList<ArcItem>();

		if (isRouteStorageInitializing())
			return new ArrayList<ArcItem>();
		
		applyViewBounds(view, true);

		requestBuilder.setRouteNodeArcs(true);

		for (RouteNode node : selectionNodes)
			requestBuilder.addNodes(node.getNativePtr());

		final RouteInfo routeinfo = buildRouteInfo();

		if (routeinfo == null || routeinfo.getArcItemsCount() == 0)
			return new ArrayList<ArcItem>();

		return routeinfo.getArcItemsList();
	}

	public List<ArcItem> routeTileArcs(int qTag,
			RouteView view) {
		return routeTileArcsOfList(Arrays.asList(qTag), view);
	}

	/**
	 * The checks run in a different order from routeNodeArcsOfList, but the same three conditions
	 * give an empty list.
	 */
	public List<ArcItem> routeTileArcsOfList(
			List<Integer> qTiles, RouteView view) {
		if (CollectionUtils.isEmpty(qTiles))
			return new ArrayList<ArcItem>();
		
		if (isRouteStorageInitializing())
			return new ArrayList<ArcItem>();
		
		if (disposed)
			return new ArrayList<ArcItem>();

		applyViewBounds(view, true);

		requestBuilder.setRouteNodeArcs(true);
		requestBuilder.addAllTiles(qTiles);

		final RouteInfo result = buildRouteInfo();

		if (result == null || result.getArcItemsCount() == 0)
			return new ArrayList<ArcItem>();

		return result.getArcItemsList();
	}

	/**
	 * Returns null both when stale and when the node has no net.
	 */
	public NetProxy getFirstNetOfNode(RouteNode n) {
		
		if (isRouteDataStale())
			return null;
		
		final long inst = fedi.RouteApi_getFirstNetOfNode(nativePtr, n.getNativePtr());

		return inst != 0L ? new NetProxy(inst) : null;
	}

	/**
	 * Prune is forced on here. A null tile collection leaves the request unrestricted by tiles.
	 */
	public final RouteInfo routePrunedNetsOnTiles(
			Collection<NetInstance> nets, Collection<Integer> xgdTiles,
			RouteView view) {
		if (disposed)
			return null;

		applyViewBounds(view, true);

		requestBuilder.setPrune(true);

		requestBuilder.addAllNets(HandleUtils.toHandles(nets));

		if (xgdTiles != null)
			requestBuilder.addAllTiles(xgdTiles);

		final RouteInfo routeInfo = buildRouteInfo();

		return routeInfo;
	}

	/**
	 * Stats are collected only on first setup, and crossings are limited to
	 * NetLimits.getMaxNetCount(). An empty or null tile list adds no tiles.
	 */
	public final RouteInfo routeTilesWithCrossings(List<Integer> tiles,
			RouteView view, boolean firstSetup) {
		if (disposed)
			return null;

		applyViewBounds(view, true);
		requestBuilder.setCollectStats(firstSetup);
		requestBuilder.setPrune(true); // prune by net set
		requestBuilder.setCrossingLimit(NetLimits.getMaxNetCount());
		if (!CollectionUtils.isEmpty(tiles))
			requestBuilder.addAllTiles(tiles);

		final RouteInfo routeInfo = buildRouteInfo();

		return routeInfo;
	}

	/** Returns the HBM tile and its two parameter lists, or null. */
	public PreferenceEntry<PartitionPin, List<Integer>, List<Integer>> getHBMParams() {
		
		// The native call fills both lists and returns the tile handle. A zero handle gives null
		// and discards the lists.
		IntVector valsX = new IntVector();
		IntVector valsY = new IntVector();

		long x = fedi.RouteApi_getHBMParams(nativePtr, valsX.getNativePtr(),
				valsY.getNativePtr());

		return x != 0L ? new PreferenceEntry<PartitionPin, List<Integer>, List<Integer>>(new PartitionPin(
				x), valsX.toIntList(), valsY.toIntList()) : null;
	}

	/**
	 * Returns the load delay of the load pin on the given net, prefixed with
	 * "~" when the delay is negative.
	 */
	public String getNetLoadDelayText(NetInstance outgoing_inst,
			InstTerm load_it) {

		// Returns null when stale.
		if (isRouteDataStale())
			return null;

		long res = getNetLoadDelay(outgoing_inst, load_it);

		// For example, a delay of -250 becomes "~250" and 120 becomes "120". This path has no
		// special case for -1, so -1 becomes "~1". A delay that could not be fetched comes back as
		// 0 and shows as "0".
		if (res < 0) {

			return new StringBuilder("~").append(Math.abs(res)).toString();
		} else {

			return Long.toString(res);
		}
	}

	/**
	 * Returns one string per returned delay, or an empty list when stale or when no delays were
	 * fetched.
	 */
	public ArrayList<String> getLoadDelayTexts(NetInstance pNet,
			Collection<InstTerm> loadInstTerms) {

		if (isRouteDataStale())
			return new ArrayList<String>();

		ArrayList<Long> delays;

		// Without a net, each pin's own net is used through getLoadDelaysForPins; with a net, all
		// pins are looked up on that net at once.
		if (pNet == null)
			delays = getLoadDelaysForPins(loadInstTerms);
		else
			delays = getLoadDelays(pNet, loadInstTerms);

		if (delays.isEmpty())
			return new ArrayList<String>();

		ArrayList<String> delayStrings = new ArrayList<String>(delays.size());

		for (long x : delays) {

			// invalid delay, should be hidden
			if (x == -1) {

				delayStrings.add("");

			} else if (x < 0) {

				delayStrings.add(new StringBuilder("~").append(Math.abs(x))
						.toString());
			} else {

				delayStrings.add(Long.toString(x));
			}
		}

		return delayStrings;
	}

	/**
	 * Returns the engine's raw state name unformatted, or null when stale.
	 */
	public String getNetRoutingStateName(NetInstance net) {

		if (isRouteDataStale())
			return null;

		return fedi.RouteApi_getNetRawRoutingStateName(nativePtr, net.getNativePtr());

	}

	public String getNetProxyRoutingStateText(
			NetProxy anp) {
		if (isRouteDataStale())
			return null;

		return fedi.RouteApi_getNetProxyRoutingStateText(nativePtr, anp
				.getNativePtr());
	}

	/**
	 * Unlike getNetRoutingStateName, the text is passed through formatRoutingState, so a leading
	 * "is " is removed.
	 */
	public String getNetRoutingStateText(NetInstance net) {
		if (isRouteDataStale())
			return null;

		return formatRoutingState(fedi.RouteApi_getNetRoutingStateText(nativePtr, net
				.getNativePtr()));
	}

	/**
	 * Gives the formatted version of getNetProxyRoutingStateText for the same proxy.
	 */
	public String getNetProxyRoutingStateTextFormatted(
			NetProxy mpNet) {

		if (isRouteDataStale())
			return null;

		return formatRoutingState(fedi.RouteApi_getNetProxyRoutingStateText(
				nativePtr, mpNet.getNativePtr()));
	}

	/**
	 * Puts ", " only between names, so [A, B, C] becomes "A, B, C" and an empty list becomes "".
	 */
	public String joinNodeNames(ArrayList<RouteNode> nodes) {
		StringBuilder sb = new StringBuilder(50);

		for (int i = 0; i < nodes.size(); ++i) {

			RouteNode node = nodes.get(i);

			sb.append(node.getName());

			if (i + 1 < nodes.size())
				sb.append(", ");
		}

		return sb.toString();
	}

	/**
	 * The count getters below query the engine directly, with no initialization or stale check.
	 */
	public long getNumAbstractPartialFlylines() {
		return fedi.RouteApi_getNumAbstractPartialFlylines(nativePtr);
	}

	public long getNumAbstractUnroutedFlylines() {
		return fedi.RouteApi_getNumAbstractUnroutedFlylines(nativePtr);
	}

	public long getNumAnyInternalNets() {
		return fedi.RouteApi_getNumAnyInternalNets(nativePtr);
	}

	public long getNumAnyPartialNets() {
		return fedi.RouteApi_getNumAnyPartialNets(nativePtr);
	}

	public long getNumFullyRoutedLayerNets() {
		return fedi.RouteApi_getNumFullyRoutedLayerNets(nativePtr);
	}

	public long getNumFullyRoutedNets() {
		return fedi.RouteApi_getNumFullyRoutedNets(nativePtr);
	}

	public int getNumLoadPinsOfNet(NetInstance net) {
		return getLoadInstTerms(net).size();
	}

	public int getNumLoadPinsOfNetProxy(NetProxy netproxy) {

		return getLoadInstTermsOfProxy(netproxy).size();
	}

	public long getNumNets() {
		return fedi.RouteApi_getNumNets(nativePtr);
	}

	public long getNumPartialConflictsNets() {
		return fedi.RouteApi_getNumPartialConflictsNets(nativePtr);
	}

	public long getNumPartialFlylines() {
		return fedi.RouteApi_getNumPartialFlylines(nativePtr);
	}

	public long getNumPartiallyRoutedLayerNets() {

		return fedi.RouteApi_getNumPartiallyRoutedLayerNets(nativePtr);
	}

	/**
	 * Sums two native counts; for example, 12 partial nets and 3 unplaced-pin nets give 15.
	 */
	public long getNumPartialNetsTotal() {
		return getNumAnyPartialNets() + getNumUnplacedPinNets();
	}

	/**
	 * Adds fully routed nets and routed port nets, two separate native counts.
	 */
	public long getNumRoutedNetsTotal() {
		return getNumFullyRoutedNets() + getNumRoutedPortNets();
	}

	public long getNumRoutedPortNets() {

		return fedi.RouteApi_getNumRoutedPortNets(nativePtr);
	}

	public long getNumSpecialNets() {
		return fedi.RouteApi_getNumSpecialNets(nativePtr);
	}

	/**
	 * Get the number of tiles occupied by the net.
	 * 
	 * @param ni
	 *            the net to get the number of occupied tiles for.
	 * @param includeCrossings
	 *            flag to indicate whether the returned value should include any
	 *            crossing tiles.
	 */
	public int getNumTilesOfNet(NetInstance ni, boolean includeCrossings) {

		// Gives 0 when stale, which callers cannot tell apart from a net occupying no tiles.
		if (isRouteDataStale())
			return 0;

		return fedi.RouteApi_getNumTilesOfNet(nativePtr, ni.getNativePtr(),
				includeCrossings);
	}

	public long getNumUnplacedPinNets() {

		return fedi.RouteApi_getNumUnplacedPinNets(nativePtr);
	}

	public long getNumUnroutedFlylines() {

		return fedi.RouteApi_getNumUnroutedFlylines(nativePtr);
	}

	public long getNumUnroutedLayerNets() {

		return fedi.RouteApi_getNumUnroutedLayerNets(nativePtr);
	}

	public long getNumUnroutedNets() {

		return fedi.RouteApi_getNumUnroutedNets(nativePtr);
	}

	/**
	 * Returns the native info string; isValidPhysicalCell tests it with StringUtils2.isValid.
	 */
	public String getPhysicalCellInfo(DeviceCell pCell) {
		return fedi.RouteApi_hasPhysicalCell(nativePtr, pCell.getNativePtr());

	}

	public Pair<Integer, Integer> getPullTypes(Terminal loadPin) {

		IntVector vals = new IntVector();

		fedi.RouteApi_getPullType(nativePtr,
				loadPin.getNativePtr(), vals.getNativePtr());

		List<Integer> result = vals.toIntList();
		// A first value of 0 or a second value of -1 means no pull types, and null is returned.
		// For example, [2, 1] gives the Pair (2, 1), while [2, -1] gives null.
		if (CollectionUtils.isEmpty(result) ||
				result.get(0) == 0 || result.get(1) == -1)
			return null;

		return new Pair<Integer, Integer>(result.get(0), result.get(1));
	}

	/**
	 * Runs route with a view.
	 * 
	 * @param view
	 *            the view
	 * @return the route info
	 */
	public final RouteInfo routeWithSettings(RouteView view, boolean firstSetup) {
		// Returns null once disposed.
		if (disposed)
			return null;

		// applyRouteSettings clears the builder and sets all view flags and bounds, so the request
		// holds only this view's settings.
		applyRouteSettings(view, firstSetup);

		return buildRouteInfo();
	}

	public final RouteInfo routeNetProxies(
			Collection<NetProxy> netProxies,
			boolean highlight_special, RouteView view) {

		if (disposed)
			return null;

		// These arguments match the six-parameter overload: strip routes true, global routes true,
		// enablePV true and firstSetup false. Crossings then copy the global-routes flag, so they
		// are true. The bounds from applyViewBounds are not applied here.
		applyRouteView(true, true, true, false, view.brightness, view.routeMode);

		// The net proxies are added after the view flags because applyRouteView cleared the
		// builder first.
		requestBuilder.setHighlightSpecial(highlight_special);

		requestBuilder.addAllNetProxies(HandleUtils.toHandles(netProxies));

		return buildRouteInfo();

	}

	public final RouteInfo routeNetProxiesByTiles(
			Collection<NetProxy> netProxies,
			Collection<Integer> xgdTiles, RouteView view) {

		if (disposed)
			return null;

		// Same view setup as routeNetProxies, with tiles limiting the request. The highlight flag
		// is not set here, so it stays cleared.
		applyRouteView(true, true, true, false, view.brightness, view.routeMode);

		requestBuilder.addAllNetProxies(HandleUtils.toHandles(netProxies));
		requestBuilder.addAllTiles(xgdTiles);

		return buildRouteInfo();
	}

	/**
	 * Same view setup as routeNetProxies, but it sends net handles.
	 */
	public final RouteInfo routeNetsFlagged(Collection<NetInstance> nets,
			boolean highlightSpecial, RouteView view) {
		if (disposed)
			return null;

		applyRouteView(true, true, true, false, view.brightness,
				view.routeMode);

		requestBuilder.setHighlightSpecial(highlightSpecial);
		requestBuilder.addAllNets(HandleUtils.toHandles(nets));

		return buildRouteInfo();
	}

	// route nets on the given tiles
	public final RouteInfo routeNetsOnTiles(
			Collection<NetInstance> selNets, Collection<Integer> collection,
			RouteView view) {

		if (disposed)
			return null;

		// Same cleared and flagged request as routeNetsFlagged, restricted to the given tiles.
		applyRouteView(true, true, true, false, view.brightness, view.routeMode);

		requestBuilder.addAllNets(HandleUtils.toHandles(selNets));
		requestBuilder.addAllTiles(collection);

		return buildRouteInfo();
	}

	public final RouteInfo routeFloorplanRegions(
			Collection<FloorplanSegment> regions,
			boolean highlightSpecial, RouteView view) {
		if (disposed)
			return null;

		applyRouteView(true, true, true, false, view.brightness,
				view.routeMode);

		// The highlight flag is set before the segments, all on a builder that applyRouteView has
		// just cleared.
		requestBuilder.setHighlightSpecial(highlightSpecial);

		// convert regions to request segments
		final ArrayList<Segment> convertedSegs = new ArrayList<Segment>(
				regions.size());

		// Each region becomes one segment: its region handle and then its pins in order, start
		// pin, the net if present, and end pin. A segment therefore has two or three pins.
		for (FloorplanSegment freeReg : regions) {

			final SegmentBuilder b = Segment.newBuilder();

			b.setRegion(freeReg.getRegion().getNativePtr());
			b.addPins(freeReg.getStartPin().getNativePtr());

			if (freeReg.getNet() != null)
				b.addPins(freeReg.getNet()
						.getNativePtr());

			b.addPins(freeReg.getEndPin().getNativePtr());

			convertedSegs.add(b.build());
		}

		requestBuilder.addAllSegments(convertedSegs);

		return buildRouteInfo();
	}

	public final RouteInfo routeFloorplanRegionsOnTiles(
			Collection<FloorplanSegment> qmRegions, Collection<Integer> collection,
			RouteView view) {
		if (disposed)
			return null;

		// Same segment conversion as routeFloorplanRegions, plus a tile restriction, without
		// setting the highlight flag.
		applyRouteView(true, true, true, false, view.brightness,
				view.routeMode);

		// convert regions to request segments
		final ArrayList<Segment> convertedSegs = new ArrayList<Segment>(
				qmRegions.size());

		for (FloorplanSegment freeReg : qmRegions) {

			final SegmentBuilder b = Segment.newBuilder();

			b.setRegion(freeReg.getRegion().getNativePtr());
			b.addPins(freeReg.getStartPin().getNativePtr());

			if (freeReg.getNet() != null)
				b.addPins(freeReg.getNet()
						.getNativePtr());

			b.addPins(freeReg.getEndPin().getNativePtr());

			convertedSegs.add(b.build());
		}

		requestBuilder.addAllSegments(convertedSegs);
		requestBuilder.addAllTiles(collection);

		return buildRouteInfo();
	}

	public final RouteInfo routeTimingPaths(
			Collection<TimingPath> paths, boolean highlightSpecial,
			RouteView view) {

		if (disposed)
			return null;

		applyRouteView(true, true, true, false, view.brightness,
				view.routeMode);

		// The paths are sent as handles on a request that applyRouteView has just cleared.
		requestBuilder.setHighlightSpecial(highlightSpecial);

		requestBuilder.addAllTimingPaths(HandleUtils.toHandles(paths));

		// Only the first path decides the clock flag. A collection that starts with a clock path
		// marks the whole request as clock paths, and an empty collection sets no flag.
		if (paths.size() > 0
				&& paths.iterator().next().isClockPath()) {
			requestBuilder.setClockPaths(true);
		}

		return buildRouteInfo();
	}

	/**
	 * Route Timing paths on given tiles.
	 * 
	 * @param timingPaths
	 *            timing paths to show
	 * @param xgdTiles
	 *            render only these tiles
	 * @param view
	 *            view to render
	 * @return route info
	 */
	public final RouteInfo routeTimingPathsOnTiles(
			Collection<TimingPath> timingPaths, Collection<Integer> xgdTiles,
			RouteView view) {
		if (disposed)
			return null;

		applyRouteView(true, true, true, false, view.brightness,
				view.routeMode);

		requestBuilder.addAllTimingPaths(HandleUtils.toHandles(timingPaths));
		requestBuilder.addAllTiles(xgdTiles);

		// As in routeTimingPaths, only the first path's clock status is checked.
		if (timingPaths.size() > 0
				&& timingPaths.iterator().next().isClockPath()) {
			requestBuilder.setClockPaths(true);
		}

		return buildRouteInfo();
	}

	public final RouteInfo routeSite(Site site,
			RouteView view, boolean firstSetup) {

		if (disposed)
			return null;

		// The site handle is added after applyRouteSettings has cleared and filled the builder.
		applyRouteSettings(view, firstSetup);

		requestBuilder
				.addAllSites(Arrays.asList(site.getNativePtr()));

		return buildRouteInfo();
	}

	public final RouteInfo routeTilesCollection(Collection<Integer> xgdTiles,
			RouteView view) {

		if (disposed)
			return null;

		// firstSetup is false. A null or empty tile collection sends the view settings with no
		// tile restriction.
		applyRouteSettings(view, false);

		if (!CollectionUtils.isEmpty(xgdTiles))
			requestBuilder.addAllTiles(xgdTiles);

		return buildRouteInfo();
	}

	public final RouteInfo routeTilesWithStats(Collection<Integer> tiles,
			RouteView view, boolean firstSetup) {
		if (disposed)
			return null;

		// The view settings go in first; the tiles and the skip-stats flag are added on top of
		// them.
		applyRouteSettings(view, firstSetup);

		if (!CollectionUtils.isEmpty(tiles))
			requestBuilder.addAllTiles(tiles);

		// stats are not required, tell the API wrapper to not request stats.
		if (!firstSetup)
			requestBuilder.setSkipStats(true);

		final long start = Clock.now();

		// The busy flag is raised only around the fetch. Calls longer than 5000 ms are logged with
		// the tile count. Because tiles.size() is read in that log, a null collection would fail
		// only on a slow call.
		RobotSupport.setBusy(true);
		final RouteInfo routeInfo = buildRouteInfo();
		final long end = Clock.now();

		if ((end - start) > 5000L)
			AppEnvironment.log("RouteData for " + tiles.size()
					+ " tiles takes " + (end - start) + " ms");

		RobotSupport.setBusy(false);
		return routeInfo;
	}

	public final RouteInfo routeWithParams(
			Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> xyParams,
			RouteView view, boolean firstSetup) {
		if (disposed)
			return null;

		applyRouteSettings(view, firstSetup);

		// The pair of pairs maps as first.first to firstX, first.second to firstY, second.first to
		// secondX and second.second to secondY. For example, ((3,4),(7,9)) becomes firstX 3,
		// firstY 4, secondX 7 and secondY 9.
		XyParamsBuilder xy = XyParams.newBuilder();

		xy.setFirstX(xyParams.getFirst().getFirst());
		xy.setFirstY(xyParams.getFirst().getSecond());

		xy.setSecondX(xyParams.getSecond().getFirst());
		xy.setSecondY(xyParams.getSecond().getSecond());

		requestBuilder.setXyParams(xy);

		return buildRouteInfo();
	}

	/**
	 * Returns null while a Tcl session is connected.
	 */
	public TableSpec getRoutedSiteData(
			Site pSite) {

		if (AppEnvironment.isTclConnected())
			return null;

		// The first native call prepares the site's table and returns its size. The second copies
		// that many bytes into the array. A size of zero or less means there is no table and gives
		// null.
		int length = fedi.RouteApi_getRoutedSiteDataSizeForSite(
				project.getRouteApi().getNativePtr(),
				pSite.getNativePtr());
		if (length <= 0)
			return null;

		// The array has one byte more than the size, but only the first length bytes are parsed.
		byte[] bytes = new byte[length + 1];

		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			// Replies over 100000 bytes are logged. In that branch, an array over 8000000 bytes
			// returns null without parsing.
			if (length > 100000) {

				AppEnvironment.logWithEcho(
						"RouteApi::getRoutedSiteDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			// The parsed table replaces treeData. Any parse exception is logged and gives null,
			// leaving the previous treeData in place.
			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {

			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	// Returns the routing state.
	public RoutingState getRoutingState(NetInstance netInstance) {
		// Returns UNKNOWN_ROUTING when stale, before any native query.
		if (isRouteDataStale())
			return RoutingState.UNKNOWN_ROUTING;
		
		// The checks run in a fixed priority, and the first one that matches wins. For example, a
		// net that is both partially routed and has conflicts reports PARTIALLY_ROUTED, because
		// that check comes earlier. Reordering these lines changes the reported state.
		if (isUnroutedNet(netInstance))
			return RoutingState.NOT_ROUTED;

		if (isFullyRoutedNet(netInstance))
			return RoutingState.FULLY_ROUTED;

		if (isRoutedPortNet(netInstance))
			return RoutingState.ROUTED_HIERPORT;

		if (isPartiallyRoutedNet(netInstance))
			return RoutingState.PARTIALLY_ROUTED;

		if (isPartialAntennasNet(netInstance))
			return RoutingState.PARTIAL_ANTENNAS;

		if (isPartialConflictsNet(netInstance))
			return RoutingState.PARTIAL_CONFLICTS;

		if (isInternallyRoutedNet(netInstance))
			return RoutingState.INTERNALLY_ROUTED;

		if (isInternalNoDriverNet(netInstance))
			return RoutingState.INTERNAL_NODRIVER;

		if (isInternalNoLoadsNet(netInstance))
			return RoutingState.INTERNAL_NOLOADS;

		// Unplaced pins are tested last, so NOT_ROUTABLE is reported only when no routing category
		// matched.
		if (hasUnplacedPins(netInstance))
			return RoutingState.NOT_ROUTABLE;

		return RoutingState.UNKNOWN_ROUTING;
	}

	/**
	 * Returns one flag per pin in the order the engine fills them, or an empty list when stale.
	 */
	public ArrayList<Boolean> getRouteStatuses(ArrayList<InstTerm> pins) {

		if (isRouteDataStale())
			return new ArrayList<Boolean>();

		final long start = Clock.now();
		BoolVector result = new BoolVector();

		fedi.RouteApi_getRouteStatus(nativePtr, new InstTermVector(pins).getNativePtr(),
				result.getNativePtr());

		TimingLog.logElapsed("RouteApi::getRouteStatus", start, 0.15f);

		return result.toBoolList();
	}

	/**
	 * Uses the same size-then-copy steps and null rules as getRoutedSiteData; the size here comes
	 * from the net's route tree.
	 */
	public TableSpec getRouteTreeData(NetInstance netInstance) {

		if (AppEnvironment.isTclConnected())
			return null;

		int length = (int) fedi.RouteApi_getRouteTreeDataSizeForNet(
				project.getRouteApi().getNativePtr(),
				netInstance.getNativePtr());
		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {

				AppEnvironment.logWithEcho(
						"RouteApi::getRouteTreeDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {

			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/**
	 * Returns null when Tcl is connected or either argument is null, before any native call.
	 */
	public TableSpec getSpeedModelDataForLoadPin(InstTerm loadPin, NetInstance drvNet) {
		if (AppEnvironment.isTclConnected()
				|| loadPin == null
				|| drvNet == null)

			return null;

		int length = (int) fedi.RouteApi_getSpeedModelDataSizeForLoadCellPin(
				project.getRouteApi().getNativePtr(), loadPin.getNativePtr(), drvNet.getNativePtr());

		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);
		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {

				AppEnvironment.logWithEcho(
						"RouteApi::getSpeedModelDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {

			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/**
	 * Same protocol as getRouteTreeData, with the size taken from the net's speed model.
	 */
	public TableSpec getSpeedModelDataForNet(NetInstance netInstance) {
		if (AppEnvironment.isTclConnected())
			return null;

		int length = (int) fedi.RouteApi_getSpeedModelDataSizeForNet(
				project.getRouteApi().getNativePtr(),
				netInstance.getNativePtr());

		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {

				AppEnvironment.logWithEcho(
						"RouteApi::getSpeedModelDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {

			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/**
	 * A segment without a net sends handle 0. The driver and load pins must be present, because
	 * their handles are read directly.
	 */
	public TableSpec getSpeedModelDataForNetSegment(FloorplanSegment seg) {
		if (AppEnvironment.isTclConnected())
			return null;

		int length = (int) fedi.RouteApi_getSpeedModelDataSizeForNetSegment(
				project.getRouteApi().getNativePtr(), seg.getDriverPin().getNativePtr(),
				seg.getLoadPin().getNativePtr(),
				seg.getNet() != null ? seg
						.getNet().getNativePtr() : 0L);

		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getSpeedModelDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;

	}

	/**
	 * A null node gives null before the Tcl check. After that it follows the shared table
	 * protocol.
	 */
	public TableSpec getSpeedModelDataForNode(RouteNode RouteNode) {

		if (RouteNode == null)
			return null;

		if (AppEnvironment.isTclConnected())
			return null;

		int length = fedi.RouteApi_getSpeedModelDataSizeForNode(
				project.getRouteApi().getNativePtr(),
				RouteNode.getNativePtr());

		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getSpeedModelDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/**
	 * The PIP's speed model table uses the same size-then-copy parse.
	 */
	public TableSpec getSpeedModelDataForPip(ArcInstance pip) {

		if (AppEnvironment.isTclConnected())
			return null;

		int length = fedi.RouteApi_getSpeedModelDataSizeForPip(
				project.getRouteApi().getNativePtr(), pip.getNativePtr());

		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);
		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getSpeedModelDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/** Returns the tile of the given tag, or null if there is none. */
	public PartitionPin getTileFromTag(int tag) {

		long result = fedi.RouteApi_getTileFromTag(nativePtr, tag);

		return result != 0L ? new PartitionPin(result)
				: null;
	}

	public TableSpec getTimingArcDataForCell(Cell pModule) {

		if (AppEnvironment.isTclConnected())
			return null;

		// hierarchical cells with children are skipped
		if (!pModule.isLeaf() && pModule.getChildCount() > 0)
			return null;

		// Leaf cells, and cells with no children, get their arc table through the shared protocol.
		int length = (int) fedi.RouteApi_getTimingArcDataSizeForCell(
				project.getRouteApi().getNativePtr(), pModule.getNativePtr());
		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {
			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getTreeTableDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;

	}

	/**
	 * Uses the same protocol as getTimingArcDataForCell, keyed by an instance pin, with no leaf
	 * check.
	 */
	public TableSpec getTimingArcDataForCellPin(InstTerm pin) {
		if (AppEnvironment.isTclConnected())
			return null;

		int length = (int) fedi.RouteApi_getTimingArcDataSizeForCellPin(
				project.getRouteApi().getNativePtr(), pin.getNativePtr());
		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);
		try {
			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getTreeTableDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
					length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/**
	 * The size call takes the device cell's handle; the parse and its limits match the other table
	 * getters.
	 */
	public TableSpec getTimingArcDataForPlaceLoc(
			DeviceCell pLeafCell) {

		if (AppEnvironment.isTclConnected())
			return null;

		int length = fedi.RouteApi_getTimingArcDataSizeForPlaceLoc(
				project.getRouteApi().getNativePtr(),
				pLeafCell.getNativePtr());
		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getTreeTableDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
			length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}

	/**
	 * Same protocol, keyed by a device pin.
	 */
	public TableSpec getTimingArcDataForPlaceLocPin(DevicePin pLeafPin) {

		if (AppEnvironment.isTclConnected())
			return null;

		int length = fedi.RouteApi_getTimingArcDataSizeForPlaceLocPin(
				project.getRouteApi().getNativePtr(), pLeafPin.getNativePtr());

		if (length <= 0)
			return null;

		byte[] bytes = new byte[length + 1];
		fedi.RouteApi_getTreeTableDataByteArray(getNativePtr(),
				bytes, length);

		try {

			final TableSpecBuilder treeBuilder = TableSpec.newBuilder();

			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getTreeTableDataByteArray length(bytes): "
								+ length, false, AppEnvironment.isEchoEnabled());

				if (bytes.length > 8000000)
					return null;
			}

			treeData = treeBuilder.mergeFrom(bytes, 0,
						length).build();

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return null;
		}

		return treeData;
	}
	
	/**
	 * Returns 0 when stale.
	 */
	public long getTotalRouteResourceCount(int xdim, int ydim, int numIo0, int numIo1) {
		
		if (isRouteDataStale())
			return 0;
		
		return fedi.RouteApi_getTotalRouteResourceCount(nativePtr, xdim, ydim, 
				numIo0, numIo1);
	}

	/**
	 * Maps the pairs as xdim first.first, ydim first.second, numIo0 second.first and numIo1
	 * second.second. For example, ((10,20),(2,3)) queries 10, 20, 2 and 3.
	 */
	public long getTotalRouteResourceCountFromPairs(
			Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> xyParams) {

		return getTotalRouteResourceCount(
				xyParams.getFirst().getFirst(),
				xyParams.getFirst().getSecond(),
				xyParams.getSecond().getFirst(),
				xyParams.getSecond().getSecond());
	}

	public boolean hasAnyPartialNets() {
		return getNumAnyPartialNets() > 0;
	}

	public boolean hasPartialConflicts() {
		return getNumPartialConflictsNets() > 0;
	}

	/**
	 * Returns false when stale, so no conflicts are reported then.
	 */
	public boolean hasConflicts(RouteNode node) {
		
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_hasConflicts(nativePtr, node.getNativePtr());
	}

	/**
	 * Connbox and feedthrough queries check only initialization, not staleness, so they still
	 * answer while an update is pending.
	 */
	public boolean hasConnboxOfNode(RouteNode node) {
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_hasConnboxOfNode(nativePtr, node.getNativePtr());
	}

	public boolean hasConnboxOfTile(PartitionPin ppin) {
		
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_hasConnboxOfTile(nativePtr, ppin.getNativePtr());
	}

	public boolean hasFeedthruData() {
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_hasFeedthruData(nativePtr);

	}
	
	/**
	 * Both initialization and a null node give false before the native call.
	 */
	public boolean hasFeedthruWiresOfNode(RouteNode node) {
		
		if (isRouteStorageInitializing())
			return false;
		
		if (node == null)
			return false;
		
		return fedi.RouteApi_hasFeedthruWiresOfNode(nativePtr, node.getNativePtr());
	}

	public boolean hasFeedthruWiresOfTile(Rectangle tile) {
		
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_hasFeedthruWiresOfTile(nativePtr, tile.x, tile.x
				+ tile.width, tile.y + tile.height, tile.y);

	}

	public boolean hasFullyRoutedLayerNets() {
		return getNumFullyRoutedLayerNets() > 0;
	}

	public boolean hasFullyRoutedNets() {
		return getNumFullyRoutedNets() > 0;
	}

	/**
	 * Synchronized read, used together with the thread fields in isReadyForQueries.
	 */
	public synchronized boolean isDelayMediatorReady() {
		return delayMediatorReady;
	}

	// Ready once the delay mediator is built and no timing worker is running.
	public synchronized boolean isReadyForQueries() {

		// All three must hold: the mediator is built, no mediator worker is recorded, and no
		// timing worker is recorded.
		return isDelayMediatorReady() && delayMediatorThread == null
				&& timingDataThread == null;
	}

	public boolean hasInterChipJumpersOfNode(RouteNode node) {

		if (isRouteStorageInitializing())
			return false;
		
		if (node == null)
			return false;

		return fedi.RouteApi_hasInterChipJumpersOfNode(nativePtr, node.getNativePtr());
	}

	/**
	 * A null tile gives false rather than reaching the native call.
	 */
	public boolean hasInterChipJumpersOfTile(PartitionPin tile) {

		if (isRouteStorageInitializing())
			return false;
		
		if (tile == null)
			return false;

		return fedi.RouteApi_hasInterChipJumpersOfTile(nativePtr, tile
				.getNativePtr());

	}
	
	public boolean hasInterChipJumpersOfWire(WireInstance wire) {

		if (isRouteStorageInitializing())
			return false;
		
		if (wire == null)
			return false;
		
		return fedi.RouteApi_hasInterChipJumpersOfWireInstance(nativePtr,
				wire.getNativePtr());
	}

	public boolean hasInverter(DeviceCell pLeafcell) {

		return fedi.RouteApi_hasInverter(nativePtr, pLeafcell.getNativePtr());

	}

	public boolean hasPartiallyRoutedLayerNets() {

		return getNumPartiallyRoutedLayerNets() > 0;
	}

	/**
	 * Returns false when stale.
	 */
	public boolean hasPlacedDriverAndLoad(NetInstance net) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_hasPlacedDriverAndLoad(nativePtr, net.getNativePtr());
	}

	public boolean hasRoutedNets() {
		return fedi.RouteApi_hasRoutedNets(nativePtr);
	}

	public boolean hasRoutedPortNets() {
		return getNumRoutedPortNets() > 0;
	}

	public boolean hasUnplacedPinNets() {

		return getNumUnplacedPinNets() > 0;
	}

	public boolean hasUnroutedLayerNets() {
		return getNumUnroutedLayerNets() > 0;
	}

	public boolean hasUnroutedNets() {
		return getNumUnroutedNets() > 0;

	}

	public boolean hasValidRoutedSite(Site pTile) {
		return fedi.RouteApi_hasValidRoutedSite(nativePtr, pTile.getNativePtr());
	}

	/**
	 * Inits delay mediator on a worker thread.
	 */
	public void initDelayMediator(boolean reinitialize) {

		// Does nothing after disposal or when the design disables the delay mediator.
		if (disposed) {

			return;
		} else if (project.isDelayMediatorDisabled()) {
			return;
		}

		// Without reinitialize this is idempotent: a recorded worker or a ready mediator means no
		// new worker is started.
		if (!reinitialize) {
			// not new data, and thread not needed
			if (delayMediatorThread != null || isDelayMediatorReady())
				return;
		} else {

			DebugLog.debug("RouteApi::initDelayMeditor reinitialize");

			// Before the mediator is torn down, the timer is stopped and the timing worker
			// awaited, so timing work does not run against a mediator being rebuilt.
			if (timingTask != null) {
				timingTask.stop();
				timingTask = null;
			}

			if (timingDataThread != null) {
				timingDataThread.waitFor();
				timingDataThread = null;
			}

			// The mediator is unloaded first, then any existing mediator worker is awaited.
			unInitDelayMediator();

			if (delayMediatorThread != null)
				delayMediatorThread.waitFor();

			// While storage is initializing, the reinitialize stops here without clearing the
			// ready flag or starting a worker.
			if (isRouteStorageInitializing())
				return;

			delayMediatorReady = false;
		}

		// A worker starts only when the mediator is not ready and no worker is recorded.
		if (!isDelayMediatorReady() && delayMediatorThread == null) {
			delayMediatorThread = new DelayMediatorThread(this,
					"RouteApi Init Delay Mediator Thread");
			delayMediatorThread.start(1);
		}
	}

	/**
	 * Returns false while initializing; the view brightness and tag value are passed through.
	 */
	public boolean isAbstractRouteData(RouteView view,
			int requestedQTagValue) {
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_isAbstractRouteData(nativePtr, view.brightness,
				requestedQTagValue);
	}

	public boolean isAnyPartialNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isAnyPartialNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isAnyPartialNetProxy(
			NetProxy targetMpNet) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isAnyPartialNetProxy(nativePtr,
				targetMpNet.getNativePtr());
	}

	/**
	 * True from the moment cleanup begins.
	 */
	public boolean isDead() {
		return disposed;
	}

	/**
	 * Asks the engine directly. This can differ from isDelayMediatorReady, which tracks only the
	 * Java flag.
	 */
	public boolean isDelayMediatorBuilt() {
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_isDelayMediatorBuilt(nativePtr);
	}

	public boolean isFullyRoutedNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isFullyRoutedNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isFullyRoutedNetProxy(
			NetProxy targetMpNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isFullyRoutedNetProxy(nativePtr,
				targetMpNet.getNativePtr());
	}

	/**
	 * This is the lowest level method to query for whether or not the engine is
	 * computing XGD.
	 * 
	 * @return true if the engine is computing XGD.
	 */
	public boolean isRouteStorageInitializing() {
		return fedi.RouteApi_initRouteStorageRunning(nativePtr);
	}

	/** True while route storage initializes or when it requires an update. */
	public boolean isRouteDataStale() {
		
		// Stale covers both a running load and the engine's quick needs-update check. Most net and
		// pin queries return empty results in either case.
		return isRouteStorageInitializing() 
				|| fedi.RouteApi_requireUpdateFast(nativePtr);
	}

	public boolean isInternallyRoutedNet(NetInstance targetNet) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isInternallyRoutedNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isInternallyRoutedNetProxy(
			NetProxy targetMpNet) {
		
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isInternallyRoutedNetProxy(nativePtr,
				targetMpNet.getNativePtr());
	}

	public boolean isInternalNoDriverNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isInternalNoDriverNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isInternalNoDriverNetProxy(
			NetProxy targetMpNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isInternalNoDriverNetProxy(nativePtr, targetMpNet
				.getNativePtr());
	}

	public boolean isInternalNoLoadsNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isInternalNoLoadsNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isInternalNoLoadsNetProxy(
			NetProxy targetMpNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isInternalNoLoadsNetProxy(nativePtr, targetMpNet
				.getNativePtr());
	}

	/**
	 * Returns false when stale.
	 */
	public boolean isIONet(NetInstance targetNet) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isIONet(nativePtr, targetNet.getNativePtr());
	}

	/**
	 * Returns false when stale. getRoutingState uses it as its last test.
	 */
	public boolean hasUnplacedPins(NetInstance n) {

		if (isRouteDataStale())
			return false;

		return fedi.RouteApi_netHasUnplacedPins(nativePtr, n.getNativePtr());
	}

	public boolean netProxyHasUnplacedPins(
			NetProxy np) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_netProxyHasUnplacedPins(nativePtr, np.getNativePtr());
	}

	/**
	 * The filter string goes to the engine unchanged, with no initialization check.
	 */
	public boolean isNodeFilterValid(String filter) {
		return fedi.RouteApi_isNodeFilterValid(nativePtr, filter);
	}

	public boolean isPartialAntennasNet(NetInstance targetNetInst) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isPartialAntennasNet(nativePtr, targetNetInst.getNativePtr());
	}

	public boolean isPartialAntennasNetProxy(
			NetProxy targetMpNet) {
		
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isPartialAntennasNetProxy(nativePtr,
				targetMpNet.getNativePtr());
	}

	public boolean isPartialConflictsNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isPartialConflictsNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isPartialConflictsNetProxy(
			NetProxy targetMpNet) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isPartialConflictsNetProxy(nativePtr,
				targetMpNet.getNativePtr());
	}

	public boolean isPartiallyRoutedNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isPartiallyRoutedNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isPartiallyRoutedNetProxy(
			NetProxy targetMpNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isPartiallyRoutedNetProxy(nativePtr, targetMpNet
				.getNativePtr());
	}

	public boolean isValidPhysicalCell(DeviceCell pLeafCell) {

		return StringUtils2.isValid(getPhysicalCellInfo(pLeafCell));
	}
	
	/**
	 * Returns false during initialization, so needsRouteUpdate and callers see no pending update
	 * while loading.
	 */
	public boolean requiresUpdate() {
		
		if (isRouteStorageInitializing())
			return false;
		
		return fedi.RouteApi_requireUpdate(nativePtr);
	}

	/**
	 * Returns false when stale; isRoutedTerm delegates here.
	 */
	public boolean isRouted(InstTerm term) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isRouted(nativePtr, term.getNativePtr());
	}

	public boolean isRoutedPortNet(NetInstance targetNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isRoutedPortNet(nativePtr, targetNet.getNativePtr());
	}

	public boolean isRoutedPortNetProxy(
			NetProxy targetMpNet) {

		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isRoutedPortNetProxy(nativePtr,targetMpNet
				.getNativePtr());
	}
	
	/**
	 * Unlike getTotalRouteResourceCountFromPairs, this asks the engine without a stale check. The
	 * pairs are mapped the same way.
	 */
	public boolean isTotalRouteResourceCountGreaterThan(int threshold, Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> xyParams) {
		return fedi.RouteApi_isTotalRouteResourceCountGreaterThan(nativePtr, threshold, xyParams.getFirst().getFirst(), 
				xyParams.getFirst().getSecond(),
				xyParams.getSecond().getFirst(),
				xyParams.getSecond().getSecond());
	}

	public boolean isUnroutedNet(NetInstance netInst) {
		if (isRouteDataStale())
			return false;
		
		return fedi.RouteApi_isUnroutedNet(nativePtr, netInst.getNativePtr());
	}

	public boolean isUnroutedNetProxy(
			NetProxy csn) {

		if (isRouteDataStale())
			return false;

		return fedi.RouteApi_isUnroutedNetProxy(nativePtr, csn.getNativePtr());
	}

	/**
	 * The path is copied into a new native vector, and deletedPnts receives the solders the engine
	 * removed.
	 */
	public ArrayList<RouteSolder> removeRouteSolders(int gapIndex,
			int feedthrIndex, ArrayList<RouteSolder> ftPath) {

		SolderVector deletedPnts = new SolderVector();

		fedi.RouteApi_removeRouteSolders(nativePtr, gapIndex, feedthrIndex,
				new SolderVector(
						ftPath).getNativePtr(), deletedPnts.getNativePtr());

		return deletedPnts.toSolderList();
	}

	/**
	 * Goes to the engine immediately rather than into the request; applyViewBounds calls it on
	 * every routed view.
	 */
	public void setActiveLayerIndex(int layerIdx) {
		fedi.RouteApi_setActiveLayerIndex(nativePtr, layerIdx);
	}

	public void setShowNodeDelays(boolean dodelays) {
		fedi.RouteApi_setShowNodeDelays(nativePtr, dodelays);
	}
	
	/**
	 * Reports only whether the field is set; joinWorkerThreads on the event dispatch thread clears
	 * it.
	 */
	public boolean isLoadEngineThreadAlive() {
		return loadEngineThread != null; 
	}

	public void unInitDelayMediator() {

		// Does nothing when disabled, or when no mediator is built or being built.
		if (project.isDelayMediatorDisabled()) {
			
			return;
		} else if (delayMediatorThread == null 
					&& !isDelayMediatorReady()) {
			
			return;
		}
		
		// The flag is cleared before the native unload, so delay queries stop before the mediator
		// goes away.
		delayMediatorReady = false;

		fedi.RouteApi_unInitDelayMediator(nativePtr);
	}

	public void updateRouteStorage() {
		// An update is skipped while initializing.
		if (isRouteStorageInitializing())
			return;

		final long start = Clock.now();

		fedi.RouteApi_update(nativePtr);

		// Timing data is reloaded after each update unless the project disables timing.
		if (!project.getProjectRef().isTimingDisabled())
			fedi.RouteApi_initTimingData(nativePtr);

		TimingLog.logElapsed("RouteApi::updateRouteStorage", start, 2.0f);
	}

	/** Blocks until the load engine xgd thread has finished, in interactive sessions only. */
	public void waitForLoadEngineXgd() {
		// Only waits when a load is running and a load worker exists.
		if (isRouteStorageInitializing()
				&& loadEngineThread != null) {
			
			// Non-interactive sessions return at once, without waiting or setting the busy flag.
			if (!AppEnvironment.isInteractive())
				return;
			
			AppEnvironment.log("RouteApi::waitForLoadEngineXgdToInitialize: Start");
			RobotSupport.setBusy(true);
			loadEngineThread.waitFor();
			RobotSupport.setBusy(false);
			AppEnvironment.log("RouteApi::waitForLoadEngineXgdToInitialize: Finish");
			
		}
	}
	
	/**
	 * Shows a dialog when the native xgd validation reports a problem.
	 */
	final void validateXgd() {

		// An invalid result string means validation passed and no dialog is shown.
		final String result = fedi.RouteApi_validateXgd(nativePtr);

		if (!StringUtils2.isValid(result))
			return;

		// The dialog is posted to the event dispatch thread, so this method can be called from a
		// worker thread.
		SwingUtilities.invokeLater(() -> CustomOptionPane.showTextDialog(AppEnvironment.getActiveWindow(),
				result, "XGD Validation Failed", JOptionPane.ERROR_MESSAGE));

	}
	
	// Waits for the load engine and delay mediator workers to finish.
	public void joinWorkerThreads() {

		if (loadEngineThread != null) {

			AppEnvironment.log("RouteApi: Load Engine Xgd Thread Join Forever");

			// Off the event dispatch thread, this polls until the field is null, at most 6000
			// one-second sleeps (100 minutes). An interrupted sleep is ignored and the sleep is
			// not counted, so interrupts extend the wait.
			if (!SwingUtilities.isEventDispatchThread()) {

				final int timeoutSec = 100 * 60; // wait 100 mins otherwise give
													// up
				int counter = 0;

				while (loadEngineThread != null && counter < timeoutSec) {
					try {

						Thread.sleep(1000);
						counter++;
					} catch (InterruptedException ie) {

						// allowed
					}
				}

			} else {

				// On the event dispatch thread it waits directly and then clears the field itself.
				loadEngineThread.waitFor();
				loadEngineThread = null;
			}
		}

		if (delayMediatorThread != null) {
			AppEnvironment.log("RouteApi: Init Delay Mediator Swing Worker Join Forever");

			if (!SwingUtilities.isEventDispatchThread()) {

				// Same polling bound for the mediator worker: 100 × 60 checks of one second each.
				final int timeoutSec = 100 * 60;
				int counter = 0;
				while (delayMediatorThread != null
						&& counter < timeoutSec) {
					try {
						Thread.sleep(1000);
						counter++;
					} catch (InterruptedException ie) {
						// allowed
					}
				}
			} else {

				// As with the load worker, the event dispatch thread waits and then clears the
				// field.
				delayMediatorThread.waitFor();
				delayMediatorThread = null;
			}
		}
	}

	/**
	 * Fetches the delay for a single load. Calls slower than 1000 ms are logged, with net and pin
	 * names when present.
	 */
	private long getNetLoadDelay(NetInstance net, InstTerm load) {

		final long start = Clock.now();

		ArrayList<Long> delays = getLoadDelays(net,
				Arrays.asList(load));

		final long end = Clock.now();

		if (end - start > 1000L) {

			String log = "getNetLoadDelay takes " + (end - start)
					+ " ms for  ";

			if (net != null)
				log += " net " + project.getNetlist().getNetName(net);

			if (load != null)
				log += " pin " + project.getNetlist().getPinName(load);

			AppEnvironment.log(log);
		}

		// Returns 0 when no delay came back, for example while the mediator is not ready, so
		// callers see 0 rather than an error.
		if (delays.isEmpty())
			return 0;

		return delays.get(0);
	}

	private ArrayList<Long> getLoadDelays(NetInstance net,
			Collection<InstTerm> loadPins) {
		// Returns no delays unless the mediator is ready and neither the timing worker nor the
		// mediator worker is recorded.
		if (!isDelayMediatorReady() 
				|| timingDataThread != null
				|| delayMediatorThread != null)
			return new ArrayList<Long>();

		final long start = DebugLog.now();

		LongVector result = new LongVector();
		InstTermVector input = new InstTermVector(
				loadPins);

		// The pins are copied into one native vector, and the engine returns one delay per pin.
		fedi.RouteApi_getLoadDelays(nativePtr, net.getNativePtr(),
				input.getNativePtr(), result.getNativePtr());

		DebugLog.logElapsed("RouteApi::getLoadDelays: ", start, 0.15f);

		return result.toLongList();
	}

	/**
	 * Applies the same readiness gate as getLoadDelays before it loops.
	 */
	private ArrayList<Long> getLoadDelaysForPins(
			Collection<InstTerm> loadInstTerms) {
		if (!isDelayMediatorReady() 
				|| timingDataThread != null
				|| delayMediatorThread != null)
			return new ArrayList<Long>();

		ArrayList<Long> res = new ArrayList<Long>(loadInstTerms.size());

		for (InstTerm inst : loadInstTerms) {

			final Net driverNet = inst.getNet();

			// A pin without a net gets -1, which keeps the output aligned with the input and is
			// shown as an empty string by getLoadDelayTexts.
			if (driverNet == null) {

				res.add((long) -1);
				continue;
			}

			// Each remaining pin is queried on its own net, one native call per pin.
			res.add(getNetLoadDelay(driverNet, inst));
		}

		return res;
	}

	private String formatRoutingState(String rawRoutingState) {
		// A leading "is " is cut (three characters) before capitalizing, so "is partially routed"
		// becomes the capitalized form of "partially routed". Other valid strings are only
		// capitalized, and invalid ones are returned unchanged.
		if (StringUtils2.isValid(rawRoutingState)
				&& rawRoutingState.startsWith("is "))
			return StringUtils2.capitalize(rawRoutingState.substring(3));

		if (StringUtils2.isValid(rawRoutingState))
			rawRoutingState = StringUtils2.capitalize(rawRoutingState);

		return rawRoutingState;
	}

	/**
	 * Runs the native mediator build with the heavy-operation flag set.
	 */
	final void startDelayMediator() {
		MemoryMonitor.setHeavyOperation(true);


		DebugLog.debug("RouteApi::initDelayMediator: Start");
		final long start = Clock.now();

		fedi.RouteApi_initDelayMediator(nativePtr);

		TimingLog.logElapsed("RouteApi::initDelayMediator", start, 1.0f);

		MemoryMonitor.setHeavyOperation(true);


		// The ready flag is set only after the native init returns, so delay queries keep
		// returning empty lists until the mediator exists.
		delayMediatorReady = true;
	}

	/**
	 * Called only from the constructor; the worker receives this engine.
	 */
	private void startLoadEngineThread() {

		loadEngineThread = new LoadEngineXgdThread(this,
				"RouteApi Load Engine Xgd Thread");

		loadEngineThread.start();
	}

	private void applyRouteView(boolean useStripRoutes,
			boolean useGlobalRoutes, boolean useCrossings, boolean enablePV,
			boolean firstSetup, float bright, int routeMode) {

		// The builder is cleared first, so these flags start a fresh request.
		requestBuilder.clear();

		requestBuilder.setBrightness(bright);
		requestBuilder.setRouteMode(routeMode);

		requestBuilder.setStripRoutes(useStripRoutes);
		requestBuilder.setGlobalRoutes(useGlobalRoutes);
		requestBuilder.setCrossings(useCrossings);
		requestBuilder.setEnablePv(enablePV);
		requestBuilder.setFirstSetup(firstSetup);
		// The used-stub setting is read from Preferences on every request.
		requestBuilder.setUsedStubs(Preferences.getInstance()
				.getBoolean(ColorKey.USED_STUB));
	}

	// crossings follow the global routes flag
	private void applyRouteView(boolean useStripRoutes,
			boolean useGlobalRoutes, boolean enablePV, boolean firstSetup,
			float bright, int routeMode) {
		// The crossing flag copies useGlobalRoutes. For example, (true, false, …) sends strip
		// routes true, global routes false and crossings false.
		applyRouteView(useStripRoutes, useGlobalRoutes, useGlobalRoutes,
				enablePV, firstSetup, bright, routeMode);
	}

	private void applyRouteSettings(RouteView view,
			boolean firstSetup) {

		// The builder is cleared here, and the bounds below are added without a second clear, so
		// these flags survive.
		requestBuilder.clear();

		requestBuilder.setStripRoutes(view.showStripRoutes);
		requestBuilder.setGlobalRoutes(view.showGlobalRoutes);
		// Crossings follow the global-routes flag, as in the six-argument applyRouteView.
		requestBuilder.setCrossings(view.showGlobalRoutes);
		requestBuilder.setEnablePv(view.enablePv);

		// Crossings are hidden only when global routes are off and both the net filter and the
		// crossing filter are active.
		if (view.showGlobalRoutes == false
				&& view.netFilterActive == true
				&& view.crossingFilterActive == true)
			requestBuilder.setHideCrossings(true);

		requestBuilder.setFirstSetup(firstSetup);

		requestBuilder.setUsedStubs(Preferences.getInstance()
				.getBoolean(ColorKey.USED_STUB));

		// Passing false keeps the flags set above; true would wipe them.
		applyViewBounds(view, false);

		// The change flags are consumed: they go into this request and are reset on the view, so
		// the next request differs and is not served from the cache.
		if (view.routesChanged) {

			requestBuilder.setRoutesChanged(true);

			// changes have been applied
			view.routesChanged = false;
		}

		if (view.highlightChanged) {

			requestBuilder.setHighlightChanged(true);

			// changes have been applied
			view.highlightChanged = false;
		}
	}

	/**
	 * Sets a minimal request: cleared, firstSetup as given, and strip routes on.
	 */
	private void resetRouteParams(boolean firstSetup) {
		requestBuilder.clear();
		requestBuilder.setFirstSetup(firstSetup);
		requestBuilder.setStripRoutes(true);
	}

	private void applyViewBounds(RouteView view, boolean clearRoutes) {

		// Destructive write to buffer
		if (clearRoutes)
			requestBuilder.clear();

		// The view must be a LayeredRouteView, or this cast throws a ClassCastException. The layer
		// index is sent to the engine directly.
		setActiveLayerIndex(((LayeredRouteView) view)
				.getActiveLayerIndex());

		requestBuilder.setBrightness(view.brightness);
		requestBuilder.setRouteMode(view.routeMode);

		// Without a highlight rectangle, neither rectangle is sent, so the view rectangle reaches
		// the request only when a highlight exists.
		if (view.highlightRect == null)
			return;

		// add highlight rectangle.
		requestBuilder.addHighlightRect(view.highlightRect.x);
		// Each rectangle is flattened as x, y, width and height, in that order.
		requestBuilder.addHighlightRect(view.highlightRect.y);
		requestBuilder.addHighlightRect(view.highlightRect.width);
		requestBuilder.addHighlightRect(view.highlightRect.height);

		// add view rectangle.
		requestBuilder.addViewRect(view.viewRect.x);
		requestBuilder.addViewRect(view.viewRect.y);
		requestBuilder.addViewRect(view.viewRect.width);
		requestBuilder.addViewRect(view.viewRect.height);

	}

	/**
	 * Called from cleanup to stop a running load before the workers are joined.
	 */
	private void interruptLoadAndInit() {
		DebugLog.debug("RouteApi::interruptLoadXgdAndInitRouteStorage: Start");
		MemoryMonitor.setHeavyOperation(true);


		final long start = Clock.now();

		fedi.RouteApi_interruptLoadXgdAndInitRouteStorage(nativePtr);

		TimingLog.logElapsed("RouteApi::interruptLoadXgdAndInitRouteStorage", start, 1.0f);

		MemoryMonitor.setHeavyOperation(true);


	}

	/**
	 * Loads the XGD from a single path into route storage, with heavy-operation flagging and
	 * elapsed-time logging.
	 */
	final void loadXgdAndInitRouteStorage(String xgdPath) {
		DebugLog.debug("RouteApi::loadEngineXgdAndInitRouteStorage: Start");

		MemoryMonitor.setHeavyOperation(true);

		final long start = Clock.now();

		fedi.RouteApi_loadXgdAndInitRouteStorage(nativePtr, xgdPath);

		TimingLog.logElapsed("RouteApi::loadEngineXgdAndInitRouteStorage", start, 1.0f);

		MemoryMonitor.setHeavyOperation(true);
	}

	/**
	 * The layer values and paths are copied into native vectors and passed together. The two lists
	 * are expected to line up by index.
	 */
	final void loadLayeredXgds(List<Integer> layerVals,
			List<String> layerXgdPaths) {
		
		DebugLog.debug("RouteApi::loadLayeredEngineXgdsAndInitRouteStorage: Start");

		MemoryMonitor.setHeavyOperation(true);
		final long start = Clock.now();
		IntVector validLayerVals = new IntVector(
				layerVals);
		StringList validLayerPaths = new StringList(layerXgdPaths);

		fedi.RouteApi_loadLayeredXgdsAndInitRouteStorage(
				nativePtr, validLayerVals.getNativePtr(),
						validLayerPaths.getNativePtr());

		TimingLog.logElapsed("RouteApi::loadLayeredEngineXgdsAndInitRouteStorage", start, 1.0f);

		MemoryMonitor.setHeavyOperation(true);
	}

	/**
	 * Every route method reaches the engine through here.
	 */
	private RouteInfo buildRouteInfo() {
		return fetchRouteInfo();
	}

	/** Sends the current request and parses the returned route info. */
	private RouteInfo fetchRouteInfo() {
		
		// Returns null while loading, before the request is serialized.
		if (isRouteStorageInitializing())
			return null;
		// build byte array for idempotent comparison

		byte[] bytes = requestBuilder.build().toByteArray();

		// no change to the request since last query. return same result
		if (lastRequestBytes != null
				&& Arrays.equals(lastRequestBytes, bytes))
			return routeInfo;

		final long startInfo = DebugLog.now();

		// The cache is cleared before querying, so a failed size call or parse leaves no old reply
		// behind.
		clearCachedRouteInfo();

		final long start = Clock.now();

		// The engine processes the request and reports the reply size. A size of zero or less
		// gives null.
		int length = fedi.RouteApi_getRouteInfoSize(nativePtr,
						bytes, bytes.length);

		final long end = Clock.now();

		if ((end - start) > 1000L) {

			AppEnvironment.log("fedi.RouteApi_getRouteInfoSize takes "
					+ (end - start) + " ms");
		}

		if (length <= 0)
			return null;

		byte[] bytes2 = new byte[length + 1];

		fedi.RouteApi_getRouteInfoByteArray(nativePtr, bytes2,
				length);

		try {

			final RouteInfoBuilder builder = RouteInfo.newBuilder();

			// Replies over 100000 bytes are logged.
			if (length > 100000) {
				AppEnvironment.logWithEcho(
						"RouteApi::getRouteInfo length(bytes): " + length,
						false, AppEnvironment.isEchoEnabled());

				if (bytes2.length > 8000000
						&& routeInfo != null)
					return routeInfo;
			}

			// Only length bytes are parsed, even though the array is one byte larger.
			routeInfo = builder
					.mergeFrom(bytes2, 0, length).build();

			DebugLog.logElapsed("RouteApi::processRouteDataInfoByteArray", startInfo,
					0.1f);
			// if success, save bytes
			lastRequestBytes = bytes;

			MemoryMonitor.setHeavyOperation(false);

		} catch (Exception ex) {

			// A parse failure is logged and returns null, with the cache left empty.
			AppEnvironment.logError(ex);
			return null;
		}

		return routeInfo;
	}

	/**
	 * The timer is created with an interval of 500 and kept in timingTask, so reinitialize and
	 * cleanup can stop it.
	 */
	final void startTimingInitTask() {
		timingTask = new TimingInitTimer(this, 500, true, true,
				"Init Timing Data");
	}

	/** Loads the timing data into the route engine (the timing data worker runs it). */
	final void initTimingData() {
		// Does nothing after disposal.
		if (disposed)
			return;

		final long start = Clock.now();

		fedi.RouteApi_initTimingData(nativePtr);

		TimingLog.logElapsed("RouteApi::initTimingData", start, 1.0f);
	}

	/**
	 * No timing worker is started unless the mediator is ready and the engine is live.
	 */
	final void startTimingDataThread() {
		if (!delayMediatorReady 
				|| isDead()) {
			
			return;
		}
			
		timingDataThread = new TimingDataThread(this, "Init Timing Data");
		timingDataThread.start();
	}

	//======================================================================
	// State of the route engine
	//======================================================================
	/** True while the route storage loads. */
	public boolean isLoading() {
		// A disposed engine never reports loading, even if the native flag is still set.
		return !disposed && isRouteStorageInitializing();
	}

	/** True when the route storage failed to load. */
	public boolean isFailed() {
		// Asks the engine directly; isUnavailable combines this with disposal and loading.
		return fedi.RouteApi_initRouteStorageFailed(nativePtr);
	}

	/** True while an automatic routing runs. */
	public boolean isRouting() {
		return !disposed && fedi.RouteApi_isRouting(nativePtr);
	}

	/** True when the routes cannot be shown: the engine is gone, loading or failed. */
	public boolean isUnavailable() {
		// For example, a live engine that has finished loading but whose load failed is still
		// unavailable.
		return disposed || isLoading() || isFailed();
	}

	/** True when the routes shown are older than the engine's. */
	public boolean needsRouteUpdate() {
		// An update is needed only when the engine is available and reports pending changes.
		return !isUnavailable() && requiresUpdate();
	}

	/** Marks the route data as out of date and forgets the cached route info. */
	public void invalidate() {
		// The cache is cleared after the native invalidate, so the next fetch asks the engine even
		// for an unchanged request.
		fedi.RouteApi_invalidate(nativePtr);
		clearCachedRouteInfo();
	}

	/** Reads the routes again: the next query gets them fresh. */
	public void reload() {
		// Invalidates first, then updates; when the engine is unavailable the update is skipped,
		// but the invalidate still applies.
		invalidate();
		updateRouting();
	}

	/** Brings the routes up to date. */
	public void updateRouting() {
		// The update and the cache clear both happen only when the engine is available.
		if (!isUnavailable()) {
			fedi.RouteApi_update(nativePtr);
			clearCachedRouteInfo();
		}
	}

	public boolean hasDelayData() {
		// Returns false when stale, without asking the engine.
		return !isRouteDataStale() && fedi.RouteApi_hasDelayData(nativePtr);
	}

	//======================================================================
	// Routing queries of nets, terms, nodes and sites
	//======================================================================
	/** The tile of the tag, or null. */
	public Tile getTile(int tag) {
		// Uses the same native lookup as getTileFromTag, wrapped as a Tile. A zero handle gives
		// null.
		long result = fedi.RouteApi_getTileFromTag(nativePtr, tag);
		return result != 0L ? new Tile(result) : null;
	}

	/** The route status of the net, or null when the route data is out of date or has none. */
	public RouteStatus getRouteStatus(HierNet net) {
		return routeStatusOf(net.getNativePtr());
	}

	public RouteStatus getRouteStatus(PhysNet net) {
		return routeStatusOf(net.getNativePtr());
	}

	/**
	 * Shared by both overloads; only the net handle differs between them.
	 */
	private RouteStatus routeStatusOf(long net) {
		if (isRouteDataStale())
			return null;
		String status = fedi.RouteApi_getNetRouteStatus(nativePtr, net);
		// A null status gives null. Any other string is mapped by RouteStatus.valueOf.
		return (status != null) ? RouteStatus.valueOf(status) : null;
	}

	/** Whether the term is routed to its net's driver. */
	public boolean isRoutedTerm(InstTerm term) {
		// Delegates to isRouted, so it gives false when stale.
		return isRouted(term);
	}

	/** The delay from the net's driver to the load term, in picoseconds. */
	public float getLoadDelay(HierNet net, InstTerm term) {
		// Unlike getLoadDelays, this has no staleness or mediator check; the native value is
		// returned as is.
		return fedi.RouteApi_getLoadDelay(nativePtr, net.getNativePtr(), term.getNativePtr());
	}

	/** The physical nets that use the node. */
	public ArrayList<PhysNet> getPhysNets(RouteSolder node) {
		ArrayList<PhysNet> nets = new ArrayList<PhysNet>();
		if (isRouteDataStale())
			return nets;
		// The engine returns a collection of numbers, and each becomes a PhysNet handle. A stale
		// engine gives the empty list.
		for (Object net : fedi.RouteApi_getPhysNetsOfNode(nativePtr, node.getNativePtr())) {
			nets.add(new PhysNet(((Number) net).longValue()));
		}
		return nets;
	}

	/** The routes (nodes) from the net's driver to the load term. */
	public List<RouteNode> findRoutes(Net net, InstTerm load) {
		List<RouteNode> routes = new ArrayList<RouteNode>();
		// No staleness check; each returned number is wrapped as a RouteNode in engine order.
		for (Object node : fedi.RouteApi_findRoutes(nativePtr, net.getNativePtr(), load.getNativePtr())) {
			routes.add(new RouteNode(((Number) node).longValue()));
		}
		return routes;
	}

	/**
	 * Routes the net to the load term through the nodes, keeping the routes it has when
	 * keepExisting is set.
	 */
	public void assign(Net net, InstTerm load, Collection nodes, boolean keepExisting) {
		List<Long> handles = new ArrayList<Long>();
		// Each node is reduced to its handle by HandleUtils.handleOf before the native call.
		for (Object node : nodes) {
			handles.add(ui.data.common.HandleUtils.handleOf(node));
		}
		fedi.RouteApi_assign(nativePtr, net.getNativePtr(), load.getNativePtr(), handles, keepExisting);
		// Invalidating after the assignment keeps the cached reply from hiding the new route.
		invalidate();
	}

	/**
	 * Checks the nodes as a route of the net: null when they can be assigned, else the reason why
	 * not.
	 */
	public String validateRouting(Net net, Collection nodes) {
		// The net rule is checked first, so a net that cannot be routed gets that message even if
		// its nodes are bad.
		if (!allowsRouting(net))
			return "The net " + net.getName() + " cannot be routed by hand.";
		for (Object node : nodes) {
			// A zero handle means the node is not in the device. The first such node stops the
			// check.
			if (ui.data.common.HandleUtils.handleOf(node) == 0)
				return "The route holds a node that is not in the device.";
		}
		// An allowed net with no nodes also passes, giving null.
		return null;
	}

	/** Whether the rules let the net be routed by hand. */
	public boolean allowsRouting(Net net) {
		return fedi.RouteApi_allowsRouting(nativePtr, net.getNativePtr());
	}

	/** Whether the site's programming is valid for the routing. */
	public boolean isProgrammingValid(Site site) {
		return fedi.RouteApi_isProgrammingValid(nativePtr, site.getNativePtr());
	}

	// The names under which the device editor reads the routing.

	public long getUnroutedNetCount() {
		// Alias of getNumUnroutedNets.
		return getNumUnroutedNets();
	}

	public long getPartiallyRoutedNetCount() {
		// Alias of getNumAnyPartialNets; it does not add unplaced-pin nets, unlike
		// getNumPartialNetsTotal.
		return getNumAnyPartialNets();
	}

	/**
	 * Whether the editor shows more objects than the limit lets it draw in detail.
	 */
	public boolean exceedsLimits(FedState state, long limits) {
		// The comparison is strict: a visible count equal to the limit does not exceed it.
		return state.visibleCount > limits;
	}

	/**
	 * The routing nodes that the node reaches within the number of hops.
	 */
	public List<Node2> getNeighborNodes(PhysNode node, int limit) {
		List<Node2> nodes = new ArrayList<Node2>();
		LongVector handles = new LongVector();
		// The engine fills handles with the nodes reached within limit hops, and each handle
		// becomes a Node2.
		fedi.RouteApi_getNeighborNodes(nativePtr, node.getHandle(), limit, handles.getHandle());
		for (Long handle : handles.toLongList()) {
			nodes.add(new Node2(handle));
		}
		return nodes;
	}
}
