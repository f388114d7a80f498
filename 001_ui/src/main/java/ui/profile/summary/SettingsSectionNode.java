package ui.profile.summary;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.device.ProfileData2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.sections.SectionInfo;

/**
 * The Settings section of the profile summary, the first of the tree: it shows how the profiled
 * run ran (its emulation mode) in place of a table.
 */
class SettingsSectionNode extends SectionNode {

    public SettingsSectionNode(SectionInfo info) {
        super(info);
    }

    @Override
    protected JPanel createTablePanel() {
        JPanel panel = new LayoutPanel(new BorderLayout());
        Object report = getSectionInfo().getUserObject();
        String text = "No settings were recorded for this run.";
        // Any other user object, or a run without settings, keeps the default text.
        if (report instanceof ProfileData2 && ((ProfileData2) report).hasSettings()) {
            ProfileData2.Settings settings = ((ProfileData2) report).getSettings();
            // The HTML renders the label text in bold; the mode follows it on the same line.
            text = "<html><b>Emulation mode:</b> " + settings.getEmulationMode() + "</html>";
        }
        JLabel label = new JLabel(text);
        label.setBorder(SwingUtils.createEmptyBorder(8, 8, 8, 8));
        // NORTH keeps the label at its height at the top of the section instead of stretched.
        panel.add(label, BorderLayout.NORTH);
        return panel;
    }
}
