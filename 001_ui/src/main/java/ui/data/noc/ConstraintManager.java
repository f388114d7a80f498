/*
 * Wraps a native constraint manager and serves two kinds of work. Native hipconstr_i calls map
 * between logical traffic instances, design cells, device sites and physical NoC components, and
 * zero handles come back as null. The convenience methods chain these lookups with the design's
 * floorplan placement. The constraint methods read native constraints into Constraint wrappers and
 * forward commit, discard, delete, validate and reapply to native code, then notify listeners.
 * Listeners sit in three lists that native code returns by key ("listeners", "eventListeners",
 * "panelListeners"), and every access fetches the list again.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeIterator;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.ConstraintListener;
import ui.views.validation.ConstraintEventListener;

import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.constr.hipconstr_i;
import ui.data.device.bel.BelElement;
import ui.data.device.cells.DeviceCell;
import ui.data.device.site.DeviceSite;
import ui.data.netlist.solution.SolutionApi;

public class ConstraintManager extends NativeObject
{
    public ConstraintManager( long handle )
    {
        super( handle );
    }
    
    /**
     * Returns null when the manager has no device; getTrafficSpec below wraps its handle without
     * this check.
     */
    public HipDevice getDevice()
    {
        long device = hipconstr_i.HIPConstrMgr_getDevicePtr( handle );
        if ( device != 0L )
            return new HipDevice( device );
        
        return null;
    }
    
    public TrafficSpec getTrafficSpec()
    {
        return new TrafficSpec( hipconstr_i.HIPConstrMgr_getTrafficSpec( handle ) );
    }
    
    /**
     * Fills a new native list with the manager's logical channels for ME and copies them out as
     * Java objects.
     */
    public ArrayList< LogicalInstance > getMeLogicalChannels()
    {
        LogicalInstanceList list = new LogicalInstanceList();
        hipconstr_i.HIPConstrMgr_getMELogicalChannels( handle, list.getHandle() );
        return list.getInstances();
    }
    
    public boolean hasMeLogicalChannels()
    {
        // Performs the same native fill as getMeLogicalChannels and tests only whether the list is
        // non-empty.
        LogicalInstanceList list = new LogicalInstanceList();
        hipconstr_i.HIPConstrMgr_getMELogicalChannels( handle, list.getHandle() );
        return list.size() > 0;
    }
    
    /**
     * This and the next method follow the same pattern: a fresh native list is filled by the
     * manager and then copied into an ArrayList.
     */
    public ArrayList< LogicalInstance > getNocLogicalInstances()
    {
        LogicalInstanceList list = new LogicalInstanceList();
        hipconstr_i.HIPConstrMgr_getNOCLogicalInstances( handle, list.getHandle() );
        return list.getInstances();
    }

    public ArrayList< LogicalInstance> getLogicalInstances()
    {
        LogicalInstanceList list = new LogicalInstanceList();
        hipconstr_i.HIPConstrMgr_getLogicalInstances( handle, list.getHandle() );
        return list.getInstances();
    }
    
    public Cell getLhInstanceFor( LogicalInstance trafficInst )
    {
        // Maps a traffic instance to its design cell; a zero handle means no cell and gives null.
        long inst = hipconstr_i.HIPConstrMgr_getLHInstanceForTrafficInst( handle,  trafficInst.getHandle() );
        if ( inst != 0L )
            return new Cell( inst );
        return null; 
    }
    
    public LogicalInstance getTrafficInstFor( Cell inst )
    {
        // The reverse lookup, from a design cell back to its logical traffic instance.
        long ref = hipconstr_i.HIPConstrMgr_getTrafficLogicalInstForLHInstance( handle, inst.getHandle() );
        if ( ref != 0L )
            return new LogicalInstance( ref );
        return null; 
    }
    
    public ComponentResults getConfig()
    {
        // This and the next two getters turn a zero native pointer into null, so callers must
        // check before use.
        long config = hipconstr_i.HIPConstrMgr_getConfigPtr( handle );
        if ( config != 0L )
            return new ComponentResults( config );
        return null;
    }

    public ComponentResults getMeSolution()
	{
		long meSol = hipconstr_i.HIPConstrMgr_getMESolutionPtr( handle );
			if ( meSol != 0L )
				return new ComponentResults( meSol );
		return null;
	}

    public SolutionApi getSolApi()
	{
		long sol = hipconstr_i.HIPConstrMgr_getSolApi( handle );
			if ( sol != 0L )
				return new SolutionApi( sol );
		return null;
	}
    
    public DeviceSite getSiteFor( Component2 physical )
    {
        // Returns the device site that holds the physical component, or null when there is none.
        long site = hipconstr_i.HIPConstrMgr_getSiteForPhysicalComponent( handle,  physical.getHandle() );
        if ( site != 0L )
            return new DeviceSite( site );
        return null;
    }
    
    public Component2 getPhysicalForSite( DeviceSite site )
    {
        // Passing null for the bel name selects the site-only native lookup.
        return getPhysicalForSiteAndBel( site, null );
    }

    public Component2 getPhysicalForSiteAndBel( DeviceSite site, String belName )
    {
        long phy = 0L;
        // A null or empty bel name falls back to the site-only lookup. For example, "" and null
        // both resolve by site alone, while a named bel narrows the search to that bel.
        if ( belName != null && belName.length() > 0 )
            phy = hipconstr_i.HIPConstrMgr_getPhysicalComponentForSiteAndBel( handle,  site.getHandle(), belName );
        else
            phy = hipconstr_i.HIPConstrMgr_getPhysicalComponentForSite( handle,  site.getHandle() );
        if ( phy != 0L )
            return new Component2( phy );
        return null;
    }
    
    public float getComputedNocPower()
    {
        // The power value comes straight from native code; this class does not convert its units.
        return hipconstr_i.HIPConstrMgr_getComputedNocPower( handle );
    }
    
    public boolean isNocSolutionDirty()
    {
    	// Asks native code whether the NoC solution is out of date.
    	return hipconstr_i.HIPConstrMgr_checkNOCSolutionDirty( handle );
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // convenience functions, getting associated components
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
    public Component2 getPhysicalForTraffic( Design cDesign, LogicalInstance trafficInst )
    {
        // Goes from traffic instance to cell, then to its placement, then to the physical
        // component. Any missing step, an invalid placement or a placement without a site gives
        // null.
        Cell lhInst = getLhInstanceFor( trafficInst );
            if ( lhInst != null ) {
                DeviceCell hip = cDesign.getFloorplanApi().getPlacement( lhInst );
                    if ( hip != null && hip.isValid() && hip.getSite() != null )
                        return getPhysicalForSiteAndBel( hip.getSite(), hip.getBelName() );
            }
        return null;
    }
    
    public Component2 getPhysicalForLh( Design cDesign, Cell lhInst )
    {
            // Matches getPhysicalForTraffic but starts from a cell; a null cell gives null.
            if ( lhInst != null ) {
                DeviceCell hip = cDesign.getFloorplanApi().getPlacement( lhInst );
                    if ( hip != null && hip.isValid() && hip.getSite() != null )
                        return getPhysicalForSiteAndBel( hip.getSite(), hip.getBelName() );
            }
        return null;
    }
    
    public DeviceSite getSiteForTraffic( Design cDesign, LogicalInstance trafficInst )
    {
        Cell lhInst = getLhInstanceFor( trafficInst );
            if ( lhInst != null ) {
                DeviceCell hip = cDesign.getFloorplanApi().getPlacement( lhInst );
                    // Unlike the physical lookups, this one does not require a non-null site, so
                    // it can return the placement's null site.
                    if ( hip != null && hip.isValid() ) 
                        return hip.getSite();
            }
        return null;
    }
    
    public DeviceCell getHipForComponent( Design cDesign, Component2 comp )
    {
        // Only ME interface components resolve to a device cell; every other type returns null at
        // once.
        if ( !comp.getType().isMeInterface() )
            return null;
            
            // Needs a non-empty bel name, a parent component and a site for that parent. The first
            // bel on the parent's site whose name equals the bel name is returned, wrapped with
            // that site.
            String beName = comp.getBelName();
                if ( beName.length() > 0 ) {
                    Component2 parent = comp.getParent();
                        if ( parent != null ) {
                            DeviceSite parentSite = getSiteFor( parent );
                                if ( parentSite != null ) {
                                        for( BelElement bel : parentSite.getBels( cDesign.getDeviceData() ) )
                                            if ( bel.getName().equals( beName ) )
                                                return new DeviceCell( parentSite, bel );
                                }
                        }
                }
            return null;
    }
    
    public Cell getLhInstanceForComponent( Design cDesign, Component2 comp )
    {
        Cell lhInst = null;
        
            // ME interfaces are resolved through their bel on the parent's site; other components
            // are resolved through their own site.
            if ( comp.getType().isMeInterface() ) {
                DeviceCell hip = getHipForComponent( cDesign,  comp );
                    if ( hip != null )
                        lhInst = cDesign.getFloorplanApi().getPlaceApi().getCell( hip );
            }
            else {
                DeviceSite site = getSiteFor( comp );
                    if ( site != null )
                        lhInst = cDesign.getFloorplanApi().getPlaceApi().getCell(  new DeviceCell( site ) );
                    // On the site path, a cell that the floorplan reports as unplaced is dropped
                    // to null. The ME path does not perform this check.
                    if ( lhInst != null && !cDesign.getFloorplanApi().isPlaced( lhInst ) )
                        lhInst = null;
            }
            
        return lhInst;
    }
    
    public LogicalInstance getTrafficInstForComponent( Design cDesign, Component2 comp )
    {
        // Chains the component-to-cell lookup with the cell-to-traffic lookup; null at either step
        // gives null.
        Cell lhInst = getLhInstanceForComponent( cDesign,  comp );
            if ( lhInst != null )
                return getTrafficInstFor( lhInst );
        return null;
    }

    // The timing constraints that the manager keeps, as the constraint views read them.

    public int getConstraintCount()
    {
        // Returns the number of constraints that native code reports, with no filtering.
        return hipconstr_i.ConstrMgr_getConstraintCount( handle );
    }

    /**
     * Adds the manager's constraints, in order, to the list. The filter, when given, keeps those
     * it accepts; the flags choose the enabled and the valid constraints only.
     */
    public void collectConstraints( ArrayList<Constraint> list, java.util.function.Predicate<Constraint> filter,
                                    boolean enabledOnly, boolean validOnly )
    {
        // Each element the native iterator yields is a Number holding a constraint's native
        // handle.
        NativeIterator<Object> iter = new NativeIterator<Object>( hipconstr_i.ConstrMgr_createConstraintIter( handle ) );
        while ( iter.hasNext() )
        {
            Constraint constraint = new Constraint( ( (Number) iter.next() ).longValue() );
            // Filters apply in this order: enabled, valid, then the predicate. A null predicate
            // accepts every constraint that passes the flags.
            if ( enabledOnly && !constraint.isEnabled() )
                continue;
            if ( validOnly && !constraint.getStatus().isValid() )
                continue;
            if ( filter == null || filter.test( constraint ) )
                list.add( constraint );
        }
    }

    public boolean hasUncommittedChanges()
    {
        // This and canReapply forward the query straight to native code.
        return hipconstr_i.ConstrMgr_hasUncommittedChanges( handle );
    }

    public boolean canReapply()
    {
        return hipconstr_i.ConstrMgr_canReapply( handle );
    }

    /** The listeners of the manager, as the ConstraintListener ones. */
    private java.util.List<ConstraintListener> constraintListeners()
    {
        java.util.List<ConstraintListener> listeners = new java.util.ArrayList<ConstraintListener>();
        // Only entries that are ConstraintListener instances are kept; any other objects in the
        // "listeners" list are skipped.
        for ( Object listener : hipconstr_i.ConstrMgr_listeners( handle, "listeners" ) )
            if ( listener instanceof ConstraintListener )
                listeners.add( (ConstraintListener) listener );
        return listeners;
    }

    /** Makes the changes to the constraints the committed state. */
    public void commitChanges()
    {
        // Commits on the native side only; no listener is notified here.
        hipconstr_i.ConstrMgr_commit( handle );
    }

    /** Goes back to the committed constraints; the listeners read them all again. */
    public void discardChanges()
    {
        hipconstr_i.ConstrMgr_discard( handle );
        // After the native discard, every constraint listener gets onReloadAll, so views rebuild
        // from the committed state.
        for ( ConstraintListener listener : constraintListeners() )
            listener.onReloadAll();
    }

    /** Removes the constraints; the listeners are told which. */
    public void deleteConstraints( java.util.List<Constraint> constraints )
    {
        // Native code receives the handles of the constraints, in the order of the given list.
        java.util.List<Long> handles = new java.util.ArrayList<Long>();
        for ( Constraint constraint : constraints )
            handles.add( constraint.getHandle() );
        // Listeners hear of the deletion only when native code reports more than zero constraints
        // removed. They receive the full list that was passed in.
        if ( hipconstr_i.ConstrMgr_deleteConstraints( handle, handles ) > 0 )
            for ( ConstraintListener listener : constraintListeners() )
                listener.onConstraintsDeleted( constraints );
    }

    /** Checks every constraint; the listeners read them again, the panels hear of each one checked. */
    public void validateAll()
    {
        hipconstr_i.ConstrMgr_validateAll( handle );
        java.util.ArrayList<Constraint> all = new java.util.ArrayList<Constraint>();
        // Collects every constraint, with no filter and both flags off, so listeners see the
        // complete set after validation.
        collectConstraints( all, null, false, false );
        for ( ConstraintListener listener : constraintListeners() )
            listener.onConstraintsUpdated( all );
        for ( ui.views.timing.constraints.events.ConstraintEventListener listener : panelListeners() )
            for ( int i = 0; i < all.size(); i++ )
                listener.onConstraintValidated( all.get( i ), i + 1 < all.size() );
    }

    /** Checks the invalid constraints again; the listeners read them again, the panels hear whether more can be reapplied. */
    public void reapplyInvalid()
    {
        // After the native reapply, the full list is re-read and sent to listeners just as
        // validateAll does.
        hipconstr_i.ConstrMgr_reapplyInvalid( handle );
        java.util.ArrayList<Constraint> all = new java.util.ArrayList<Constraint>();
        collectConstraints( all, null, false, false );
        for ( ConstraintListener listener : constraintListeners() )
            listener.onConstraintsUpdated( all );
        for ( ui.views.timing.constraints.events.ConstraintEventListener listener : panelListeners() )
            listener.onReapplyStateChanged( canReapply() );
    }

    /**
     * The listener is added only if the list does not already hold it, so registering twice leaves
     * a single entry.
     */
    public void addListener( ConstraintListener listener )
    {
        java.util.List<Object> listeners = hipconstr_i.ConstrMgr_listeners( handle, "listeners" );
        if ( !listeners.contains( listener ) )
            listeners.add( listener );
    }

    public void removeListener( ConstraintListener listener )
    {
        // Removes the listener from the "listeners" list; removing one that is absent changes
        // nothing.
        hipconstr_i.ConstrMgr_listeners( handle, "listeners" ).remove( listener );
    }

    /**
     * This overload takes the validation view's listener type and stores it under
     * "eventListeners". The overload below takes the timing panel type and stores it under
     * "panelListeners".
     */
    public void addEventListener( ConstraintEventListener listener )
    {
        java.util.List<Object> listeners = hipconstr_i.ConstrMgr_listeners( handle, "eventListeners" );
        if ( !listeners.contains( listener ) )
            listeners.add( listener );
    }

    public void removeEventListener( ConstraintEventListener listener )
    {
        hipconstr_i.ConstrMgr_listeners( handle, "eventListeners" ).remove( listener );
    }

    /** The listeners of the timing constraints panels. */
    private java.util.List<ui.views.timing.constraints.events.ConstraintEventListener> panelListeners()
    {
        java.util.List<ui.views.timing.constraints.events.ConstraintEventListener> listeners =
                new java.util.ArrayList<ui.views.timing.constraints.events.ConstraintEventListener>();
        // Every entry of "panelListeners" is cast to the panel listener type, so only that type
        // should be added under this key.
        for ( Object listener : hipconstr_i.ConstrMgr_listeners( handle, "panelListeners" ) )
            listeners.add( (ui.views.timing.constraints.events.ConstraintEventListener) listener );
        return listeners;
    }

    /**
     * Applies the same duplicate check as addListener, but to the panel list.
     */
    public void addEventListener( ui.views.timing.constraints.events.ConstraintEventListener listener )
    {
        java.util.List<Object> listeners = hipconstr_i.ConstrMgr_listeners( handle, "panelListeners" );
        if ( !listeners.contains( listener ) )
            listeners.add( listener );
    }

    public void removeEventListener( ui.views.timing.constraints.events.ConstraintEventListener listener )
    {
        hipconstr_i.ConstrMgr_listeners( handle, "panelListeners" ).remove( listener );
    }
}
