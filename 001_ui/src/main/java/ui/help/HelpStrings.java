/*
 * Holds the English texts of help lines for many editor widgets as enum constants. Each constant
 * can give three names: a lookup key for a text table, a qualified enum name, and its stored text.
 * getKey derives the key from the constant's own name, and getEnumName adds a fixed prefix to that
 * name. getDescription and toString both return the stored text unchanged. lookup goes the other
 * way, from a qualified or bare name back to the constant.
 */
package ui.help;

import ui.frmwork.resources.ResourceKey;

/**
 * Help lines of the editor actions, menus and views.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "PAResourceHelp.NAME".
 */
public enum HelpStrings implements ResourceKey {

    /**
     * Every name here holds at least one underscore, and the part before the first one is the
     * owner. For this constant getKey gives "pa.AbstractCombinedPanel.add_element".
     */
    AbstractCombinedPanel_ADD_ELEMENT("Add element"),
    AbstractCombinedPanel_EDIT_SELECTED_ELEMENT("Edit selected element"),
    AbstractCombinedPanel_MOVE_SELECTED_ELEMENT_DOWN("Move selected element down"),
    AbstractCombinedPanel_MOVE_SELECTED_ELEMENT_UP("Move selected element up"),
    AbstractCombinedPanel_NO_CONTENT("No content"),
    AbstractCombinedPanel_REMOVE_SELECTED_ELEMENTS("Remove selected elements"),
    /**
     * The same text under a different owner is a separate constant with its own key, so a text
     * table may word the two differently. SelectAreaDialog has one with this text too.
     */
    AbstractSelectableTablePanel_ARE_YOU_SURE_YOU_WANT_TO_SELECT_SO_MANY("Are you sure you want to select so many"),
    AbstractSelectableTablePanel_NO_CONTENT("No content"),
    AbstractSelectableTablePanel_SELECT_ALL("Select all"),
    /**
     * Only the first underscore splits owner from words. The key here is
     * "pa.AddRepositoryInfoDialog.collapse_all", where the underscore inside the words stays.
     */
    AddRepositoryInfoDialog_COLLAPSE_ALL("Collapse all"),
    AddRepositoryInfoDialog_EXPAND_ALL("Expand all"),
    AddRepositoryInfoDialog_FOLLOWING_REPOSITORIES_WERE_ADDED("Following repositories were added"),
    AddRepositoryInfoDialog_OK("OK"),
    AddRepositoryInfoDialog_REPOSITORY_TREE("Repository tree"),
    /**
     * Texts repeated across owners, such as "Float" or "Maximize" here and under HDockableFrame,
     * remain separate constants.
     */
    BaseWorkspace_FLOAT("Float"),
    BaseWorkspace_MAXIMIZE("Maximize"),
    BaseWorkspace_RESTORE("Restore"),
    /**
     * The key is "pa.CodeView.pause_output": the owner keeps its case and only the words are
     * lowercased.
     */
    CodeView_PAUSE_OUTPUT("Pause output"),
    CodeView_READ_ONLY("Read only"),
    CodeView_TOGGLE_COLUMN_SELECTION_MODE("Toggle column selection mode"),
    CommandLinePanel_COMMAND("Command"),
    /**
     * The text is returned exactly as stored, so its capitals appear as written.
     */
    CommandsInput_TYPE_TCL_COMMAND_HERE("Type TCL command here"),
    FilterCheckBox_SHOW_ONLY("Show only"),
    FilterToolBar_HIDE_ALL("Hide all"),
    FilterToolBar_SHOW_ALL("Show all"),
    /**
     * An owner may hold several capitals in a row; it is copied unchanged up to the first
     * underscore.
     */
    GraphicalMultiModeSupport_SELECT_AREA("Select area"),
    GraphicalMultiModeSupport_ZOOM("Zoom"),
    GraphicalMultiModeSupport_ZOOM_AREA("Zoom area"),
    GraphicalMultiModeSupport_ZOOM_FIT("Zoom fit"),
    GraphicalView_ADD_TO_SELECTION("Add to selection"),
    GraphicalView_GRAPHICAL_VIEW("Graphical view"),
    GraphicalView_GRAPHICAL_VIEW_CANVAS("Graphical view canvas"),
    GraphicalView_NEXT("Next"),
    GraphicalView_PREVIOUS("Previous"),
    GraphicalView_SELECT("Select"),
    GraphicalView_ZOOM_FIT("Zoom fit"),
    GraphicalView_ZOOM_IN("Zoom in"),
    GraphicalView_ZOOM_OUT("Zoom out"),
    /**
     * The owner runs up to the first underscore, here "HCornerWorldViewButton", giving the key
     * "pa.HCornerWorldViewButton.show_world_view".
     */
    HCornerWorldViewButton_SHOW_WORLD_VIEW("Show world view"),
    HDockableFrame_CLOSE("Close"),
    HDockableFrame_DOCK("Dock"),
    HDockableFrame_FLOAT("Float"),
    HDockableFrame_MAXIMIZE("Maximize"),
    HDockableFrame_MINIMIZE("Minimize"),
    HDockableFrame_RESTORE("Restore"),
    /**
     * The key of this constant is "pa.HEditorDiffPane.diff_pane".
     */
    HEditorDiffPane_DIFF_PANE("Diff pane"),
    HEditorDiffPane_FROM_FILE_PATH("From file path"),
    HEditorDiffPane_TO_FILE_PATH("To file path"),
    HEditorPane_COPY("Copy"),
    HEditorPane_SELECT_ALL("Select all"),
    /**
     * Several owners share texts such as "Jump to desktop", but each keeps a distinct key, since
     * keys start from the owner name.
     */
    HFileChooser_ABORT_FILE_CHOOSER_DIALOG("Abort file chooser dialog"),
    HFileChooser_ABORT_FOLDER_CHOOSER_DIALOG("Abort folder chooser dialog"),
    HFileChooser_CREATE_NEW_FOLDER_UNDER_SELECTED("Create new folder under selected"),
    HFileChooser_DELETE_SELECTED_FOLDER("Delete selected folder"),
    HFileChooser_DETAILS_VIEW("Details view"),
    HFileChooser_JUMP_TO_DESKTOP("Jump to desktop"),
    HFileChooser_JUMP_TO_HOME("Jump to home"),
    HFileChooser_JUMP_TO_HOME_DIRECTORY("Jump to home directory"),
    HFileChooser_JUMP_TO_MY_DOCUMENTS("Jump to my documents"),
    HFileChooser_LIST_VIEW("List view"),
    HFileChooser_OPEN_SELECTED_DIRECTORY("Open selected directory"),
    HFileChooser_OPEN_SELECTED_FILE("Open selected file"),
    HFileChooser_RECENT("Recent"),
    HFileChooser_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL("Refresh folder view to reflect external"),
    HFileChooser_SAVE_SELECTED_FILE("Save selected file"),
    HFileChooser_SELECT_DIRECTORY("Select directory"),
    HFileChooser_UP_ONE_FOLDER_LEVEL("Up one folder level"),
    /**
     * The stored text is shown as written, with no apostrophe added.
     */
    HFilesDialog_DONT_SHOW_THIS_DIALOG_AGAIN("Dont show this dialog again"),
    HFolderChooserHelpers_COLLAPSE_ALL("Collapse all"),
    HFolderChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED("Create new folder under selected"),
    HFolderChooserHelpers_DELETE_SELECTED_FOLDER("Delete selected folder"),
    HFolderChooserHelpers_DIRECTORY("Directory"),
    HFolderChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY("Jump to current working directory"),
    HFolderChooserHelpers_JUMP_TO_DESKTOP("Jump to desktop"),
    HFolderChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY("Jump to downloads directory"),
    HFolderChooserHelpers_JUMP_TO_HOME_DIRECTORY("Jump to home directory"),
    HFolderChooserHelpers_JUMP_TO_MY_DOCUMENTS("Jump to my documents"),
    HFolderChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY("Jump to recent project directory"),
    HFolderChooserHelpers_JUMP_TO_RECENT_SUMMARY_DIRECTORY("Jump to recent summary directory"),
    HFolderChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL("Refresh folder view to reflect external"),
    HFolderChooserHelpers_UP_ONE_LEVEL("Up one level"),
    /**
     * The key is "pa.HGenericLinkCellEditorRenderer.click_link".
     */
    HGenericLinkCellEditorRenderer_CLICK_LINK("Click link"),
    HGenericTreeTablePanel_DECREASE_FONT_SIZE("Decrease font size"),
    HGenericTreeTablePanel_INCREASE_FONT_SIZE("Increase font size"),
    HGenericTreeTableView_CLICK_TO_OPEN("Click to open"),
    HGenericTreeTableView_CLOSE("Close"),
    HGenericTreeTableView_EXPORT_TO_SPREADSHEET("Export to spreadsheet"),
    HGenericTreeTableView_TREE_TABLE("Tree table"),
    HGenericTreeTableView_VIEWER("Viewer"),
    HHelpContentViewerUI_CLOSE_FIND("Close find"),
    HHelpContentViewerUI_FIND_NEXT("Find next"),
    HHelpContentViewerUI_FIND_PREVIOUS("Find previous"),
    HHelpUI_FIND_IN_PAGE("Find in page"),
    HHelpUI_NEXT_PAGE("Next page"),
    HHelpUI_PREVIOUS_PAGE("Previous page"),
    HHelpUI_SEARCH_ALL_QUICK_HELP("Search all quick help"),
    HHelpUI_TABLE_OF_CONTENT("Table of content"),
    /**
     * The key is "pa.HInputHandler.duplicate_current_selection".
     */
    HInputHandler_DUPLICATE_CURRENT_SELECTION("Duplicate current selection"),
    HInputHandler_FILE_TOO_BIG_TO_SEARCH("File too big to search"),
    HInputHandler_FIND_TEXT_IN_CURRENT_FILE("Find text in current file"),
    HInputHandler_INDENT_CURRENT_SELECTION("Indent current selection"),
    HInputHandler_MOVE_CARET_TO_DOCUMENT_END("Move caret to document end"),
    HInputHandler_MOVE_CARET_TO_DOCUMENT_START("Move caret to document start"),
    HInputHandler_REFORMAT_CODE("Reformat code"),
    HInputHandler_REPLACE_TEXT("Replace text"),
    HInputHandler_SAVE_FILE_AS("Save file as"),
    HInputHandler_SELECT_ALL("Select all"),
    HInputHandler_SHOW_SPECIAL_CHARACTERS_DENOTING_WHITESPACES("Show special characters denoting whitespaces"),
    HInputHandler_TOGGLE_LINE_COMMENTS("Toggle line comments"),
    HInputHandler_TOGGLE_LINE_NUMBERS_DISPLAY_IN_CURRENT("Toggle line numbers display in current"),
    /**
     * HJFileChooserHelpers and HFolderChooserHelpers are different owners, so their matching lines
     * have different keys.
     */
    HJFileChooserHelpers_CANCEL("Cancel"),
    HJFileChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED("Create new folder under selected"),
    HJFileChooserHelpers_DELETE_SELECTED_FILE_OR_FOLDER("Delete selected file or folder"),
    HJFileChooserHelpers_DETAILS_VIEW("Details view"),
    HJFileChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY("Jump to current working directory"),
    HJFileChooserHelpers_JUMP_TO_DESKTOP("Jump to desktop"),
    HJFileChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY("Jump to downloads directory"),
    HJFileChooserHelpers_JUMP_TO_HOME_DIRECTORY("Jump to home directory"),
    HJFileChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY("Jump to recent project directory"),
    HJFileChooserHelpers_JUMP_TO_RECENT_SUMMARY_DIRECTORY("Jump to recent summary directory"),
    HJFileChooserHelpers_LIST_VIEW("List view"),
    HJFileChooserHelpers_OPEN("Open"),
    HJFileChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL("Refresh folder view to reflect external"),
    HJFileChooserHelpers_UP_ONE_LEVEL("Up one level"),
    /**
     * The key is "pa.HJFileChooserRecentListPreview.file_preview".
     */
    HJFileChooserRecentListPreview_FILE_PREVIEW("File preview"),
    HJFileChooserRecentListPreview_RECENT_DIRECTORIES("Recent directories"),
    HListPanel_CHOOSER_LIST("Chooser list"),
    HMemoryErrorDialog_CONTINUE("Continue"),
    HMemoryErrorDialog_DETAILS("Details"),
    /**
     * These constants grow word by word, and each name gives a different key. For example, this
     * one gives "pa.HMemoryErrorDialog.engine_has_run_out_of_memory".
     */
    HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY("Engine has run out of memory"),
    HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST("Engine has run out of memory and must"),
    HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT("Engine has run out of memory and must exit"),
    HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY("Engine has run out of memory and must exit try"),
    HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING("Engine has run out of memory and must exit try running"),
    HMemoryErrorDialog_EXIT("Exit"),
    HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST("GUI has run out of memory and must"),
    HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT("GUI has run out of memory and must exit"),
    HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY("GUI has run out of memory and must exit try"),
    HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING("GUI has run out of memory and must exit try running"),
    /**
     * Digits pass through toLowerCase unchanged, so this key ends with "_64_bit" while the text
     * keeps "64 BIT".
     */
    HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING_ON_64_BIT("GUI has run out of memory and must exit try running on 64 BIT"),
    HMemoryErrorDialog_SEARCH_FOR_ANSWER_RECORD_ON_HOW("Search for answer record on how"),
    HPopupTitle_CLOSE("Close"),
    HTableUtils_CLEAR_ALL_COLUMN_FILTERS("Clear all column filters"),
    HTableUtils_ENABLE_COLUMN_FILTERING("Enable column filtering"),
    /**
     * A short owner still splits at its first underscore: "pa.HTable.left".
     */
    HTable_LEFT("Left"),
    HTable_MIDDLE("Middle"),
    HTable_RIGHT("Right"),
    HTable_SET_ELIDING_FOR_TABLE_CELLS("Set eliding for table cells"),
    HTextFieldUtils_CLEAR("Clear"),
    HToolBar_SCROLL_TO_SELECTED_OBJECTS("Scroll to selected objects"),
    HWorldViewOverview_HIDE_WORLD_VIEW("Hide world view"),
    HWorldViewOverview_SHOW_WORLD_VIEW("Show world view"),
    /**
     * The key is "pa.MainWinMenuMgr.layout".
     */
    MainWinMenuMgr_LAYOUT("Layout"),
    MainWinMenuMgr_LOAD_LAYOUT("Load layout"),
    MainWinMenuMgr_REMOVE_ALL_SAVED_LAYOUTS("Remove all saved layouts"),
    MainWinMenuMgr_REMOVE_PREVIOUSLY_SAVED("Remove previously saved"),
    MainWinToolbarMgr_SELECT_OR_SAVE_WINDOW_LAYOUT("Select or save window layout"),
    PropertiesView_AUTOMATICALLY_UPDATE("Automatically update"),
    PropertyPanels_EXPORT_TO_SPREADSHEET("Export to spreadsheet"),
    PropertyPanels_STATISTICS_TABLE("Statistics table"),
    QuickHelp_HELP("Help"),
    SearchCommandComponent_QUICK_ACCESS("Quick access"),
    /**
     * The same wording as the AbstractSelectableTablePanel line, with its own key
     * "pa.SelectAreaDialog.are_you_sure_you_want_to_select_so_many".
     */
    SelectAreaDialog_ARE_YOU_SURE_YOU_WANT_TO_SELECT_SO_MANY("Are you sure you want to select so many"),
    SelectAreaDialog_CHOOSE_OBJECTS_TO_SELECT("Choose objects to select"),
    SelectAreaDialog_SELECT_ALL("Select all"),
    SelectAreaDialog_SELECT_NONE("Select none"),
    SelectableHyperlinkButton_SELECT("Select"),
    StaleBanner_CLOSE("Close"),
    StaleBanner_COME_BACK_LATER("Come back later"),
    /**
     * The key is "pa.TclCommandsInput.tcl_commands_input_field".
     */
    TclCommandsInput_TCL_COMMANDS_INPUT_FIELD("TCL commands input field"),
    TclConsoleView_CLEAR_ALL_OUTPUT("Clear all output"),
    TclConsoleView_CLEAR_ALL_OUTPUT_IN_TCL_CONSOLE("Clear all output in TCL console"),
    TclConsoleView_COLUMN_SELECTION("Column selection"),
    TclConsoleView_COPY("Copy"),
    TclConsoleView_FIND("Find"),
    TclConsoleView_PAUSE_AUTOMATIC_SCROLLING("Pause automatic scrolling"),
    /**
     * Close wordings under one owner remain two constants with two keys.
     */
    TclConsoleView_PAUSE_AUTOMATIC_SCROLL_TO_BOTTOM("Pause automatic scroll to bottom"),
    TclConsoleView_SELECT_ALL("Select all"),
    TclConsoleView_SHOW_MULTILINE_MODE("Show multiline mode"),
    TclConsoleView_TCL_CONSOLE_CODE_EDITOR("TCL console code editor"),
    TclConsoleView_TOGGLE_COLUMN_SELECTION_MODE("Toggle column selection mode"),
    WaveformFindBar_CLOSE("Close"),
    WaveformNameTree_WAVEFORM_NAME_TREE("Waveform name tree"),
    /**
     * WaveformOptionsView lines name tabs, options and a table of that view.
     */
    WaveformOptionsView_COLORS("Colors"),
    WaveformOptionsView_DRAW_WAVEFORM_SHADOW("Draw waveform shadow"),
    WaveformOptionsView_ELIDE_SETTING("Elide setting"),
    WaveformOptionsView_FLOATING_RULER("Floating ruler"),
    WaveformOptionsView_GENERAL("General"),
    WaveformOptionsView_RADIX("Radix"),
    WaveformOptionsView_RESET_TO_DEFAULTS("Reset to defaults"),
    WaveformOptionsView_SHOW_GRID_LINES("Show grid lines"),
    WaveformOptionsView_SHOW_SIGNAL_INDICES("Show signal indices"),
    WaveformOptionsView_SHOW_TRIGGER_MARKERS("Show trigger markers"),
    WaveformOptionsView_SNAP_TO_TRANSITION("Snap to transition"),
    WaveformOptionsView_TABBED_PANE("Tabbed pane"),
    WaveformOptionsView_WAVEFORM_OPTIONS("Waveform options"),
    WaveformOptionsView_WAVEFORM_OPTIONS_TABLE("Waveform options table"),
    WaveformView_ADD("Add"),
    WaveformView_ADD_MARKER("Add marker"),
    WaveformView_FIND("Find"),
    WaveformView_GOTO_CURSOR("Goto cursor"),
    WaveformView_GOTO_LAST_TIME("Goto last time"),
    /**
     * Digits in the words stay in the key: "pa.WaveformView.goto_time_0".
     */
    WaveformView_GOTO_TIME_0("Goto time 0"),
    WaveformView_NEXT_MARKER("Next marker"),
    WaveformView_NEXT_TRANSITION("Next transition"),
    WaveformView_PREVIOUS_MARKER("Previous marker"),
    WaveformView_PREVIOUS_TRANSITION("Previous transition"),
    WaveformView_REMOVE_SELECTED("Remove selected"),
    WaveformView_SWAP_CURSORS("Swap cursors"),
    /**
     * The semicolon ends the constants; each one has exactly one text.
     */
    WaveformView_WAVEFORM_OPTIONS("Waveform options");

    /**
     * Prefix of every qualified name from getEnumName, and the prefix that lookup strips off.
     */
    private static final String ENUM_PREFIX = "PAResourceHelp.";

    /**
     * The English text returned by getDescription and toString.
     */
    private final String text;

    private HelpStrings(String text) {
        this.text = text;
    }

    /**
     * Builds the key from the constant's name alone, so renaming a constant changes its key.
     */
    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // For a name without an underscore, split would be -1 and the key would be "pa." plus the
        // whole name in lower case. Every constant here has one.
        int split = name.indexOf('_');
        // Worked for HTable_SET_ELIDING_FOR_TABLE_CELLS: split is 6, the head "HTable_" becomes
        // "HTable.", and the tail lowercased gives "pa.HTable.set_eliding_for_table_cells".
        // Locale.ROOT keeps the lowercasing the same under every default locale.
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getDescription() {
        // The same text as toString, so a widget label and its description match.
        return text;
    }

    @Override
    public String getEnumName() {
        // For example, HTable_LEFT gives "PAResourceHelp.HTable_LEFT", which lookup accepts back.
        return ENUM_PREFIX + name();
    }

    @Override
    public String toString() {
        // The stored text, not the constant name, so a constant placed in a list or combo shows
        // its wording.
        return text;
    }

    /** The constant named target, given either qualified (see getEnumName) or bare, or null. */
    public static HelpStrings lookup(String target) {
        // A null name finds nothing instead of failing.
        if (target == null) {
            return null;
        }
        // "PAResourceHelp.HTable_LEFT" becomes "HTable_LEFT", and a bare name passes through
        // unchanged.
        String name = target.startsWith(ENUM_PREFIX) ? target.substring(ENUM_PREFIX.length()) : target;
        // A linear scan comparing exact, case-sensitive names, so "htable_left" matches nothing.
        for (HelpStrings resource : values()) {
            if (resource.name().equals(name)) {
                return resource;
            }
        }
        // An unknown name gives null rather than throwing, as Enum.valueOf would.
        return null;
    }
}
