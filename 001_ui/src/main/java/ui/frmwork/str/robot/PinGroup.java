package ui.frmwork.str.robot;

import java.util.HashMap;

import ui.help.HelpStrings;
import ui.strings.CommandStrings;
import ui.strings.PACommandNames;
import ui.strings.ResourceStrings;
import ui.strings.Strings2;

/**
 * The alternatives of RobotCommandMapper: the recorded commands that the current GUI no longer
 * reaches in one step, each with what the replay works instead. A Resource key leads to the
 * resource of the button or tree that takes its place; a String key (a recorded description)
 * leads to the text the replay selects: a tree row ("[root, Node, Child]") or a button's label.
 */
class PinGroup extends HashMap<Object, Object>
{
	/**
	 * A key put twice keeps its last value. Resource and String keys are mixed in one map.
	 */
	PinGroup()
	{
		//====================================================================================
		// view commands that moved into the views' settings popups or menus
		put(ResourceStrings.PackageView_SHOW_BOTTOM_VIEW, ResourceStrings.PackageOptions_SHOW_BOTTOM_VIEW);
		put(ResourceStrings.PackageView_SHOW_TOP_VIEW, ResourceStrings.PackageOptions_SHOW_BOTTOM_VIEW);
		put(ResourceStrings.PackageView_PLACE_PORTS, ResourceStrings.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE);
		// A key mapped to itself keeps its own target.
		put(PACommandNames.PACommandNames_FIT_SELECTION, PACommandNames.PACommandNames_FIT_SELECTION);
		put(PACommandNames.PACommandNames_CREATE_DEBUG_PORT, PACommandNames.PACommandNames_CREATE_DEBUG_PORT);
		put(PACommandNames.PACommandNames_CREATE_DEBUG_CORE, PACommandNames.PACommandNames_CREATE_DEBUG_CORE);
		put(PACommandNames.PACommandNames_PROJECT_SETTINGS, CommandStrings.RDICommands_SETTINGS);
		// Several recorded commands may lead to one target: these three all lead to the layer
		// tree.
		put(Strings2.DeviceView_SHOW_NETS, Strings2.DeviceOptionsView_LAYER_TREE);
		put(PACommandNames.PACommandNames_SHOW_IO_NETS, Strings2.DeviceOptionsView_LAYER_TREE);
		put(PACommandNames.PACommandNames_FED_SHOW_UNROUTED_NETS, Strings2.DeviceOptionsView_LAYER_TREE);
		put(HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS, HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS);
		put(HelpStrings.HWorldViewOverview_SHOW_WORLD_VIEW, CommandStrings.RDICommands_SHOW_WORLD_VIEW);
		put(HelpStrings.HCornerWorldViewButton_SHOW_WORLD_VIEW, CommandStrings.RDICommands_SHOW_WORLD_VIEW);
		put(HelpStrings.HWorldViewOverview_HIDE_WORLD_VIEW, CommandStrings.RDICommands_HIDE_WORLD_VIEW);
		put(HelpStrings.PropertiesView_AUTOMATICALLY_UPDATE, HelpStrings.PropertiesView_AUTOMATICALLY_UPDATE);
		put(HelpStrings.HPopupTitle_CLOSE, HelpStrings.HPopupTitle_CLOSE);

		//====================================================================================
		// the settings entries of the flow navigator: one Settings row under Project Manager
		put("project_settings", "[, Project Manager, Settings]");
		// Values are tree paths in TreePath.toString form and must match a row's text exactly, as
		// collectTreePath compares them.
		put("[, RTL Analysis, Elaboration Settings]", "[, Project Manager, Settings]");
		put("[, Simulation, Simulation Settings]", "[, Project Manager, Settings]");
		put("[, Synthesis, Synthesis Settings]", "[, Project Manager, Settings]");
		put("[, Implementation, Implementation Settings]", "[, Project Manager, Settings]");
		put("[, Program and Debug, Bitstream Settings]", "[, Project Manager, Settings]");

		//====================================================================================
		// the pages of the settings dialog: rows of its project and options trees
		put("Simulation", "[projectRoot, Simulation]");
		put("Elaboration", "[projectRoot, Elaboration]");
		put("Synthesis", "[projectRoot, Synthesis]");
		put("Implementation", "[projectRoot, Implementation]");
		put("Bitstream", "[projectRoot, Bitstream]");
		put("IP", "[projectRoot, IP]");
		put("Repository Manager", "[projectRoot, IP, Repository]");
		put("Packager", "[projectRoot, IP, Packager]");
		put("Strategies", "[optionsRoot, Strategies]");
		put("Window Behavior", "[optionsRoot, Window Behavior]");

		//====================================================================================
		// the options of the views' settings popups: the labels of their buttons
		put("Scope_VHDL Entity", "VHDL Entity");
		put("Scope_VHDL Block", "VHDL Block");
		put("Scope_VHDL Package", "VHDL Package");
		put("Scope_VHDL Process", "VHDL Process");
		put("Scope_Verilog Module", "Verilog Module");
		put("Scope_Verilog Package", "Verilog Package");
		put("Scope_Verilog Block", "Verilog Block");
		put("Scope_Verilog Task", "Verilog Task");
		put("Scope_Verilog Process", "Verilog Process");
		put("Objects_Input", "Input");
		put("Objects_Output", "Output");
		put("Objects_Inout", "Inout");
		put("Objects_Internal Signal", "Internal Signal");
		put("Objects_Constant", "Constant");
		put("Objects_Variable", "Variable");
		// Here the part after the prefix is a name, not the label.
		put("Messages_groupFileMessages", "Group by File");
		put("Messages_groupDuplicateMessages", "Group Duplicate Messages");
	}
}
