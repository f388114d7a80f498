/*
 * A small borderless icon button that resets one property, named by configKey, through
 * ResetButtonActionListener. It is enabled only while the dialog's property controller reports the
 * key as resettable. It registers for PROPERTY_SET notifications on the design and re-checks that
 * state when a notification's first data entry matches the key.
 */
package ui.views.configmode;

import java.awt.Dimension;

import javax.swing.Icon;

import ui.data.common.collections.StringList;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.swing.button.ResourceButton;

class ResetModeButton extends ResourceButton implements FrameworkListener  {

    public ResetModeButton(DevicePropertiesDialog dialog, String name) {
        super((Resource) null);

        this.owner = dialog;
        this.configKey = name;

        Icon buttonIcon = IconSet.RELOAD.getSmallIcon();
        setIcon(buttonIcon);
        // The button is 2 pixels larger than the icon each way; the same maximum size stops
        // layouts from stretching it.
        Dimension iconSize = new Dimension(buttonIcon.getIconWidth() + 2,
                                           buttonIcon.getIconHeight() + 2);
        setPreferredSize(iconSize);
        setMaximumSize(iconSize);
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setRequestFocusEnabled(false);

        // tool tip text, falling back to a default
        String toolTip = "Reset";
        setToolTipText(ResourceHelper.getResourceDescription(Strings2.ConfigureBitstreamDialog_RESET));
        // When the resource description fails StringUtils2.isValid, the tooltip falls back to
        // "Reset".
        if (!StringUtils2.isValid(getToolTipText())) {
            setToolTipText(toolTip);
        }

        setEnabled(owner.propertyController.isResettable(owner.designView.getProject(),
              this.configKey));

        // Add mouse listener
        addMouseListener(new ResetButtonMouseListener(this, owner));

        // Add action listener
        addActionListener(new ResetButtonActionListener(this, owner));

        // register for the custom messages
        ConfigRegistry.getInstance().addListener(ConfigEventType.PROPERTY_SET,
              owner.designView.getDesign(), this);

    }

    final DevicePropertiesDialog owner;
    String configKey;

    @Override
    public void onEvent(ConfigNotification ntfc) {
        if (ntfc.getType() == ConfigEventType.PROPERTY_SET) {
            // The notification data is wrapped in a StringList, and its first entry is taken as
            // the name of the property that was set.
            StringList sl = new StringList(ntfc.getData());
            String keyStr = sl.getFirst();
            // The key is matched ignoring case; notifications for other keys leave the button
            // unchanged.
            if (this.configKey.equalsIgnoreCase(keyStr))
                setEnabled(owner.propertyController.isResettable(owner.designView.getProject(),
                           this.configKey));
        }
    }
}
