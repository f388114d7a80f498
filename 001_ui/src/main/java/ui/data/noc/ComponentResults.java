/*
 * Reads a native routing result: a map from logical channel keys to their ordered link paths,
 * per-component bandwidth and latency figures, lock state, solution type, and the mapping between
 * logical and physical components. getChannelMap walks a native channel iterator into a fresh
 * HashMap on every call. The grouping helpers (connections, ports by component, channels by
 * component, all links) each rebuild that map, so each of them pays for a full native walk. Native
 * lookups that return zero become null, and exceptions in the two mapping lookups are caught.
 */
package ui.data.noc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ui.data.prefs.DataObject;
import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;

public class ComponentResults extends NativeObject {

	public ComponentResults( long handle )
	{
		super( handle );
	}
	
	public HashMap< ChannelKey, ArrayList< Link > > getChannelMap()
	{
		// The iterator is created anew here, so each call starts from the first channel.
		ChannelIterator iter = this.createChannelIter();
		HashMap< ChannelKey, ArrayList< Link > > chMap = new HashMap< ChannelKey, ArrayList< Link > >(); 
		while ( iter.hasNext() ) {
			// next() advances the iterator before currentKey and currentLinks are read; reading
			// them first would give the previous channel's entry.
			iter.next();
			ChannelKey key = iter.currentKey();
				// A key repeated by the iterator would replace the earlier link list, since
				// HashMap.put keeps the last value.
				chMap.put( key, iter.currentLinks().getLinks() );
		}
		return chMap;
	}
	
	public int getBestReadLatency( ComponentRef ref )
	{
		// This and the next four getters forward the reference's handle to native code and return
		// its integer figure unchanged.
		return nocutilsi.CompRes_getBestPossibleReadLatency( handle,  ref.getHandle() );
	}
	
	public int getAchievedReadBw( ComponentRef ref )
	{
		return nocutilsi.CompRes_getAchievedReadBW( handle,  ref.getHandle() );
	}
	
	public int getAchievedWriteBw( ComponentRef ref )
	{
		return nocutilsi.CompRes_getAchievedWriteBW( handle,  ref.getHandle() );
	}
	
	public int getBestWriteLatency( ComponentRef ref )
	{
		return nocutilsi.CompRes_getBestPossibleWriteLatency( handle,  ref.getHandle() );
	}
	
	public int getBwOnChannel( Link link )
	{
		return nocutilsi.CompRes_getBWOnChannel( handle,  link.getHandle() );
	}
	
	public boolean isLocked( ComponentRef ref )
	{ 
		return nocutilsi.CompRes_isLocked( handle,  ref.getHandle() );
	}

	public SolutionType getSolutionType()
	{
		// Converts the native solution id into the Java enum through SolutionType.fromId.
		return SolutionType.fromId( nocutilsi.CompRes_getSolutionType( handle ) );
	}

	/**
	 * Only channels whose key is contained in components are used. For each such channel, its
	 * links, every endpoint port and each port's owning component go into fromTo, and neighbouring
	 * links go into links. With an empty components collection nothing is added.
	 */
	public void collectConnections( Collection< DataObject > components, 
			HashSet< DataObject > fromTo, 
			HashSet< Pair< Link, Link > > links )
	{
		int nfound = 0;
		for( Map.Entry< ChannelKey, ArrayList< Link > >  outerPair : this.getChannelMap().entrySet() )
		{
			// The ChannelKey is tested against a collection of DataObject, so a match depends on
			// the key itself being in that collection.
			if ( !components.contains( outerPair.getKey() ) )
				continue;

			nfound++;
			
			// collect two endpoints and all links in the path
			fromTo.addAll( outerPair.getValue() );
			Link prev = null;
			for( Link link : outerPair.getValue() )
			{
				// Each link end's second element is cast to Port, so both ends must hold ports or
				// a ClassCastException follows.
				fromTo.add( ( ( Port ) link.getSourceEnd().getSecond() ).getComponent() );
				fromTo.add( ( DataObject ) link.getSourceEnd().getSecond() );
				
				fromTo.add( ( ( Port ) link.getDestEnd().getSecond() ).getComponent() );
				fromTo.add( ( DataObject ) link.getDestEnd().getSecond() );
				
				// Pairs each link with the one before it. For a path [a, b, c] this adds (a, b)
				// and (b, c), and a single-link path adds no pair.
				if ( prev == null )
					prev = link;
				else {
					links.add( new Pair< Link, Link >( prev, link ) );
					prev = link;
				}
					
			}
            // early exit if we found all the pairs
			if ( nfound == components.size() )
				break;
		}
	}
	
	/**
	 * Maps each component seen at either end of any link to the distinct ports it uses. A port
	 * shared by several links is listed once, using a linear contains check.
	 */
	public Map< Component2, ArrayList< Port > > getPortsByComponent()
	{
		HashMap< Component2, ArrayList< Port > > map = new HashMap< Component2, ArrayList< Port > >();
		for ( Map.Entry< ChannelKey, ArrayList< Link > > pair : this.getChannelMap().entrySet() )
		{
			for( Link link : pair.getValue() ) {
				
				Component2 src = ( ( Port ) link.getSourceEnd().getSecond() ).getComponent();
				// The fresh list is kept only when the component is new. Otherwise it is swapped
				// for the stored list, so the add below always updates the map's entry.
				ArrayList< Port > ports = new ArrayList< Port >(); 
					if  ( map.containsKey( src ) )
						ports = map.get( src );
					else
						map.put( src, ports );
				Port port = ( Port ) link.getSourceEnd().getSecond();
				if ( !ports.contains( port ) )
					ports.add( port );
					
				// The same get-or-create step is repeated for the destination end.
				ports = new ArrayList< Port >();
				Component2 dst = ( ( Port ) link.getDestEnd().getSecond() ).getComponent();
					if ( map.containsKey( dst ) )
						ports = map.get( dst );
					else 
						map.put( dst, ports );
					
				port = ( Port ) link.getDestEnd().getSecond();
				if ( !ports.contains( port ) )
					ports.add( port );
			}
		}
		
        return map;
	}
	
	/**
	 * Maps each channel's source instance to the component of the first link's source port, and
	 * its destination instance to the component of the last link's destination port.
	 */
	private HashMap< LogicalInstance, Component2 > getChannelEndpoints()
	{
		HashMap< LogicalInstance, Component2 > map = new HashMap< LogicalInstance, Component2 >();
		for( Map.Entry< ChannelKey, ArrayList< Link > > pair : this.getChannelMap().entrySet() ) {
			// Every link list must be non-empty, or get(0) throws IndexOutOfBoundsException.
			map.put( pair.getKey().getSource(), ( ( Port ) pair.getValue().get( 0 ).getSourceEnd().getSecond() ).getComponent() );
			map.put( pair.getKey().getDestination(), ( ( Port ) pair.getValue().get( pair.getValue().size()-1 ).getDestEnd().getSecond() ).getComponent() );
		}
		
		return map;
	}
	
	/**
	 * Groups channel keys by the component reference each key reports, keeping the iteration order
	 * of the channel map within each group.
	 */
	public HashMap< ComponentRef, ArrayList< ChannelKey > > getChannelsByComponent()
	{
		HashMap< ComponentRef, ArrayList< ChannelKey > > map = new HashMap< ComponentRef, ArrayList< ChannelKey > >();
		for( Map.Entry< ChannelKey, ArrayList< Link > > pair : this.getChannelMap().entrySet() ) {
			ArrayList< ChannelKey > chList = new ArrayList< ChannelKey >(); 
			ComponentRef compRef = pair.getKey().getComponentRef();
				if  ( map.containsKey( compRef ) )
					chList = map.get( compRef );
				else
					map.put( compRef, chList );
			chList.add( pair.getKey() );
		}
		
        return map;
	}
	
	public ArrayList< ChannelKey > getChannels( ComponentRef compRef )
	{
		// A component with no channels gets a new empty list that is not stored in any map.
		ArrayList< ChannelKey > chList = this.getChannelsByComponent().get( compRef );
		if ( chList == null )
			chList = new ArrayList< ChannelKey >();
		return chList; 
	}
	
	/**
	 * 
	 * @param traffic logical instance
	 * @return physical NoC component, or null if there is none
	 */
	public Component2 getPhysicalFor( LogicalInstance traffic )
	{
		try {
			// A zero handle means there is no physical component, so null is returned.
			long id = nocutilsi.CompRes_getPhysicalForLogical( handle,  traffic.getHandle() );
			if ( id == 0L ) 
				return null;
			return new Component2( id );
		}
		catch( Exception e ) {
			// Exception text is printed only when the environment is licensed; null is returned
			// either way.
			if ( AppEnvironment.isLicensed() ) { 
				String s = "DEBUG: getPhysicalLocation() exception '" 
				        + e.getMessage()
				        + "' for TrafficInst '" + traffic.getName() + "'";
				System.out.println( s );
			}
			return null;
		}
	}

	public LogicalInstance getLogicalFor( Component2 comp )
	{
		// Unmapped components return null without calling native code.
		if ( comp.isUnmapped() )
			return null;
		
		try {
			long id = nocutilsi.CompRes_getLogicalForPhysical( handle,  comp.getHandle() );
			if ( id == 0L )
				return null;
			return new LogicalInstance( id );
		}
		catch( Exception e ) {
			if ( AppEnvironment.isLicensed() )
			{
				StringBuilder sb = new StringBuilder();
				sb.append( "getLogicalInstanceAt() exception '" ).append( e.getMessage() ).append( "' for NocComponent '" );
				sb.append( comp.getName() ).append( "'" );
				System.out.println( sb.toString() );
			}
			
			return null;
		}
	}
	
	public Collection< Link > getAllLinks()
	{
		// Collecting into a HashSet means a link used by several channels is returned once,
		// according to the set's equality.
		HashSet< Link > allLinks = new HashSet< Link >();
		for ( Map.Entry< ChannelKey, ArrayList< Link > > elem : this.getChannelMap().entrySet() ) 
			allLinks.addAll( elem.getValue() );
		return allLinks;
	}
	
	private ChannelIterator createChannelIter()
	{
		// Wraps a fresh native iterator over this result's channels; getChannelMap is its only
		// caller.
		return new ChannelIterator( nocutilsi.CompRes_createIter( handle ) );
	}
}
