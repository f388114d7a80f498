/*
 * Adapts the demo design page to PopupOwner, so popups use that page's panel as their parent
 * component and show a fixed title.
 */
package ui.ipPackager.wizard;

import java.awt.Component;

import ui.utils.alertpopup.PopupOwner;

class DemoDesignStep implements PopupOwner {
  final DemoPanel owner;
  DemoDesignStep(DemoPanel owner) { this.owner = owner; }
  @Override
  public Component getComponent() {
    return owner.designPage.panel;
  }

  @Override
  public String getTitle() {
    return "Generate AXI4 Debug Hardware IP Integrator demonstration design";
  }
}
