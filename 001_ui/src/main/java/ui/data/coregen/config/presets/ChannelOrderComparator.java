package ui.data.coregen.config.presets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders entries of channels (id to channel) as the table shows them: by quad, then by the place of
 * the channel in its quad.
 */
public class ChannelOrderComparator implements Comparator<Object> {

	private final NetlistModel model;

	public ChannelOrderComparator(NetlistModel model) {
		this.model = model;
	}

	private static Channel channelOf(Object entry) {
		if (entry instanceof Map.Entry && ((Map.Entry<?, ?>) entry).getValue() instanceof Channel) {
			return (Channel) ((Map.Entry<?, ?>) entry).getValue();
		}
		return entry instanceof Channel ? (Channel) entry : null;
	}

	@Override
	public int compare(Object first, Object second) {
		Channel a = channelOf(first);
		Channel b = channelOf(second);
		if (a == null || b == null) {
			// Entries that are not channels sort after all channels, and two such entries are
			// equal.
			return a == b ? 0 : (a == null ? 1 : -1);
		}
		// Quad order is the key order of quadsById, rebuilt for each comparison. A quad missing
		// from it gets index -1 and sorts first.
		List<String> quadIds = new ArrayList<String>(model.quadsById.keySet());
		int byQuad = Integer.compare(quadIds.indexOf(a.quad.getId()), quadIds.indexOf(b.quad.getId()));
		if (byQuad != 0) {
			return byQuad;
		}
		// Within a quad, channels keep their order of registration.
		return Integer.compare(a.quad.channels.indexOf(a), b.quad.channels.indexOf(b));
	}
}
