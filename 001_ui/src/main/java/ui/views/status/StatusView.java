package ui.views.status;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.boards.widgets.FormBuilder;
import ui.data.labtools.model.LabtoolsData;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.views.calibration.margins.common.CalibrationView;
import ui.views.calibration.margins.common.FieldStyles;

/**
 * Shows name, DDRMC status, message and error of a sample.
 */
public class StatusView extends CalibrationView<StatusSource> {
	
	/* Dynamic fields */
	ResourceTextField statusField;
	MultilineResourceLabel messageField;
	MultilineResourceLabel errorField;
	
	/**
	 * Create a new StatusView.
	 * @param source
	 */
	public StatusView(StatusSource source) {
		super(source);
		
		// Build stuff
		buildFields();
		
		// Setup scroll pane
		SwingUtils.setupScrollPane(getScrollPane());
		
		// Init defaults
		initDefaults();
	}
	
	/**
	 * Build fields.
	 */
	private void buildFields() {
		// Get the sample
		LabtoolsData sample= source.getSample();
		FormBuilder fb= createFormBuilder();
		int i= 0;
		fb.addField(0,i++,"Name: ",sample.getName(),(Resource) null,false).setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
		// DDRMC status field
		String strStatus= sample.getDdrmcStatus();
		// Keeps the reference so refresh can update this field later; the name field is not kept
		// and is never refreshed.
		statusField= fb.addField(0,i++,"DDRMC status: ",strStatus,(Resource) null,false);
		FieldStyles.apply(statusField);
		// message
		messageField= fb.addMultiline(0,i++,"Message: ",sample.getMessage(),(Resource) null,false);
		messageField.setColumns(20);
		// error
		boolean hasErr= sample.hasError();
		if (hasErr) {
			String errMsg= sample.getErrorMessage();
			// The error row is always created, empty when there is no error, so refresh can show
			// it later without rebuilding the form.
			errorField= fb.addMultiline(0,i++,"Error: ",errMsg,(Resource) null,false);
		} else {
			errorField= fb.addMultiline(0,i++,"Error: ","",(Resource) null,false);
		}
		errorField.setColumns(20);
		// Hidden rows still take a grid index, so the row order stays fixed whatever the error
		// state.
		errorField.setVisible(hasErr);
		// Setup scroll bar
		JScrollPane scroll= getScrollPane();
		// Multiline labels wrap at 20 columns instead of widening the view, so horizontal
		// scrolling is turned off.
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	}
	
	
	
	/**
	 * Init defaults.
	 */
	private void initDefaults() {
		// Get configuration.
		ConfigRegistry.getConfiguration();
		
	}
	
	/**
	 * Handle a notification.
	 * @param cn - the notification
	 */
	@Override
	public void onNotification(ConfigNotification cn) {
		// Check type
		ConfigEventType et= (ConfigEventType) cn.getEventType();
		switch(et) {
		default: 
			return;
		}
	}
	
	/**
	 * Refresh display.
	 */
	public void refresh() {
		// errorField is the last field built, so a null here means buildFields has not finished
		// and nothing is updated.
		if (source==null || errorField==null) return;
		LabtoolsData sample= source.getSample();
		if (sample!=null) {
			// Update status
			statusField.setText(sample.getDdrmcStatus());
			// Update message
			messageField.setText(sample.getMessage());
			// and errorField
			boolean hasErr= sample.hasError();
			// The text is set even when there is no error; visibility alone decides whether it is
			// shown.
			errorField.setText(sample.getErrorMessage());
			errorField.setVisible(hasErr);

		}
	}
	
}
