/*
 * Wraps a route message and presents it as one data object: a named, ordered list of connections,
 * each joining a source and a destination port spec. The route's endpoints are its first
 * connection's source and last connection's destination. Each connection can be printed, flattened
 * into endpoint and port-ref objects, or turned into a ConnectionInfo named after the route and
 * its index.
 */
package ui.data.route;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.route.proto.RouteConnection;
import ui.data.route.proto.RouteMessage;
import ui.utils.collections.tuples.Pair;

/**
 * Wrapper class to handle multiple connections in a route with proper connections 
 * between ports
 */
public class Route implements DataObject 
{
	private RouteMessage route;
	
	/** Wraps the given route message */
	public Route(RouteMessage comp)
	{
		route = comp;
	}

	/** Name of the source endpoint of the first connection */
	public String getSource()
	{
		return new PortEndpoint(route.getConnections(0).getSource()).getName();
	}
	
	/** Name of the destination endpoint of the last connection */
	public String getDest()
	{
		// With no connections the index passed is -1.
		return new PortEndpoint(route.getConnections(route.getConnectionsCount() - 1).getDest()).getName();
	}
	
	/** Number of connections in the route */
	public int getConnectionCount()
	{
		return route.getConnectionsCount();
	}

	public RouteMessage getRoute()
	{
		return route;
	}
	
	public void dump()	
	{
		System.out.println("Name: " + getName() + " Count: " + getConnectionCount());
		// Each line uses the raw spec fields, not the port enums; e.g. a shim master SOUTH channel
		// 0 in column 2 feeding a slave NORTH channel 1 at column 2 row 1 prints as 0:
		// M_SHIM_SOUTH_ch0_C2 -> S_NORTH_ch1_C2_R1.
		for (int i = 0; i < route.getConnectionsCount(); i++)
		{
			RouteConnection conn = route.getConnections(i);
			boolean src_shim = conn.getSource().getRow() == -1;
			String ele = "  " + i +": ";
			
			ele += conn.getSource().getIsMaster() ? "M" : "S"; 
			if (src_shim)
				ele += "_SHIM";
			ele += "_" + conn.getSource().getType().name() + "_ch" + conn.getSource().getChannel() + 
					"_C" + conn.getSource().getColumn();
			if (!src_shim)
				ele += "_R"+ conn.getSource().getRow();
			ele += " -> " + (conn.getDest().getIsMaster() ? "M" : "S");
			
			boolean dst_shim = conn.getDest().getRow() == -1;
			if (dst_shim)
				ele += "_SHIM";
			ele += "_" + conn.getDest().getType().name() + "_ch" + 
					conn.getDest().getChannel() + 
					"_C" + conn.getDest().getColumn();
			if (!dst_shim)
				ele += "_R" + conn.getDest().getRow();

			System.out.println(ele);
		}
	}
	
	/**
	 * Adds four objects per connection, in the order source endpoint, source PortRef, destination
	 * endpoint, destination PortRef, so the result holds four times the connection count; when
	 * iechains is not null, pairs whose two ends share a tile address are also appended to it.
	 */
	public ArrayList<DataObject> toEndpoints(ArrayList<Pair<PortEndpoint, PortEndpoint>> iechains) {

		ArrayList<DataObject> eps = new ArrayList<DataObject>();
		for (int i = 0; i < route.getConnectionsCount(); i++)
		{
			RouteConnection c = route.getConnections(i);
			PortEndpoint srcx = new PortEndpoint(c.getSource());
			PortEndpoint dstx = new PortEndpoint(c.getDest());
						
			// Collect connections whose endpoints are on the same tile
			if (srcx.getTileAddress() == dstx.getTileAddress())
				if (iechains != null)
					iechains.add(new Pair(srcx, dstx));

			eps.add(new PortEndpoint(c.getSource()));
			eps.add(new PortRef(c.getSource()));
			eps.add(new PortEndpoint(c.getDest()));
			eps.add(new PortRef(c.getDest()));
		}
		return eps;
	}

	public ArrayList<ConnectionInfo> getConnections()
	{
		ArrayList<ConnectionInfo> ret = new ArrayList<ConnectionInfo>();
		for (int i = 0; i < route.getConnectionsCount(); i++)
		{
			RouteConnection c = route.getConnections(i);
			// Names run route name, underscore, index, e.g. r_0 and r_1 for a route named r.
			ret.add(new ConnectionInfo(c.getSource(), c.getDest(), route.getName() + "_" + i));
		}
		return ret;
	}
	
	@Override
	public String getLabel(Object anchor) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		return DataType.ME_ROUTE;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}
	
	@Override
	public String getLabelFor(boolean showFullPath) {
		return getName();
	}

	@Override
	public String getName() {
		return route.getName();
	}
}
