/*
 * Models one switch port on a tile, built from a PortSpec message or from packed tile and port
 * addresses, and turned back into those addresses and a Region config. A row of -1 marks a shim
 * tile; any other row means a regular tile with row and column. The port id is the channel plus a
 * base set by tile kind, direction and master flag. With the master flag and tile kind, it picks
 * which port enum names the endpoint.
 */
package ui.data.route;

import java.util.Arrays;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.route.proto.CachedItem;
import ui.data.route.proto.MasterPort;
import ui.data.route.proto.PortSpec;
import ui.data.route.proto.PortType;
import ui.data.route.proto.ShimPort;
import ui.data.route.proto.ShimSlavePort;
import ui.data.route.proto.SlavePort;
import ui.data.xgd.render.Region;
import ui.data.xgd.types.XgdKind;

public class PortEndpoint implements DataObject
{
	private int m_row, column;
	private boolean master;
	private int channel;
	private PortType type;

	/**
	 * Port id packed into bits 8 and up of the port address, and the number getName looks up in
	 * the port enums.
	 */
	private int portId;
	
	public PortEndpoint(PortSpec data)
	{
		m_row = data.getRow();
		column = data.getColumn();
		master = data.getIsMaster();
		type = data.getType();
		this.channel = data.getChannel();
		this.portId = computePortId(data);
	}
	
	/** Offsets the channel by the base port number of its direction and tile kind */
	public static int computePortId(PortSpec data) {
		// Adds to the channel a base picked by tile kind, direction and master flag; types with no
		// case, such as PL_TO_ME and NONE, keep the bare channel. Example: shim master NORTH
		// channel 2 gives 2 + 13 = 15, the number of M_SHIM_NORTH_ch2.
		int ret = data.getChannel();
		boolean is_master = data.getIsMaster();

		if (data.getRow() != -1)   // Non-shim
		{
			switch (data.getType())
			{
			case NORTH:
				ret += is_master ?
						15 :
						17;
						break;
			case SOUTH:
				ret += 	is_master ?
						7 :
						7;
						break;
			case EAST:
				ret += is_master ?
						21 :
						21;
						break;
			case WEST:
				ret += is_master ?
						11 :
						13;
						break;
						
			case S2MM_DMA:
				ret += 2 + data.getChannel();
				break;
			case MM2S_DMA:
				ret += 2 + data.getChannel();
				break;
			case ME_IN :
				ret += 0 + data.getChannel();
				break;
			case ME_OUT :
				ret += 0 + data.getChannel();
				break;
			case FIFO :
				ret += is_master ?
						5 : 
						5;
						break;
			}
		}
		else   // Shim
			switch (data.getType())
			{
			case NORTH:
				ret += is_master ?
						13 :
							15;
						break;
			case SOUTH:
				ret += is_master ?
						3:
							3;
						break;
			case EAST:
				ret += is_master ?
						19:
							19;
						break;
			case WEST:
				ret +=is_master ?
						9:
							11;
						break;
			case FIFO :
				ret += is_master ?
						1 : 
							1;
						break;
			}

		return ret;
	}

	

	/**
	 * Build an endpoint from packed tile and port register values
	 */
	public PortEndpoint(int tileAddr, int portAddr)
	{
		CachedItem tile = CachedItem.forNumber(tileAddr & 0xff);
		CachedItem port = CachedItem.forNumber(portAddr & 0xff);

		if (tile.equals(CachedItem.ME_TILE))
		{
			// Regular tile: row from bits 8–19, column from bit 20 up; e.g. column 3, row 2 packs
			// as (3 << 20) | (2 << 8) | the tile code.
			m_row = (tileAddr >> 8) & 0xfff;
			column = tileAddr >> (8 + 12); 
		}
		else
		{
			// Any other tile code is read as shim: column from bit 8 up, row -1.
			column = tileAddr >> 8;
			m_row = -1;
		}

		master = isMasterPort(port);
		portId = portAddr >> 8;
	}

	public int getTileAddress()
	{
		if (m_row != -1)
			return new TileCoord(m_row, column).getTileAddress();
		// Shim form mirrors the packed constructor's else branch: column above the low byte, shim
		// tile code in it.
		return (column << 8) | CachedItem.ME_SHIM_TILE.getNumber();
	}

	public int getPortAddress() {
		// Port id goes above the low byte, and one of four port codes chosen by master flag and
		// shim fills it; e.g. a shim master with id 15 gives (15 << 8) | the shim master code.
		int portAddr = (portId << 8);
		if (master)
		{
			if (m_row != -1)
				return portAddr | CachedItem.ME_MASTER_PORT.getNumber();
			return portAddr | CachedItem.ME_SHIM_MASTER_PORT.getNumber();
		}
		if (m_row != -1)
			return portAddr | CachedItem.ME_SLAVE_PORT.getNumber();
		return portAddr | CachedItem.ME_SHIM_SLAVE_PORT.getNumber();
	}

	public static boolean isValidPortId(int portAddr)
	{
		// Only the low byte is checked; the port id above it is not range-checked.
		final CachedItem item = CachedItem.forNumber(portAddr & 0xff);

		return Arrays.asList(CachedItem.ME_MASTER_PORT,
				CachedItem.ME_SLAVE_PORT,
				CachedItem.ME_SHIM_MASTER_PORT,
				CachedItem.ME_SHIM_SLAVE_PORT )
				.contains(item);
	}

	public static boolean isMasterPort(final CachedItem port) {
		return port.equals(CachedItem.ME_MASTER_PORT) || port.equals(CachedItem.ME_SHIM_MASTER_PORT);
	}

	public TileCoord getCoord()
	{
		return new TileCoord(m_row, column);
	}

	public Region toConfig() {
		Region cfg = new Region();
		cfg.setTileAddress(getTileAddress(), XgdKind.XGD_NONE);
		cfg.setPortAddress(getPortAddress(), XgdKind.XGD_SITE);
		return cfg;
	}

	/** Returns a PortEndpoint or null if the port address is not a valid port */
	public static PortEndpoint tryCreate(int tileAddr, int portAddr) {
		if (isValidPortId(portAddr))
			return new PortEndpoint(tileAddr, portAddr);
		return null;
	}
	
	public int getChannel() {
		return channel;
	}
	
	public int getPortID() {
		return portId;
	}


	@Override
	public String getLabel(Object anchor) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		return DataType.ME_PORT;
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
		// Shim ports append only the column, regular ports column and row; e.g. shim master id 15
		// in column 4 gives M_SHIM_NORTH_ch2_C4, while a shim master id outside 0–22 makes
		// forNumber return null and name() throw.
		if (m_row == -1)
			if (master)
				return ShimPort.forNumber(portId).name() + "_C" + column;
			else
				return ShimSlavePort.forNumber(portId).name()+ "_C" + column;
		else
			if (master) 
				return MasterPort.forNumber(portId).name()+ "_C" + column + "_R"+ m_row;
			else
				return SlavePort.forNumber(portId).name()+ "_C" + column + "_R"+ m_row;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PortEndpoint))
			return false;
		// Type and channel take no part in equality.
		return portId == ((PortEndpoint)obj).portId && 
				m_row == ((PortEndpoint)obj).m_row && 
				column == ((PortEndpoint)obj).column && 
				master == ((PortEndpoint)obj).master; 
	}
	
	@Override
	public String toString() {
		return getName();
	}
}
