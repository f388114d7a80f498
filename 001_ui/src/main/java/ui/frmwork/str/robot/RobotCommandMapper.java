/*
 * Rewrites commands from recorded robot scripts so they can run against a changed user interface.
 * Three static maps, built once in the static initializer, drive it: substitutions swaps a command
 * or its description for a newer one, substitutionLists expands a command into several, and
 * alternatives names commands that are replayed as a series of clicks. substituteEnum,
 * substituteString and mapToRobotAction do nothing unless HRobot scroll checking is enabled, while
 * substituteList always consults its map. mapToRobotAction first tries the Resource-based replay
 * in mapViewCommand, then falls back to replays chosen by the description text. These usually open
 * a settings toggle, click an item, then close the toggle again.
 */
package ui.frmwork.str.robot;

import static ui.frmwork.str.robot.RobotScriptWriter.message;
import static ui.resources.ResourceHelper.hasResource;
import static ui.utils.StringUtils2.isValid;
import static ui.utils.StringUtils2.replace;
import static ui.utils.collections.CollectionUtils.isNotEmpty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTree;

import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.help.HelpStrings;
import ui.resources.MainMenuMgr;
import ui.strings.PACommandNames;
import ui.strings.ResourceStrings;
import ui.strings.Strings2;
import ui.strings.UiStrings;
import ui.utils.StringUtils2;
import ui.utils.base.types.TriState;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tree.TreeUtils;

public class RobotCommandMapper
{
	/**
	 * Values may be Resource or String; each lookup method uses only the kind it needs and treats
	 * the other as no match.
	 */
	private static final Map<Object, Object> substitutions;
	/**
	 * Maps a command to a List of replacement Resources; values that are not Lists are ignored.
	 */
	private static final Map<Object, Object> substitutionLists;
	/**
	 * Keys are Resource commands for mapViewCommand or description strings for mapToRobotAction. A
	 * Resource value is the control to press, and a String value is the row path or button text to
	 * use.
	 */
	private static final Map<Object, Object> alternatives;


	/**
	 * Returns the Resource substitute, logging the swap, only when scroll checking is on and one
	 * is mapped; otherwise returns the command as passed. The lookup may also select a settings
	 * tree row as a side effect.
	 */
	protected static Resource substituteEnum(HRobot robot, Resource command)
	{
		if (HRobot.isScrollCheckEnabled() && hasResource(command))
		{
			Resource alternative = findSubstitution(robot, command);
			if (hasResource(alternative))
			{
				message("\nSubstituting '" + command.getEnumName() + "' for '" + alternative.getEnumName() + "'");
				return alternative;
			}
			
			return command;
		}
		
		return command;
	}


	/**
	 * Runs regardless of scroll checking. Returns null, never an empty list, when the command has
	 * no resource or no non-empty list is mapped.
	 */
	protected static List<Resource> substituteList(HRobot robot, Resource command)
	{
		if (!hasResource(command))
			return null;
		
		List<Resource> list = findSubstitutionList(robot, command);
		if (isNotEmpty(list))
		{
			message("\nSubstituting '" + command.getEnumName() + "' for '" + list + "'");
			return list;
		}
		
		return null;
	}


	/**
	 * Looks up a replacement by the description text first and then by the command. Returns
	 * cmdDesc unchanged when nothing applies or scroll checking is off.
	 */
	protected static String substituteString(HRobot robot, Resource command, String cmdDesc)
	{
		if (HRobot.isScrollCheckEnabled() && isValid(cmdDesc))
		{
			String alternative = findStringSubstitution(command, cmdDesc);
			// With no mapped substitute for a flow navigator path, the design node gets an "Open "
			// prefix, e.g. "[, Synthesis, Synthesized Design]" becomes "[, Synthesis, Open
			// Synthesized Design]". Only the first matching branch applies. A path already holding
			// ", Open I/O Design" does not contain ", I/O Design", so it is not prefixed twice.
			if (!isValid(alternative) && command == UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)
			{
				if (cmdDesc.contains(", I/O Design"))	
					alternative = replace(cmdDesc, "I/O Design", "Open I/O Design");
				else if (cmdDesc.contains(", Synthesized Design"))	
					alternative = replace(cmdDesc, "Synthesized Design", "Open Synthesized Design");
				else if (cmdDesc.contains(", Implemented Design"))	
					alternative = replace(cmdDesc, "Implemented Design", "Open Implemented Design");
				else if (cmdDesc.contains(", Hardware Manager"))	
					alternative = replace(cmdDesc, "Hardware Manager", "Open Hardware Manager");
			}
			
			if (isValid(alternative))
			{
				message("\nSubstituting '" + cmdDesc + "' for '" + alternative + "'");
				return alternative;
			}
			
			return cmdDesc;
		}
		
		return cmdDesc;
	}


	/**
	 * Returns true only when a replay ran and succeeded. A non-null command goes to mapViewCommand
	 * first. Otherwise, or if that fails, the description must have a String entry in
	 * alternatives, which becomes the row path or button text for the steps the switch picks.
	 */
	protected static boolean mapToRobotAction(HRobot robot, Resource command, String desc,
			String errorMsg)
	{
		if (!HRobot.isScrollCheckEnabled())
			return false;
		
		boolean success = false;
		
		if (command != null)
		{
			success = mapViewCommand(robot, command, desc);
			if (success)
				return true;
		}
		
		if (isValid(desc) && isValid(findAlternativeText(desc)))
		{
			String substitute = findAlternativeText(desc);

			// The pauses before and after the switch happen for every recognised description, even
			// when no case matches.
			robot.pause();
			
			// Descriptions with no case fall to default, leaving success false.
			switch (desc)
			{
				case "project_settings":
					if (command == PACommandNames.PACommandNames_PROJECT_SETTINGS)
						success = robot.selectTableRowFlag(UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, substitute, 1, false);
					break;
				// Two-step replays: click the flow navigator row named by substitute, then, only
				// if that worked, select the matching page in the settings dialog's project tree.
				// The numbers are passed straight through to selectTableRowFlag.
				case "[, RTL Analysis, Elaboration Settings]":
					if (command == UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)
					{
						success = robot.selectTableRowFlag(UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, substitute, 1, false);
						if (success)
							success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE, 
									"[projectRoot, Elaboration]", 2, false);
					}
					break;
				case "[, Simulation, Simulation Settings]":
					if (command == UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)
					{
						success = robot.selectTableRowFlag(UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, substitute, 1, false);
						if (success)
							success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE,
									"[projectRoot, Simulation]", 1, false);
					}
					break;
				case "[, Synthesis, Synthesis Settings]":
					if (command == UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)
					{
						success = robot.selectTableRowFlag(UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, substitute, 1, false);
						if (success)
							success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE,
									"[projectRoot, Synthesis]", 3, false);
					}
					break;
				case "[, Implementation, Implementation Settings]":
					if (command == UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)
					{
						success = robot.selectTableRowFlag(UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, substitute, 1, false);
						if (success)
							success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE,
									"[projectRoot, Implementation]", 4, false);
					}
					break;
				case "[, Program and Debug, Bitstream Settings]":
					if (command == UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)
					{
						success = robot.selectTableRowFlag(UiStrings.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, substitute, 1, false);
						if (success)
							success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE,
									"[projectRoot, Bitstream]", 5, false);
					}
					break;

				// Bare page names are replayed only when no command was given. With a command they
				// break with success still false from the failed mapViewCommand call.
				case "Simulation":
				case "Elaboration":
				case "Synthesis":
				case "Implementation":
				case "Bitstream":
				case "IP":
					if (command != null)
						break;
					else
					{
						success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE, substitute, 6, true);
						// IP is also expanded after selection, beyond what the other pages get.
						if (success && desc.equals("IP"))
							// so the IP item is always expanded...
							robot.expandTree(ElfStrings.SettingsDialog_PROJECT_TREE, substitute, 6);
					}
					break;
					
				// Scope filters open the Scope settings toggle and press the button named by
				// substitute. The toggle is closed only after a successful press, and that close
				// does not change success.
				case "Scope_VHDL Entity":
				case "Scope_VHDL Block":
				case "Scope_VHDL Package":
				case "Scope_VHDL Process":
				case "Scope_Verilog Module":
				case "Scope_Verilog Package":
				case "Scope_Verilog Block":
				case "Scope_Verilog Task":
				case "Scope_Verilog Process":
					if (command != null)
						break;
					else
					{
						success = setButtonSelected(robot, "Scope_settings", true);
						if (success)
							success = robot.pressButton((Resource) null, substitute);
						if (success)
							setButtonSelected(robot, "Scope_settings", false);
					}
					break;
				case "Objects_Input":
				case "Objects_Output":
				case "Objects_Inout":
				case "Objects_Internal Signal":
				case "Objects_Constant":
				case "Objects_Variable":
					if (command != null)
						break;
					else
					{
						success = setButtonSelected(robot, "Objects_settings", true);
						if (success)
							success = robot.pressButton((Resource) null, substitute);
						if (success)
							setButtonSelected(robot, "Objects_settings", false);
					}
					break;
				// Packager and Repository Manager are replayed even when a command was given,
				// unlike the neighbouring cases.
				case "Packager":
					success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE, substitute, 8, false);
					break;				
				case "Strategies":
					if (command != null)
						break;
					else
						success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_OPTIONS_TREE, substitute, 7, false);
					break;				
				case "Messages_groupFileMessages":
				case "Messages_groupDuplicateMessages":
					if (command != null)
						break;
					else
					{	success = setButtonSelected(robot, "Messages_settings", true);
						if (success)
							success = robot.pressButton((Resource) null, substitute);
						if (success)
							setButtonSelected(robot, "Messages_settings", false);
					}
					break;

				// window options settings node
				case "Window Behavior":
					// After the row is selected, the whole options tree is expanded before looking
					// for Notifications. The Notifications button is clicked when present,
					// otherwise its nested tree row is selected; neither outcome changes success.
					success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_OPTIONS_TREE, substitute, 9, true);
					if (success)
					{
						JTree tree = robot.findTree(ElfStrings.SettingsDialog_OPTIONS_TREE, null);
						if (tree != null)
						{
							TreeUtils.expandAll(tree, true);
							robot.pause();
						}
						
						if (isNotEmpty(ComponentFinder.findButtons(null, (Resource) null, "Notifications", true, true)))
							robot.selectButton3((Resource) null, "Notifications");
						else
							robot.selectTableRowFlag(ElfStrings.SettingsDialog_OPTIONS_TREE, 
									"[optionsRoot, Window Behavior, Notifications]", 34, false);
					}
					break;
					 
				case "Repository Manager":
					success = robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE, substitute, 7, false);
					break;
					

				default:
					break;
			}
			
			// A successful replay logs both the original description and its substitute.
			if (success)
				message("\nSynthetica mapped '" + desc + "' to '" + substitute + "'");
			
			robot.pause();
			
			return success;
		}
		
		return false;
	}
	
	
	//=================================================================================================
	// private
	//=================================================================================================

	
	private static boolean mapViewCommand(HRobot robot, Resource commandDesc, String desc)
	{
		// Replays Resource commands that have an alternatives entry. Returns false when scroll
		// checking is off or the command has no resource.
		if (!HRobot.isScrollCheckEnabled() || !hasResource(commandDesc))
			return false;
	
		// With no Resource alternative, the result is just whether alternatives holds the key. A
		// key mapped to a String therefore reports true with no UI action, and mapToRobotAction
		// returns true at once.
		if (!hasResource(findAlternative(commandDesc)))  
		{
			boolean success = alternatives.containsKey(commandDesc);
			return success;    
		}
		
		Resource substitute = findAlternative(commandDesc);
		
		boolean success = false;
		
		// Package view commands go through the Package settings toggle. They open it, switch to
		// the General tab without checking that call's result, press the view button, and close
		// the toggle only if the press succeeded.
		if (commandDesc == ResourceStrings.PackageView_SHOW_BOTTOM_VIEW)
		{
			success = setButtonSelected(robot, "Package_settings", true);
			if (success)
			{
				robot.selectTab3(ResourceStrings.PackageOptions_TABBED_PANE, ResourceStrings.PackageOptions_GENERAL, "General", 1);
				success = robot.pressButton(ResourceStrings.PackageOptions_SHOW_BOTTOM_VIEW, "Show Bottom View");
				if (success)
					setButtonSelected(robot, "Package_settings", false);
			}
		}
		else if (commandDesc == ResourceStrings.PackageView_SHOW_TOP_VIEW)
		{
			success = setButtonSelected(robot, "Package_settings", true);
			if (success)
			{
				robot.selectTab3(ResourceStrings.PackageOptions_TABBED_PANE, ResourceStrings.PackageOptions_GENERAL, "General", 1);
				success = robot.pressButton(ResourceStrings.PackageOptions_SHOW_BOTTOM_VIEW, "Show Bottom View");
				if (success)
					setButtonSelected(robot, "Package_settings", false);
			}
		}
		else if (commandDesc == PACommandNames.PACommandNames_FIT_SELECTION && 
				(!isValid(desc) || !desc.equals("Fit Selection")))
		{
			// Fit Selection is replayed through the View menu unless the description already reads
			// "Fit Selection".
			success = robot.selectButtonAndConfirm(MainMenuMgr.MainMenuMgr_VIEW, "View");
			if (success)
				success = robot.pressButtonDismissingDialogs(
						PACommandNames.PACommandNames_FIT_SELECTION, "Fit Selection");
		}
		else if (commandDesc == PACommandNames.PACommandNames_CREATE_DEBUG_PORT && 
				isValid(desc) && desc.equals("Debug_create_debug_port"))
		{
			// Debug port and debug core creation run only for their exact descriptions. They open
			// the Create control in the Debug view, then press the menu entry while dismissing
			// dialogs.
			success = robot.selectButton3(Strings2.DebugView_CREATE, "Debug_Create");
			if (success)
				success = robot.pressButtonDismissingDialogs(
						PACommandNames.PACommandNames_CREATE_DEBUG_PORT, "Create Debug Port...");
		}
		else if (commandDesc == PACommandNames.PACommandNames_CREATE_DEBUG_CORE && 
				isValid(desc) && desc.equals("Debug_create_debug_core"))
		{
			success = robot.selectButton3(Strings2.DebugView_CREATE, "Debug_Create");
			if (success)
				success = robot.pressButtonDismissingDialogs(
						PACommandNames.PACommandNames_CREATE_DEBUG_CORE, "Create Debug Core...");
		}
		else if (commandDesc == PACommandNames.PACommandNames_PROJECT_SETTINGS)
		{
			// Presses the mapped Resource, labelled "Settings...", in place of the original
			// command.
			success = robot.pressButtonDismissingDialogs(substitute, "Settings...");
		}
		else if (commandDesc == Strings2.DeviceView_SHOW_NETS ||
				 commandDesc == PACommandNames.PACommandNames_SHOW_IO_NETS || 
		 		 commandDesc == PACommandNames.PACommandNames_FED_SHOW_UNROUTED_NETS)
		{
			// All three net commands tick the Nets row in the device options layer tree. I/O and
			// unrouted nets then also pick their child row, while plain show nets stops at Nets.
			// The toggle is closed only when every step succeeded.
			success = setButtonSelected(robot, "Device_settings", true);
			if (success)
			{
				success = robot.selectTableRowFlag(Strings2.DeviceOptionsView_LAYER_TREE,
						"[Layers, Design, Nets]", 2, true);
				if (success)
				{
					if (commandDesc == PACommandNames.PACommandNames_SHOW_IO_NETS)
						success = robot.selectTableRowFlag(Strings2.DeviceOptionsView_LAYER_TREE,
								"[Layers, Design, Nets, I/O Net]", 3, false);
					else if (commandDesc == PACommandNames.PACommandNames_FED_SHOW_UNROUTED_NETS)
						success = robot.selectTableRowFlag(Strings2.DeviceOptionsView_LAYER_TREE,
								"[Layers, Design, Nets, Unrouted Net]", 3, false);
					if (success)
						setButtonSelected(robot, "Device_settings", false);
				}
			}
		}
		else if (commandDesc == HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS)
		{
			// The description picks which view's settings toggle holds the scroll button; an empty
			// or unrecognised description leaves success false.
			if (!isValid(desc))
				;
			else if (desc.equals("Sources_autoscroll_to_selection"))
			{
				success = setButtonSelected(robot, "Sources_settings", true);
				if (success)
					success = robot.pressButton(HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS, "Scroll to selected objects");
				if (success)
					setButtonSelected(robot, "Sources_settings", false);
			}
			else if (desc.equals("Device Constraints_autoscroll_to_selection"))
			{
				success = setButtonSelected(robot, "Device Constraints_settings", true);
				if (success)
					success = robot.pressButton(HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS, "Scroll to selected objects");
				if (success)
					setButtonSelected(robot, "Device Constraints_settings", false);
			}
			else if (desc.equals("Package Pins_autoscroll_to_selection"))
			{
				success = setButtonSelected(robot, "Package Pins_settings", true);
				if (success)
					success = robot.pressButton(HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS, "Scroll to selected objects");
				if (success)
					setButtonSelected(robot, "Package Pins_settings", false);
			}
		}
		else if (commandDesc == HelpStrings.HWorldViewOverview_SHOW_WORLD_VIEW ||
				 commandDesc == HelpStrings.HCornerWorldViewButton_SHOW_WORLD_VIEW)
		{
			// Showing and hiding the world view both open the View menu, then press the mapped
			// Resource with the matching label.
			success = robot.selectButtonAndConfirm(MainMenuMgr.MainMenuMgr_VIEW, "View");
			if (success)
				success = robot.pressButtonDismissingDialogs(substitute, "Show World View");
		}
		else if (commandDesc == HelpStrings.HWorldViewOverview_HIDE_WORLD_VIEW)
		{
			success = robot.selectButtonAndConfirm(MainMenuMgr.MainMenuMgr_VIEW, "View");
				if (success)
					success = robot.pressButtonDismissingDialogs(substitute, "Hide World View");
		}
		else if (commandDesc == HelpStrings.PropertiesView_AUTOMATICALLY_UPDATE)
		{
			success = setButtonSelected(robot, "Properties_settings", true);
			if (success)
				success = robot.pressButton(HelpStrings.PropertiesView_AUTOMATICALLY_UPDATE, "Automatically update");
			if (success)
				setButtonSelected(robot, "Properties_settings", false);
		}
		else if (commandDesc == ResourceStrings.PackageView_PLACE_PORTS)
		{
			// Place ports sets the package options visibility tree entry at "[, , ]" to
			// TriState.True.
			success = setButtonSelected(robot, "Package_settings", true);
			if (success)
				success = robot.selectCheckBoxTree(ResourceStrings.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE, 
						"[, , ]", 1, false, true, TriState.True);
			if (success)
				setButtonSelected(robot, "Package_settings", false);
		}
		else if (commandDesc == HelpStrings.HPopupTitle_CLOSE)
		{
			// Closing a popup counts as done when its close button cannot be found.
			success = robot.findButton(commandDesc, null, false, false, true) == null ? true : false;
		}
			
		// Only a successful replay is logged and followed by a pause.
		if (success && substitute != null)
		{
			message("\nSynthetica mapped '" + commandDesc.getEnumName() + "' to '" + substitute.getEnumName() + "'");
			robot.pause();
		}
	
		return success;
	}
	
	
	/**
	 * Returns the Resource mapped to the command, or null when the entry is missing or holds a
	 * non-Resource value.
	 */
	private static Resource findSubstitution(HRobot robot, Resource command)
	{
		if (!hasResource(command))
			return null;
	
		Object substitute = substitutions.get(command);
		
		if (substitute != null && substitute instanceof Resource)
		{
			Resource sub = (Resource) substitute;
			// Before an IP repository page substitute is returned, the IP repository row is
			// selected in the settings project tree. That selection's result does not affect the
			// return value.
			if (sub.toString().contains("PAResourceQtoS.SettingsProjectIPRepositoryPage"))
				robot.selectTableRowFlag(ElfStrings.SettingsDialog_PROJECT_TREE, 
						"[projectRoot, IP, Repository]", 7, false);
			
			return sub;
		}
		
		return null;
	}


	private static List<Resource> findSubstitutionList(HRobot robot, Resource command)
	{
		if (!hasResource(command))
			return null;
		
		Object substitute = substitutionLists.get(command);
		
		if (substitute != null && substitute instanceof List)
		{
			// The cast does not check element types; whatever list the map holds is returned as it
			// is.
			return (List<Resource>) substitute;
		}
		
		return null;
	}


	private static Resource findAlternative(Resource command)
	{
		if (!hasResource(command))
			return null;
	
		Object alternative = alternatives.get(command);
		
		if (alternative != null && alternative instanceof Resource)
		{
			return (Resource) alternative;
		}
		
		return null;
	}


	private static String findStringSubstitution(Resource command, String cmdDesc)
	{
		if (!isValid(cmdDesc))
			return null;
	
		// The description text wins over the command: a command-keyed entry is used only when the
		// text has none, and only String values count.
		Object substitute = substitutions.get(cmdDesc);
		
		if (substitute == null && command != null)
			substitute = substitutions.get(command);
		
		if (substitute != null && substitute instanceof String)
		{
			return (String) substitute;
			
		}
		
		return null;
	}


	private static String findAlternativeText(String substitute)
	{
		if (!isValid(substitute))
			return null;
	
		Object alternative = alternatives.get(substitute);
		
		// Only String values count here; Resource values are left to findAlternative.
		if (alternative != null && alternative instanceof String)
		{
			return (String) alternative;
			
		}
		
		return null;
	}
	
	
	/**
	 * Brings the named toggle button to the given selection state, clicking it only when needed.
	 * @param robot
	 * @param name
	 * @param truth
	 * @return false if the button can't be found or the click fails
	 */
	private static boolean setButtonSelected(HRobot robot, String name, boolean truth)
	{
		// Starts true so that a button already in the requested state counts as success without a
		// click.
		boolean success = true;
		
		AbstractButton button = robot.findButton(null, name, true, true, false);
		if (button == null)
			success = false;
		else
		{
			if (button.isSelected() != truth)
				success = robot.selectButton3((Resource) null, name);
		}
		
		return success;
	}


	private static List<Resource> listOf(Resource... list)
	{
		// Copies the arguments into a mutable list; the capacity of 2 is only a starting size and
		// grows as needed.
		List<Resource> result = new ArrayList<Resource>(2);
		for (Resource res : list)
		{
			result.add(res);
		}
		
		return result;
	}

	
	// static init
	//
	static
	{
		// Runs once at class initialisation, before any static method can read the maps; the
		// fields are final and never reassigned afterwards.
		substitutions = new LegacyNameMap();
		substitutionLists = new CommandMenuMap();
		alternatives = new PinGroup();
	}

}
