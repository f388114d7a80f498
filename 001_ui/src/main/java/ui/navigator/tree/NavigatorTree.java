/*
 * Builds the navigator tree model from the summaries and reports held by AppContext2's build,
 * binary and report contexts. reload clears the root and rebuilds it in one of two layouts, chosen
 * by groupByType: one section per summary kind, or a flat list. When directory grouping is on,
 * each section (or the whole flat list) gets a DirectoryNode for the common parent directory of
 * its files, and ensureDirectoryPath nests a directory node for each deeper level below it. Each
 * summary node then receives its reports, sorted by report type index and filtered by
 * AppContext2's show-all and shown settings.
 */
package ui.navigator.tree;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import ui.frmwork.Preferences;
import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.runsummary.report.RunSummaryReport;
import app.tordenex.summary.TordenexSummaryReport;
import ui.binarycontainer.AieCompilerSummary;
import ui.binarycontainer.AieBuildItem;
import ui.binarycontainer.FrankBuildSelectable;
import ui.binarycontainer.RunSummarySelectable;
import ui.binarycontainer.TordeNexFile;
import ui.analyzer.report.SummaryType;
import ui.tree.nodes.NavigatorNode;
import ui.report.nodes.RunSummaryNode2;
import ui.report.nodes.BinaryContainersNode;
import ui.navigator.tree.nodes.BuildSummaryNode;
import ui.report.nodes.ContainerNode;
import ui.report.nodes.DirectoryNode;
import ui.report.nodes.FileNode;
import ui.report.nodes.ReportFilesNode;
import ui.report.nodes.ReportGroupNode;
import ui.report.nodes.ReportNode;
import ui.report.nodes.RunSummaryNode;
import ui.report.nodes.SummaryGroupNode;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.tree.model.SettingsTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;

@SuppressWarnings("serial")
public class NavigatorTree extends SettingsTreeModel {

    /**
     * The constructor caches this node in rootNode, and every builder attaches its top-level nodes
     * under it.
     */
    static private SettingsTreeNode createRootNode() {
        return new SettingsTreeNode("root");
    }

    public NavigatorTree() {
        super(createRootNode());
        rootNode = getRootNode();
    }

    /**
     * Writes to the same preference key that initializes groupByDirectory; the tree keeps its
     * current shape until reload runs again.
     */
    void setGroupByDirectory(boolean v) {
        this.groupByDirectory = v;
        Preferences.getInstance().setBoolean(
            "FRANK_NAVIGATOR_GROUP_BY_DIR_PREFERENCE", v);
    }

    /**
     * Children are cleared first so that repeated reloads do not duplicate nodes; the
     * structure-changed event is fired only once the whole tree has been rebuilt.
     */
    public void reload() {
        clearChildren();
        if (this.groupByType) {
            addNodesByType();
        } else {
            addNodes();
        }
        fireTreeStructureChanged(this, null, null, null);
    }

    /**
     * Adds one section node per summary kind that has entries, in a fixed order, and skips kinds
     * whose lists are empty. BUILD comes before RUN and AIE COMPILE before AIE RUN, so with
     * directory grouping off a run finds its already-attached build or compile node and nests
     * there rather than under its own section.
     */
    private void addNodesByType() {
        /*  BUILD */
        List<FrankBuildSelectable> bs = AppContext2.getBuildContext()
            .getBuildSummaries();
        if (!bs.isEmpty()) {
            SummaryGroupNode n = new SummaryGroupNode("BUILD",
                SummaryType.COMPILE_AND_LINK_SUMMARY);
            attachNode(this.rootNode, n);
            addBuildNodes(n, bs, this.groupByDirectory);
        }
        /* RUN */
        List<RunSummarySelectable> rs = AppContext2.getBuildContext()
            .getBinarySummaries();
        if (!rs.isEmpty()) {
            SummaryGroupNode n = new SummaryGroupNode("RUN",
                SummaryType.RUN_SUMMARY);
            attachNode(this.rootNode, n);
            addRunNodes(n, rs, this.groupByDirectory);
        }
        /* BINARY CONTAINER */
        List<TordeNexFile> containers = AppContext2.getBinaryContext()
            .getBinaryContainers();
        if (!containers.isEmpty()) {
            BinaryContainersNode n = new BinaryContainersNode(
                "BINARY CONTAINER");
            attachNode(this.rootNode, n);
            addContainerNodes(n, containers, this.groupByDirectory);
        }
        /* AIE COMPILE */
        List<AieCompilerSummary> acs = AppContext2.getBuildContext()
            .getProjectSummaries();
        if (!acs.isEmpty()) {
            SummaryGroupNode n = new SummaryGroupNode("AIE COMPLIE",
                SummaryType.AIE_COMPILE_SUMMARY);
            attachNode(this.rootNode, n);
            addAieCompileNodes(n, acs, this.groupByDirectory);
        }
        /* AIE RUN */
        List<AieBuildItem> ars = AppContext2.getBuildContext()
            .getConfigSummaries();
        if (!ars.isEmpty()) {
            SummaryGroupNode n = new SummaryGroupNode("AIE RUN",
                SummaryType.AIE_RUN_SUMMARY);
            attachNode(this.rootNode, n);
            addAieRunNodes(n, ars, this.groupByDirectory);
        }
        /* REPORT FILE */
        List<ReportBase> reports = AppContext2.getReportContext()
            .getReports();
        if (!reports.isEmpty()) {
            ReportFilesNode n = new ReportFilesNode("REPORT FILE");
            attachNode(this.rootNode, n);
            addReportNodes(n, reports, this.groupByDirectory);
        }
    }

    /**
     * Flat layout. Without directory grouping, every summary is attached straight to the root,
     * although runs and AIE runs still nest under a matching build or compile node. With grouping,
     * a single DirectoryNode for the common prefix of all collected files holds everything.
     */
    private void addNodes() {
        SettingsTreeNode root = this.rootNode;
        DirectoryNode dn = null;
        if (this.groupByDirectory) {
            String prefix = commonDirectoryPrefix(collectSummaryFiles());
            dn = new DirectoryNode(prefix);
            attachNode(this.rootNode, dn);
        }
        /*  BUILD */
        List<FrankBuildSelectable> bs = AppContext2.getBuildContext()
            .getBuildSummaries();
        if (!bs.isEmpty()) {
            addBuildNodesUnder(bs, root, dn);
        }
        /* RUN */
        List<RunSummarySelectable> rs = AppContext2.getBuildContext()
            .getBinarySummaries();
        if (!rs.isEmpty()) {
            addRunNodesUnder(rs, root, dn);
        }
        /* BINARY CONTAINER */
        List<TordeNexFile> containers = AppContext2.getBinaryContext()
            .getBinaryContainers();
        if (!containers.isEmpty()) {
            addContainerNodesUnder(containers, root, dn);
        }
        /* AIE COMPILE */
        List<AieCompilerSummary> acs = AppContext2.getBuildContext()
            .getProjectSummaries();
        if (!acs.isEmpty()) {
            addAieCompileNodesUnder(acs, root, dn);
        }
        /* AIE RUN */
        List<AieBuildItem> ars = AppContext2.getBuildContext()
            .getConfigSummaries();
        if (!ars.isEmpty()) {
            addAieRunNodesUnder(ars, root, dn);
        }
        /* REPORT FILE */
        List<ReportBase> reports = AppContext2.getReportContext()
            .getReports();
        if (!reports.isEmpty()) {
            addReportNodesUnder(reports, root, dn);
        }
    }

    /**
     * Gathers the files whose parent directories define the shared prefix for the flat grouped
     * layout: build, run, container, AIE run and report files, in that order.
     */
    private List<File> collectSummaryFiles() {
        List<File> files = new ArrayList<>();
        List<FrankBuildSelectable> bs = AppContext2.getBuildContext()
            .getBuildSummaries();
        if (!bs.isEmpty()) {
            files.addAll(bs.stream()
                .map(bsu -> bsu.getBuildSummaryFile())
                .collect(Collectors.toList()));
        }
        /* RUN */
        List<RunSummarySelectable> rs = AppContext2.getBuildContext()
            .getBinarySummaries();
        if (!rs.isEmpty()) {
            files.addAll(rs.stream()
                .map(sel -> sel.getRunSummaryFile())
                .collect(Collectors.toList()));
        }
        /* BINARY CONTAINER */
        List<TordeNexFile> containers = AppContext2.getBinaryContext()
            .getBinaryContainers();
        if (!containers.isEmpty()) {
            files.addAll(containers.stream()
                .map(c -> c.getFile())
                .collect(Collectors.toList()));
        }
        /* AIE RUN */
        List<AieBuildItem> ars = AppContext2.getBuildContext()
            .getConfigSummaries();
        if (!ars.isEmpty()) {
            files.addAll(ars.stream()
                .map(sel -> sel.getRunSummaryFile())
                .collect(Collectors.toList()));
        }
        /* REPORT FILE */
        List<ReportBase> reports = AppContext2.getReportContext()
            .getReports();
        if (!reports.isEmpty()) {
            files.addAll(reports.stream()
                .map(r -> r.getFile())
                .collect(Collectors.toList()));
        }
        return files;
    }

    /**
     * With isDir, a DirectoryNode for the common parent of all build summary files is attached
     * under the section, and each build is placed in its own subdirectory below it. The root local
     * is used only when isDir is false.
     */
    private void addBuildNodes(SettingsTreeNode parent, List<FrankBuildSelectable> bs,
        boolean isDir) {
        SettingsTreeNode root = parent;
        DirectoryNode dn = null;
        if (isDir) {
            List<File> files = bs.stream()
                .map(bsu -> bsu.getBuildSummaryFile())
                .collect(Collectors.toList());
            String prefix = commonDirectoryPrefix(files);
            dn = new DirectoryNode(prefix);
            attachNode(parent, dn);
        }
        addBuildNodesUnder(bs, root, dn);
    }

    /**
     * Each build gets a BuildSummaryNode, then its report children, and finally the node
     * AppContext2 relates to it, which is appended last. With a directory node, p is re-resolved
     * for every build; without one it stays the given parent.
     */
    private void addBuildNodesUnder(List<FrankBuildSelectable> bs,
        SettingsTreeNode parent, DirectoryNode dirNode) {
        SettingsTreeNode p = parent;
        for (FrankBuildSelectable s : bs) {
            if (dirNode != null) {
                p = ensureDirectoryPath(dirNode, s.getBuildSummaryFile());
            }
            BuildSummaryNode n = new BuildSummaryNode(s);
            attachNode(p, n);
            addBuildReports(s, n);
            SettingsTreeNode relatedNode = AppContext2.getBuildContext()
                .findRelatedNode(s);
            attachNode(n, relatedNode);
        }
    }

    /**
     * Same placement as the directory-free path of addBuildNodesUnder: every build node goes
     * straight under parent.
     */
    private void addBuildNodes(SettingsTreeNode parent, List<FrankBuildSelectable> bs) {
        for (FrankBuildSelectable s : bs) {
            BuildSummaryNode n = new BuildSummaryNode(s);
            attachNode(parent, n);
            addBuildReports(s, n);
            SettingsTreeNode relatedNode = AppContext2.getBuildContext()
                .findRelatedNode(s);
            attachNode(n, relatedNode);
        }
    }

    /**
     * Reports are sorted by report type index first. Unless show-all is on, build summary reports
     * are handed to the summary node through addReport and get no child node. Every other report,
     * and under show-all every report, becomes a ReportNode child only if AppContext2.isShown
     * accepts it.
     */
    private void addBuildReports(FrankBuildSelectable s, BuildSummaryNode n) {
        List<ReportBase> list = s.getReports();
        list.sort(reportComparator());
        for (ReportBase r : list) {
            if (!AppContext2.isShowAll()
                && r.getReportType() == ReportType.BUILD_SUMMARY_REPORT) {
                n.addReport(r);
            } else if (AppContext2.isShown(r)) {
                ReportNode rn = new ReportNode(r);
                attachNode(n, rn);
            }
        }
    }

    /**
     * Same directory-prefix setup as addBuildNodes, keyed on run summary files.
     */
    private void addRunNodes(SettingsTreeNode parent,
        List<RunSummarySelectable> rs, boolean isDir) {
        SettingsTreeNode root = parent;
        DirectoryNode dn = null;
        if (isDir) {
            List<File> files = rs.stream()
                .map(sel -> sel.getRunSummaryFile())
                .collect(Collectors.toList());
            String prefix = commonDirectoryPrefix(files);
            dn = new DirectoryNode(prefix);
            attachNode(parent, dn);
        }
        addRunNodesUnder(rs, root, dn);
    }

    /**
     * p is reset for each run, so one run's chosen parent does not carry over to the next. Without
     * a directory node, a run is attached under the node already built for its build summary, if
     * findNodeFor finds one and it is a NavigatorNode; otherwise it falls back to parent. This
     * depends on build nodes being attached before run nodes.
     */
    private void addRunNodesUnder(List<RunSummarySelectable> rs,
        SettingsTreeNode parent, DirectoryNode dirNode) {
        for (RunSummarySelectable s : rs) {
            SettingsTreeNode p = parent;
            RunSummaryNode n = new RunSummaryNode(s);
            if (dirNode != null) {
                p = ensureDirectoryPath(dirNode, s.getRunSummaryFile());
            } else {
                FrankBuildSelectable buildSummary = AppContext2.getBuildContext()
                    .findBuildForBinary(s);
                if (buildSummary != null) {
                    SettingsTreeNode bNode = findNodeFor(buildSummary);
                    if (bNode instanceof NavigatorNode) {
                        p = bNode;
                    }
                }
            }
            attachNode(p, n);
            addRunReports(s, n);
        }
    }

    /**
     * Every node passes through prepareNode before it is linked to its parent, so all insertion
     * points in this model share that step.
     */
    private void attachNode(SettingsTreeNode parent, SettingsTreeNode child) {
        prepareNode(child);
        parent.add(child);
    }

    /**
     * Unless show-all is on, RunSummaryReport instances are folded into the run node; other
     * reports follow the isShown filter, as in addBuildReports.
     */
    private void addRunReports(RunSummarySelectable s, RunSummaryNode n) {
        List<ReportBase> list = s.getReports();
        list.sort(reportComparator());
        for (ReportBase r : list) {
            if (!AppContext2.isShowAll()
                && r instanceof RunSummaryReport) {
                n.addReport(r);
            } else if (AppContext2.isShown(r)) {
                ReportNode rn = new ReportNode(r);
                attachNode(n, rn);
            }
        }
    }

    /**
     * AIE run section setup, keyed on each item's run summary file.
     */
    private void addAieRunNodes(SettingsTreeNode parent,
        List<AieBuildItem> rs, boolean isDir) {
        SettingsTreeNode root = parent;
        DirectoryNode dn = null;
        if (isDir) {
            List<File> files = rs.stream()
                .map(ars -> ars.getRunSummaryFile())
                .collect(Collectors.toList());
            String prefix = commonDirectoryPrefix(files);
            dn = new DirectoryNode(prefix);
            attachNode(parent, dn);
        }
        addAieRunNodesUnder(rs, root, dn);
    }

    /**
     * Works like addRunNodesUnder, except that an item nests under the node found for the compile
     * summary returned by findProjectForConfig. That node must already be attached by the AIE
     * COMPILE step and must be a NavigatorNode.
     */
    private void addAieRunNodesUnder(List<AieBuildItem> rs,
        SettingsTreeNode parent, DirectoryNode dirNode) {
        for (AieBuildItem s : rs) {
            SettingsTreeNode p = parent;
            if (dirNode != null) {
                p = ensureDirectoryPath(dirNode, s.getRunSummaryFile());
            } else {
                AieCompilerSummary compileSummary = AppContext2
                    .getBuildContext()
                    .findProjectForConfig(s);
                if (compileSummary != null) {
                    SettingsTreeNode bNode = findNodeFor(compileSummary);
                    if (bNode instanceof NavigatorNode) {
                        p = bNode;
                    }
                }
            }
            RunSummaryNode2 n = new RunSummaryNode2(s);
            attachNode(p, n);
            addAieRunReports(s, n);
        }
    }

    /**
     * Same folding rule as addRunReports, applied to an AIE run node.
     */
    private void addAieRunReports(AieBuildItem s, RunSummaryNode2 n) {
        List<ReportBase> list = s.getReports();
        list.sort(reportComparator());
        for (ReportBase r : list) {
            if (!AppContext2.isShowAll()
                && r instanceof RunSummaryReport) {
                n.addReport(r);
            } else if (AppContext2.isShown(r)) {
                ReportNode rn = new ReportNode(r);
                attachNode(n, rn);
            }
        }
    }

    /**
     * AIE compile section setup, keyed on compile summary files.
     */
    private void addAieCompileNodes(SettingsTreeNode parent,
        List<AieCompilerSummary> acs, boolean isDir) {
        SettingsTreeNode root = parent;
        DirectoryNode dn = null;
        if (isDir) {
            List<File> files = acs.stream()
                .map(acu -> acu.getCompileSummaryFile())
                .collect(Collectors.toList());
            String prefix = commonDirectoryPrefix(files);
            dn = new DirectoryNode(prefix);
            attachNode(parent, dn);
        }
        addAieCompileNodesUnder(acs, root, dn);
    }

    /**
     * Each compile summary becomes a ReportGroupNode; with a directory node, it is placed in the
     * subdirectory of its compile summary file.
     */
    private void addAieCompileNodesUnder(List<AieCompilerSummary> acs,
        SettingsTreeNode parent, DirectoryNode dirNode) {
        SettingsTreeNode p = parent;
        for (AieCompilerSummary acs0 : acs) {
            if (dirNode != null) {
                p = ensureDirectoryPath(dirNode,
                    acs0.getCompileSummaryFile());
            }
            ReportGroupNode gn = new ReportGroupNode(acs0);
            attachNode(p, gn);
            addAieCompileReports(acs0, gn);
        }
    }

    /**
     * Unless show-all is on, RunSummaryReport instances are folded into the group node; the
     * remaining reports follow the isShown filter.
     */
    private void addAieCompileReports(AieCompilerSummary s,
        ReportGroupNode n) {
        List<ReportBase> list = s.getReports();
        list.sort(reportComparator());
        for (ReportBase r : list) {
            if (!AppContext2.isShowAll()
                && r instanceof RunSummaryReport) {
                n.addReport(r);
            } else if (AppContext2.isShown(r)) {
                ReportNode rn = new ReportNode(r);
                attachNode(n, rn);
            }
        }
    }

    /**
     * Binary container section setup, keyed on each container's file.
     */
    private void addContainerNodes(SettingsTreeNode parent,
        List<TordeNexFile> containers, boolean isDir) {
        SettingsTreeNode root = parent;
        DirectoryNode dn = null;
        if (isDir) {
            List<File> files = containers.stream()
                .map(c -> c.getFile())
                .collect(Collectors.toList());
            String prefix = commonDirectoryPrefix(files);
            dn = new DirectoryNode(prefix);
            attachNode(parent, dn);
        }
        addContainerNodesUnder(containers, root, dn);
    }

    /**
     * Each container gets a ContainerNode, with its reports attached beneath it by
     * addContainerReports.
     */
    private void addContainerNodesUnder(List<TordeNexFile> containers,
        SettingsTreeNode parent, DirectoryNode dirNode) {
        SettingsTreeNode p = parent;
        for (TordeNexFile sel : containers) {
            if (dirNode != null) {
                p = ensureDirectoryPath(dirNode, sel.getFile());
            }
            ContainerNode n = new ContainerNode(sel);
            attachNode(p, n);
            addContainerReports(sel, n);
        }
    }

    private void addContainerReports(TordeNexFile s, ContainerNode n) {
        List<ReportBase> list = s.getReports();
        list.sort(reportComparator());
        for (ReportBase r : list) {
            // Tordenex summary reports are folded into the container node unless all reports are
            // shown.
            if (!AppContext2.isShowAll()
                && r instanceof TordenexSummaryReport) {
                n.addReport(r);
            } else if (AppContext2.isShown(r)) {
                ReportNode rn = new ReportNode(r);
                attachNode(n, rn);
            }
        }
    }

    /**
     * Report file section setup, keyed on each report's own file.
     */
    private void addReportNodes(SettingsTreeNode parent, List<ReportBase> list,
        boolean isDir) {
        SettingsTreeNode root = parent;
        DirectoryNode dn = null;
        if (isDir) {
            List<File> files = list.stream()
                .map(r -> r.getFile())
                .collect(Collectors.toList());
            String prefix = commonDirectoryPrefix(files);
            dn = new DirectoryNode(prefix);
            attachNode(parent, dn);
        }
        addReportNodesUnder(list, root, dn);
    }

    /**
     * Standalone reports become FileNode children, with no folding and no isShown filtering.
     */
    private void addReportNodesUnder(List<ReportBase> list,
        SettingsTreeNode parent, DirectoryNode dirNode) {
        SettingsTreeNode p = parent;
        for (ReportBase r : list) {
            if (dirNode != null) {
                p = ensureDirectoryPath(dirNode, r.getFile());
            }
            attachNode(p, new FileNode(r));
        }
    }

    /**
     * Returns the DirectoryNode where the file's parent directory belongs, creating any missing
     * levels. Example on a forward-slash platform: base node a/ and file a/b/c/f.txt leave the
     * relative part /b/c, whose segments produce nodes a/b/ and then a/b/c/, reusing any node that
     * hasChild already finds. An empty remainder returns dirNode itself.
     */
    private DirectoryNode ensureDirectoryPath(DirectoryNode dirNode, File file) {
        DirectoryNode p = dirNode;
        String path = file.getParent();
        String pName = dirNode.getName();
        String pathSep = FileUtils2.toPlatformSeparators("/");
        // A single-character name such as a lone separator is kept whole; longer names lose the
        // trailing slash that commonDirectoryPrefix appends, so they match the start of
        // getParent's result.
        if (pName.length() > 1 && pName.endsWith(pathSep)) {
            pName = pName.substring(0, pName.length() - 1);
        }
        // strip the directory node's path literally, not as a regex
        String relative = path.replaceFirst(Pattern.quote(pName), "");
        if (StringUtils2.isValid(relative)) {
            String[] difs = FileUtils2.splitBySlash(relative);
            for (String s : difs) {
                if (StringUtils2.isValid(s)) {
                    String r = FileUtils2
                        .toPlatformSeparators(p.getName() + s + "/");
                    if (p.hasChild(r)) {
                        p = p.getChild(r);
                    } else {
                        DirectoryNode pnew = new DirectoryNode(r);
                        attachNode(p, pnew);
                        p = pnew;
                    }
                }
            }
        }
        return p;
    }

    /**
     * Computes the longest run of leading parent-directory segments shared by every file, with
     * each segment followed by a slash. Example: parents split into [a, b] and [a, c] give a/ at
     * the first segment and return at the mismatch on the second. A single file yields its whole
     * parent path, and an empty list yields the empty string.
     */
    private String commonDirectoryPrefix(List<File> files) {
        String prefix = "";
        String[][] arr = new String[files.size()][];
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            arr[i] = FileUtils2.splitBySlash(f.getParent());
        }
        if (arr.length > 0) {
            for (int i = 0; i < arr[0].length; i++) {
                String s = arr[0][i];
                if (arr.length > 1) {
                    for (int k = 1; k < arr.length; k++) {
                        // Stops as soon as another path runs out of segments at this depth or
                        // differs here, so the prefix never extends past any of the paths.
                        if (arr[k].length == i || !s.equals(arr[k][i]))
                            return prefix;
                    }
                }
                // Each segment is followed by a separator, matching child directory names.
                prefix = prefix + s + "/";
            }
        }
        return prefix;
    }

    /**
     * Creates a new comparator for each sort; it orders reports only by report type index.
     */
    private Comparator<ReportBase> reportComparator() {
        return new PathIndexComparator(this);
    }

    /**
     * The node built for the summary (the node whose data object it is), searched from the root;
     * null when the tree has none yet.
     */
    private SettingsTreeNode findNodeFor(Object summary) {
        // Compares by identity rather than equals, so only the same summary instance counts; the
        // first match in breadth-first order wins.
        java.util.Enumeration<?> nodes = this.rootNode.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            Object node = nodes.nextElement();
            if (node instanceof SettingsTreeNode && ((SettingsTreeNode) node).getUserObject() == summary) {
                return (SettingsTreeNode) node;
            }
        }
        return null;
    }

    /**
     * Final, so every reload rebuilds under the same root object.
     */
    protected final SettingsTreeNode rootNode;
    /**
     * Starts from the stored preference, defaulting to false; setGroupByDirectory updates both the
     * field and the preference.
     */
    private boolean groupByDirectory = Preferences.getInstance()
        .getBoolean("FRANK_NAVIGATOR_GROUP_BY_DIR_PREFERENCE", false);
    /**
     * When true, reload builds one section per summary kind; when false, it uses the flat layout
     * of addNodes.
     */
    private boolean groupByType = false;
}
