package ui.data.coregen.axinoc.qos;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

import ui.compatibility.popup.CustomizeIpDialog;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.CorePanel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;
import ui.views.ProjectView;

/**
 * The customizer widget of an AXI NoC: the tables of its inputs and outputs, the connections of its
 * masters to its slaves and memory controller ports (a check box grid), and the QoS of each
 * connection (a tree of the masters and their connections, with who owns each path). The buttons
 * connect every master to every slave, clear the connections, run the NoC DRCs (which work out
 * the strategies of the paths) and expand or collapse the QoS tree.
 */
public class NocConfigEditor extends AxiNocModel {

    /** The check box grid of the connections. */
    ParamTablePanel2 paramsPanel;
    /** The QoS of the connections. */
    QosPanel qosPanel;
    private InterfaceTablePanel inputsPanel;
    private MasterInterfacesPanel outputsPanel;

    public NocConfigEditor(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);
        setLayout(new MigLayout("fill, wrap 1", "[fill, grow]"));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.setOpaque(false);
        buttons.add(button("Connect All", new ApplyConnectionsListener(this)));
        buttons.add(button("Clear Connections", new ClearConnectionsListener(this)));
        buttons.add(button("Run NoC DRCs", new RunDrcListener(this)));
        ResourceButton expand = button("Expand All", null);
        expand.setActionCommand("expand_all");
        expand.addActionListener(new ExpandCollapseAction2(this));
        buttons.add(expand);
        ResourceButton collapse = button("Collapse All", null);
        collapse.setActionCommand("collapse_all");
        collapse.addActionListener(new ExpandCollapseAction2(this));
        buttons.add(collapse);
        add(buttons);

        String inputFormat = isStreaming() ? "S%02d_AXIS" : "S%02d_AXI";
        inputsPanel = new InterfaceTablePanel(this, "AXI Inputs", container, "SI", inputFormat, TableKind.AXI_SI_TABLE,
                (Resource) null, hasPaths());
        outputsPanel = new MasterInterfacesPanel(this);
        paramsPanel = new ParamTablePanel2((Resource) null, this);
        qosPanel = new QosPanel(projectView(), this);

        JTabbedPane tabs = new JTabbedPane();
        JPanel interfaces = new JPanel(new MigLayout("wrap 1, insets 0", "[fill, grow]"));
        interfaces.add(inputsPanel);
        interfaces.add(outputsPanel);
        tabs.addTab("Interfaces", new JScrollPane(interfaces));
        tabs.addTab("Connectivity", paramsPanel);
        tabs.addTab("QoS", qosPanel);
        add(tabs, "grow, push");

        CorePanel corePanel = getCorePanel();
        if (corePanel != null) {
            corePanel.addAssociationCallback(new ConnectionsRefreshListener(this));
        }
    }

    private static ResourceButton button(String text, java.awt.event.ActionListener listener) {
        ResourceButton button = new ResourceButton(text, (Resource) null);
        if (listener != null) {
            button.addActionListener(listener);
        }
        return button;
    }

    /** The view of the project that the customize dialog of the NoC belongs to. */
    private ProjectView projectView() {
        Object dialog = container.getDialog();
        return dialog instanceof CustomizeIpDialog ? ((CustomizeIpDialog) dialog).getMainWindow() : null;
    }

    /** Reads the NoC again from its core and shows it in every table. */
    @Override
    public void refreshAll() {
        super.refreshAll();
        if (inputsPanel != null) {
            inputsPanel.reload();
        }
        if (paramsPanel != null) {
            paramsPanel.refreshModel();
        }
        if (qosPanel != null) {
            qosPanel.initTable();
        }
    }
}
