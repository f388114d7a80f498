/*
 * A modal OK/Cancel dialog that lets the user tick files out of a map from directory paths to the
 * file paths under them. The constructor counts the files of each summary type, builds the dialog
 * and fills a tri-state tree. Filter checkboxes, labelled with those counts, decide which file
 * types the tree shows. Each toggle updates its preference field, rebuilds the tree from the full
 * map and stores the new value. On OK the fully checked file leaves become the result of getFiles.
 * The OK button stays enabled only while a checked leaf exists, and the tree's change callback in
 * SummaryTree keeps it current.
 */
package ui.tool.exec.dialog;

import com.jidesoft.tree.FilterableTreeModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.base.types.TriState;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.render.FileTreeCellRenderer;
import ui.utils.swing.tree.TreeUtils;
import ui.utils.swing.tree.model.SettingsTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;
import ui.utils.swing.tree.tristate.TriStateTree;

public class OpenDirectoryDialog extends BaseDialog {
    private TriStateTree tree;
    /**
     * Null until OK is pressed, so it stays null after Cancel.
     */
    private List<String> selectedFiles;
    /**
     * Keys are directory paths and values are the file paths under them; the map is read on every
     * rebuild and never changed here.
     */
    private final Map<String, List<String>> fileListsByDirectory;
    private String summaryText;
    private SettingsTreeNode rootNode;

    /**
     * Per-type tallies filled once by countSummaries; they feed only the checkbox labels and their
     * enabled state.
     */
    private int aieCompileCount = 0;
    private int aieRunCount = 0;
    private int compileCount = 0;
    private int linkCount = 0;
    private int runCount = 0;
    private int binaryContainerCount = 0;

    /**
     * Read once per dialog instance with the given defaults; binary containers start hidden unless
     * a stored preference says otherwise.
     */
    private boolean selectAieCompilePref = RecentFilesManager.getBoolPreference("FRANK_SELECT_AIE_COMPILE_SUMMARIES_PREFERENCE", true);
    private boolean selectAieRunPref = RecentFilesManager.getBoolPreference("FRANK_SELECT_AIE_RUN_SUMMARIES_PREFERENCE", true);
    private boolean selectCompilePref = RecentFilesManager.getBoolPreference("FRANK_SELECT_COMPILE_SUMMARIES_PREFERENCE", true);
    private boolean selectLinkPref = RecentFilesManager.getBoolPreference("FRANK_SELECT_LINK_SUMMARIES_PREFERENCE", true);
    private boolean selectRunPref = RecentFilesManager.getBoolPreference("FRANK_SELECT_RUN_SUMMARIES_PREFERENCE", true);
    private boolean selectTordenexPref = RecentFilesManager.getBoolPreference("FRANK_SELECT_TORDENEX_SUMMARIES_PREFERENCE", false);

    private ResourceCheckBox compileCheckBox;
    private ResourceCheckBox linkCheckBox;
    private ResourceCheckBox runCheckBox;
    private ResourceCheckBox aieCompileCheckBox;
    private ResourceCheckBox aieRunCheckBox;
    private ResourceCheckBox binaryContainerCheckBox;

    public OpenDirectoryDialog(Map<String, List<String>> fileListsByDirectory) {
        super(AppContext2.getParentWindow(), "Open Directory", true, DialogOption.OK_CANCEL_OPTION);
        // Header text: a single directory /a gives "<br>Open files from: /a", while several
        // directories (or none) use the multi-line branch.
        if (fileListsByDirectory.size() == 1) {
            summaryText = "<br>Open files from: " + fileListsByDirectory.entrySet().iterator().next().getKey();
        } else {
            summaryText = "<br>Open files from:\n&nbsp;" + StringUtils2.join(fileListsByDirectory.keySet(), "\n&nbsp;&nbsp;");
        }

        this.fileListsByDirectory = fileListsByDirectory;
        // createCenterPanel reads these counts for labels and enabling, so they are filled before
        // init() builds the dialog.
        countSummaries();

        init();
        // Uses tree and rootNode from createMainComponent, so it can only run after init().
        rebuildTree();
    }

    @Override
    protected Component createMainComponent() {
        ScrollablePanel panel = createScrollablePanel();

        // Passing this lets SummaryTree call updateOkButton whenever the tree changes.
        tree = new SummaryTree(this, null);
        tree.setCellRenderer(new FileTreeCellRenderer(tree));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(false);
        panel.getInnerPanel().addComponentRow(0, 0, tree, true);

        // The hidden root holds one child per directory that still has visible files after
        // filtering.
        rootNode = new SettingsTreeNode("");
        tree.setModel(new SettingsTreeModel<>(rootNode));
        // Overrides the false set above, so the top-level directory nodes get expand handles even
        // though the root is hidden.
        tree.setShowsRootHandles(true);

        return panel;
    }

    @Override
    protected JPanel createCenterPanel() {
        JPanel centerPnl = super.createCenterPanel();
        ((BorderLayout)centerPnl.getLayout()).setVgap(5);
        centerPnl.setPreferredSize(SwingUtils.scaleDimension(new Dimension(700, 600)));

        FormBuilder builder = createFormBuilder();
        builder.setBorder(new TitledLineBorder("Filter"));

        // Example: compileCount 3 gives "<html>Compile Summaries <font color=gray>(3)</font>".
        final String labelFormat = "<html>%s <font color=gray>(%d)</font>";
        String compileLabelText = String.format(labelFormat, "Compile Summaries", compileCount);
        String linkLabelText = String.format(labelFormat, "Link Summaries", linkCount);
        String runLabelText = String.format(labelFormat, "Run Summaries", runCount);
        String aieCompileLabelText = String.format(labelFormat, "AIE Compile Summaries", aieCompileCount);
        String aieRunLabelText = String.format(labelFormat, "AIE Run Summaries", aieRunCount);
        String binaryContainerLabelText = String.format(labelFormat, "Binary Containers", binaryContainerCount);

        // A type with no files gets a disabled checkbox, which starts unticked even when its
        // stored preference is true.
        boolean compileEnabled = compileCount > 0;
        boolean linkEnabled = linkCount > 0;
        boolean runEnabled = runCount > 0;
        boolean aieCompileEnabled = aieCompileCount > 0;
        boolean aieRunEnabled = aieRunCount > 0;
        boolean binaryContainerEnabled = binaryContainerCount > 0;

        compileCheckBox = new ResourceCheckBox(compileLabelText, selectCompilePref && compileEnabled, compileEnabled, null);
        linkCheckBox = new ResourceCheckBox(linkLabelText, selectLinkPref && linkEnabled, linkEnabled, null);
        runCheckBox = new ResourceCheckBox(runLabelText, selectRunPref && runEnabled, runEnabled, null);
        aieCompileCheckBox = new ResourceCheckBox(aieCompileLabelText, selectAieCompilePref && aieCompileEnabled, aieCompileEnabled, null);
        aieRunCheckBox = new ResourceCheckBox(aieRunLabelText, selectAieRunPref && aieRunEnabled, aieRunEnabled, null);
        binaryContainerCheckBox = new ResourceCheckBox(binaryContainerLabelText, selectTordenexPref && binaryContainerEnabled, binaryContainerEnabled, null);

        // The field is updated before the rebuild so that isFileSelected filters with the new
        // value; the value is then recorded with RecentFilesManager.
        compileCheckBox.addActionListener(e -> {
            selectCompilePref = compileCheckBox.isSelected();
            onPreferenceChanged();
            RecentFilesManager.setBoolPreference("FRANK_SELECT_COMPILE_SUMMARIES_PREFERENCE", selectCompilePref);
        });

        linkCheckBox.addActionListener(e -> {
            selectLinkPref = linkCheckBox.isSelected();
            onPreferenceChanged();
            RecentFilesManager.setBoolPreference("FRANK_SELECT_LINK_SUMMARIES_PREFERENCE", selectLinkPref);
        });

        runCheckBox.addActionListener(e -> {
            selectRunPref = runCheckBox.isSelected();
            onPreferenceChanged();
            RecentFilesManager.setBoolPreference("FRANK_SELECT_RUN_SUMMARIES_PREFERENCE", selectRunPref);
        });

        binaryContainerCheckBox.addActionListener(e -> {
            selectTordenexPref = binaryContainerCheckBox.isSelected();
            onPreferenceChanged();
            RecentFilesManager.setBoolPreference("FRANK_SELECT_TORDENEX_SUMMARIES_PREFERENCE", selectTordenexPref);
        });

        aieCompileCheckBox.addActionListener(e -> {
            selectAieCompilePref = aieCompileCheckBox.isSelected();
            onPreferenceChanged();
            RecentFilesManager.setBoolPreference("FRANK_SELECT_AIE_COMPILE_SUMMARIES_PREFERENCE", selectAieCompilePref);
        });

        aieRunCheckBox.addActionListener(e -> {
            selectAieRunPref = aieRunCheckBox.isSelected();
            onPreferenceChanged();
            RecentFilesManager.setBoolPreference("FRANK_SELECT_AIE_RUN_SUMMARIES_PREFERENCE", selectAieRunPref);
        });

        builder.placeInGrid(0, 0, 1, 17, 2, 2d, compileCheckBox);
        builder.placeInGrid(0, 1, 1, 17, 2, 2d, linkCheckBox);
        builder.placeInGrid(1, 0, 1, 17, 2, 2d, runCheckBox);
        builder.placeInGrid(1, 1, 1, 17, 2, 2d, binaryContainerCheckBox);
        builder.placeInGrid(2, 0, 1, 17, 2, 2d, aieCompileCheckBox);
        builder.placeInGrid(2, 1, 1, 17, 2, 2d, aieRunCheckBox);

        centerPnl.add(builder, BorderLayout.NORTH);

        return centerPnl;
    }

    /**
     * Returns the checked file paths after OK, and null before OK or after Cancel.
     */
    public List<String> getFiles() {
        return selectedFiles;
    }

    @Override
    protected Resource getHeaderResource() {
        return null;
    }

    @Override
    protected String getHeaderText() {
        return summaryText;
    }

    @Override
    public void onCancel() {
        // Preferences are saved on Cancel as well, so filter toggles made in a cancelled dialog
        // are kept.
        RecentFilesManager.savePreferences(false);
        super.onCancel();
    }

    @Override
    public void onOk() {
        RecentFilesManager.savePreferences(false);
        // collect the checked files
        selectedFiles = new ArrayList<>();

        // Only fully checked paths are taken. Directory nodes hold Path objects and only file
        // leaves hold File objects, so the checks below keep just the files.
        TreePath[] selectedPaths = tree.getPaths(TriState.True).toArray(new TreePath[0]);
        for (TreePath selectedPath : selectedPaths) {
            Object node = selectedPath.getLastPathComponent();
            if (node instanceof SettingsTreeNode) {
                Object userObject = ((SettingsTreeNode)node).getUserObject();
                if (userObject instanceof File) {
                    // File.getPath returns the path string the file was built from in rebuildTree.
                    selectedFiles.add(((File)userObject).getPath());
                }
            }
        }

        super.onOk();
    }

    public void rebuildTree() {
        // Rebuilt from scratch from the full map on every filter change, so files hidden earlier
        // come back when their type is re-enabled.
        rootNode.removeAllChildren();

        for (String path : fileListsByDirectory.keySet()) {
            File currentDir = new File(path);
            SettingsTreeNode currentDirNode = new SettingsTreeNode(currentDir.toPath());
            List<String> containedFiles = fileListsByDirectory.get(path);
            for (String filePath : containedFiles) {
                File containedFile = new File(filePath);
                // Files whose extension matches no summary type always pass the filter.
                if (isFileSelected(containedFile)) {
                    // With allowMerge false, the file's relative path is hung directly under this
                    // directory node.
                    addFileNode(currentDirNode, currentDir, containedFile, false);
                }
            }

            // A directory whose files are all filtered out gets no node at all.
            if (currentDirNode.getChildCount() > 0) {
                currentDirNode.sort();
                rootNode.add(currentDirNode);
            }
        }

        // Run on every rebuild, since filtering can remove every checked leaf.
        updateOkButton();
        TreeModel model = tree.getModel();
        if (model instanceof FilterableTreeModel) {
            ((FilterableTreeModel) model).refresh();
        }

        tree.expandAll();
    }

    private void addFileNode(SettingsTreeNode parentNode, File parentDir, File containedFile, boolean allowMerge) {
        // Example: parentDir /w and file /w/a/b/x give a/b/x, which has three names. The loop
        // creates or reuses nodes a and b, and x becomes a File leaf under b.
        Path relativePath = parentDir.toPath().relativize(containedFile.toPath());

        SettingsTreeNode currentNode = parentNode;

        // When merging, files are grouped under a node for parentDir itself, which is reused if
        // parentNode already has a child equal to that Path.
        if (allowMerge) {
            currentNode = findChildByUserObject(parentNode, parentDir.toPath());
            if (currentNode == null) {
                SettingsTreeNode dirNode = new SettingsTreeNode(parentDir.toPath());
                parentNode.add(dirNode);
                currentNode = dirNode;
            }
        }

        // Stops one name short, because the last name is the file and gets its own leaf; reusing
        // an equal Path child lets files in the same subfolder share nodes.
        for (int i = 0; i < relativePath.getNameCount() - 1; i++) {
            Path pathNamePart = relativePath.getName(i);
            SettingsTreeNode foundChild = findChildByUserObject(currentNode, pathNamePart);
            if (foundChild == null) {
                foundChild = new SettingsTreeNode(pathNamePart);
            }
            currentNode.add(foundChild);
            currentNode = foundChild;
        }

        // The leaf holds the File itself, which is how onOk tells files from directory nodes.
        SettingsTreeNode fileNode = new SettingsTreeNode(containedFile);
        currentNode.add(fileNode);
    }

    /**
     * Each file is counted at most once, by the first matching test in this chain; files of other
     * types are not counted.
     */
    private void countSummaries() {
        for (List<String> filePaths : fileListsByDirectory.values()) {
            for (String filePath : filePaths) {
                String extension = FileUtils2.getExtension(filePath);
                if (ProjectFileView.isCompileSummaryExt(extension)) ++compileCount;
                else if (ProjectFileView.isAieCompileSummaryExt(extension)) ++aieCompileCount;
                else if (ProjectFileView.isLinkSummaryExt(extension)) ++linkCount;
                else if (ProjectFileView.isRunSummaryExt(extension)) ++runCount;
                else if (ProjectFileView.isAieRunSummaryExt(extension)) ++aieRunCount;
                else if (ProjectFileView.isTordenexExt(extension)) ++binaryContainerCount;
            }
        }
    }

    private void onPreferenceChanged() {
        rebuildTree();
    }

    /**
     * A linear scan comparing with equals; it returns the first match or null, and userObject must
     * not be null.
     */
    private SettingsTreeNode findChildByUserObject(SettingsTreeNode parentNode, Object userObject) {
        for (int i = 0; i < parentNode.getChildCount(); ++i) {
            SettingsTreeNode child = (SettingsTreeNode)parentNode.getChildAt(i);
            if (userObject.equals(child.getUserObject())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Maps a file's extension to its filter preference; any extension that matches no type returns
     * true, so such files are always shown.
     */
    private boolean isFileSelected(File file) {
        String extension = FileUtils2.getFileExtension(file);
        if (ProjectFileView.isCompileSummaryExt(extension)) {
            return selectCompilePref;
        }

        if (ProjectFileView.isLinkSummaryExt(extension)) {
            return selectLinkPref;
        }

        if (ProjectFileView.isRunSummaryExt(extension)) {
            return selectRunPref;
        }

        if (ProjectFileView.isTordenexExt(extension)) {
            return selectTordenexPref;
        }

        if (ProjectFileView.isAieCompileSummaryExt(extension)) {
            return selectAieCompilePref;
        }

        if (ProjectFileView.isAieRunSummaryExt(extension)) {
            return selectAieRunPref;
        }

        return true;
    }

    final void updateOkButton() {
        // The tree can report changes before the OK button exists, and this guard makes those
        // early calls do nothing.
        if (getOkButton() == null) return;

        List<TreePath> files = new ArrayList<>();
        TreeUtils.collectPaths(tree, null, files, false);
        boolean okEnabled = false;
        // OK is enabled only when more than one path was collected and at least one leaf among
        // them is fully checked.
        if (files.size()>1) {
            for (TreePath path : files) {
                Object node = path.getLastPathComponent();
                if (node instanceof TreeNode) {
                    if (((TreeNode)node).isLeaf() && tree.getState(path) == TriState.True) {
                        okEnabled = true;
                        break;
                    }
                }
            }
        }
        getOkButton().setEnabled(okEnabled);
    }

}
