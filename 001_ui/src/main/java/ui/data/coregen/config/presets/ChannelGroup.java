package ui.data.coregen.config.presets;

/**
 * A group of the channel table of the transceiver wizard: a block of quads (QuadGroup) or a quad
 * of channels (Quad).
 */
public abstract class ChannelGroup {

	protected final ViewConfig settings;
	protected final String id;
	/** The name of the group as the table shows it. */
	public final String label;

	protected ChannelGroup(ViewConfig settings, String id, String label) {
		this.settings = settings;
		this.id = id;
		// A null or empty label falls back to the id, so a group is never shown without a name.
		this.label = label == null || label.isEmpty() ? id : label;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
