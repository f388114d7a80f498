package ui.data.coregen.config.presets;

/**
 * The summary of the transceiver wizard's channels: their schematic, drawn again when the channels
 * change.
 */
public class GtSummaryView {

	/** The schematic of the channels. */
	public final GtChannelView channelView;

	public GtSummaryView(GtNetlistView view) {
		// The channel view wraps the given schematic, so update draws that same schematic again.
		channelView = new GtChannelView(view);
	}

	/** Draws the schematic again. */
	public void update() {
		channelView.view.update();
	}
}
