package ui.boards.config;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.experiment.Flow;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.Strategy;

/**
 * The report strategies of a flow: a strategy's details are the reports it makes after each step.
 */
public class ReportStrategyPanel extends StrategyPanelBase {

	private static final long serialVersionUID = 1L;

	public ReportStrategyPanel(Object page) {
		super(page);
	}

	/** Shows the report strategies of the flow with that one chosen. */
	public void setReportStrategy(Flow flow, ReportStrategy strategy) {
		setStrategy(flow, strategy);
	}

	@Override
	protected JPanel createDetails(Strategy strategy, boolean editable) {
		DefaultListModel<String> reports = new DefaultListModel<String>();
		if (strategy instanceof ReportStrategy) {
			List<String> settings = ((ReportStrategy) strategy).getReports();
			if (settings != null) {
				for (String report : settings) {
					reports.addElement(report);
				}
			}
		}
		JPanel details = new JPanel(new BorderLayout(0, 2));
		details.add(new JLabel("Reports:"), BorderLayout.NORTH);
		details.add(new JScrollPane(new JList<String>(reports)), BorderLayout.CENTER);
		return details;
	}
}
