package ui.views.svf.chain;

import java.awt.BorderLayout;

import javax.swing.JMenuItem;

import ui.actions3.ViewMenuBase;
import ui.data.labtools.HwTarget;
import ui.frmwork.CommandId;
import ui.views.HardwareDebugView;

/**
 * The panel of an SVF target in the hardware view: the device chain of the target, drawn by its
 * chain panel, whose context menu offers to program the selected device or configuration memory.
 */
public class SvfTargetPanel extends ChainOwner {

	private static final long serialVersionUID = 1L;

	private final HardwareDebugView context;
	private final HwTarget target;
	private final SvfDeviceChainPanel chainPanel;

	/**
	 * Items are asked from ViewMenuBase on every call rather than kept, so each menu that is built
	 * gets what createItemFor returns at that time.
	 */
	private final ChainActions chainActions = new ChainActions() {
		@Override
		public JMenuItem createDeviceItem() {
			return ViewMenuBase.createItemFor(context, CommandId.PROGRAM_FPGA);
		}

		@Override
		public JMenuItem createConfigMemoryItem() {
			return ViewMenuBase.createItemFor(context, CommandId.PROGRAM_CONFIG_MEMORY);
		}
	};

	public SvfTargetPanel(HardwareDebugView context, HwTarget target) {
		super(new BorderLayout());
		this.context = context;
		this.target = target;
		// target is assigned before the chain panel is built, so getDeviceChain already answers if
		// the panel asks for it while it is being built.
		chainPanel = new SvfDeviceChainPanel(context, this);
		add(chainPanel, BorderLayout.CENTER);
	}

	@Override
	public HwTarget getDeviceChain() {
		return target;
	}

	@Override
	public ChainActions getChainActions() {
		return chainActions;
	}

	public SvfDeviceChainPanel getChainPanel() {
		return chainPanel;
	}
}
