package ui.data.coregen.config.presets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A quad of transceivers of the wizard: its channels and the reference clocks that they may use
 * (its own and those of the quads near it). A channel claims the clock it uses; a quad whose clock
 * is claimed by channels of other quads shares it, and the recovered clock ports of the quad are
 * each claimed by one channel at most (recclkMap: port to channel).
 */
public class Quad extends ChannelGroup {

	/** The channels of the quad, in their order. */
	public final List<Channel> channels = new ArrayList<Channel>();
	/** The row of the quad's block in the table. */
	public final NetlistRow blockRow;
	/** The recovered clock ports of the quad that channels output, by port: the channel's id. */
	public final Map<String, String> recclkMap = new LinkedHashMap<String, String>();

	private final String blockId;
	private final String channelType;
	private final List<ChannelOption> txOptions;
	private final List<ChannelOption> rxOptions;
	private final NetlistModel model;
	/**
	 * The channels using each clock, keyed "TX value" or "RX value" (see key), so transmit and
	 * receive claims of one clock name stay apart.
	 */
	private final Map<String, Set<Channel>> claims = new HashMap<String, Set<Channel>>();

	public Quad(ViewConfig settings, NetlistRow blockRow, String blockId, String quadId, String displayName,
			List<ChannelOption> txOptions, List<ChannelOption> rxOptions, String channelType, NetlistModel model) {
		super(settings, quadId, displayName);
		this.blockRow = blockRow;
		this.blockId = blockId;
		this.txOptions = txOptions;
		this.rxOptions = rxOptions;
		this.channelType = channelType;
		this.model = model;
	}

	public String getBlockId() {
		return blockId;
	}

	public String getChannelType() {
		return channelType;
	}

	/** The reference clocks that the channels of the quad may use, for transmit or receive. */
	public List<ChannelOption> getRefClkOptions(boolean isTx) {
		return isTx ? txOptions : rxOptions;
	}

	/** The block of the quad; null when its row shows none. */
	public QuadGroup getGroup() {
		return blockRow != null && blockRow.group instanceof QuadGroup ? (QuadGroup) blockRow.group : null;
	}

	private static String key(boolean isTx, String value) {
		return (isTx ? "TX " : "RX ") + value; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The channel claims the quad's reference clock of the value; true when the clock had no
	 * channel before (so that the channels sharing it are to be shown again).
	 */
	public boolean claimRefClk(boolean isTx, Channel channel, String value) {
		Set<Channel> users = claims.computeIfAbsent(key(isTx, value), k -> new HashSet<Channel>());
		boolean first = users.isEmpty();
		// True only for the first claim of a clock: A claims "TX clk0" gives true, then B claiming
		// it, or A claiming again, gives false.
		return users.add(channel) && first;
	}

	/** The channel lets go of the clock; true when no channel uses it any more. */
	public boolean releaseRefClk(boolean isTx, Channel channel, String value) {
		Set<Channel> users = claims.get(key(isTx, value));
		// True only when this release empties the set; a clock never claimed, or a channel not
		// using it, gives false.
		return users != null && users.remove(channel) && users.isEmpty();
	}

	/** The channel outputs its recovered clock on the port; true when the port changed hands. */
	public boolean claimRecClk(Channel channel, String port) {
		// A null or empty port claims nothing.
		if (port == null || port.isEmpty()) {
			return false;
		}
		// The port goes to this channel even when another channel held it; true unless it already
		// was this channel's.
		String previous = recclkMap.put(port, channel.getId());
		return previous == null || !previous.equals(channel.getId());
	}

	/** The channel no longer outputs on the port; true when the port was its. */
	public boolean releaseRecClk(Channel channel, String port) {
		// Only the channel holding the port can release it; a null port releases nothing.
		if (port != null && channel.getId().equals(recclkMap.get(port))) {
			recclkMap.remove(port);
			return true;
		}
		return false;
	}

	/** The channels that use the quad's clock of the value. */
	public Set<Channel> getClockUsers(boolean isTx, String value) {
		Set<Channel> users = claims.get(key(isTx, value));
		// The stored set itself is returned, so changing it changes the claims; an unclaimed clock
		// gives a new empty set.
		return users == null ? new HashSet<Channel>() : users;
	}

	/** Lets go of every claim on the quad's clocks. */
	public void resetClocks() {
		claims.clear();
		recclkMap.clear();
	}

	/** Shows the state of the channels again and counts those of the block. */
	public void updateState() {
		for (Channel channel : channels) {
			channel.refresh();
		}
		QuadGroup group = getGroup();
		if (group != null) {
			group.updateCounts();
		}
	}

	/** The model of the channel table. */
	public NetlistModel getModel() {
		return model;
	}
}
