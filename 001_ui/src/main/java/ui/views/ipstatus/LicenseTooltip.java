package ui.views.ipstatus;

import ui.data.coregen.IpChangeUtil;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;

/**
 * The tooltip of the license link of an IP in the IP status table: the license status of the IP
 * and what clicking the link does.
 */
final class LicenseTooltip {

    private LicenseTooltip() {
    }

    static String tooltipFor(IpChangeUtil ip) {
        // No tooltip without a license status.
        if (ip == null || !StringUtils2.isValid(ip.getLicenseStatus())) {
            return null;
        }
        // The "name: " prefix is used only when the instance name is valid.
        String name = StringUtils2.isValid(ip.getInstName()) ? ip.getInstName() + ": " : "";
        return TextUtils2.toHtml(name + "license " + ip.getLicenseStatus() + "\nClick for the license details of the IP.");
    }
}
