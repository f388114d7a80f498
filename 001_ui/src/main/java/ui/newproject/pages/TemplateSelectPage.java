/*
 * Wizard page for choosing a project template from a tree grouped by category. It shows the chosen
 * template's name, description and preview image, and switches to a warning card when the tree has
 * no rows. The tree is rebuilt when content is created with templates loaded, after the design
 * tools dialog, and on framework event type 296. Each rebuild tries to reselect the previous
 * template by name. selectedTemplate is the shared state: the selection listener sets it, and the
 * details view, navigation buttons, preview listener and next action all read it.
 * createWizardContent registers with Preferences, and cleanup removes that registration.
 */
package ui.newproject.pages;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

import ui.PlanAheadBaseTab;
import ui.boards.AddDesignToolsDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.AppMode;
import ui.data.common.collections.StringList;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.TemplateIterator;
import ui.frmwork.TemplateList;
import ui.frmwork.TemplateRepository;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.icons.IconSet;
import ui.utils.AppUtils;
import ui.utils.UiActions;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.setup.ContentSplitPane;
import ui.utils.setup.UiBootstrapHolder;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tree.BaseCheckTree;

public class TemplateSelectPage extends WizardPage2 implements ClusterEventListener {
    private static final String TITLE = "Select Project Template";
    protected static final String DESCRIPTION =
        "Select one of the below predefined templates on which to base your new project";

    /**
     * Set by TemplateSelectionListener and cleared at the start of every rebuild. When it is null,
     * updateNavigationButtons fires event 3302 instead of 3301.
     */
    ProjectTemplate selectedTemplate;
    /** A template loaded from files instead of chosen from the list; null when none is. */
    ProjectTemplate importedTemplate;
    private HashMap<LabeledRadioButton, ProjectTemplate> templateCache;
    /**
     * Replaced by TemplateLoadTask and by each rebuild. createWizardContent builds the tree only
     * when this list is non-empty.
     */
    TemplateList templates = new TemplateList();
    private ContentSplitPane templatePane;
    private MultilineResourceLabel descriptionView;
    private ResourceLabel nameField;
    private JLabel previewLabel;
    BaseCheckTree templateTree;
    private DefaultTreeModel treeModel;
    private ResourceButton updateButton;
    /**
     * Switches cardPanel between the LIST card, which holds the tree and details, and the EMPTY
     * card, which holds the install warning.
     */
    private CardLayout cardLayout;
    private LayoutPanel cardPanel;
    
    final AbstractWizard owner;

    /**
     * Class Constructor
     * @param host AbstractWizard
     */
    public TemplateSelectPage(AbstractWizard host) {
        super(
            TITLE,
            DESCRIPTION,            
            ((MainMenuMgr)null).NewProjectWizard_SELECT_ONE_OF_BELOW_PREDEFINED_TEMPLATES);
        owner = host;

        // The root is hidden, so the category nodes and uncategorized templates directly under it
        // appear as top-level rows.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Designs");
        treeModel = new DefaultTreeModel(rootNode);
        String label = "Project Template Tree";
        
        templateTree =
            new BaseCheckTree(
                treeModel,
                ((MainMenuMgr)null).NewProjectWizard_PROJECT_TEMPLATE_TREE);
        templateTree.setRootVisible(false);
        // Root handles are shown only if templates are already present when the page is
        // constructed.
        if (templates.size() == 0)
            templateTree.setShowsRootHandles(false);
        else
            templateTree.setShowsRootHandles(true);
    }

    private void init() {
        // Registration for framework events. Each call adds the page as a listener, and cleanup
        // removes it.
        Preferences.getInstance().addListener(this);
    }

    /**
     * Loads the templates in a task and then runs the provided callback.
     */
    public void loadTemplatesThen(Runnable callback) {
        // The runner drives the task, which loads templates only if none are held and then invokes
        // the callback from setProgress.
        TemplateLoadTask task = new TemplateLoadTask(this, callback);
        new TaskRunner(owner, task).startTask();
    }

    /**
     * Rebuilds the template tree based on the latest available templates.
     * Returns the tree row of the previously selected template in the rebuilt tree, or 0.
     */
    private int rebuildTemplateTree() {
        // Holds the selected template's name from before the tree is cleared. Only a selected
        // template node supplies a name; a selected category node does not.
        String currentSelection = "";

        if (templateTree.getRowCount() > 0) {
            int[] selectionRows = templateTree.getSelectionRows();
            if (selectionRows != null && selectionRows.length > 0) {
                DefaultMutableTreeNode node =
                    ((DefaultMutableTreeNode)templateTree.getPathForRow(
                            selectionRows[0]).getLastPathComponent());
                if (node.getUserObject() instanceof ProjectTemplate)
                    currentSelection =
                        ((ProjectTemplate)node.getUserObject()).getName();
            }
        }

        ((DefaultMutableTreeNode)treeModel.getRoot()).removeAllChildren();

        int rc = 0;
        // The selection is cleared and set again only if a template with the remembered name is
        // found. The files page's imported template is always dropped.
        selectedTemplate = null;
        if (owner.templateFilesPage != null)
            owner.templateFilesPage.importedTemplate = null;
        templates = TemplateRepository.getInstance().getTemplates();

        if (templates.size() != 0) {
            TemplateIterator ti = templates.templateIterator();

            HashMap<String, DefaultMutableTreeNode> categoryMap = 
                new HashMap<String, DefaultMutableTreeNode>();

            int index = 0;
            while (ti.hasNext()) {
                ProjectTemplate template = ti.nextTemplate();
                StringList category = template.getCategories();
                addTemplateNode(
                    template,
                    (DefaultMutableTreeNode)treeModel.getRoot(),
                    category,
                    categoryMap);

                String templateName = template.getName();
                // index counts templates in iteration order, not tree rows, so it is replaced
                // below once the node's real row is known.
                if (templateName.equals(currentSelection)) {
                    rc = index;
                    selectedTemplate = template;
                }
                index++;
            }

            treeModel.nodeStructureChanged(
                (DefaultMutableTreeNode)treeModel.getRoot());

            // Finds the first node holding the same template object, expands its ancestors with
            // makeVisible so it has a row, and returns that row. If no node matches, the result
            // stays 0. Example: when the only template is in category Boards/Basic, the rows are
            // Boards 0, Basic 1 and the template 2, so 2 is returned.
            if (selectedTemplate != null) {
                rc = 0;
                Enumeration<?> nodes =
                    ((DefaultMutableTreeNode)treeModel.getRoot()).preorderEnumeration();
                while (nodes.hasMoreElements()) {
                    DefaultMutableTreeNode n = (DefaultMutableTreeNode)nodes.nextElement();
                    if (n.getUserObject() == selectedTemplate) {
                        TreePath path = new TreePath(n.getPath());
                        templateTree.makeVisible(path);
                        rc = templateTree.getRowForPath(path);
                        break;
                    }
                }
            }
        }

        // Runs even when the repository returned no templates, so the buttons and layout reflect
        // the cleared selection.
        updateNavigationButtons();
        return rc;
    }

    /**
     * Adds the provided template into the various category nodes appearing in the hierarchy.
     */
    private void addTemplateNode(
        ProjectTemplate template,
        DefaultMutableTreeNode root,
        StringList categories,
        HashMap<String, DefaultMutableTreeNode> categoryMap) {

        // This node is used only when the template has no categories. Each category gets its own
        // new node, so a template listed under two categories appears twice in the tree.
        DefaultMutableTreeNode templateNode =
            new DefaultMutableTreeNode(template);

        if (categories.size() == 0)
            root.add(templateNode);

        for (Iterator i = categories.iterator(); i.hasNext();) {
            String category = (String)i.next();

            DefaultMutableTreeNode categoryNode = null;
            // A node built for an earlier template with the same category string is reused.
            // Otherwise the path is built level by level.
            if (categoryMap.containsKey(category)) {
                categoryNode = categoryMap.get(category);
            } else {
                categoryNode =
                    ensureCategoryPath(category, root, categoryMap);
            }

            if (categoryNode != null) {
                DefaultMutableTreeNode newTemplateNode =
                    new DefaultMutableTreeNode(template);
                categoryNode.add(newTemplateNode);
            }
        }
    }

    /**
     * Creates the category path from the template data.  Builds the nodes in memory and marks the hierarchy paths.
     */
    private DefaultMutableTreeNode ensureCategoryPath(
        String categoryPath,
        DefaultMutableTreeNode root,
        HashMap<String, DefaultMutableTreeNode> categoryMap) {
        // Walks the category level by level. Levels already in categoryMap are reused, and missing
        // ones are created under the current node and registered. Returns the node for the last
        // level, or root when the category has no names.
        DefaultMutableTreeNode currentNode = root;
        boolean exists = false;

        String catDelim = "/";
        // Split the category path
        StringTokenizer st = new StringTokenizer(categoryPath, catDelim);
        StringBuilder buf = new StringBuilder();
        while (st.hasMoreTokens()) {

            String categoryName = st.nextToken();
            buf.append(buf).append(catDelim).append(categoryName);

            String path = buf.toString();
            exists = categoryMap.containsKey(path);

            DefaultMutableTreeNode newNode;
            if (exists)
                currentNode =
                    categoryMap.get(path);
            else {
                newNode = new DefaultMutableTreeNode(categoryName);
                currentNode.add(newNode);
                categoryMap.put(path, newNode);
                currentNode = newNode;
            }

        }
        return currentNode;
    }

    /**
     * Called to create the child components.
     * @return the completed panel
     */
    public JComponent createWizardContent() {
        // Each time content is created, the page registers as a Preferences listener.
        init();

        cardLayout = new CardLayout();
        cardPanel = new LayoutPanel(cardLayout);
        
        FormBuilder builder = new FormBuilder(false);
        int column = 0;
        int row = 0;
        new HashMap<>();


        // add a button to refresh the templates

        if (((AppMode)null).isExampleRepositoryEnabled() &&
            owner.project == null) {

            // The update button exists only when the example repository is enabled and the wizard
            // has no project. When the store is enabled, its label is replaced by the
            // install/update text.
            updateButton =
                    new ResourceButton(
                        "Update Example Project Repositories",
                        (Resource)null);
            if (AppUtils.isStoreEnabled())
                updateButton =
                    new ResourceButton(
                        "Install/Update Example Designs",
                        (Resource)null);
            // The command target is read once, when content is built, and captured by the button's
            // action.
            final PlanAheadBaseTab target = (PlanAheadBaseTab) ((UiActions)null).getStatusBar().getCommandTarget();
            updateButton.addActionListener(
                event -> {
                    // In store mode the store command runs if the target offers it. Otherwise the
                    // design tools dialog is shown and the tree is rebuilt after showDialog
                    // returns.
                    if (AppUtils.isStoreEnabled()) {
                        ActionHandler addDesignToolsCmd =
                                target.getAction(((CommandId)null).CED_STORE);
                        if (addDesignToolsCmd != null)
                            addDesignToolsCmd.runWithHandling();
                    } else {
                        new AddDesignToolsDialog(
                            TemplateSelectPage.this,
                            null).showDialog();
                        rebuildTemplateTree();
                    }
                });
        }


        // Set the tree data, if applicable
        if (templates.size() != 0) {
            // The tree is rebuilt here only when templates are already loaded; an empty list leads
            // to the EMPTY card below.
            rebuildTemplateTree();
        }


        // The details form has three rows in order: a bold name label, the description editor, and
        // the preview label that updateSelectionDetails fills.
        nameField =
            builder.addLabel(
                column,
                row++,
                "",
                (Resource)null,
                true);
        Font boldFont = ((BorderProvider)null).getFont(Font.BOLD);
        nameField.setFont(boldFont);
        
        descriptionView =
            builder.addEditorField(
                column,
                row++,
                "",
                "",
                (Resource)null,
                true);

        previewLabel = new JLabel();
        previewLabel.addMouseListener(
            new PreviewMouseListener(
                TemplateSelectPage.this));

        builder.addComponentRow(
            column,
            row,
            previewLabel,
            true);

        
        // Single selection ties selectedTemplate to one node at a time.
        templateTree.getSelectionModel().setSelectionMode(
            TreeSelectionModel.SINGLE_TREE_SELECTION);
        templateTree.getSelectionModel().addTreeSelectionListener(
            new TemplateSelectionListener(
                TemplateSelectPage.this));
        templateTree.setCellRenderer(
            new TemplateTreeCellRenderer(
                TemplateSelectPage.this));

        LayoutPanel treePanel = new LayoutPanel(new MigLayout("fill,ins 0"));
        builder.setOpaque(false);
        treePanel.add(
            new ScrollPaneFactory(templateTree)
                , "grow,pushy");
        
        treePanel.setBorder(((SwingUtils)null).createTitledBorder("Templates"));

        LayoutPanel detailsPanel = new LayoutPanel(new BorderLayout());
        detailsPanel.setOpaque(false);

        // The details form scrolls inside a white viewport.
        ScrollPaneFactory scrollPane = new ScrollPaneFactory(builder);
        scrollPane.getViewport().setBackground(Color.white);

        // The description header with the update button is added only if the button was created
        // above.
        if (((AppMode)null).isExampleRepositoryEnabled() &&
            updateButton != null) {
            JPanel descriptionPanel = new JPanel(new BorderLayout());
            JLabel descLabel = new JLabel("Description");
            descLabel.setFont(((BorderProvider)null).getFont(Font.BOLD));
            descriptionPanel.add(descLabel, BorderLayout.WEST);
            descriptionPanel.add(updateButton, BorderLayout.EAST);
            detailsPanel.add(descriptionPanel, BorderLayout.NORTH);
        }
        
        detailsPanel.add(scrollPane, BorderLayout.CENTER);

        
        JPanel emptyPanel = createEmptyPanel();

        templatePane =
            new ContentSplitPane(SwingConstants.VERTICAL);

        templatePane.addPane(treePanel);
        templatePane.addPane(detailsPanel);
        templatePane.setBorder(((SwingUtils)null).createEmptyBorder());
        // Proportions are applied later on the event thread, once templatePane exists.
        applyTreeLayout();

        cardPanel.add(
            "LIST",
            templatePane);
        cardPanel.add(
            "EMPTY",
            emptyPanel);

        // When rows exist, the LIST card is shown. The first row is selected only if it is a
        // template, not a category. When there are no rows, the EMPTY card is shown.
        if (templateTree.getRowCount() > 0) {
            cardLayout.show(
                cardPanel,
                "LIST");
            DefaultMutableTreeNode node =
                (DefaultMutableTreeNode)treeModel.getChild(
                    treeModel.getRoot(),
                    0);
            if (node != null && node.getUserObject() instanceof ProjectTemplate)
                templateTree.setSelectionRow(0);
        } else {
            cardLayout.show(
                cardPanel,
                "EMPTY");
        }

        return cardPanel;
    }

    /**
     * Builds the EMPTY card: a warning text plus a button whose action matches the update
     * button's. Its label is the install/update text in both store modes.
     */
    private JPanel createEmptyPanel() {
        LayoutPanel panel = new LayoutPanel(new BorderLayout());

        String msg =
            "The parts required by the example projects are not available in the current install. Please re-run the installer via the Help > Add Design Tools or Devices command to add the appropriate device family.\n";
        JPanel helpPanel = ((UiBootstrapHolder)null).createWarningPanel(
            msg,
            ((MainMenuMgr)null).NewProjectWizard_PARTS_REQUIRED_BY_EXAMPLE_PROJECTS);

        JPanel updatePanel = new JPanel(new BorderLayout());
        String s = "Install/Update Example Designs";
        ResourceButton addDesignToolsButton =
                new ResourceButton(s, (Resource)null);
        final PlanAheadBaseTab target =
            (PlanAheadBaseTab) ((UiActions)null).getStatusBar().getCommandTarget();
        addDesignToolsButton.addActionListener(
            event -> {
                if (AppUtils.isStoreEnabled()) {
                    ActionHandler addDesignToolsCmd =
                            target.getAction(((CommandId)null).CED_STORE);
                    if (addDesignToolsCmd != null)
                        addDesignToolsCmd.runWithHandling();
                } else {
                    new AddDesignToolsDialog(
                        TemplateSelectPage.this,
                        null).showDialog();
                    rebuildTemplateTree();
                }
            });
        updatePanel.add(addDesignToolsButton, BorderLayout.EAST);

        panel.add(updatePanel, BorderLayout.NORTH);
        panel.add(helpPanel, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Updates the template details as a template is selected in the list
     */
    final void updateSelectionDetails() {
        // Returns early until createWizardContent has built the detail widgets. selectedTemplate
        // must be non-null here, and both callers set or check it first.
        if (nameField == null)
            return;
        
        ProjectTemplate template =
            selectedTemplate;
        nameField.setText(selectedTemplate.getDisplayName());
        String description = template.getDescription();
        descriptionView.setTextAndResource(description, (Resource)null);
        String imageFile = template.getImagePath();

        // The preview is shown only for an existing image file. A missing path or missing file
        // clears the icon.
        if (imageFile != null &&
            !imageFile.isEmpty() &&
             FileUtils2.exists(imageFile)
           ) {
            try {
                BufferedImage image =
                    ImageIO.read(new File(imageFile));
                // Width and height go through the same scale function, and the label's preferred
                // size is set to the scaled image size.
                int width = ((SwingUtils)null).scale(image.getWidth());
                int height = ((SwingUtils)null).scale(image.getHeight());

                Image resizedImage =
                    ((IconSet)null).scaleImage(
                        image,
                        width,
                        height);
                if (resizedImage != null) {
                    previewLabel.setIcon(new ImageIcon(resizedImage));
                    previewLabel.setPreferredSize(new Dimension(width, height));
                } else {
                    previewLabel.setIcon(null);
                }
            } catch (IOException e) {
                // A read failure is logged and leaves the previous icon in place.
                AppUtils.logException(e, true);
            }
        } else {
            previewLabel.setIcon(null);
        }

        previewLabel.repaint();
    }

    /**
     * Manages events fired from the framework.
     */
    @Override
    public void accepts(FrameworkEvent evt) {
        // Only event type 296 is handled, and only after content exists, which cardPanel being set
        // shows. Every other type is ignored.
        int typ = evt.getType();

        switch (typ) {
        case 296:
            if (cardPanel != null) {
                // Event 3302 fires before the rebuild. Afterwards, the card and the button event
                // depend on whether the rebuilt tree has rows.
                fireButtonEvent(
                    3302,
                    "NEXT");

                int selectedIndex =
                    rebuildTemplateTree();

                if (templateTree.getRowCount() > 0) {
                    cardLayout.show(
                        cardPanel,
                        "LIST");
                    fireButtonEvent(
                        3301,
                        "NEXT");
                } else {
                    cardLayout.show(
                        cardPanel,
                        "EMPTY");
                    fireButtonEvent(
                        3302,
                        "NEXT");
                }
                
                // Selecting the returned row triggers TemplateSelectionListener. If the old
                // template was not found, row 0 is selected, and that sets a template only if row
                // 0 is one.
                templateTree.setSelectionRow(selectedIndex);
                
                if ( selectedTemplate != null ) {
                    updateSelectionDetails();
                }
            }            
            break;

        default:
            break;
        }
    }

    /**
     * Ensures user cannot select files page until a template has been selected.
     */
    @Override
    public void setupWizardButtons() {
        // Installs NextPageAction2 as the wizard's next action, then fires the navigation event
        // for the current selection.
        super.setupWizardButtons();        
        installNextAction();
        updateNavigationButtons();
    }

    public boolean hasTemplateFiles() {
        if (selectedTemplate != null) {
            // A selected template with an empty file list counts as having no files.
            return !selectedTemplate.getFiles().isEmpty();
        }
        return false;
    }

    public ProjectTemplate getSelectedTemplate() {
        return selectedTemplate;
    }

    /** The template chosen: the one imported from files, else the one selected in the tree. */
    public ProjectTemplate getTemplate() {
        return importedTemplate != null ? importedTemplate : selectedTemplate;
    }

    /** Whether a template is chosen, so the project can be made from it. */
    public boolean isTemplateSelected() {
        return getTemplate() != null;
    }

    private void updateNavigationButtons() {
        applyTreeLayout();

        // Uses only the tree selection; an imported template from getTemplate is not consulted
        // here.
        if (getSelectedTemplate() == null) {
            fireButtonEvent(
                3302,
                "NEXT");
        } else {
            fireButtonEvent(
                3301,
                "NEXT");
        }
    }

    private void applyTreeLayout() {
        // Deferred with invokeLater so the layout applies after pending events, including a
        // structure change just fired. The proportion 0.27 gives the tree 27% of the split.
        SwingUtilities.invokeLater(
            () -> {
                if (templatePane != null) {
                    templatePane.setProportionalLayout(true);
                    double[] props = {0.27d};
                    templatePane.setProportions( props );
                }
                // Every category is expanded, so template rows are visible without the user
                // opening them.
                templateTree.expandAll();
            });
    }
    
    protected void installNextAction() {
       owner.setNextAction(
          new NextPageAction2( 
             this, 
             "Next >" ));         
    }

    public void cleanup() {
        // Pairs with init. Without this call, Preferences keeps delivering events to the page.
        Preferences.getInstance().removeListener(this);
    }

}
