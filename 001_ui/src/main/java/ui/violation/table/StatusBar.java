/*
 * A warning banner tied to a guidance view that makes itself visible and sets its level to status
 * as soon as it is built.
 */
package ui.violation.table;

import ui.views.BannerLevel;
import ui.views.WarningBanner;

class StatusBar extends WarningBanner {

    final GuidanceView owner;

    public StatusBar(GuidanceView owner, boolean hasDivider) {
        super(hasDivider);
        this.owner = owner;
        initLayout();
    }

    /*=================================================
     INITIALIZATION
     =================================================*/
    private void initLayout() {
        setVisible(true);
        setLevel(BannerLevel.STATUS);
    }
}
