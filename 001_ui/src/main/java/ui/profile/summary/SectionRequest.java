/*
 * Describes one profile section to the section framework by pairing a kind with its profile data.
 * The kind's name serves as the section name and the data as the user object, and no file, text,
 * table or chart is reported.
 */
package ui.profile.summary;

import ui.data.device.EmulationMode;
import ui.data.device.ProfileData2;
import ui.utils.swing.sections.SectionInfo;

class SectionRequest implements SectionInfo {
    private ProfileSection kind;
    private ProfileData2 report;

    public SectionRequest(final ProfileSection kind, final ProfileData2 report) {
        this.kind = kind;
        this.report = report;
    }

    public static String getHardwareNote(ProfileData2 report, ProfileSection kind) {
        if (!report.getRunInfo().getEmulationMode().equals(EmulationMode.HARDWARE_EMULATION)) {
            return "";
        }

        switch (kind) {
            case KERNEL_EXEC:
            case CU_UTIL:
                return " (includes\u00a0estimated\u00a0device\u00a0times)";
            default:
                break;
        }
        return "";
    }

    @Override
    public String getSectionName() {
        return kind.getName();
    }

    @Override
    public String getDisplayName() {
        return kind.getDisplayName() + getHardwareNote(report, kind);
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public Object getUserObject() {
        return report;
    }

    @Override
    public boolean hasText() {
        return false;
    }

    @Override
    public boolean hasTable() {
        return false;
    }

    @Override
    public boolean hasChart() {
        return false;
    }
}
