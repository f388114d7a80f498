/*
 * Specializes the base code editor for source files that belong to an open project. It reaches the
 * project through the content view's application window and then the design, and uses them to pick
 * the file's language, decorate find-result labels, and resolve block designs and constraint sets.
 * The action map and the right-click menu are filled in layers on top of the superclass, and some
 * items are hidden in the isLabtools or isVitisAnalyzerMode environments. Items that select cells
 * or nets come from mapping the caret or selection to hierarchy sources through the project view's
 * source locator. Cleanup hands the editor handle back to the project reference unless the project
 * is already closing.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.StyledLabel;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.ProjectWindow;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.SourceLocator;
import ui.data.ahier.HierSource;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.data.design.DesignFileType;
import ui.data.design.DesignScope;
import ui.data.netlist.Net;
import ui.editor.code.BaseCodeEditor;
import app.welmetix.ProjectSource;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.project.Project2;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.UiUtilities;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.Localizer;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;
import ui.views.simulation.Document2;

public class CodeEditorView extends BaseCodeEditor
{
	public CodeEditorView()
	{
	}

	public CodeEditorView(boolean inFlag)
	{
		super(inFlag);
	}

	public CodeEditorView(ContentView inParent, boolean inFlag, Resource inLibr)
	{
		super(inParent, inFlag, inLibr);
	}

	/**
	 * Walks from the content view to its application, cast to ProjectWindow, and then to that
	 * window's project, returning null at the first missing link, so callers must check the result
	 * before use.
	 */
	protected Project2 getProject()
	{
		final ContentView view = getContentView();
		if (view == null)
			return null;
		ProjectWindow project = (ProjectWindow) view.getApplication();
		if (project == null)
			return null;
		Project2 prj = project.getProject();
		if (prj == null)
			return null;
		return (prj != null ? prj : UiUtilities.getCurrentProject());
	}

	public Design getDesign()
	{
		// Returns null in the isLabtools environment or when there is no parent view or
		// application; the cast assumes the application is a ProjectWindow, as in getProject.
		if (parentView == null || parentView.getApplication() == null || AppEnvironment.isLabtools())
			return null;
		ProjectWindow parent = (ProjectWindow) getContentView().getApplication();
		final Project2 p = parent.getProject();
		return (p != null ? p.getDesign() : null);
	}

	@Override
	protected ProjectSource getProjectSource()
	{
		// The project source is consulted only when ProjectSource reports itself available;
		// hasAssistSupport treats the resulting null as no assist.
		if (!ProjectSource.isAvailable())
			return null;
		final ContentView view = getContentView();
		if (view == null)
			return null;
		ProjectWindow uproject = (ProjectWindow) view.getApplication();
		if (uproject == null)
			return null;
		Project2 uprj = uproject.getProject();
		return (uprj != null ? uprj.getProjectSource() : null);
	}

	// True if the file itself, or a design related to it through its scope, uses the alternate language
	@Override
	protected boolean usesAlternateLanguage(File inFile)
	{
		// Starts from the file's own type; related designs can only turn the result to true, never
		// back to false.
		boolean result = false;
		final BlockDesign ru = getBlockDesign(inFile);
		if (ru != null)
		{
			final DesignFileType dft = getFileType(ru.getFile());
			result = dft != null && dft.isAlternateLanguage();
			final Design design = getDesign();
			// Without a constraint set or scope for the file, only the file's own type decides.
			final ConstraintSet cs = design.getConstraintSet(inFile);
			if (cs == null)
				return result;
			final DesignScope scope = design.getScope(cs);
			if (scope == null)
				return result;
			// The first related design whose file type is the alternate language ends the search
			// with true; e.g. an own type that is not alternate, with one of three related designs
			// alternate, gives true.
			for (final Object item : scope.getRelatedDesigns(ru))
			{
				final DesignFileType dt = getFileType(((BlockDesign) item).getFile());
				if (dt != null && dt.isAlternateLanguage())
				return true;
			}
		}
		return result;
	}

	@Override
	public void configureStyledLabel(StyledLabel styledLabel, Object value)
	{
		super.configureStyledLabel(styledLabel, value);
		// The icon starts null and is always applied at the end, so a value that is not a
		// FindResults leaves the label with no icon.
		Icon icon = null;
		if (value instanceof FindResults)
		{
			final FindResults findResults = (FindResults) value;
			// A definition search with zero hits replaces the superclass's styled text with a
			// plain message; the style ranges are cleared first so they do not apply to the new
			// text.
			if (findResults.getName().startsWith("Definition") && findResults.getNumberOfFindResults() == 0)
			{
				styledLabel.clearStyleRanges();
				styledLabel.setText("Definition not found.");
			}
			// The result group's name is treated as a file path: an existing file gets a report
			// icon, which the project's block-design icon or the file view's icon can then
			// override.
			final File file = new File(findResults.getName());
			if (file.exists())
			{
				icon = IconSet.REPORT_OBJECT.getIcon();
			}
			final Project2 prj = getProject();
			if (prj != null && prj.getDesign() != null)
			{
				// A block design takes precedence; otherwise the icon comes from ProjectFileView,
				// and a null icon there keeps the earlier one.
				final BlockDesign ru = getProject().getDesign().getBlockDesign(file);
				if (ru != null)
					icon = ru.getIconKey().getIcon();
				else
				{
					final ProjectFileView fv = new ProjectFileView();
					final Icon i1 = fv.getIcon(file);
					if (i1 != null)
						icon = i1;
				}
			}
		}
		styledLabel.setIcon(icon);
	}

	@Override
	public void loadActionMap()
	{
		// The superclass entries are loaded first, so these puts, keyed by each action's command
		// key, add to them or replace entries with the same key.
		super.loadActionMap();
		final ActionMap actionMap = getActionMap();
		// Find and replace across files, and template insertion, stay out of the map in analyzer
		// mode; the popup menu hides the matching items under the same check.
		if (!AppEnvironment.isVitisAnalyzerMode())
		{
			actionMap.put(EditorActions.FIND_IN_FILES.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.FIND_IN_FILES));
			actionMap.put(EditorActions.REPLACE_IN_FILES.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.REPLACE_IN_FILES));
		}
		actionMap.put(EditorActions.QUICK_FIND.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.QUICK_FIND));
		if (!AppEnvironment.isVitisAnalyzerMode())
			actionMap.put(EditorActions.INSERT_TEMPLATE.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.INSERT_TEMPLATE));
		actionMap.put(EditorActions.SHOW_DEFINITION.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.SHOW_DEFINITION));
		actionMap.put(EditorActions.RUN_TCL_COMMANDS.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.RUN_TCL_COMMANDS));
		actionMap.put(EditorActions.COMMENT_LINES.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.COMMENT_LINES));
		actionMap.put(EditorActions.UNCOMMENT_LINES.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.UNCOMMENT_LINES));
		actionMap.put(EditorActions.INDENT_LINES.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.INDENT_LINES));
		actionMap.put(EditorActions.UNINDENT_LINES.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.UNINDENT_LINES));
		actionMap.put(EditorActions.DUPLICATE_LINE.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.DUPLICATE_LINE));
		actionMap.put(EditorActions.DELETE_LINE.getValue(Action.ACTION_COMMAND_KEY), ActionFactory.wrap(EditorActions.DELETE_LINE));
	} // loadActionMap

	protected Collection<HierSource> getHierarchyAtCaret()
	{
		if (!(getContentView() instanceof ProjectView))
			return null;
		SourceLocator locator = ((ProjectView) getContentView()).getSourceLocator();
		if (locator == null)
			return null;
		int startLin, endLin, startCol, endCol;
		// With no selection the range collapses to the caret, so the start and end values are
		// equal.
		if (!getSelectionModel().hasSelection())
		{
			final CaretPosition cp = getCaretModel().getModelPosition();
			startLin = cp.line;
			endLin = cp.line;
			startCol = cp.column;
			endCol = cp.column;
		}
		else
		{
			startLin = getSelectionStartLine();
			endLin = getSelectionEndLine();
			// Columns are made relative to their line by subtracting the line's start offset; e.g.
			// a selection starting at offset 130 on a line that starts at offset 120 gives column
			// 10.
			startCol = getSelectionStart() - getLineStartOffset(startLin);
			endCol = getSelectionEnd() - getLineStartOffset(endLin);
		}
		// line numbers are passed one-based
		startLin = startLin + 1;
		endLin = endLin + 1;
		// The locator is queried with the file's normalized absolute path, lower-cased and with
		// backslashes turned into forward slashes, so case and separator differences do not change
		// the lookup key.
		final String sFileLabel = FileUtils2.getAbsolutePathNormalized(getFile()).toLowerCase().replaceAll("\\\\", "/");
		return locator.findSources(sFileLabel, startLin, endLin, startCol, endCol);
	}

	protected void addSelectMenuItems(JPopupMenu popupMenu)
	{
		Collection<HierSource> sources = getHierarchyAtCaret();
		// Returns without adding anything, not even the separator, when the view is not a project
		// view, has no locator, or no sources are found.
		if (sources == null || sources.size() <= 0)
			return;
		CellSelection csel = new CellSelection();
		CellSelection nsel = new CellSelection();
		popupMenu.addSeparator();
		for (HierSource source : sources)
		{
			// Sources are split by kind: cells and nets each go to their own selection, and
			// anything else is only printed when debug output is enabled.
			if (source instanceof Cell)
				csel.add((DataObject) source, this);
			else if (source instanceof Net)
				nsel.add((DataObject) source, this);
			else if (AppEnvironment.isDebugEnabled())
			{
				AppEnvironment.printLine(source.getHierName(true));
				AppEnvironment.printLine(source.getSourceLocation().toString());
			}
		}
		if (csel.getCount() != 0)
		{
			// The label names a single item or counts several; e.g. one cell named u1 gives
			// "Select cell u1", while three cells give "Select 3 cells".
			String text = "Select ";
			if (csel.getCount() > 1)
				text += (csel.getCount() + " cells");
			else
				text += ("cell " + csel.getFirst().getName());
			String tooltip = "Select cells";
			// The menu item keeps the selection's iterator and hands it to the selection manager
			// when clicked.
			popupMenu.add(createSelectItem(text, csel.iterator(), UiStrings.PACodeEditor_SELECT_CELLS));
		}
		if (nsel.getCount() != 0)
		{
			String text = "Select ";
			if (nsel.getCount() > 1)
				text += (nsel.getCount() + " nets");
			else
				text += ("net " + nsel.getFirst().getName());
			String tooltip = "Select nets";
			popupMenu.add(createSelectItem(text, nsel.iterator(), UiStrings.PACodeEditor_SELECT_NETS));
		}
	} // addSelectMenuItems

	protected JMenuItem createSelectItem(String text, Iterator<DataObject> iterator, Resource inIcon)
	{
		JMenuItem menuItem = new MenuItem(text, inIcon);
		// The item is passed through the Localizer with its label as the key before the listener
		// is attached.
		Localizer.localize(menuItem, text);
		menuItem.addActionListener(new SelectItemsListener(this, iterator));
		return menuItem;
	}

	@Override
	protected void addFindInFilesItems(JPopupMenu popupMenu)
	{
		String itemName = "Find in Files";
		// Both items are added only outside the isLabtools and isVitisAnalyzerMode environments;
		// otherwise the method adds nothing.
		if (!AppEnvironment.isLabtools() && !AppEnvironment.isVitisAnalyzerMode())
		{
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.FIND_IN_FILES),
					UiStrings.PACodeEditor_FIND_IN_FILES));
			itemName = "Replace in Files";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.REPLACE_IN_FILES),
					UiStrings.PACodeEditor_REPLACE_IN_FILES));
		}
	}

	@Override
	protected void addNavigationItems(JPopupMenu popupMenu)
	{
		// The trailing separator is added only together with the items, so the hidden environments
		// leave no stray separator.
		if (!AppEnvironment.isLabtools() && !AppEnvironment.isVitisAnalyzerMode())
		{
			String menuItemName = "Find Usages";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.FIND_USAGES),
					UiStrings.PACodeEditor_FIND_USAGES));
			menuItemName = "Go to Definition";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.GOTO_DEFINITION),
					UiStrings.PACodeEditor_GOTO_DEFINITION));
			popupMenu.addSeparator();
		}
	}

	@Override
	public JPopupMenu getComponentPopupMenu()
	{
		// A null return means Swing shows no popup for this component while popups are disabled.
		if (!popupEnabled)
			return null;
		return super.getComponentPopupMenu();
	}

	@Override
	protected void populatePopupMenu(PopupMenu menu)
	{
		// The order sets the layout: superclass items, then wave items, then cell and net
		// selection, then a separator before the template and Tcl items.
		super.populatePopupMenu(menu);
		addWaveMenuItems(menu);
		addSelectMenuItems(menu);
		menu.addSeparator();
		String ntn = "Insert Template";
		if (!AppEnvironment.isVitisAnalyzerMode())
			menu.add(new MenuItem(getMenuAction(EditorActions.INSERT_TEMPLATE),
					UiStrings.PACodeEditor_INSERT_TEMPLATE));
		String menuItemName = "Run Tcl commands from this window";
		// The Tcl item appears only when canRunTclCommands allows it.
		if (canRunTclCommands())
			menu.add(new MenuItem(getMenuAction(EditorActions.RUN_TCL_COMMANDS),
					UiStrings.PACodeEditor_RUN_TCL_COMMANDS_FROM_THIS_WINDOW));
	}

	protected void addWaveMenuItems(JPopupMenu popupMenu)
	{
		// Simulation items appear only when the editor sits in a Document2 view.
		if (getContentView() instanceof Document2)
		{
			popupMenu.addSeparator();
			String menuItemName = "Add to Wave Window";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.ADD_TO_WAVE_WINDOW),
					UiStrings.PACodeEditor_ADD_TO_WAVE_WINDOW));
			menuItemName = "Show in Wave Window";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.SHOW_IN_WAVE_WINDOW),
					UiStrings.PACodeEditor_SHOW_IN_WAVE_WINDOW));
			menuItemName = "Show in Objects";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.SHOW_IN_OBJECTS),
					UiStrings.PACodeEditor_SHOW_IN_OBJECTS));
			menuItemName = "Report Drivers";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.REPORT_DRIVERS),
					UiStrings.PACodeEditor_REPORT_DRIVERS));
			menuItemName = "Force Constant";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.FORCE_CONSTANT),
					UiStrings.PACodeEditor_FORCE_CONSTANT));
			menuItemName = "Force Clock";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.FORCE_CLOCK),
					UiStrings.PACodeEditor_FORCE_CLOCK));
			menuItemName = "Remove Force";
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.REMOVE_FORCE),
					UiStrings.PACodeEditor_REMOVE_FORCE));
		}
	}

	@Override
	public String getLanguage()
	{
		final Project2 prj = getProject();
		final Design design = (prj != null ? prj.getDesign() : null);
		// With a project design and a file that maps to a block design, the block design's
		// language wins, switched to the alternate language when usesAlternateLanguage says so;
		// otherwise the superclass decides.
		BlockDesign bd = (design != null && getFile() != null) ? design.getBlockDesign(getFile()) : null;
		if (bd != null)
		{
			String lang = bd.getLanguage().toString();
			if (usesAlternateLanguage(bd.getFile()))
				lang = DesignFileType.getAlternateLanguage().toString();
			return lang;
		}
		return super.getLanguage();
	}

	@Override
	protected ConstraintSet getConstraintSet(File inFile)
	{
		// Requires a design, since getDesign() is dereferenced without a null check.
		return getDesign().getConstraintSet(inFile);
	}

	@Override
	protected FindAndReplaceTarget createFindAndReplaceTarget()
	{
		return new FindAndReplaceAdapter(this,
				(CodeView) getPaneHost());
	}

	@Override
	protected boolean isProjectClosing()
	{
		// Reads the closing flag from the project reference held by the owning ProjectWindow;
		// cleanup uses it to decide whether to release the handle.
		return ((ProjectWindow) getContentView().getApplication()).getProjectRef().isClosing();
	}

	@Override
	protected BlockDesign lookupBlockDesign(File inFile)
	{
		// Delegates to the design's lookup; with no design there is nothing to look up and null is
		// returned.
		if (getDesign() != null)
			return getDesign().lookupBlockDesign(inFile);
		return null;
	}

	/** The project's object of the file (its source); null when the file is none of the project's. */
	protected DataObject findFileObject(File inFile)
	{
		// A null file short-circuits to null without any lookup.
		return (inFile != null) ? (DataObject) lookupBlockDesign(inFile) : null;
	}

	/** Adds the items that change the project's file shown in the editor: cut, paste and save. */
	protected void addFileItems(JPopupMenu popupMenu)
	{
		popupMenu.add(new MenuItem(getMenuAction(EditorActions.CUT), null));
		popupMenu.add(new MenuItem(getMenuAction(EditorActions.PASTE), null));
		popupMenu.add(new MenuItem(getMenuAction(EditorActions.SAVE), null));
		popupMenu.addSeparator();
	}

	/** Adds the items about the design sources at the caret: the wave items and the selection of their cells and nets. */
	protected void addSourceItems(JPopupMenu popupMenu)
	{
		addWaveMenuItems(popupMenu);
		addSelectMenuItems(popupMenu);
	}

	/** Whether the project's assist knows the language of the file (so it can find definitions and usages). */
	protected boolean hasAssistSupport()
	{
		// Needs an available project source and a language other than "Plain"; the alternate
		// language reported by getLanguage also counts.
		return getProjectSource() != null && !"Plain".equals(getLanguage());
	}

	/** Adds the items of the project's assist: find usages and go to definition. */
	protected void addAssistItems(JPopupMenu popupMenu)
	{
		addNavigationItems(popupMenu);
	}

	/** Adds the items that close the menu: insert template and run as Tcl commands, where they apply. */
	protected void addTrailingItems(JPopupMenu popupMenu)
	{
		// Uses the same checks as the end of populatePopupMenu, which adds these two items itself.
		if (!AppEnvironment.isVitisAnalyzerMode())
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.INSERT_TEMPLATE),
					UiStrings.PACodeEditor_INSERT_TEMPLATE));
		if (canRunTclCommands())
			popupMenu.add(new MenuItem(getMenuAction(EditorActions.RUN_TCL_COMMANDS),
					UiStrings.PACodeEditor_RUN_TCL_COMMANDS_FROM_THIS_WINDOW));
	}

	@Override
	public void cleanup()
	{
		// The handle is released through the project reference only while the project stays open
		// and a handle exists; the superclass cleanup runs in every case afterwards.
		if (!isProjectClosing() && editorHandle != null)
		{
			((ProjectWindow) getContentView().getApplication()).getProjectRef().release(editorHandle);
		}
	    super.cleanup();
	}

}
