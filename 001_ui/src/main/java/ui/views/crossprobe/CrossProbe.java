/*
 * Turns probe messages into linked display text and acts on clicks on those links. formatMessage
 * walks a message's ProbeItems and wraps object references and file/line runs in links built by
 * formatValue. crossProbe parses a clicked link and dispatches it: file links open the source
 * editor, object links go through selectObject, selectInDesign and runTask, settings links open
 * the Display settings page, and expand links expand the view. The static missingPaths set is
 * shared state: openSourceFile fills it and isPathAvailable reads it, so a file found missing is
 * later shown without a link. findObjects and refreshBlockDesign resolve names to data objects in
 * the active view and refresh it.
 */
package ui.views.crossprobe;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cluster.config.SettingsDialog;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.pages.DisplaySettingsPage;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DesignData;
import ui.data.Design;
import ui.data.common.AppMode;
import ui.data.common.NativeObject;
import ui.data.design.BlockDesign;
import ui.data.device.model.DeviceModel;
import ui.data.netlist.selection.PinSelection;
import ui.frmwork.AppCommand;
import ui.frmwork.Task;
import ui.frmwork.probe.ProbeGroup;
import ui.frmwork.probe.ProbeItem;
import ui.frmwork.probe.ProbeItems;
import ui.frmwork.probe.ProbeMessage;
import ui.frmwork.probe.ProbeType;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.text.TextUtils2;
import ui.views.ProjectView;
import ui.views.codeview.SourceEditor;
import ui.views.commands.SettingsView;
import ui.views.dialogs.DesignDialogs;
import ui.views.floorplan.netutilsi;
import ui.views.schematic.SchematicView;
import ui.views.schematic.SessionContext;
import ui.views.workspace.DesignLoader;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

public class CrossProbe
{
	/**
	 * Character cap on the formatted text; it is checked only when plain text is appended outside
	 * a pending file/line run.
	 */
	public static int maxMessageLength = 10000;
	public static String truncatedSuffix = "...\nMessage is truncated.";
	public static String truncatedSuffixInline = "... Message is truncated.";

	/**
	 * Absolute paths of files, and of their nonexistent ancestor folders, that recordMissingPath
	 * found missing; in this class entries are only ever added.
	 */
	private static HashSet<String> missingPaths = new HashSet<String>();

	/**
	 * True only while the deferred view.refresh() queued by crossProbe runs, so code reached from
	 * that refresh can tell it apart from a user action.
	 */
	private static boolean refreshing = false;

	private static boolean probeSuppressed = false;

	/**
	 * Builds "id text", where id is the probe ID with its bracketed code optionally linked. Plain
	 * items are appended as escaped text, linkable object items become object links, and
	 * HD_FILE/HD_LINE items collect in the pending string line until they are flushed as one file
	 * link. Formatting stops at maxMessageLength.
	 */
	public static String formatMessage( ProbeMessage probe,
			ArrayList<ProbeItem> lines, boolean addLineNumbers,
			boolean inlineMessage, DialogOwner owner )
	{
		// Add a link to the message code
		String probeId = probe.getID();
		// Only errors or messages with a resolution that also carry a code link get the bracketed
		// code linked, e.g. "Msg [X-1] ..." becomes "Msg [" + link("X-1") + "] ...".
		if( ( ( probe.isError() || probe.hasResolution() ) && probe.hasCodeLink() ) )
		{
			int open = probeId.indexOf( "[" );
			int close = probeId.indexOf( "]" );

			// If either bracket is absent, the id is left unchanged.
			if( open > -1 && close > -1)
			{
				String code = probeId.substring( open + 1, close );
				String resoultion = formatValue( code, probe.getCodeLink() );
				probeId = probeId.substring( 0, open + 1 ) + resoultion
						+ probeId.substring( close, probeId.length() );
			}
		}
		// With no items, the id is followed by a space and whatever ProbeItems.toText gives for
		// the empty list.
		if( lines.size() == 0 )
		{
			return probeId + " " + sanitizeText( ProbeItems.toText( lines ), inlineMessage );
		}

		boolean isTruncated = false;

		// Create text
		String text = "";
		String line = "";
		int lineCount = 0;

		// State for the pending file/line run. currentFileName is the absolute path used for the
		// link, and isFileValid records whether that path is not already known to be missing.
		String currentFileName = "";
		String currentFileValue = "";
		boolean isFileValid = false;
		// When the probe has a line number, a file item and the line item after it are squashed
		// into one link; otherwise each HD item is flushed on its own.
		boolean shouldSquash = probe.hasLineNumber();

		for( int i=0; i < lines.size(); i++)
		{
			ProbeItem item = lines.get( i );

			if( item.getType() != ProbeType.HD_FILE &&
					item.getType() != ProbeType.HD_LINE )
			{
				// Linkable items use their value as the link key, falling back to data when the
				// value is not valid. Tcl items are always linked; other items are linked only if
				// isObjectPresent finds their view or block design.
				if( AppMode.isLinkingEnabled() &&
						ProbeType.getLinkableTypes().contains( item.getType() ) )
				{
					String value = StringUtils2.isValid( item.getValue() ) ? item.getValue() : item.getData();
					String parent = item.getContext();
					ProbeGroup group = item.getGroup();

					String data = item.getData();

					if( item.getType().equals( ProbeType.META_TCL ) ||
							isObjectPresent( owner, item.getType(), value, parent, group ) )
					{
						// Pending file/line text is placed inside this object link and cleared. In
						// the unlinked branch below it stays pending.
						text += formatValue( line + sanitizeText( data, inlineMessage ),
								probe.getObjectLink( item.getType(), value, parent, group ) );
						line = "";
					}
					else
					{
						text += sanitizeText( data, inlineMessage );
					}

					// Linked and unlinked object items skip the length check, so they can push
					// text past maxMessageLength.
					continue;
				}

				// While a file/line run is pending, plain text joins it and ends up inside the
				// file link.
				if( lineCount > 0 )
				{
					// Append to the pending file/line text
					line += sanitizeText( item.getData(), inlineMessage );
				}
				else
				{
					int prevCharCount = text.length();
					text += sanitizeText( item.getData(), inlineMessage );


					// The cut happens at max(prevCharCount, maxMessageLength), so text that was
					// already present is never cut. With 9990 chars before and a 50-char item, the
					// result keeps 10 chars of the item. With 10500 chars before, all of the item
					// is dropped. The break also skips the final flush below.
					if( text.length() > maxMessageLength )
					{
						//Truncate too long text
						text = text.substring( 0, Math.max( prevCharCount, maxMessageLength ) ) + "... ";
						if( inlineMessage )
							text += truncatedSuffixInline;
						else
							text += truncatedSuffix;
						isTruncated = true;
						break;
					}
				}
			}
			else
			{
				// A file item with valid data sets the link path and checks it against
				// missingPaths. Items with empty data keep whatever file state is pending.
				if( item.getType() == ProbeType.HD_FILE &&
						StringUtils2.isValid( item.getData() ) )
				{
					File f = new File( item.getData() );
					currentFileName  = f.getAbsolutePath();

					isFileValid = CrossProbe.isPathAvailable( owner, f );

				}



				// In non-compact line-number mode, a file item adds only the word "Line", and only
				// if the item after it is a separator followed by an HD_LINE. The line item then
				// adds its value. Otherwise a file item adds its base name when the path is not
				// known missing, else its raw data.
				if( addLineNumbers && !probe.isCompact() )
				{
					if( item.getType() == ProbeType.HD_FILE )
					{
						if( i + 2 < lines.size() &&
								lines.get( i + 1 ).isSeparator() &&
								lines.get( i + 2 ).getType() == ProbeType.HD_LINE )
						{
							line += "Line";
						}
					}
					else
					{
						currentFileValue = item.getData();
						line += sanitizeText( currentFileValue, inlineMessage );
					}
				}
				else
				{
					if(item.getType() == ProbeType.HD_FILE &&
							StringUtils2.isValid( item.getData() ) )
					{
						String name = isFileValid ?
								(new File(item.getData()).getName()) :
								item.getData();
						line += sanitizeText(name, inlineMessage);
					}
					else
					{
						currentFileValue = item.getData();
						line += sanitizeText( currentFileValue, inlineMessage );
					}
				}
				lineCount++;

				// Parses as (shouldSquash && lineCount > 1) || !shouldSquash. For example, with
				// squashing, a file item leaves lineCount at 1 and nothing is flushed; the
				// following line item makes it 2 and flushes one link carrying the path and line
				// value.
				if( shouldSquash && lineCount > 1 || !shouldSquash )
				{
					if( isFileValid )
						text += formatValue( line, probe.getFileLink( currentFileName,
								currentFileValue ) );
					else
						text += line;

					line = "";
					lineCount = 0;
					currentFileName = "";
					currentFileValue = "";
					isFileValid = false;
				}
			}
		}

		// A run left pending at the end, such as a file with no line item, is flushed unless
		// truncation already stopped the loop.
		if( !isTruncated && StringUtils2.isValid( line ) )
		{
			if(isFileValid)
				text += formatValue( line, probe.getFileLink( currentFileName, currentFileValue ) );
			else
				text += line;
		}


		// Remove trailing line break
		if( text.endsWith( "\n" ) )
			text = text.substring( 0, text.length() - 1 );

		return probeId + " " + text;
	}

	/**
	 * Uses name as the visible link text and the encoded value as the link target.
	 */
	public static String formatValue( String name, String value )
	{
		return TextUtils2.addLink( name, TextUtils2.encodeLink( value ) );
	}

	/**
	 * For inline text, newlines become spaces before escaping, so tooltips stay on one line.
	 */
	private static String sanitizeText( String message, boolean isToolTip )
	{
		if( isToolTip )
			message = message.replaceAll( "\n", " " );

		return TextUtils2.escape( message );
	}

	public static  void setRefreshing( boolean refreshing )
	{
		CrossProbe.refreshing = refreshing;
	}

	public static  boolean isRefreshing()
	{
		return refreshing;
	}

	public static void setProbeSuppressed(boolean probeSuppressed)
	{
		CrossProbe.probeSuppressed = probeSuppressed;
	}

	public static boolean isProbeSuppressed()
	{
		return probeSuppressed;
	}

	/**
	 * Walks from the file's absolute path up through each parent. If the path or any ancestor is
	 * in missingPaths, the file's own path is added as well and false is returned. For example,
	 * with /a/b recorded, /a/b/c.v is unavailable. An empty set returns true at once.
	 */
	public static boolean isPathAvailable( DialogOwner owner, File file ){
		String path = file.getAbsolutePath();
		while(StringUtils2.isValid(path) && missingPaths.size() > 0){

			if ( missingPaths.contains( path ) ){
				// The path or one of its parents is known to be missing

				missingPaths.add( file.getAbsolutePath() );
				return false;
			}

			path = new File( path ).getParent();
		}

		return true;
	}

	/**
	 * Parses the clicked link text and acts on its kind. Nothing happens unless the view's owner
	 * is a DialogOwner.
	 */
	public static void crossProbe( MessageView view, String message,
								   boolean isOpenInNewTab )
	{
		ProbeMessage probe = new ProbeMessage( message );
		if( ( view.getOwner() instanceof DialogOwner ) == false )
			return;
		DialogOwner owner = (DialogOwner) view.getOwner();
		if( probe.isFileLink() )
		{
			// openSourceFile returns false only when the file does not exist and has been recorded
			// as missing. The view is then refreshed later on the EDT, with the refreshing flag
			// raised around the call.
			if( openSourceFile( owner, probe.getFile(),
					probe.hasLineNumber() ? probe.getLineNumber() : 1, isOpenInNewTab ) == false )
			{
				SwingUtilities.invokeLater(() ->
				{
					setRefreshing( true );
					view.refresh();
					setRefreshing( false );
				});
			};
		}
		else if( probe.isObjectLink() )
		{
			// Each object type is handled in turn. A Tcl type with exactly one object runs that
			// command directly; several Tcl objects go through selectObject like any other type.
			for( String type : probe.getObjectTypes() )
			{
				ArrayList<Pair<String,String>> objects = probe.getObjects( type );

				// A single Tcl command is executed directly
				if( ProbeType.META_TCL.equals( ProbeType.fromName( type ) ) ) {
					if( objects.size() == 1 ) {
						runTclCommand( owner, objects.get( 0 ).getFirst() );
						continue;
					}
				}

				selectObject( owner, type, objects,
						probe.getGroup(), view, isOpenInNewTab );
			}
		}
		else if( probe.isSettingsLink() )
		{
			// In standalone mode a non-modal settings dialog is shown; otherwise the view opens
			// settings. Then, if the dialog is visible, the Display page is shown and activated in
			// a later EDT pass.
			if( AppEnvironment.useSettingsView() )
			{
				SettingsView cView = (SettingsView)owner.getCommandView(
						AppCommand.SETTINGS );

				if( cView != null && cView.isReady() == true )
				{
					if (AppEnvironment.isStandalone()) {
						SettingsContext context = cView.getSettingsDialog(true);
						context.setModal(false);
						context.showDialog();
					} else {
						cView.openSettings();
					}

					SettingsContext context = cView.getSettingsDialog(false);
					if ( context != null && context.isVisible() )
					{
						DisplaySettingsPage displayPage =
								(DisplaySettingsPage)context.getPage(
										"Display" );

						context.showPage( displayPage );

						SwingUtilities.invokeLater( () ->
						{
							displayPage.activate();
						});
					}
				}
			}
			else
			{
				// An existing SettingsDialog owned by the main window is reused and brought to
				// front. Otherwise a new one is created, with blocking mode off only around
				// showDialog so selectDisplayPage is reached, then turned back on.
				for( Dialog dialog : SwingUtils.getOwnedDialogs(
						owner.getMainFrame().getWindow() ) )
				{
					if( dialog instanceof SettingsDialog )
					{
						((SettingsDialog)dialog).selectDisplayPage();
						dialog.toFront();
						return;
					}
				}

				SettingsDialog dialog = new SettingsDialog( owner.
						getFrame() );

				dialog.setBlockingMode( false );
				dialog.showDialog();
				dialog.selectDisplayPage();
				dialog.setBlockingMode( true );
			}
		}
		else if( probe.isExpandLink() )
		{
			view.setExpanded( true );
		}
	}

	/**
	 * When edtOnly is set and the caller is off the EDT, crossProbe runs on the EDT and the caller
	 * waits for it. Any exception from that wait is swallowed. Otherwise crossProbe runs on the
	 * current thread.
	 */
	public static void crossProbeOnEdt( MessageView view, final String message,
			boolean isOpenInNewTab, boolean edtOnly ){
		if( edtOnly && !SwingUtilities.isEventDispatchThread() )
		{
			try
			{
				// Run on the event dispatch thread and wait for it
				SwingUtilities.invokeAndWait(() ->
						crossProbe( view, message,
									isOpenInNewTab ) );
			} catch( Exception e )
			{

			}
			return;
		}

		crossProbe( view, message, isOpenInNewTab );
	}

	/**
	 * The command is dropped while the owner is busy; otherwise it runs as a TclCommandTask under
	 * the main window.
	 */
	private static void runTclCommand( DialogOwner owner, String command ) {

		if( owner.isBusy() ) return;

		TclCommandTask task = new TclCommandTask( command );
		TaskRunner taskRunner = new TaskRunner( owner.getMainWindow(), task );
		taskRunner.start();

	};

	/**
	 * A file backing a loaded block design counts as existing and readable without disk checks;
	 * other files are checked on disk. A missing file is recorded and a not-found dialog is
	 * queued. The return value is exists, so an existing but unreadable file returns true without
	 * opening.
	 */
	public static boolean openSourceFile(DialogOwner owner, File file,
			int line, boolean openInNewTab){
		BlockDesign design = owner.getProject().getSources().findDesign(file);
		boolean isUnsAvailable = !(design == null || !design.isLoaded(true));
		boolean exists = isUnsAvailable || file.exists();
		boolean canRead = isUnsAvailable || file.canRead();

		if(exists && canRead){
			SourceEditor.openFile(owner, file, line, openInNewTab);
		} else {
			if(!exists){
				recordMissingPath( file );
			}
			SwingUtilities.invokeLater(()->{
				DesignDialogs.showFileNotFound( owner.getMainWindow(), file.getName(), exists,
							FileUtils2.canCreateWithParents( file ),
							false, true, canRead,
							new File( file.getParent() ) );
			});
		}

		return exists;
	}

	/**
	 * Records the file, then each ancestor up to the first folder that exists. For example, for
	 * /p/q/r.v with /p present and /p/q absent, it adds /p/q/r.v and /p/q.
	 */
	private static void recordMissingPath( File file ){
		missingPaths.add( file.getAbsolutePath() );

		String path = file.getParent();

		while(StringUtils2.isValid(path)){
			File current = new File( path );
			if( current.exists() )
				break;
			missingPaths.add( current.getAbsolutePath() );
			path = current.getParent();
		}
	}

	/**
	 * Netlist and device types count as present when the view for the group's stage is ready.
	 * Block design types count as present when an enabled design's file base name equals parent.
	 * Any other type is not present.
	 */
	private static boolean isObjectPresent( DialogOwner owner, ProbeType type, String name, String parent, ProbeGroup group )
	{
		boolean bPresent = false;

		if( isNetlistType( type ) )
		{
			bPresent = isViewReady( owner, viewForGroup( group ) );
		}
		else if( isBlockDesignType( type  ) )
		{
			for( BlockDesign design : owner.getProject().getSources().getDesigns() )
			{
				if( design.isEnabled() )
				{
					String bdName = ui.utils.files.FileUtils2.getBaseName(design.getFile());
					if( bdName.equals( parent ) )
					{
						bPresent = true;
						break;
					}
				}
			}
		}

		return bPresent;
	}

	/**
	 * Refused with a warning while a netlist change is in progress; otherwise selection is carried
	 * out by a SelectObjectTask run through selectInDesign.
	 */
	public static void selectObject( DialogOwner owner, String typeName,
			ArrayList<Pair<String,String>> objectNames,
			ProbeGroup group, Object source, boolean isOpenInNewTab )
	{
		if( Command.isNetlistChangeInProgress() )
		{
			CustomOptionPane.showTextDialog( owner.getFrame(),
					"Cross-probing will be available as soon as the " +
						"netlist changes are done.", "Select Object",
					JOptionPane.WARNING_MESSAGE );
			return;
		}

		ProbeType type = ProbeType.fromName( typeName );
		selectInDesign( owner, type, objectNames, group,
				new SelectObjectTask( type, owner, objectNames, isOpenInNewTab, source,
				group ) );
	}

	/**
	 * Returns true if the probe type refers to a netlist or device object
	 */
	private static boolean isNetlistType( ProbeType type )
	{
		return ( type.equals( ProbeType.PIN ) ||
				 type.equals( ProbeType.BLOCK ) ||
				 type.equals( ProbeType.INSTANCE ) ||
				 type.equals( ProbeType.NET ) ||
				 type.equals( ProbeType.IO_PORT ) ||
				 type.equals( ProbeType.SITE ) ||
				 type.equals( ProbeType.META_HDDMPIN ) ||
				 type.equals( ProbeType.META_NODE ) ||
				 type.equals( ProbeType.META_TILE ) ||
				 type.equals( ProbeType.META_BANK ) ||
				 type.equals( ProbeType.META_PHBLOCK ) ||
				 type.equals( ProbeType.META_PKGPIN ) );
	}

	private static boolean isBlockDesignType( ProbeType type )
	{
		return ( type.equals( ProbeType.BD_EXTBLK ) ||
				 type.equals( ProbeType.BD_EXTPORT ) ||
				 type.equals( ProbeType.BD_NET ) ||
				 type.equals( ProbeType.BD_BIFCONN ) ||
				 type.equals( ProbeType.BD_BLKPORT ) ||
				 type.equals( ProbeType.BD_EXTBIF ) ||
				 type.equals( ProbeType.BD_BLKBIF ) ||
				 type.equals( ProbeType.BD_ADDR_SPACE ) ||
				 type.equals( ProbeType.BD_ADDR_SEGMENT ) ||
				 type.equals( ProbeType.BD_ADDR_BLK ) );
	}



	/**
	 * Select the specified list of objects in the appropriate design.
	 * @param owner - Window provides access to dialogs and views
	 * @param type    - Object type
	 * @param objectNames  - List of pairs of object name and
	 *                       parent block design name.
	 * @param group - scope of the objects
	 * @param task - task that will be run in the view
	 */
	private static void selectInDesign( DialogOwner owner, ProbeType type,
			ArrayList<Pair<String,String>> objectNames, ProbeGroup group,
			Task task )
	{
		if( objectNames == null || objectNames.size() == 0 )
			return;

		String error = "Unable to select object.";

		// A non-dummy active project runs the task at once. Otherwise the group's stage view is
		// opened or loaded, and if that is not possible the error becomes "No design available."
		if( isNetlistType( type ) )
		{
			ProjectView doc = owner.getActiveView();

			if( !doc.getProject().isDummy() )
			{
				runTask( owner, task );
				return;
			}
			else if( !selectInView( owner, viewForGroup( group ), true, task ) )
			{
				error = "No design available.";
			}
			else
			{
				return;
			}
		}
		else if( isBlockDesignType( type ) )
		{
			// Only the first pair's parent decides which block design is used.
			String parent = objectNames.get( 0 ).getSecond();

			// Check whether the active view already shows the block design
			ProjectView doc = owner.getActiveView();
			if( doc instanceof SessionContext &&
				((SessionContext)doc).getDesign().getName().equals( parent ) )
			{
				runTask( owner, task );
				return;
			}

			// This finds the enabled block design named parent. If an IP integrator view already
			// holds a project of that name, it is activated and the task runs. Otherwise the user
			// is asked before the design is opened with the task.
			for( BlockDesign design : owner.getProject().getSources().getDesigns() )
			{
				if( design.isEnabled() )
				{
					String bdName = ui.utils.files.FileUtils2.getBaseName(design.getFile());
					if( bdName.equals( parent ) )
					{
						for( ProjectView view : owner.getStageContainer(
								DesignStage.IP_INTEGRATOR ).getViews() )
						{
							Project proj = view.getProjectHolder();
							String projName = proj.getName();
							if( projName.equals( parent ) )
							{
								owner.setActiveProject( proj );
								runTask( owner, task );
								return;
							}
						}

						if( confirmOpenDesign( owner, bdName + " design" ) )
						{
							DesignDialogs.openBlockDesign( owner, design, task );
						}
						return;
					}
				}
			}

			error = "Couldn't find matching block design.";
		}

		// Every path that did not return ends here with its error text.
		CustomOptionPane.showTextDialog( owner.getFrame(), error,
				"Select Object", JOptionPane.WARNING_MESSAGE );
	}

	/**
	 * A stage that already has views is switched to and the task runs. A ready stage is loaded
	 * later on the EDT, after optional confirmation, and the task runs after opening. It returns
	 * false only when the stage is neither, so a declined confirmation still returns true.
	 */
	private static boolean selectInView( DialogOwner owner, DesignStage stage,
			boolean showDialog, Task task )
	{
		boolean isAvailable = true;

		if( hasViewObjects( owner, stage ) )
		{
			owner.switchToStage( stage );
			runTask( owner, task );
		}
		else if( isViewReady( owner, stage ) )
		{
			if( !showDialog ||
					confirmOpenDesign( owner, stage.getDesignName() ) )
			{
				SwingUtilities.invokeLater(() ->
				{
					if(AppEnvironment.isClosing(owner.getFrame()))
						return;
					new DesignLoader( owner, stage,
							new PostOpenTask( owner, task ) );
				});
			}
		}
		else
		{
			isAvailable = false;
		}

		return isAvailable;
	}

	private static boolean hasViewObjects( DialogOwner owner,
			DesignStage stage )
	{
		Collection<ProjectView> docs = owner.getStageContainer(
				stage ).getViews();

		return docs != null && docs.size() > 0;
	}

	/**
	 * Several groups share a stage, and any group not listed maps to PROJECT_MANAGER.
	 */
	static DesignStage viewForGroup( ProbeGroup group )
	{
		DesignStage stage;

		switch( group )
		{
			case RSB_GROUP : stage = DesignStage.IP_INTEGRATOR; break;
			case RTL_DESIGN_GROUP: stage = DesignStage.RTL_PLANNING; break;
			case NETLIST_DESIGN_GROUP: stage = DesignStage.NETLIST_PLANNING; break;
			case IMPL_DESIGN_GROUP: stage = DesignStage.RESULTS_ANALYSIS; break;
			case IO_DESIGN_GROUP: stage = DesignStage.IO_EMPTY_PLANNING; break;
			case VIVADO_SYNTH_GROUP: stage = DesignStage.NETLIST_PLANNING; break;
			case SYNTH_GROUP : stage = DesignStage.NETLIST_PLANNING; break;
			case IMPL_GROUP : stage = DesignStage.RESULTS_ANALYSIS; break;
			default : stage = DesignStage.PROJECT_MANAGER; break;
		}

		return stage;
	}

	/**
	 * The task is silently dropped while the owner is busy.
	 */
	private static void runTask( DialogOwner owner, Task task )
	{
		if( owner.isBusy() ) return;

		TaskRunner taskRunner = new TaskRunner( owner.getFrame(), task );
		taskRunner.start();
	}

	/**
	 * Returns true when confirmations are skipped. Otherwise 0 is the Yes answer of the YES_NO
	 * dialog, and a Yes given while the frame is closing counts as No.
	 */
	private static boolean confirmOpenDesign( DialogOwner owner, String name )
	{
		if(AppEnvironment.skipConfirmations()){
			return true;
		}

		String message = "To select this object you must open the " +
						name + ". OK to open the design?";

		int result = CustomOptionPane.showTitledDialog( owner.getFrame(), message,
				"Select Object", JOptionPane.YES_NO_OPTION );

		// application is closing
		if( result == 0 && AppEnvironment.isClosing( owner.getFrame() ) )
		{
			return false;
		}

		return result == 0;
	}

	/**
	 * Stages not tested here, including IP_INTEGRATOR and PROJECT_MANAGER, are always treated as
	 * ready.
	 */
	private static boolean isViewReady( DialogOwner owner,
			DesignStage stage )
	{
		Project2 project = owner.getProject();
		if( stage.equals( DesignStage.NETLIST_PLANNING ) )
		{
			return project.isNetlistProject() ||
					!project.isRtlProject() ||
					( project.isRtlProject() &&
					  project.getSynthesisRun().isDone() );
		}
		else if( stage.equals( DesignStage.RESULTS_ANALYSIS ) )
		{
			return project.isNetlistProject() ||
					project.getImplementationRun().hasResults();
		}
		else if( stage.equals( DesignStage.RTL_PLANNING ) )
		{
			return project.isRtlProject() && !project.getSources().getRtlFiles().isEmpty();
		}

		return true;
	}

	/**
	 * Resolves each name to data objects in the active view. A netlist change in progress gives an
	 * empty list. A non-dummy project looks names up in the netlist or device, ignoring the pair's
	 * second value. A block design session keeps only pairs whose parent equals the design name.
	 */
	public static ArrayList<DataObject> findObjects( DialogOwner owner,
			ProbeType type, ArrayList<Pair<String,String>> objectNames )
	{
		ArrayList<DataObject> objects = new ArrayList<DataObject>();

		if( Command.isNetlistChangeInProgress() )
			return objects;

		ProjectView view = owner.getActiveView();

		if( !view.getProject().isDummy() )
		{
			DesignData data = view.getProject().getDesignData();
			DeviceModel device = data.getDeviceModel();

			for( Pair<String,String> item : objectNames )
			{
				String name = item.getFirst();
				DataObject obj = null;

				switch( type )
				{
					case PIN:
						PinSelection selInfo= new PinSelection();
						// A pin name goes through a native matching lookup, so one name can add
						// several pins.
						netutilsi.HANUSdcNameLookup_findPinsMatching
								(view.getNetlist().getNativeHandle(),name,selInfo.getNativeHandle());
						objects.addAll(selInfo.getObjects());
						break;

					case BLOCK:
					case INSTANCE:
						obj = data.findInstance( name, view.getNetlist().getTopCell() );
						break;

					case NET:
						obj = data.findNet(name,view.getNetlist().getTopCell() );
						// Each fallback lookup runs only when the first finds nothing: net then
						// net segment, port then port bus, device pin then site pin.
						if( obj == null)
							obj = data.findNetSegment(name,view.getNetlist().getTopCell() );
						break;

					case IO_PORT:
						obj = data.getNetlist().getPorts().findPort(name);
						if( obj == null)
							obj = data.getNetlist().getPorts().findPortBus( name );
						break;

					case SITE:
						obj = device.findSite(name);
						break;

					case META_NODE:
						obj = device.findNode(name);
						break;

					case META_HDDMPIN:
						obj = device.findPin(name);
						if ( obj == null)
							obj = device.findSitePin(name);
						break;

					case META_TILE:
						obj = device.findTile(name, null);
						break;

					case META_BANK:
						obj = device.findBank(name);
						break;

					case META_PHBLOCK:
						obj = data.findPhysicalBlock( name );
						break;

					case META_PKGPIN:
						obj = device.getPackage()
									.findPackagePin( name );
						break;

					default: break;
				}

				if( obj != null )
					objects.add( obj );
			}
		}
		else if( view instanceof SessionContext )
		{
			Design design = ((SessionContext)view).getDesign();

			for( Pair<String,String> item : objectNames )
			{
				String name = item.getFirst();
				String parent = item.getSecond();

				if( !design.getName().equals( parent ) )
					continue;

				DataObject obj = null;

				switch( type )
				{
					case BD_EXTBLK :
						obj = design.findBlock(name);
						break;

					case BD_EXTPORT :
						obj = design.findExternalPort(name);
						break;

					case BD_NET :
						obj = design.findNet(name);
						break;

					case BD_BIFCONN :
						obj = design.findInterfaceConnection(name);
						break;

					case BD_BLKPORT :
						obj = design.findBlockPort(name);
						break;

					case BD_EXTBIF :
						obj = design.findExternalInterface(name);
						break;

					case BD_BLKBIF :
						obj = design.findBlockInterface(name);
						break;

					case BD_ADDR_SPACE :
						obj = (DataObject) design.findAddressSpace(name);
						break;

					case BD_ADDR_SEGMENT :
					case BD_ADDR_BLK :
						obj = (DataObject) design.findAddressSegment(name);
						break;

					default:
						break;
				}

				if( obj != null )
					objects.add( obj );
			}
		}

		return objects;
	}

	/**
	 * Auto layout runs first when requested, whatever the view. Diagram object types then refresh
	 * the schematic once it is ready, and address types open the address editor. Views that are
	 * not sessions get nothing more.
	 */
	public static void refreshBlockDesign( DialogOwner owner,
			ProbeType type, boolean autoLayout )
	{
		ProjectView view = owner.getActiveView();

		if( autoLayout )
			owner.runAutoLayout();

		if( view instanceof SessionContext )
		{
			SessionContext doc = (SessionContext)view;
			switch( type )
			{
				case BD_EXTBLK :
				case BD_EXTPORT :
				case BD_NET :
				case BD_BIFCONN :
				case BD_BLKPORT :
				case BD_EXTBIF :
				case BD_BLKBIF:
					String name = doc.getDesign().getDiagramName();
					SchematicView schDoc = doc.getEditor().getSchematic( name );
					schDoc.invokeWhenReady( new SchematicRefresh( schDoc ) );
					break;

				case BD_ADDR_SPACE :
				case BD_ADDR_SEGMENT :
				case BD_ADDR_BLK :
					doc.getEditor().showAddressEditor( true );
					break;

				default:
					break;
			}
		}
	}
}
