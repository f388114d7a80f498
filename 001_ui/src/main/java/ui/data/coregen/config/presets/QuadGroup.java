package ui.data.coregen.config.presets;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of quads of the transceiver wizard (a column of transceivers of the device), with the
 * counts of its channels and of those enabled.
 */
public class QuadGroup extends ChannelGroup {

	/** The quads of the block, in the order of the wizard's info. */
	public final List<Quad> quads = new ArrayList<Quad>();
	/** What the block stands for in the selector: the block itself. */
	public final Object blockRef;
	/** The number of channels of the block. */
	public int channelCount;
	/** The number of enabled channels of the block. */
	public int enabledCount;

	public QuadGroup(ViewConfig settings, String blockId, String displayName) {
		super(settings, blockId, displayName);
		// The block stands for itself in the selector.
		this.blockRef = this;
	}

	/** The first channel of the first quad that has one; null when the block has none. */
	public Channel getFirstChannel() {
		for (Quad quad : quads) {
			// Quads without channels are skipped, so the first channel may come from a later quad.
			if (!quad.channels.isEmpty()) {
				return quad.channels.get(0);
			}
		}
		return null;
	}

	/** Counts the channels of the block and those enabled again. */
	public void updateCounts() {
		// Counts start from zero each time, so calling again never adds twice; a block with no
		// quads gives 0 of 0.
		channelCount = 0;
		enabledCount = 0;
		for (Quad quad : quads) {
			for (Channel channel : quad.channels) {
				channelCount++;
				if (channel.isActive()) {
					enabledCount++;
				}
			}
		}
	}
}
