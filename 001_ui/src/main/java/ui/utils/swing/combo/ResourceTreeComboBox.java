package ui.utils.swing.combo;

import com.jidesoft.combobox.TreeComboBox;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.ComponentIconDecor;
import ui.utils.swing.IconSide;
import ui.utils.swing.SwingUtils;

/** TreeComboBox bound to a Resource, whose enum name is used as the default name
 * of the combo box and of its tree. */
public class ResourceTreeComboBox extends TreeComboBox implements ResourceHolder, ActionSource {
	/** true once the line-end icon was added; then a minimum height is applied. */
	protected boolean heightFixed = false;
	/**
	 * Set only when the line-end icon is added.
	 */
	protected ComponentIconDecor lineEndButton;

	private Resource m_resource;

	public ResourceTreeComboBox(Resource resource) {
		this(resource, false);
	}
	/**
	 * @param lineEndMark true to add the line-end icon
	 */
	public ResourceTreeComboBox(Resource resource, boolean lineEndMark) {
		// The name is still empty here, so setResource gives the combo box the resource's enum
		// name.
		setResource(resource);
		if (lineEndMark) {
			// set iconDecor
			addLineEndButton();
		}
	}

	public ResourceTreeComboBox(TreeModel model, Resource resource) {
		this(model, resource, false);
	}
	public ResourceTreeComboBox(TreeModel model, Resource resource, boolean lineEndMark) {
		super(model);
		setResource(resource);
		if (lineEndMark) {
			// set iconDecor
			addLineEndButton();
		}
	}

	protected void addLineEndButton() {
		lineEndButton = ComponentIconDecor.forComponent(this);
		lineEndButton.addIcon(IconSet.NULL_WIZARD.getIcon(), IconSide.LINE_END, 0);
		// From here on getPreferredSize keeps the height at least minHeight, scaled, so there is
		// room for the icon.
		heightFixed = true;
	}

	/**
	 * Unscaled pixels; getPreferredSize scales the value and uses it only while heightFixed is
	 * true.
	 */
	private int minHeight = 26;
	protected void setMinHeight(int h) {
		minHeight = h;
	}

	private void bindTreeKeys() {
		ActionRunner.bind(this);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension superSize = super.getPreferredSize();
		if (heightFixed) {
			// limit minimum height
			superSize.height = Math.max(SwingUtils.scaled(minHeight), superSize.height);
		}
		return superSize;
	}


	/*** ResourceHolder ***/

	@Override public void setResource(Resource r) {
		m_resource = r;
		// An existing valid name is kept; the resource name is used only as a default.
		if (r != null && !StringUtils2.isValid(getName()))
			setName(r.getEnumName());
	}

	@Override public Resource getResource() {
		return m_resource;
	}



	/*** ActionSource ***/

	@SuppressWarnings("unused")
	private Runnable action;
	JTree tree;

	@Override public void runLater(Runnable a) {
		this.action = a;
		// Listeners need the dropdown tree, which exists only after setupTree; an action set
		// earlier is not attached later.
		if (tree == null)   // tree not created yet
			return;
		tree.addMouseListener(new TreeMouseListener(this, a));
		tree.addKeyListener(new TreeKeyListener(this, a));
	}

	MouseEvent lastMouseEvent;
	KeyEvent lastKeyEvent;

	/** Builds the robot script text for the tree selection and the last mouse or key event. */
	@Override public String getSourceName() {
		// The lastMouseEvent and lastKeyEvent fields are non-null only while a tree listener runs
		// the action, so the text reflects the event that caused it.
		String text = RobotScriptWriter.selectTree2(tree, lastMouseEvent, lastKeyEvent);
		return text;
	}

	@Override
	protected void setupTree(JTree tree) {
		super.setupTree(tree);
		this.tree = tree;
		// The tree name falls back to the resource enum name, then the combo box name, unless it
		// already has a valid one.
		if (!StringUtils2.isValid(this.tree.getName())) {
			if (m_resource != null)
				this.tree.setName(m_resource.getEnumName());
			else if (StringUtils2.isValid(getName()))
				this.tree.setName(getName());
		}
		bindTreeKeys();
	}
}
