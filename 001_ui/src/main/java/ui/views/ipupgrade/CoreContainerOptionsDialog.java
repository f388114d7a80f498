/*
 * Prompt that asks whether to convert IPs to core containers or to continue with core containers
 * disabled. The two radio buttons share one button group. An OptionItemListener copies their state
 * into the inherited confirmed and declined flags, which the upgrade action reads after the dialog
 * closes.
 */
package ui.views.ipupgrade;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.utils.swing.radio.ResourceRadioButton;

class CoreContainerOptionsDialog extends PromptDialog
{
  final IpUpgradeAction parent;

  CoreContainerOptionsDialog( final IpUpgradeAction parent, Component parentObj, int helpId, String msg, String pref, String title, boolean convertToCoreContainer, DialogOption options, Resource resource )
  {
    super(parentObj, helpId, msg, pref, title, convertToCoreContainer, options, resource);
    this.parent = parent;
    // Because the dialog starts as declined, closing it without touching the radio buttons reports
    // a no rather than a cancel.
    confirmed = false;
    declined = true;
  }

  @Override
  protected JPanel createOptionsPanel()
  {
    FormBuilder builder = new FormBuilder("Options");
    ButtonGroup group = new ButtonGroup();
    ResourceRadioButton convert = builder.addRadioButton(0, 0, "Convert IP to Core Container and Set as Default in Project", Messages.UpgradeIP_CONVERT_IP_TO_CORE_CONTAINER_AND_SET,              group, true, true, true);
    ResourceRadioButton disabled = builder.addRadioButton(0, 1, "Continue with Core Container Disabled", Messages.UpgradeIP_CONTINUE_WITH_CORE_CONTAINER_DISABLED,                             group, true, true, true);
    OptionItemListener listener = new OptionItemListener( this, convert, disabled );
    convert.addItemListener(listener);
    disabled.addItemListener(listener);
    return builder;
  }

  @Override
  protected void buildButtonPanel(JPanel panel)
  {
    super.buildButtonPanel(panel);
    // The superclass fills the panel first; only its layout is replaced afterwards, so the buttons
    // are centered.
    panel.setLayout(new FlowLayout(FlowLayout.CENTER));
  }
}
