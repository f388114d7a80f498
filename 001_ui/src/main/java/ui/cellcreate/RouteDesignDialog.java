/*
 * Offers four mutually exclusive ways to route: the whole design incrementally, one selected pin,
 * the selected non-power nets, or the selected power nets. createContent reads the view's
 * selection once, stores the single pin and the two net groups in package fields, and passes, for
 * each option, whether its target exists. Each net group gets a read-only list inside a shared
 * card panel, and CardSwitchListener shows and enables the list for the chosen button. execute
 * starts a RouteDesignTask, which reads the same fields to pick its Tcl command.
 */
package ui.cellcreate;

import com.google.common.collect.FluentIterable;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.FloorplanView;

public class RouteDesignDialog extends BaseDialog {

	private static final String TITLE = "Route Design";

	/**
	 * Package fields are shared with the helper listeners, renderer and RouteDesignTask, which
	 * read them directly.
	 */
	FloorplanView projectView;

	ResourceRadioButton incrementalRadio;
	ResourceRadioButton selectedPinRadio;
	ResourceRadioButton nonPowerNetsRadio;
	ResourceRadioButton powerNetsRadio;
	/**
	 * Holds a pin only when exactly one pin is selected; with none or several it stays null, and
	 * the pin option gets a plain label.
	 */
	InstTerm selectedPin;
	List<Net> nonPowerNets;
	List<Net> powerNets;
	/**
	 * Null unless at least one net was selected.
	 */
	JPanel cardPanel;

	public RouteDesignDialog(Component parent, FloorplanView projectView) {
		super(parent, TITLE);
		this.projectView = projectView;
		init();
	}

	@Override
	protected String getDescription() {
		return "Depending on selection, route all or a portion of a design.";
	}

	@Override
	protected Resource getDescriptionResource() {
		return ResourceStrings.RouteDialog_DEPENDING_ON_SELECTION_ROUTE_ALL;
	}

	@Override
	protected Component createContent() {

		Design design = projectView.getDesign();

		List selectionList = projectView.getDesignFlags().getSelectionList();
		List<InstTerm> pins = Design.filterSelection(design, selectionList, InstTerm.class);
		selectedPin = pins.size() == 1 ? pins.get(0) : null;

		List<Net> nets = Design.filterSelection(design, selectionList, Net.class);
		// The two filters split the selected nets by role, so each net lands in exactly one of the
		// two lists.
		powerNets = FluentIterable.from(nets).filter(new PowerNetFilter(this)).toList();
		nonPowerNets = FluentIterable.from(nets).filter(new NonPowerNetFilter(this)).toList();

		FormBuilder formBuilder = new FormBuilder();

		int row = 0;

		ButtonGroup buttonGroup = new ButtonGroup();

		String tooltip = "Route entire design incrementally. Other nets may be moved slightly to complete the route.";
		incrementalRadio = formBuilder.addRadioButton(0, row++, "Incremental Route",
				ResourceStrings.RouteDialog_ROUTE_ENTIRE_DESIGN_INCREMENTALLY_OTHER, buttonGroup,
				true, true, false);

		String field = "Route selected pin";
		tooltip = "Route just this pin. Router is not allowed to touch anything else.";
		// The label names the pin's full netlist name only when a single pin was found.
		selectedPinRadio = formBuilder.addRadioButton(0, row++,
				field + (selectedPin != null ? " '" + selectedPin.getFullName(design.getNetlist()) + "'" : ""),
				ResourceStrings.RouteDialog_ROUTE_JUST_THIS_PIN_ROUTER_NOT_ALLOWED, buttonGroup,
				selectedPin != null, false, false);

		field = "Route selected non-Power nets";
		tooltip = "Route the following non-Power nets. Router is not allowed to touch anything else.";
		nonPowerNetsRadio = formBuilder.addRadioButton(0, row++, field,
				ResourceStrings.RouteDialog_ROUTE_FOLLOWING_NON_POWER_NETS, buttonGroup,
				!nonPowerNets.isEmpty(), false, false);

		field = "Route selected Power nets";
		tooltip = "Route the following Power nets. Router is not allowed to touch anything else.";
		powerNetsRadio = formBuilder.addRadioButton(0, row++, field,
				ResourceStrings.RouteDialog_ROUTE_FOLLOWING_POWER_NETS_ROUTER, buttonGroup,
				!powerNets.isEmpty(), false, false);

		// add nets...
		if (!nonPowerNets.isEmpty() || !powerNets.isEmpty()) {
			// Cards are keyed by their radio button's text, which is how CardSwitchListener picks
			// one to show.
			cardPanel = new JPanel(new CardLayout());

			JPanel panel;
			if (!nonPowerNets.isEmpty()) {
				panel = createNetPanel(nonPowerNets, nonPowerNetsRadio);
				cardPanel.add(nonPowerNetsRadio.getText(), panel);
			}
			if (!powerNets.isEmpty()) {
				panel = createNetPanel(powerNets, powerNetsRadio);
				cardPanel.add(powerNetsRadio.getText(), panel);
			}

			formBuilder.addComponentRow(0, row++, cardPanel, true);
		}

		return formBuilder;
	}

	/**
	 * Builds one card: a list of the nets with no visible selection and an icon per net, indented
	 * by a 20-pixel strut inside a 200 by 150 panel. The radio button is wired so the list follows
	 * its state.
	 */
	private JPanel createNetPanel(List<Net> nets, ResourceRadioButton radio) {
		// set up list
		JList list = new JList();
		list.setSelectionModel(new NoSelectionModel(this));
		list.setCellRenderer(new NetCellRenderer(this));
		list.setListData(nets.toArray(new Net[nets.size()]));

		// add list to panel
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(200, 150));
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(new ScrollPaneFactory(list));

		// custom actions
		radio.addItemListener(new CardSwitchListener(this, list, radio));
		// Sets the starting state, since the listener reacts only to later changes.
		list.setEnabled(radio.isSelected());

		return panel;
	}

	@Override
	public void execute() {
		// The base execute runs before the task is created; the task reads the radio buttons and
		// stored lists when it executes.
		super.execute();
		Task routeDesignTask = new RouteDesignTask(this);
		new TaskRunner(routeDesignTask).startTask();
	}
}
