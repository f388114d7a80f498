package ui.views.ipstatus;

import ui.data.coregen.IpChangeUtil;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;

/**
 * The tooltip of the "more info" links of an IP in the IP status table: the IP's name, its status
 * in full and the recommendation for it in full, as far as the IP gives them.
 */
final class Lane {

    private Lane() {
    }

    /**
     * Null for a null IP, or when it has no name, status or recommendation. Separators go only
     * between the parts present: a new line before the status, a blank line before the
     * recommendation.
     */
    static String buildToolTip(IpChangeUtil ip) {
        if (ip == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        if (StringUtils2.isValid(ip.getInstName())) {
            text.append(ip.getInstName());
        }
        String status = ip.getStatusInfo(true);
        if (StringUtils2.isValid(status)) {
            text.append(text.length() > 0 ? "\n" : "").append(status);
        }
        String recommendation = ip.getRecommendation(true);
        if (StringUtils2.isValid(recommendation)) {
            text.append(text.length() > 0 ? "\n\n" : "").append("Recommendation: ").append(recommendation);
        }
        return text.length() > 0 ? TextUtils2.toHtml(text.toString()) : null;
    }
}
