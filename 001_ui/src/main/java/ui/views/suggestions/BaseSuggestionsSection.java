/*
 * Shared base for suggestion report sections. It keeps the floorplan context, the owning report
 * view and the suggestion data, and offers helpers that build transparent, borderless form cells.
 * The constructor stores every base field, with the report key defaulting to the section name,
 * before it calls finishLoading. Subclass fields assigned after the super call are therefore still
 * unset while finishLoading runs. Any action event triggers refresh. Cleanup drops the suggestion
 * data and cleans the content panel if one was set.
 */
package ui.views.suggestions;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.FormBuilder;
import ui.data.device.part.Part;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.content.ContentPanel;
import ui.views.FloorplanView;

/**
 * Base class for report sections used in QorSuggestions section views.
 */

public abstract class BaseSuggestionsSection extends ContentPanel implements ActionListener {
	protected FloorplanView context;
	protected SuggestionsReportView resultsView;
	protected SuggestionData suggestions;
	protected String subtitle;
	protected String sectionName;
	/** The key of the section in the results, under which its table finds its report and notes. */
	protected String reportKey;

	private LayoutPanel contentPanel;

	public BaseSuggestionsSection(FloorplanView context, SuggestionsReportView resultsView, String sectionName,
								  String title, SuggestionData suggestions) {
		// Delegates with an empty subtitle, so sections built this way carry "" rather than null.
		this(context, resultsView, sectionName, title, suggestions, "");
	}

	public BaseSuggestionsSection(FloorplanView context, SuggestionsReportView resultsView, String sectionName,
								  String title, SuggestionData suggestions, String subtitle) {
		super(context, title, true);
		this.context = context;
		this.resultsView = resultsView;
		this.sectionName = sectionName;
		this.reportKey = sectionName;
		this.suggestions = suggestions;
		this.subtitle = subtitle;

		finishLoading();
	}

	protected SuggestionData getSuggestions() {
		return suggestions;
	}

	protected Project getProject() {
		return context.getProjectHolder();
	}

	protected Part getDeviceData() {
		return context.getProject().getPart();
	}

	protected void setContentPanel(LayoutPanel contentPanel) { this.contentPanel = contentPanel; }
	protected LayoutPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Puts a text input in row 0 at the given column of the form, then removes its border and
	 * opacity so it blends into the section background.
	 */
	protected ResourceTextField createSectionCell(FormBuilder formBuilder, String id, String value, Resource resource,
												  int column, boolean span) {
		ResourceTextField field = formBuilder.addTextInput(0, column, id, value, resource, span);
		field.setBorder(SwingUtils.createEmptyBorder());
		field.setOpaque(false);
		return field;
	}

	protected FormBuilder createInsetPanel() {
		// The form gets a null first argument and 3-pixel insets on every side, and is made
		// non-opaque like the cells it holds.
		FormBuilder formBuilder = new FormBuilder(null, new Insets(3, 3, 3, 3));
		formBuilder.setOpaque(false);
		return formBuilder;
	}

	public void actionPerformed(ActionEvent event) {
		refresh();
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// After cleanup getSuggestions returns null, so nothing may read the data once the section
		// is disposed.
		suggestions = null;
		// The content panel is only cleaned when a subclass has set it through setContentPanel.
		if (contentPanel != null)
			contentPanel.cleanup();
	}
}
