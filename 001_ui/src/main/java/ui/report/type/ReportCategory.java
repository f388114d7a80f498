package ui.report.type;

import ui.frmwork.resources.Resource;

/**
 * Captions are display text; the resource argument is accepted but never stored, so getResource
 * always returns null.
 */
public enum ReportCategory {

    DEFAULT("Reports", null),
    TORDENEX("Binary Container", null),
    COMPILE_SUMMARY("Compile Summary", null),
    LINK_SUMMARY("Link Summary", null),
    RUN_SUMMARY("Run Summary", null),
    AIE_RUN_SUMMARY("AIE Run Summary", null),
    AIE_COMPILE_SUMMARY("AIE Compile Summary", null),
    ;

    private String caption;
    private Resource m_resource;

    /**
     * Returns the enum constant of this type with the specified name.
     *
     * @param value name
     */
    public static ReportCategory fromName(String value) {
        return Enum.valueOf(ReportCategory.class, value);
    }

    ReportCategory(String caption, Resource resource) {
        this.caption = caption;
    }

    /**
     * @return Returns the caption.
     */
    public String getCaption() {
        return caption;
    }

    public Resource getResource() {
        return m_resource;
    }
}
