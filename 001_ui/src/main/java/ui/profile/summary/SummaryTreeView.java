/*
 * Shows a profile summary as a tree of sections, each tied to a ContentPanel built from the
 * report's pb data. createRootNode builds the root and calls populateTree, which reads the pb
 * once, routes each ProfileSection to a group or the root, and skips empty sections. It registers
 * every panel, by name through nodeMap, in the shared content cache. Selection goes by section
 * name through the tree model, and after each build the tree is expanded and SUMMARY selected on
 * the event thread.
 */
package ui.profile.summary;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.data.device.ProfileData2;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportPanel;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.tree.NodeLabel;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeNode2;
import ui.utils.swing.tree.TreeStructureListener;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.views.ContentView;
import ui.views.ReportView;

public class SummaryTreeView extends TreeViewBase implements ReportPanel {
    private ProfileSummaryReport report;
    /**
     * Maps node names to their panels; keys are ProfileSection names, so two sections sharing a
     * name would leave only the later panel here and in the content cache.
     */
    protected HashMap<String, ContentPanel> nodeMap;

    public SummaryTreeView(ProfileSummaryReport report) {
        super(report, null, true);
        this.report = report;
    }

    private ProfileSummaryReport getSummaryReport() {
        // report is assigned only after the superclass constructor returns, so while it is still
        // null the owner is used instead, cast to the report type.
        return (report != null) ? report : (ProfileSummaryReport) getOwner();
    }

    private void populateTree(TreeNode2 node) {
        // Clearing children, nodeMap and the content cache first lets a rebuild start without
        // entries from the previous tree.
        node.removeAllChildren();
        nodeMap.clear();
        contentCache.cleanup();

        // The pb is read once, and the same ProfileData2, possibly null, goes to every section
        // request.
        ProfileData2 summary = ProfileSummaryReport.readSummaryData(new File(getSummaryReport().getPbPath()));
        SettingsSectionNode settings = new SettingsSectionNode(new SectionRequest(ProfileSection.SETTINGS, summary));
        addSection(node, ProfileSection.SETTINGS.getName(), settings);
        // Group nodes are registered in nodeMap but not attached yet; they are inserted below once
        // the loop shows which have children.
        TreeNode2 kernels = createGroupNode(ProfileSection.KERNELS_AND_CUS_GROUP.getName(),
                new SectionNode(new SectionRequest(ProfileSection.KERNELS_AND_CUS_GROUP, summary)));
        TreeNode2 m2s = createGroupNode(ProfileSection.KERNEL_DATA_TRANSFERS_GROUP.getName(),
                new SectionNode(new SectionRequest(ProfileSection.KERNEL_DATA_TRANSFERS_GROUP, summary)));
        TreeNode2 s2m = createGroupNode(ProfileSection.HOST_DATA_TRANSFERS_GROUP.getName(),
                new SectionNode(new SectionRequest(ProfileSection.HOST_DATA_TRANSFERS_GROUP, summary)));
        TreeNode2 shell = createGroupNode(ProfileSection.SHELL_DATA_TRANSFERS_GROUP.getName(),
                new SectionNode(new SectionRequest(ProfileSection.SHELL_DATA_TRANSFERS_GROUP, summary)));
        TreeNode2 emulation = createGroupNode(ProfileSection.KERNEL_INTERNELS_GROUP.getName(),
                new SectionNode(new SectionRequest(ProfileSection.KERNEL_INTERNELS_GROUP, summary)));

        // Sections listed under a group go into it. Settings, the group constants and NONE are
        // skipped, as they are added above or get no node. Any other section, such as SUMMARY, is
        // added at the root.
        for (ProfileSection section : ProfileSection.values()) {
            TreeNode2 targetNode = node;

            switch (section) {
                case KERNEL_EXEC:
                case TOP_KERNEL_EXEC:
                case CU_UTIL:
                case CU_STALL_EXEC:
                    targetNode = kernels;
                    break;
                case HOST_DATA_TRANSFER:
                case TOP_MEMORY_READS:
                case TOP_MEMORY_WRITES:
                    targetNode = s2m;
                    break;
                case KERNEL_DATA_TRANSFER:
                case TOP_KERNEL_TRANSFER:
                case STREAM_DATA_TRANSFER:
                    targetNode = m2s;
                    break;
                case DMA_TRANSFER:
                case DMA_BYPASS_TRANSFER:
                case MEMORY2MEMORY_TRANSFER:
                    targetNode = shell;
                    break;
                case CU_TRANSFER_EMU:
                case FUNCTION_TRANSFER_EMU:
                case CU_STALLS_EMU:
                case FUNCTION_STALLS_EMU:
                    targetNode = emulation;
                    break;
                case SETTINGS:
                case KERNELS_AND_CUS_GROUP:
                case KERNEL_DATA_TRANSFERS_GROUP:
                case HOST_DATA_TRANSFERS_GROUP:
                case SHELL_DATA_TRANSFERS_GROUP:
                case KERNEL_INTERNELS_GROUP:
                case NONE:
                    continue;
            }

            addSection(targetNode, section.getName(), new SectionNode(new SectionRequest(section, summary)));
        }

        // Every panel in nodeMap is registered, including group panels whose nodes end up not
        // inserted.
        for (Map.Entry<String, ContentPanel> entry : nodeMap.entrySet()) {
            contentCache.register(entry.getValue());
        }

        // Index 2 puts the first group right after the settings node and the next root-level leaf,
        // if both exist; if fewer than two root children exist, the groups follow those that do.
        int index = Math.min(2, node.getChildCount());

        // With root children settings, SUMMARY and one more leaf, index starts at 2. A non-empty
        // kernels group goes to 2, the kernel data transfers group to 3 and a non-empty host group
        // to 4. The third leaf follows them, and the shell and emulation groups come after it.
        if (kernels.getChildCount() > 0) {
            node.insert(kernels, index++);
        }

        // This group is inserted even when it has no children.
        node.insert(m2s, index++);

        if (s2m.getChildCount() > 0) {
            node.insert(s2m, index);
        }
        if (shell.getChildCount() > 0) {
            // These two groups are appended after all other root children rather than placed by
            // index.
            node.add(shell);
        }
        if (emulation.getChildCount() > 0) {
            node.add(emulation);
        }

        // The listener, when set, is told that the root's structure changed so it picks up the
        // rebuilt children.
        TreeStructureListener listener = treeView.getStructureListener();

        if (listener != null) {
            listener.nodeStructureChanged(node);
        }

        this.expandAndSelectSummary();
    }

    private TreeNode2 addSection(TreeNode2 node, String name, ContentPanel panel) {
        // Empty sections get no node and no nodeMap entry, and null is returned; the settings
        // panel meets this check only if it is a SectionNode.
        if (panel instanceof SectionNode && ((SectionNode) panel).isEmpty()) {
            return null;
        }

        nodeMap.put(name, panel);
        TreeNode2 child = new TreeNode2(new NodeLabel(name, (Integer) null), false);
        node.add(child);

        return child;
    }

    private TreeNode2 createGroupNode(String name, ContentPanel panel) {
        nodeMap.put(name, panel);
        // The node is returned unattached; the caller decides where to insert it.
        TreeNode2 child = new TreeNode2(new NodeLabel(name, (Integer) null), true);

        return child;
    }

    public void selectSection(ProfileSection section) {
        // Selection goes by the section's name and does nothing while there is no tree model.
        TreeModel2 model = getTreeModel();

        if (model != null) {
            model.selectNode(section.getName());
        }
    }

    private void expandAndSelectSummary() {
        // Deferred to the event thread so that the expansion and the SUMMARY selection run after
        // the rebuilt structure is in place.
        SwingUtilities.invokeLater(() -> {
            getTreeModel().expandAll();
            this.selectSection(ProfileSection.SUMMARY);
        });
    }

    @Override
    public String defaultReportName() {
        return DocType.PROFILE_SUMMARY_REPORT.getName();
    }

    @Override
    public String getReportName() {
        return defaultReportName();
    }

    @Override
    public String getDisplayName() {
        return "Profile";
    }

    @Override
    protected TreeNode2 createRootNode() {
        // nodeMap is created on the first call, so populateTree always has a map to clear and
        // fill.
        if (nodeMap == null) {
            nodeMap = new HashMap<>();
        }

        TreeNode2 node = new TreeNode2(new NodeLabel("Report Contents", (Integer) null), true);
        this.populateTree(node);

        return node;
    }

    @Override
    public ContentView getHost() {
        return AppContext2.getContext();
    }

    @Override
    protected ViewPresenter createPresenter(TreeModel2 model) {
        return new SummaryReportView(this, this, model);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public ReportBase getReport() {
        return report;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Registering in addNotify ties the panel to the report once it joins a displayable
        // container.
        this.report.registerPanel(this);
    }

    @Override
    public void installListeners() {
        // required by ReportPanel
    }

    @Override
    public void rebuild() {
        // required by ReportPanel
    }

    @Override
    public void uninstallListeners() {
        // required by ReportPanel
    }

    @Override
    public void reset() {
        // required by ReportPanel
    }

    @Override
    public ReportView getToolBar() {
        return super.getView();
    }
}
