/*
 * Intro page of the hardware platform export wizard, where the user picks a fixed or an expandable
 * platform. Each of the two radio buttons writes its PlatformKind into the host model when
 * selected. After any change, the page tells the host which page Next should lead to. The host and
 * its model are shared with the other pages of the wizard, so that choice depends on the model's
 * current kind and on the host's hasOutput flag.
 */
package ui.export.wizard;

import com.jidesoft.dialog.PageEvent;

import ui.utils.radio.LabeledRadioButton;
import ui.utils.radio.RadioButtonGroupPanel;
import ui.utils.setup.wizard.WizardIntroPage;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;

class ExportPlatformWizard extends WizardIntroPage {
   protected static final String DESCRIPTION =
   "This wizard will guide you through the export of a hardware platform for use in " + 
            "the Vitis or PetaLinux software tools." +
            
            "\n\n" + 
            "To export a hardware platform, you will need to provide a name and location " +
            "for the exported file and specify the platform properties.";
   final PlatformWizardHost host;
   
   
   public ExportPlatformWizard(PlatformWizardHost host) {
      super("Export Hardware Platform", DESCRIPTION, null);
      this.host = host;
      // Only the page-opened event triggers a reset; other page events pass through untouched.
      addPageListener(e -> {
         // Resets this page when it opens.
         if ( e.getID() == PageEvent.PAGE_OPENED ) {
            reset();
         }
      });
   }
   
   @Override
   protected void initContentPane() {
      super.initContentPane();
      LayoutPanel platformType = SwingUtils.createTitledPanel("Platform type");
      platformType.setBackground(getBackground());
      RadioButtonGroupPanel radioGroup = new RadioButtonGroupPanel();
      radioGroup.setBackground(getBackground());
      // The initial selection comes from the model, so reopening the page shows the kind already
      // chosen.
      LabeledRadioButton fixedRadio = radioGroup.addRadioButton(
        "Fixed\n" + 
        "A platform supporting embedded software development only.",
         null,
                host.model.isFixedSelected()
      );
      // Item listeners fire on both selection and deselection. Only the button being selected
      // writes the kind, but the next page is recomputed on either event.
      fixedRadio.addItemListener(e -> {
         if ( fixedRadio.isSelected() ) {
            host.model.setPlatformKind(PlatformKind.FIXED);
         }   
         updateNextPage();
      });     
      fixedRadio.setBackground(getBackground());
      fixedRadio.setMnemonic('F');
      LabeledRadioButton expandableRadio = radioGroup.addRadioButton(                             
        "Expandable\n" + 
        "A platform supporting acceleration.",
         null,
                host.model.isExpandable()
      );      
      expandableRadio.addItemListener(e -> {
         if ( expandableRadio.isSelected() ) {
            host.model.setPlatformKind(PlatformKind.EXPANDABLE);
         }   
         updateNextPage();
      });  
      expandableRadio.setBackground(getBackground());
      expandableRadio.setMnemonic('E');
      platformType.add(radioGroup);
      
      addComponent(platformType);
   }
   /**
    * Fixed platforms go to the properties page. Expandable ones go to the output page when the
    * host has output, and to the state page otherwise; for example, an expandable kind with
    * hasOutput false routes Next to statePage.
    */
   protected void updateNextPage() {
      if ( !host.model.isExpandable() ) {
         host.setNextPage(host.propertiesPage);
      } else {
         host.setNextPage(host.hasOutput ? host.outputPage : host.statePage);
      }      
   }
   
   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      fireButtonEvent(3299, "NEXT");
      fireButtonEvent(3302, "FINISH");
      fireButtonEvent(3307, "NEXT");
      // The next action is installed before the next page is chosen, and the choice is remade here
      // so it matches the model each time the buttons are set up.
      host.installNextAction();
      updateNextPage();
   }
}
