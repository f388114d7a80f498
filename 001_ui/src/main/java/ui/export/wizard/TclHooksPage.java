/*
 * Modal dialog for choosing pre-hook and post-hook Tcl scripts for each Vivado run step. Each step
 * gets a titled row with two file choosers that start from the model's current values, read by
 * property name through PropertyAccessor. Every chooser also registers a write-back action. save
 * runs all of these, so the chosen paths reach the model when the dialog is saved.
 */
package ui.export.wizard;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;

class TclHooksPage extends BaseDialog {


   /**
    * Filled by createHookRow with two entries per step and replayed in save.
    */
   private List<Runnable> hookActions = new ArrayList<>();

   /**
    * Gives access to the wizard model through host.wizard.model.
    */
   final PlatformPropertiesPage host;


   public TclHooksPage(PlatformPropertiesPage host, Component parent) {
      super(parent, "Tcl Hooks", true);
      this.host = host;
      this.init();
   }

   @Override
   protected String getDescription() {
      return "Set up Tcl hooks for Vivado run steps." +
              "<br>" + "These Tcl hooks will be used by Vitis when compiling designs with this platform.";
   }

   @Override
   protected Resource getResource() {
      return null;
   }

   @Override
   protected Component createContentPane() {
      ScrollablePanel scrollPanel = new ScrollablePanel(false, new Insets(0, 0, 0, 0));
      scrollPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
      FormBuilder form = scrollPanel.getInnerPanel();
      // The form tracks the viewport width, so rows stretch to fit and the panel scrolls only
      // vertically.
      form.setScrollableTracksViewportWidth(true);

      // The property names passed here must match model accessors; for example, tclOptPreHook uses
      // getTclOptPreHook and setTclOptPreHook. A mismatch makes PropertyAccessor return null
      // without any error.
      LayoutPanel initDesign = createHookRow("Initialize design", "tclInitPreHook", "tclInitPostHook");
      LayoutPanel optimization = createHookRow("Optimization", "tclOptPreHook", "tclOptPostHook");
      LayoutPanel powerOptimization = createHookRow("Power optimization", "tclPowerOptPreHook", "tclPowerOptPostHook");
      LayoutPanel placeDesign = createHookRow("Place design", "tclPlacePreHook", "tclPlacePostHook");
      LayoutPanel postPlacePowerOptimization = createHookRow("Post-place power optimization", "tclPostPlacePowerOptPreHook",
             "tclPostPlacePowerOptPostHook");
      LayoutPanel physOptimization = createHookRow("Physical optimization", "tclPhysOptPreHook", "tclPhysOptPostHook");
      LayoutPanel routeDesign = createHookRow("Route design", "tclRoutePreHook", "tclRoutePostHook");
      LayoutPanel postRoutePhysOptimization = createHookRow("Post-route physical optimization", "tclPostRoutePhysOptPreHook",
             "tclPostRoutePhysOptPostHook");
      LayoutPanel sysLinkOverlay = createHookRow("System Link Overlay", "tclSysLinkPreHook",
             "tclSysLinkPostHook");

      // Rows are added one per grid row, in the order the steps are listed.
      int row = 0;
      form.add(0, row++, initDesign, true);
      form.add(0, row++, optimization, true);
      form.add(0, row++, powerOptimization, true);
      form.add(0, row++, placeDesign, true);
      form.add(0, row++, postPlacePowerOptimization, true);
      form.add(0, row++, physOptimization, true);
      form.add(0, row++, routeDesign, true);
      form.add(0, row++, postRoutePhysOptimization, true);
      form.add(0, row++, sysLinkOverlay, true);


      return scrollPanel;
   }

   private LayoutPanel createHookRow(String title, String preHook, String postHook) {
      LayoutPanel panel = SwingUtils.createTitledPanel(title);
      FormBuilder form = new FormBuilder(false);
      panel.add(form);
      int row = 0;
      String selectTitle = "Select Tcl script";
      // Both choosers in a row filter on the same Tcl extensions.
      String[] tclExts = ProjectFileView.getTclExtensions();

      // Create a row for entering the pre-hook TCL
      form.add(0, row, "Pre-hook:", null);

      FileChooserField preChooser = new FileChooserField(this, "Select Tcl Script", "Tcl Files", false, null, tclExts);
      preChooser.getTextField().setColumns(50);
      form.add(1, row, preChooser, true);
      // The chooser starts from the model's current value for this hook.
      preChooser.setPath(PropertyAccessor.getProperty(host.wizard.model, preHook));

      // The text is read when save runs, not now, so the last path in the field is the one stored.
      hookActions.add((Runnable) () -> PropertyAccessor.setProperty(host.wizard.model, preHook,
             preChooser.getTextField().getText()));

      // Create a row for entering the post-hook TCL
      row++;
      form.add(0, row, "Post-hook:", null);

      FileChooserField postChooser = new FileChooserField(this, "Select Tcl Script", "Tcl Files", false, null, tclExts);
      postChooser.getTextField().setColumns(50);
      postChooser.setPath(PropertyAccessor.getProperty(host.wizard.model, postHook));

      hookActions.add((Runnable) () -> PropertyAccessor.setProperty(host.wizard.model, postHook,
             postChooser.getTextField().getText()));


      // The post chooser is added to the form after its value and write-back action are set.
      form.add(1, row, postChooser, true);

      return panel;
   }

   @Override
   public void save() {
      // Write-backs run before super.save, in the order the rows were built.
      for (Runnable runnable : hookActions) {
         runnable.run();
      }
      super.save();
   }



}
