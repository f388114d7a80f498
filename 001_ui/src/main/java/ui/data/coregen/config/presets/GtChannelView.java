package ui.data.coregen.config.presets;

/**
 * The schematic of the channels of the transceiver wizard with the channel selected in it.
 */
public class GtChannelView {

	/** The id of the channel selected; "" for none. */
	public String selectedChannelId = ""; //$NON-NLS-1$
	/** The schematic. */
	public final GtNetlistView view;

	public GtChannelView(GtNetlistView view) {
		this.view = view;
	}

	/** Selects the channel; with show, the schematic is drawn again to show it. */
	public void selectChannel(String channelId, boolean show) {
		// A null id stands for no channel, so the selection is never null; the schematic gets the
		// same id even when it is not drawn again.
		selectedChannelId = channelId == null ? "" : channelId; //$NON-NLS-1$
		view.selectedId = selectedChannelId;
		if (show) {
			view.update();
		}
	}
}
