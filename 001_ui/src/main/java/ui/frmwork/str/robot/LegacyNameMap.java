/*
 * Builds a fixed lookup table from older command, view and dialog identifiers to the identifiers
 * that replace them, filled entirely in the constructor. Keys and values are either Resource
 * constants or plain strings. RobotCommandMapper keeps one instance as its substitutions map.
 * There, Resource values feed enum substitution and String values feed text substitution, with a
 * description string tried as the key first and a Resource command as the fallback.
 */
package ui.frmwork.str.robot;

import java.util.HashMap;

import ui.strings.CommandStrings;
import ui.strings.ElfStrings;
import ui.help.HelpStrings;
import ui.resources.MainMenuMgr;
import ui.strings.PACommandNames;
import ui.strings.ResourceStrings;
import ui.strings.Strings2;
import ui.strings.UiStrings;

/**
 * Object keys and values let Resource constants and literal strings sit in one table; callers
 * check each value's type to decide how an entry is used.
 */
class LegacyNameMap extends HashMap<Object, Object>
{
	LegacyNameMap()
	{
		// Several older keys lead to the same settings command, so options, general settings and
		// project settings all end up on one target.
		put(CommandStrings.RDICommands_OPTIONS, CommandStrings.RDICommands_SETTINGS);

		put(PACommandNames.PACommandNames_GENERAL_SETTINGS, CommandStrings.RDICommands_SETTINGS);
		put(PACommandNames.PACommandNames_PROJECT_SETTINGS, CommandStrings.RDICommands_SETTINGS);

		put(ElfStrings.SignalsView_MEMORY_BYTE_PLANNER, ElfStrings.SignalsView_OPEN_BYTE_PLANNER);
		put(ResourceStrings.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS, ResourceStrings.PackagePinsView_OPEN_BYTE_PLANNER);

		// dialogs
		put("[, Project Manager, Project Settings]", "[, Project Manager, Settings]");

		//====================================================================================
		// resources
		put("PAResourceItoN.IPCoreView_IP_CATALOG_SEARCH_FIELD", "PAResourceAtoD.CoreTreeTablePanel_CORE_TREE_TABLE_SEARCH_FIELD");

		//====================================================================================
		// commands
		put("Create New Project", "Create Project");
		// Plain-text keys like this match only a description string exactly, never a Resource
		// command.
		put("Project Settings", "Settings");

		//====================================================================================
		// dialogs
		put("Package_options", "Package_settings");
		// A Resource key with a String value: when a description has no entry of its own, the
		// command is looked up instead, so DeviceView_OPTIONS yields the text "Device_settings".
		put(Strings2.DeviceView_OPTIONS, "Device_settings");
		put(ElfStrings.SchematicView_OPTIONS, "Schematic_settings");
		put(HelpStrings.WaveformView_WAVEFORM_OPTIONS, "Waveform Viewer_settings");
		put(MainMenuMgr.InstanceTreeView_VIEW_OPTIONS, "Hierarchy_settings");

		put(UiStrings.GetObjectsDialog_WITH_PATTERN, UiStrings.GetObjectsDialog_SPECIFY_OF_OBJECTS_OPTION);

		put(Strings2.DualListNameChooserDialog_FIND_NAMES_OF_TYPE, UiStrings.GetObjectsDialog_FIND);
		put(ResourceStrings.ProjectSettingsIPRepositoryPanel_ADD_REPOSITORY, ElfStrings.SettingsProjectIPRepositoryPage_ADD_REPOSITORY);
		put(ResourceStrings.ProjectSettingsGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT, ElfStrings.SettingsProjectGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT);
		put(ResourceStrings.ProjectSettingsGeneralPage_TARGET_LANGUAGE, ElfStrings.SettingsProjectGeneralPage_TARGET_LANGUAGE);
		put(ResourceStrings.ProjectSettingsIPPage_IP_LOCATION, ElfStrings.SettingsProjectIPPage_IP_LOCATION);
		put(ResourceStrings.ProjectSettingsGeneralPage_DEFAULT_LIBRARY, ElfStrings.SettingsProjectGeneralPage_DEFAULT_LIBRARY);

		put(ResourceStrings.PartChooser_FAMILY_CHOOSER, UiStrings.FPGAChooser_FAMILY);
		put(ResourceStrings.PartChooser_PARTS, UiStrings.FPGAChooser_FPGA_TABLE);
		put(ResourceStrings.PartChooser_BOARDS, Strings2.BoardChooser_BOARD_TABLE);
		put(ResourceStrings.PartChooser_PRODUCT_CHOOSER, UiStrings.FPGAChooser_CATEGORY);
		// Same key and value as the earlier family chooser entry; this put replaces it with an
		// identical value, so the map's contents do not change.
		put(ResourceStrings.PartChooser_FAMILY_CHOOSER, UiStrings.FPGAChooser_FAMILY);
		put(ResourceStrings.PartChooser_PART_PACKAGE_CHOOSER, UiStrings.FPGAChooser_PACKAGE);
		put(ResourceStrings.PartChooser_PART_SPEED_CHOOSER, UiStrings.FPGAChooser_SPEED);
		put(ResourceStrings.PartChooser_TEMP_CHOOSER, UiStrings.FPGAChooser_TEMPERATURE);
		put(ResourceStrings.PartChooser_BOARD_VENDOR_CHOOSER, Strings2.BoardChooser_VENDOR);
		put(ResourceStrings.PartChooser_BOARD_DISPLAY_NAME_CHOOSER, Strings2.BoardChooser_NAME);
		put(ResourceStrings.PartChooser_BOARD_REV_CHOOSER, Strings2.BoardChooser_BOARD_REV);
		put(ResourceStrings.PartChooser_RESET_ALL_FILTERS, UiStrings.FPGAChooser_RESET_ALL_FILTERS);
		// A string-to-string pair, so only text substitution can use it.
		put("PAResourceOtoP.PartChooser_PARTS_SEARCH_FIELD", "PAResourceEtoH.FPGAChooser_FPGA_TABLE_SEARCH_FIELD");

		put(MainMenuMgr.MainMenuMgr_REPORT, MainMenuMgr.MainMenuMgr_REPORTS);
	}
}
