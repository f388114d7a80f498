/*
 * Shows a dialog for picking one property name from a tree built from predefined names and user
 * definitions. Each dotted name becomes a path with one node per segment, found by upper-case
 * prefix in nodesByKey. When AppEnvironment.isShowBdFind is true, names go under group nodes and
 * the help button is shown. OK is enabled only while a leaf is selected. Apply opens
 * PropertyEditDialog; a new definition is added, the tree is rebuilt and the filter is set to its
 * name. The constructor's order matters: lists, tree, scroll pane and filter panel, then a layout
 * that needs them all.
 */
package ui.boards.widgets;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import ui.boards.properties.model.PropertyDefinition;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * The PropertyNameChooser chooses a property name from a tree of predefined
 * and user defined property names.
 */

@SuppressWarnings("serial")
public class PropertyNameChooser extends HelpTitled {

	/**
	 * The root label is also the key of the root node in nodesByKey.
	 */
	private static final String ALL_PROPERTIES_LABEL = "All Properties"; //$NON-NLS-1$
	private static final String PREDEFINED_LABEL = "Predefined Properties"; //$NON-NLS-1$
	private static final String USER_DEFINED_LABEL = "User Defined Properties"; //$NON-NLS-1$

	/**
	 * buildTree replaces this on every call, so the new model must then be set on the tree.
	 */
	private DefaultTreeModel treeModel;
	/**
	 * A sorted set, so names are added to the tree in natural order and duplicates appear once.
	 */
	private TreeSet<String> allNames;
	private TreeSet<String> userNames;
	private DefaultMutableTreeNode rootNode;
	private DefaultMutableTreeNode predefinedNode;
	private DefaultMutableTreeNode userDefinedNode;

	BaseCheckTree tree;
	protected ArrayList<String> names = new ArrayList<String>();
	protected ArrayList<PropertyDefinition> definitions = new ArrayList<PropertyDefinition>();
	/**
	 * Maps an upper-case dotted prefix to its tree node; PropertyNode's constructor reads it to
	 * find its parent.
	 */
	protected HashMap<String, DefaultMutableTreeNode> nodesByKey;
	protected HashMap<String, PropertyDefinition> definitionsByName;

	private String m_title;

	private Toolbar toolbar;
	ScrollPaneFactory treeScrollPane;
	private TreeFilterPanel treePanel;
	private JPanel contentPanel;

	private JideButton addButton;
	private JideButton toggleButton;

	public PropertyNameChooser(Dialog owner, String title, AbstractList<String> predefineds,
			ArrayList<PropertyDefinition> definitions, int selectionMode) {
		super(owner, title, DialogOption.APPLY_OK_CANCEL_OPTION);
		m_title = title;
		initLists(predefineds, definitions);
		createTree(selectionMode);
		configureFilter(selectionMode);
		buildLayout();
	}

	/**
	 * The tree starts with a null model and gets treeModel only after buildTree, which also
	 * replaces the rootNode set here.
	 */
	private void createTree(int selectionMode) {
        rootNode = new DefaultMutableTreeNode("Names", true);
        String title = "Property Names Tree";
		tree = new BaseCheckTree((TreeModel) null, UiStrings.PropNameTreeChooserDialog_PROPERTY_NAME_TREE);
		buildTree();
		tree.setModel(treeModel);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(selectionMode);
		tree.setCellRenderer(new NoIconTreeRenderer(this));
	}

	/**
	 * Must run after createTree, because the scroll pane wraps the tree; TreeFilterPanel reads
	 * treeScrollPane in its constructor, so the scroll pane must exist before the panel.
	 */
	private void configureFilter(int selectionMode) {
		treeScrollPane = new ScrollPaneFactory(tree);
		Border border = BorderProvider.createBorder();
		treeScrollPane.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(2, 6, 2, 6), border));
		QuickTreeFilterField filter = tree.getQuickFilterField();
		if (filter != null)
		    filter.setHintText("Type to filter properties");
		SearchableUtils.installSearchable(tree);

		String title = "Property Name Tree Chooser";
		treePanel = new TreeFilterPanel(this, null);
		treePanel.setFilterVisible(true);
		tree.addTreeSelectionListener(new SelectionEnabler(this));
	}

	/**
	 * A leaf is a PropertyNode with no counted children; a group label node, whose user object is
	 * a String, gives false.
	 */
	final boolean isLeafSelected() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (node == null)
		    return false;
		if (node.getUserObject() instanceof PropertyNode) {
			PropertyNode propertyNode = (PropertyNode) node.getUserObject();
			return propertyNode.getChildCount() == 0;
		}
		return false;
	}

	private void buildLayout() {
		// contentPanel is created before createButtons because the toolbar buttons are given it.
		contentPanel = new JPanel(new BorderLayout());
		createButtons();
		treePanel.attachToolbar(toolbar);
		contentPanel.add(treePanel, BorderLayout.CENTER);
		contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
		if (helpButton != null)
		    helpButton.setVisible(AppEnvironment.isShowBdFind());
		setContentPane(contentPanel);
		// OK starts disabled unless a leaf is already selected; SelectionEnabler updates it
		// afterwards.
		getOkButton().setEnabled(isLeafSelected());
	}

	@Override
	public Dimension getPreferredSize() {
		return SwingUtils.scaledSize(new Dimension(500, 600));
	}

	/**
	 * allNames is built only from the predefined names. Each definition's name goes to userNames
	 * and definitionsByName, where a later definition with the same name replaces an earlier one.
	 */
	private void initLists(AbstractList<String> predefineds, ArrayList<PropertyDefinition> definitions) {
		if (predefineds != null)
		    names.addAll(predefineds);
		if (definitions != null)
		    this.definitions.addAll(definitions);
		allNames = predefineds != null ? new TreeSet<String>(predefineds) : new TreeSet<String>();
		userNames = new TreeSet<String>();
		definitionsByName = new HashMap<String, PropertyDefinition>();
		for (PropertyDefinition def : this.definitions) {
		    String name = def.getName();
		    userNames.add(name);
		    definitionsByName.put(name, def);
		}
	}

	/**
	 * Builds the tree of property names, one node per dotted name segment.
	 */
	private void buildTree() {
		// Each rebuild starts with a fresh map, so nodes from an earlier tree are never reused.
		nodesByKey = new HashMap<String, DefaultMutableTreeNode>();
		rootNode = new DefaultMutableTreeNode(ALL_PROPERTIES_LABEL, true);
		treeModel = new DefaultTreeModel(rootNode, true);
		nodesByKey.put(ALL_PROPERTIES_LABEL, rootNode);

		if (AppEnvironment.isShowBdFind()) {
			predefinedNode = new DefaultMutableTreeNode(PREDEFINED_LABEL, true);
			userDefinedNode = new DefaultMutableTreeNode(USER_DEFINED_LABEL, true);
			rootNode.add(predefinedNode);
			rootNode.add(userDefinedNode);
		}

		for (String name : allNames) {
			if (!StringUtils2.isValid(name))
			    continue;
			String parentKey = null;
			String key;
			// Example: "a.b.c" gives keys A, A.B and A.B.C, and only missing ones get a node. A is
			// level 0 and A.B hangs under A. Only the last segment's node is created without
			// children allowed. A later "a.b.d" then adds just A.B.D.
			if (name.contains(".")) { //$NON-NLS-1$
				String[] keys = name.split("\\.", 0); //$NON-NLS-1$
				for (int i = 0; i < keys.length; i++) {
					PropertyNode node;
					key = keyPrefix(keys, i);
					if (nodesByKey.get(key) == null) {
					    if (i > 0)
					        parentKey = keyPrefix(keys, i - 1);
					    node = new PropertyNode(this, i, parentKey, keys[i]);
						addNode(true, i, parentKey, key, new DefaultMutableTreeNode(node, ((i + 1) < keys.length)));
					}
				}
			} else {
				PropertyNode node;
				// An undotted name is keyed by its trimmed upper-case form, so names differing
				// only in case share one node.
				key = name.trim().toUpperCase();
				if (nodesByKey.get(key) == null) {
				    node = new PropertyNode(this, 0, parentKey, key);
					addNode(true, 0, parentKey, key, new DefaultMutableTreeNode(node, false));
				}
			}
		}

		// User-defined names are placed only in this mode, and each of their nodes allows
		// children.
		if (AppEnvironment.isShowBdFind()) {
			for (String name : userNames) {
				if (!StringUtils2.isValid(name))
				    continue;
				String key;
				if (name.contains(".")) { //$NON-NLS-1$
					String[] keys = name.split("\\.", 0); //$NON-NLS-1$
					for (int i = 0; i < keys.length; i++) {
					    String parentKey = null;
						PropertyNode node;
						key = keyPrefix(keys, i);
						if (nodesByKey.get(key) == null) {
						    if (i > 0)
						        parentKey = keyPrefix(keys, i - 1);
							node = new PropertyNode(this, i, parentKey, keys[i]);
							addNode(true, i, parentKey, key, new DefaultMutableTreeNode(node, true));
						}
					}
				} else {
					key = name.trim().toUpperCase();
					if (nodesByKey.get(key) == null) {
					}
				}
			}
		}

	}

	/**
	 * Joins keys[0] through keys[length] upper-cased with dots, stopping at the array's end.
	 * Example: {"a","b","c"} with length 1 gives "A.B".
	 */
	private String keyPrefix(String[] keys, int length) {
		StringBuilder key = new StringBuilder();
		key.append(keys[0].toUpperCase());
		for (int i = 1; i <= length && i < keys.length; i++)
		    key.append(".").append(keys[i].toUpperCase());
		return key.toString();
	}

	/**
	 * Level 0 nodes go under the matching group node if it exists, otherwise under the root.
	 * Deeper nodes go under their parent from nodesByKey, which is switched to allow children. A
	 * node whose parent is missing is not attached but is still registered under its key.
	 */
	private void addNode(boolean predefined, int level, String parentKey, String key, DefaultMutableTreeNode node) {
		if (level == 0) {
			if (predefined) {
				if (predefinedNode != null)
				    predefinedNode.add(node);
				else
				    rootNode.add(node);
			} else {
				if (userDefinedNode != null)
				    userDefinedNode.add(node);
				else
				    rootNode.add(node);
			}
		} else {
			DefaultMutableTreeNode n = nodesByKey.get(parentKey);
			if (n != null) {
				if (!n.getAllowsChildren())
				    n.setAllowsChildren(true);
				n.add(node);
			}
		}
		nodesByKey.put(key, node);
	}

	/**
	 * The tree button gets a NodeFilter, so group label nodes are skipped by whatever that button
	 * does with the tree.
	 */
	private void createButtons() {
		toolbar = new Toolbar(m_title, this, null);
		addButton = toolbar.addTreeButton(tree, treeScrollPane, new NodeFilter(this), 0, contentPanel, "_properties_name_panel");
		toggleButton = toolbar.addToggleButton(tree, contentPanel, "_properties_name_panel");
	}

	/**
	 * Returns a one-element array with the selected leaf's key; a non-leaf, a label node or no
	 * selection gives null.
	 */
	public String[] getSelectedNames() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if(node == null)
		    return null;
		if(node.getUserObject() instanceof PropertyNode) {
			PropertyNode propertyNode = (PropertyNode) node.getUserObject();
			if(propertyNode.getChildCount() == 0) {
				return new String[]{propertyNode.key};
			}
		}
		return null;
	}

	/**
	 * Gives "" when the tree has no filter field or text field.
	 */
	private String getFilterText() {
		if (tree.getFilterField() != null) {
            JTextField field = tree.getFilterField().getTextField();
            if(field != null)
                return field.getText();
		}
		return ""; //$NON-NLS-1$
	}

	public ArrayList<PropertyDefinition> getDefinitions() {
		return definitions;
	}

	/**
	 * The edit dialog starts with the current filter text. A definition is added only if its name
	 * is valid and not already defined; then the tree is rebuilt and the filter is set to the new
	 * name.
	 */
	private void addDefinition() {
		PropertyEditDialog dialog = new PropertyEditDialog(this, "Define Property", getFilterText(), names, definitions); //$NON-NLS-1$
		dialog.showDialog();
		if (dialog.isOK()) {
			PropertyDefinition def = dialog.getDefinition();
			if (def != null) {
			    String name = def.getName();
			    if (StringUtils2.isValid(name) && this.definitionsByName.get(name) == null) {
			        this.definitions.add(def);
			        userNames.add(name);
			        definitionsByName.put(name, def);
			        buildTree();
			        this.tree.setModel(treeModel);
			        this.tree.getFilterField().getTextField().setText(name);
			    }
			}
		}
	}

	@Override
	protected void onApply() {
		// invokeLater opens the edit dialog after the current Apply event has been handled.
		SwingUtilities.invokeLater(() -> addDefinition());
	}

	public void setButtonsVisible(boolean visible) {
		if (addButton != null)
		    addButton.setVisible(visible);
		if (toggleButton != null)
		    toggleButton.setVisible(visible);
	}

}
