package ui.data.coregen.config.presets;

import java.util.Objects;

/**
 * A choice of a clock combo box of a channel: a clock of a quad (its reference clock or recovered
 * clock port), shown by its display name. The channel value is the value that the channel's clock
 * parameter takes ("clk0", "clk1", ...).
 */
public class ChannelOption {

	/** The quad whose clock it is. */
	public final String quadId;
	/** The value of the clock for the channel's parameter. */
	public final String channelValue;
	/** The clock port of the quad (the channel type it belongs to). */
	public final String clockPort;
	/** The name shown. */
	public final String label;
	/** The value of the choice (see channelValue). */
	public final String value;

	public ChannelOption(ViewConfig settings, String quadId, String channelValue, String clockPort, String label) {
		this.quadId = quadId;
		this.channelValue = channelValue;
		this.clockPort = clockPort;
		// Without a label one is built from quad and value: quad "Q0" with value "clk1" gives "Q0
		// clk1".
		this.label = label == null || label.isEmpty() ? quadId + " " + channelValue : label; //$NON-NLS-1$
		this.value = channelValue;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ChannelOption)) {
			return false;
		}
		ChannelOption option = (ChannelOption) other;
		// Only quad and value count. Two options that differ in port or label are the same choice,
		// and a combo box matches its selection by this equality.
		return Objects.equals(quadId, option.quadId) && Objects.equals(channelValue, option.channelValue);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so options work as keys of hash maps and sets.
		return Objects.hash(quadId, channelValue);
	}

	@Override
	public String toString() {
		return label;
	}
}
