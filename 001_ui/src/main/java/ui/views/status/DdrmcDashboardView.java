/*
 * Hosts the DDRMC margins dashboard. When the supplied data object is a DdrmcDataModel,
 * createStateView builds a MarginsChartView on it and keeps it. Zoom requests, calibration
 * refreshes and cleanup are passed to that view and its chart model, and each does nothing while
 * the view or its model is absent. Through the shared ConfigRegistry the dashboard listens for
 * configuration events and, when the hardware server closes, removes the margins view's
 * components.
 */
package ui.views.status;

import java.awt.event.ActionEvent;

import ui.data.labtools.ddrmc.DdrmcDataModel;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.calibration.margins.BaseStateView;
import ui.views.labtools.calibration.common.BaseDashboardView;

public class DdrmcDashboardView extends BaseDashboardView {
	private MarginsChartView marginsView = null;
	private DdrmcDataModel		dataSource = null;

	public DdrmcDashboardView( ProjectView projectView, DdrmcDataModel data ) {
		super( ViewType.DDRMC, projectView, data, "_ddrmc_dashboard_view" );
	}

	@Override
	protected void initDataSource() {
		// A data object of any other type leaves dataSource null, so createStateView returns null
		// and no margins view is created.
		if ( dataObject instanceof DdrmcDataModel ) {
			dataSource = (DdrmcDataModel) dataObject;
		}
	}

	@Override
	protected void initHeader() {

	}

	@Override
	protected void registerListeners() {

		ConfigRegistry registry   = ConfigRegistry.getInstance();
		// cleanup drops both registrations at once through removeListener(this); onEvent acts only
		// on the server-close event and ignores the device update.
		registry.addListener(ConfigEventType.HW_SERVER_CLOSE, null, this);
		registry.addListener(ConfigEventType.HW_DEVICE_UPDATE, null, this);
	}

	@Override
	protected void initFooter() {
		
	}

	@Override
	protected void initPopupMenu() {
		
	}

	@Override
	protected Toolbar createToolbar() {
		return null;
	}

	@Override
	protected void updateActions() {
		
	}

	@Override
	public void refreshView() {
		
	}

	@Override
	protected boolean isRefreshNeeded() {
		return false;
	}

	@Override
	protected BaseStateView createStateView() {
		if ( dataSource != null ) {
			marginsView = new MarginsChartView( projectView, dataSource, getResource() );
			return marginsView;
		}
		return null;
	}

	public DdrmcDataModel getDataSource() {
		return dataSource;
	}

	@Override
	public void actionPerformed( ActionEvent event ) {
	}

	@Override
	public void cleanup() {
		// Deregisters before anything is torn down, so no configuration event reaches this view
		// while its margins view is disposed and cleared.
		ConfigRegistry.getInstance().removeListener( this );
		disposeStateView();

		if ( marginsView != null ) {
			marginsView.cleanup();
			marginsView = null;
		}

		super.cleanup();
		removeAll();
	}

	public void refreshCalibration() {
		if ( marginsView != null )
			marginsView.refreshCalibration();
	}

	@Override
	public boolean canZoomIn() {
		// Zoom in and zoom out use the same rule as fit: all three are refused when there is no
		// chart model or its first tab is selected.
		return canZoomFit();
	}

	@Override
	public boolean canZoomOut() {
		return canZoomFit();
	}

	@Override
	public boolean canZoomFit() {
		if ( marginsView == null || marginsView.marginModel == null )
			return false;
		return !marginsView.marginModel.isFirstTabSelected();
	}

	@Override
	public void zoomIn() {
		if ( marginsView == null || marginsView.marginModel == null
				|| marginsView.marginModel.getSelectedGrid() == null )
			return;

		marginsView.marginModel.getSelectedGrid().zoomIn();
	}

	@Override
	public void zoomOut() {
		if ( marginsView == null || marginsView.marginModel == null
				|| marginsView.marginModel.getSelectedGrid() == null )
			return;

		marginsView.marginModel.getSelectedGrid().zoomOut();
	}

	@Override
	public void zoomFit() {
		if ( marginsView == null || marginsView.marginModel == null
				|| marginsView.marginModel.getSelectedGrid() == null )
			return;

		marginsView.marginModel.getSelectedGrid().zoomFit();
	}

	@Override
	public void zoomReset() {
		
	}

	@Override
	public void onEvent( ConfigNotification message ) {
		ConfigEventType  eventType = (ConfigEventType)message.getEventType();

		switch( eventType ) {
		case HW_SERVER_CLOSE:
			// Only the Swing children are removed; the margins view object and its data stay, so
			// zoom and refresh calls still reach it.
			if ( marginsView != null )
				marginsView.removeAll();
			break ;
		default:
			break;
		}
	}
}
