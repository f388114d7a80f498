/*
 * Enumerates the resource keys behind the XPP commands and resolves their descriptions and texts
 * through ResourceHelper on each call, so nothing is cached here. Lookups by key or by enum name
 * search all constants.
 */
package app.xpp.command;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

public enum XppCommandResource implements Resource {
	XppCommand_TAB_DASHBOARD("xpp.XppCommand.tab_dashboard"),
	XppCommand_TAB_ESTIMATION("xpp.XppCommand.tab_estimation"),
	XppCommand_TAB_CORRELATION("xpp.XppCommand.tab_correlation"),
	XppCommand_TAB_POWER_DESIGN("xpp.XppCommand.tab_power_design"),
	XppCommand_TAB_POWER_MANAGEMENT("xpp.XppCommand.tab_power_management"),
	XppCommand_TAB_DESIGN_CONSTRAINTS("xpp.XppCommand.tab_design_constraints"),
	XppCommand_TAB_THERMAL("xpp.XppCommand.tab_thermal"),
	XppCommand_TAB_SCHEMATIC_REVIEW("xpp.XppCommand.tab_schematic_review"),
	XppCommand_TAB_USER("xpp.XppCommand.tab_user"),
	
	XppCommand_NEW_PROJECT("xpp.XppCommand.new_project"),
	XppCommand_OPEN_PROJECT("xpp.XppCommand.open_project"),
	XppCommand_SAVE_PROJECT("xpp.XppCommand.save_project"),
	XppCommand_SAVE_AS_PROJECT("xpp.XppCommand.save_as_project"),
	XppCommand_CLOSE_PROJECT("xpp.XppCommand.close_project"),
	XppCommand_IMPORT_XML("xpp.XppCommand.import_xml"),
	XppCommand_EXPORT_XML("xpp.XppCommand.export_xml"),
	
	XppCommand_RECALCULATE("xpp.XppCommand.recalculate"),
    
	XppCommand_DOC_HELP("xpp.XppCommand.help_doc_and_tutorial"),
    XppCommand_ABOUT("xpp.XppCommand.help_about"),
	XppCommand_RELOAD_XPP_VIEW("xpp.XppCommand.reload_xpp_view");
	
    /**
     * Matches constant names such as "XppCommand_ABOUT", not resource keys; an unknown name throws
     * IllegalArgumentException.
     */
    public static XppCommandResource fromName(String name) {
        return Enum.valueOf(XppCommandResource.class, name);
    }
    
    /**
     * Key of this resource
     */
    private String key;

    XppCommandResource(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
    
    /**
     * Each enum constant is one shared instance, so changing its key here changes it for every
     * holder of that constant for the rest of the run.
     */
    public void setKey(String key) {
    	this.key = key;
    }

    @Override
    public String getDescription() {
        return ResourceHelper.getResourceDescription(this);
    }

    public String getTitle(boolean localized) {
        return ResourceHelper.getResourceText(this, localized);
    }

    /**
     * Returns the looked-up description, not the key, so printing a constant shows its resource
     * text.
     */
    @Override
    public String toString() {
        return getDescription();
    }

    /**
     * Qualifies the constant name with the enum's simple name; for example, XppCommand_ABOUT gives
     * "XppCommandResource.XppCommand_ABOUT".
     */
    @Override
    public String getEnumName() {
        return "XppCommandResource." + name();
    }

    public static Resource findByKey(String key) {
    	return ResourceHelper.findByKey(XppCommandResource.values(), key);
    }
    
    public static Resource findByName(String name) {
    	return ResourceHelper.findByEnumName(XppCommandResource.values(), name);
    }
}
