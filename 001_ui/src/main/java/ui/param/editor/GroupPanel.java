package ui.param.editor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;
import ui.frmwork.GuiElement;
import ui.frmwork.GuiElementType;
import ui.frmwork.HCEDGuiCommon;
import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.HCEDGuiPage;
import ui.frmwork.ProjectTemplate;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Panel of one group of the customization GUI: the widgets of the group's children, one layout
 * row per child, in a MigLayout grid whose columns come from the rows' cells. A group whose
 * children are all pages shows them as tabs instead. A group with a title gets a titled border.
 */
public class GroupPanel extends LayoutPanel
{
	protected ProjectTemplate owner;
	private final HCEDGuiCommon element;
	private LayoutGroup groupLayout = new LayoutGroup();
	private TabbedPane tabbedPane;

	public GroupPanel(ProjectTemplate owner, HCEDGuiCommon element)
	{
		this.owner = owner;
		this.element = element;
		setOpaque(false);
		// initialize and createBorder are overridable and run from this constructor, before a
		// subclass's own fields are set.
		initialize();
	}

	protected GuiElement getGuiElement()
	{
		return element;
	}

	public String getParamName()
	{
		return element.getName();
	}

	public LayoutGroup getGroupLayout()
	{
		return groupLayout;
	}

	public TabbedPane getTabbedPane()
	{
		return tabbedPane;
	}

	/**
	 * Builds the widgets of the group's children and lays them out.
	 */
	protected void initialize()
	{
		List<HCEDGuiCommon> children = getChildren();
		// An empty list would pass allPages, so it is tested first; a group without children gets
		// an empty row layout, not tabs.
		if (!children.isEmpty() && allPages(children))
		{
			layoutPages(children);
		}
		else
		{
			layoutRows(children);
		}
		// Only elements of type GROUP get a titled border; pages and other types have none.
		if (element.getElementType() == GuiElementType.GROUP)
		{
			String title = element.getDisplayName();
			if (title != null && !title.isEmpty())
			{
				setBorder(createBorder(title));
			}
		}
		update();
	}

	private List<HCEDGuiCommon> getChildren()
	{
		if (element instanceof HCEDGuiCommonParent)
		{
			return ((HCEDGuiCommonParent) element).getChildren();
		}
		return new ArrayList<HCEDGuiCommon>();
	}

	private static boolean allPages(List<HCEDGuiCommon> children)
	{
		for (HCEDGuiCommon child : children)
		{
			if (!(child instanceof HCEDGuiPage))
			{
				return false;
			}
		}
		return true;
	}

	private void layoutPages(List<HCEDGuiCommon> pages)
	{
		tabbedPane = new TabbedPane(this);
		for (HCEDGuiCommon page : pages)
		{
			// Each page becomes a nested GroupPanel, which lays out its own children the same way.
			tabbedPane.addTab(page.getDisplayName(), new GroupPanel(owner, page));
		}
		// Registered once all tabs have been added.
		tabbedPane.registerUpdate();
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * One layout row per child; a child that is a group spans the row, and the children of a group
	 * that keeps them on one line share it.
	 */
	private void layoutRows(List<HCEDGuiCommon> children)
	{
		groupLayout = new LayoutGroup();
		// The group is flat only when it has children and none wraps after itself; all its
		// children then share one row.
		boolean isFlat = !children.isEmpty();
		for (HCEDGuiCommon child : children)
		{
			if (child.isWrapAfter())
			{
				isFlat = false;
			}
		}
		boolean leftGap = false;
		for (HCEDGuiCommon child : children)
		{
			boolean childGroup = child instanceof HCEDGuiCommonParent;
			ParamWidgetFactory.getInstance().addToLayout(owner, child, groupLayout, childGroup, isFlat, leftGap,
					children.size());
			// in a flat group every child after the first keeps a gap to the one before it
			leftGap = isFlat;
		}

		LayoutGrid grid = new LayoutGrid();
		grid.addGroup(groupLayout);
		// With no cells the column constraints stay empty.
		String columns = groupLayout.countCells() > 0 ? grid.buildConstraints() : "";
		setLayout(new MigLayout(grid.getLayoutConstraints(), columns));
		for (LayoutRow row : groupLayout.getComponents())
		{
			List<LayoutCell> cells = row.getComponents();
			for (int i = 0; i < cells.size(); i++)
			{
				LayoutCell cell = cells.get(i);
				// Outside a flat group the last cell of every row wraps; in a flat group only
				// cells that ask for it wrap.
				add(cell.getComponent(), cellConstraint(cell, i == cells.size() - 1 && !isFlat));
			}
		}
	}

	private static String cellConstraint(LayoutCell cell, boolean lastOfRow)
	{
		List<String> parts = new ArrayList<String>();
		if (cell.hasGap())
		{
			parts.add("gapleft 15");
		}
		// a nested group takes the whole width of the grid
		if (cell.getComponent() instanceof GroupPanel || cell.getComponent() instanceof CollapsibleGroupPanel
				|| cell.getComponent() instanceof ParamPanel)
		{
			parts.add("span");
		}
		if (cell.needsSpace())
		{
			parts.add("growx");
		}
		if (lastOfRow || cell.isWrap())
		{
			parts.add("wrap");
		}
		// Example: a flat group's second cell that needs space gives "gapleft 15,growx". With no
		// parts the result is empty and MigLayout's defaults apply.
		return String.join(",", parts);
	}

	/**
	 * The border of a group with the given title.
	 */
	protected Border createBorder(String title)
	{
		return BorderFactory.createTitledBorder(title);
	}

	/**
	 * Shows or hides the group as its element says; the widgets update themselves.
	 */
	public void update()
	{
		// Hides the whole panel; the tabs, when there are any, update as well.
		setVisible(element.isVisible());
		if (tabbedPane != null)
		{
			tabbedPane.update();
		}
	}

	/**
	 * Selects the tab of the given page, when there is one.
	 */
	public void showTab(int index)
	{
		// An index out of range, or a group laid out in rows with no tabs, leaves everything
		// unchanged.
		if (tabbedPane != null && index >= 0 && index < tabbedPane.getTabCount())
		{
			tabbedPane.setSelectedIndex(index);
		}
	}
}
