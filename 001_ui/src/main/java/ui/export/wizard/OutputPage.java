/*
 * Wizard page where the user chooses whether the platform holds only the hardware specification or
 * the full implementation with bitstream. Each radio button sets the model's export mode and
 * bitstream flag in the same step, so one choice updates both. Next goes to the files page once
 * the host reports ready.
 */
package ui.export.wizard;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.radio.RadioButtonGroupPanel;
import ui.utils.setup.wizard.WizardPage;

public class OutputPage extends PlatformWizardPage {
   private static final String TITLE = "Output ";
   private static final String DESCRIPTION =
   "Set the platform properties to inform downstream tools of the " +
   "intended use of the target platform's hardware design.";
   final PlatformWizardHost host;
   
   public OutputPage(PlatformWizardHost host) {
      super(host, TITLE, DESCRIPTION, null);
      this.host = host;
   }

   public JComponent createWizardContent() {
      FormBuilder form = new FormBuilder(false, WizardPage.contentInsets);
      
      RadioButtonGroupPanel radioGroup = new RadioButtonGroupPanel();
      radioGroup.setBackground(getBackground());
      LabeledRadioButton preSynthRadio = radioGroup.addRadioButton(
        "Pre-synthesis\n" + 
        "This platform includes a hardware specification for downstream software tools.",
                null,
         host.model.isPreSynthSelected()
      );
      // Deselection events are ignored; the listener of the newly selected button does the write.
      preSynthRadio.addItemListener(e -> {
         if ( preSynthRadio.isSelected() ) {
            host.model.setExportMode(ExportMode.PRE_SYNTH);            
            host.model.setBitstreamIncluded(false);
         }
      });        
      preSynthRadio.setBackground(getBackground());
      preSynthRadio.setMnemonic('F');
      // The label wording is fixed when the content is built, from the model's device image flag
      // at that moment.
      LabeledRadioButton implRadio = radioGroup.addRadioButton(                             
        (host.model.isDeviceImage() ? "Include device image" : "Include bitstream")  + "\n" + 
        "This platform includes the complete hardware implementation and bitstream, in addition to the hardware specification for software tools.",
                null,
         host.model.isPostImplSelected()
      );      
      implRadio.addItemListener(e -> {
         if ( implRadio.isSelected() ) {
            host.model.setExportMode(ExportMode.POST_IMPL);            
            host.model.setBitstreamIncluded(true);
         }
      });        
      implRadio.setBackground(getBackground());
      implRadio.setMnemonic('E');
      
      form.add(0, 0, radioGroup, true);
      return form;
   }
   
   @Override
   protected boolean canProceed() {
      // Moving on depends only on the host's readiness, not on the choice made on this page.
      return host.isReady();
   }
   
   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      installNextAction();
      // The next page is set to the files page each time the buttons are set up.
      host.setNextPage(host.filesPage);
   }
}
