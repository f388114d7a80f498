package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Comparator;
import java.util.Vector;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import ui.data.vlm.HVLVlm;

@SuppressWarnings("serial")
public class StatusPanel extends JPanel
{
   /**
    * These are model column indexes. They must match the order in which loadData() adds values to
    * each row.
    */
   private static int COL_EXPIRATION_DATE = 2;
   private static int COL_VERSION_LIMIT = 3;
   private static int COL_LICENSE_NAME_CERT = 0;
   private static int COL_LICENSE_NAME_ACT = 0;
   private static int COL_TOOLS_IP_CERT = 1;
   private static int COL_TOOLS_IP_ACT = 1;
   private static int COL_SEARCH_ORDER_CERT = 11;
   private static int COL_SEARCH_ORDER_ACT = 8;
   private static int COL_HOSTIDS_MATCH = 9;
   private static int COL_EXPIRED_CERT = 13;
   private static int COL_EXPIRED_ACT = 10;
   private static int COL_EXPIRING_SOON_CERT = 14;
   private static int COL_EXPIRING_SOON_ACT = 11;
   private static int COL_IS_FROM_TS_CERT = 15;
   private static int COL_IS_FROM_TS_ACT = 12;
   private static int COL_VERSION_EXPIRED_CERT	= 16;
   private static int COL_VERSION_EXPIRED_ACT = 13;
   private static int COL_LOCATION_CERT = 5;
   private static int COL_LOCATION_ACT = 5;
   private static int COL_NUM_SEATS_CERT = 6;
   private static int COL_NUM_SEATS_ACT = 6;
   private static int COL_VENDOR_CERT = 13;
   private static int COL_VENDOR_ACT = 10;

   private static JTable table;
   private static JCheckBox jcbFilter;

   // object referencing the C++ data
   private static long vecVecStr = 0;
   /**
    * This is the native handle from the last completed fetch, or 0 before the first one.
    */
   public static long getVecVecStr() { return vecVecStr; }

   // source data, fed from Java API to the tables
   private static Vector<String> headerC = new Vector<String>();
   private static Vector<Vector<String>> dataC = new Vector<Vector<String>>();
   private static DefaultTableModel model;

   // Set once the table model has been filled the first time; later loads
   // clear the model's rows before repopulating it
   private static boolean bModelsInitialized = false;

   private static final String VLM_DIALOG_TITLE = "Vivado License Manager";

   // preference setting -- whether to hide unused built-in licenses or not
   private static boolean hideBuiltinLicenses = true;
   private static boolean bRefreshFromFilterCheckbox = false;

   // first time loading data or viewing the tab
   private static boolean bFirstLoadData = true;
   private static boolean IsFirstLoadData() { return bFirstLoadData; }

   // The first refresh button is hidden; the second one is used
   private static JButton jbnRefresh = new JButton("Refresh");
   public static JButton jbnRefresh2 = new JButton("Refresh");

   public static String STATUS_PANEL_TITLE = "View License Status";
   public static String SEARCH_LABEL = "Find: ";

   // Add title to view file panel
   public static JLabel titleLabel = new JLabel(STATUS_PANEL_TITLE);

   // panel returned by getStatusPanel()
   private static JPanel statusPanel;

   public static JProgressBar progressBar;
   public static Task task;
   private static boolean bTaskCancelled = false;
   private static JDialog progressDlg;
   public static JPanel getStatusPanel() {
      // Add title to view file panel
      JPanel titleLabelPanel = new JPanel();
      titleLabelPanel.add(titleLabel);

      // light blue background for the title
      titleLabelPanel.setBackground(new Color(176, 196, 222));
      titleLabelPanel.revalidate();
      titleLabelPanel.repaint();

      jcbFilter = new JCheckBox("Hide Free Built-in Licenses");  // Initial setting for checkbox
      jcbFilter.setMnemonic(KeyEvent.VK_B);
      jcbFilter.setSelected(true);  // default setting is to hide the built-in licenses

      jcbFilter.addActionListener(new ActionListener()
            {
               public void actionPerformed(ActionEvent event)
               {
              	 if (jcbFilter.isSelected())
              	 {
              		 hideBuiltinLicenses = true;
              	 }
              	 else
              	 {
              		 hideBuiltinLicenses = false;
              	 }
              	 if (GuiUtils.isDebug())
              		 System.out.format("DEBUG: StatusPanel: hideBuiltinLicenses = %b%n", hideBuiltinLicenses);
              	 // This marks the refresh as coming from the filter, so a cancel in loadData() can
              	 // undo the checkbox change.
              	 bRefreshFromFilterCheckbox = true;
              	 // The refresh is run through the visible refresh button so it gets the same wait
              	 // cursor and host ID check.
              	 jbnRefresh2.doClick();
               }
            });
      
      JPanel jcbPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
      jcbPanel.add(new JLabel("Filter: "));
      jcbPanel.add(jcbFilter);

      // Top panel holding the title
      JPanel dateAndCheckboxPanel = new JPanel();
      dateAndCheckboxPanel.setLayout(new BoxLayout(dateAndCheckboxPanel, BoxLayout.Y_AXIS));
      dateAndCheckboxPanel.add(titleLabelPanel);

      JButton jbnClear = new JButton("Clear Cache");
      jbnClear.setMnemonic(KeyEvent.VK_C);
      jbnClear.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event)
         {
            try {    // use of try-finally to restore the default cursor
               jbnClear.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
               clearCacheReload();
            }
            finally
            {
               jbnClear.setCursor(Cursor.getDefaultCursor());
            }
         }
      });
      jbnRefresh = new JButton("Refresh");
      JPanel clearPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
      clearPanel.add(jbnClear);
      clearPanel.add(jbnRefresh);
      // The first Clear Cache and Refresh buttons stay hidden; the second pair are the ones shown.
      jbnClear.setVisible(false);
      jbnRefresh.setVisible(false);

      JButton jbnClear2 = new JButton("Clear Cache");
      jbnClear2.setMnemonic(KeyEvent.VK_C);
      jbnClear2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event)
         {
            // clear cache, wait, load its data in, without closing vlm
            try {    // use of try-finally to restore the default cursor
               jbnClear2.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
               clearCacheReload();
            }
            finally
            {
               jbnClear2.setCursor(Cursor.getDefaultCursor());
            }
         }
      });

      jbnRefresh2.setMnemonic(KeyEvent.VK_R);
      jbnRefresh2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event)
         {
            try {    // use of try-finally to restore the default cursor
               jbnRefresh2.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
								loadData();
								isBadHostId();
            }
            finally
            {
               jbnRefresh2.setCursor(Cursor.getDefaultCursor());
            }
         }
      });

      JPanel clearPanel2 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
      clearPanel2.add(jbnClear2);
      clearPanel2.add(jbnRefresh2);


      // Headers are appended to a static vector, so this method is meant to run only once per
      // session. A second call would add the 13 names again.
      loadHeaders();
	   model = new DefaultTableModel(dataC, headerC)
	   {
	      @Override
	      public boolean isCellEditable(int row, int column)
	      {
	         // Cells are never editable, so the view always shows the fetched data.
	         return false; // user not allowed to edit data
	      }
	   };
      table = new JTable(model);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setFillsViewportHeight(false);
      table.setDefaultRenderer(Object.class, new CustomTableCellRendererC());

      // Add tool tip to header to explain the data added in red as Version Expired and Yellow as within 30 days of expiring.
      // The header popup tool tips will only show when inside the header row.
      table.getTableHeader().setDefaultRenderer(new TableCellRenderer() {
         final TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();

         @Override
         public Component getTableCellRendererComponent(
               JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
         {
            final JComponent c = (JComponent)
                  defaultRenderer.getTableCellRendererComponent(
                        table, value, isSelected, hasFocus, row, column);

            String tooltip="";
            if (column == COL_EXPIRATION_DATE)
            {
               tooltip = "<html>Expiration date when license will no longer allow tool or IP to run.  If 'Permanent', license never expires.<br><br>Red cell indicates license has expired.<br>Yellow cell indicates license is expiring in less than 30 days.</html>";
            }
            else if (column == COL_VERSION_LIMIT)
            {
               tooltip = "<html>License will allow tool or IP version to run if it was released prior to the Version Limit date listed.<br>Any tool or IP version released after this date will not run. Date is in yyyy/mm format.<br><br>Red cell indicates that date of the VLM version being run is after the date of the license limit.</html>";
            }
            c.setToolTipText(tooltip);

            return c;
         }
      });

      // Re-apply the table's own selection model
      ListSelectionModel selectionModel = table.getSelectionModel();
      // This sets the selection model the table already uses, so the single-selection mode set
      // above is kept.
      table.setSelectionModel(selectionModel);

      // Columns cannot be reordered
      table.getTableHeader().setReorderingAllowed(false);

      // setAutoCreateRowSorter(true) installs a TableRowSorter, which is why the cast on the
      // following line holds.
      table.setAutoCreateRowSorter(true);
      TableRowSorter<TableModel> sorter  = (TableRowSorter<TableModel>)table.getRowSorter();

      // Set up the "Search Order" column to sort correctly as numbers instead of strings ('10' would
      // be put between '1' and '2' if sorted as string)
      sorter.setComparator(COL_SEARCH_ORDER_CERT, new Comparator<String>() {
         @Override
         public int compare(String numstr1, String numstr2)
         {
            return Integer.parseInt(numstr1) - Integer.parseInt(numstr2);
         }
      });

      table.setRowSorter(sorter);

      int tableColumnWidth = 100;
      int tableLicenseNameWidth = 125;
      int tableLocationWidth = 200;
      int tableMatchWidth = 250;
      int tableExpiredWidth = 500;
      int tableVendorWidth = 800;

      // The column count comes from the 13 header names, so only the visible columns get widths.
      for (int c = 0 ; c < table.getColumnCount() ; c++) {
         if (c == COL_LICENSE_NAME_CERT || c == COL_LOCATION_CERT) {
            // Increase the width of the License Name and Location columns more than the default
            table.getColumnModel().getColumn(c).setPreferredWidth(tableLicenseNameWidth);
         }
         else if (c == COL_VENDOR_CERT) {
            // Increase the width of the Vendor column even more than the default
            table.getColumnModel().getColumn(c).setPreferredWidth(tableVendorWidth);
         }
         else {
            table.getColumnModel().getColumn(c).setPreferredWidth(tableColumnWidth);
         }
      }

      // Add the table to a scrolling pane and add the scrolling pane to the panel
      JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      // With auto-resize off, the preferred widths above are used as they are, and the horizontal
      // scroll bar appears when they exceed the view.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      JLabel eccSetupInfoLabel = new JLabel("Certificate Based Licenses:");

      JPanel rightAlignPanel = new JPanel(new BorderLayout());

      // Put the label on the top left
      rightAlignPanel.add(eccSetupInfoLabel, BorderLayout.WEST);
      rightAlignPanel.add(jcbPanel, BorderLayout.EAST);  // Put the filter check box on the top right


      // Panel for the table and the buttons
      JPanel tablePanel = new JPanel();
      // align items left and put space on right with free-form layout
      GroupLayout statusLayout = new GroupLayout(tablePanel);
      tablePanel.setLayout(statusLayout);

      // Automatically add gaps between components and use gaps between panel and edge
      statusLayout.setAutoCreateGaps(true);
      statusLayout.setAutoCreateContainerGaps(true);

      statusLayout.setHorizontalGroup
         (statusLayout.createSequentialGroup()
            .addGroup(statusLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(rightAlignPanel)
               .addComponent(scrollPane)
               .addComponent(clearPanel)
               .addComponent(clearPanel2)));

      // Stack the components vertically
      statusLayout.setVerticalGroup
            (statusLayout.createSequentialGroup()
               .addComponent(rightAlignPanel)
               .addComponent(scrollPane)
               .addComponent(clearPanel)
               .addComponent(clearPanel2));

      // Make the main panel have a title at the top, and add the additional items
      statusPanel = new JPanel(new BorderLayout());
      statusPanel.add(dateAndCheckboxPanel, BorderLayout.PAGE_START);
      statusPanel.add(tablePanel, BorderLayout.CENTER);

      statusPanel.addComponentListener(new ComponentAdapter() {
         @Override
         public void componentShown(ComponentEvent componentEvent) {

            // refresh when the data has been marked as needing a refresh
            if (VlmGUI.getStatusNeedsRefresh() == true)
            {
               try {    // use of try-finally to restore the default cursor
                  jbnRefresh2.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                  // This goes through the button so the refresh also runs the host ID check.
                  jbnRefresh2.doClick();
               }
               finally
               {
                  jbnRefresh2.setCursor(Cursor.getDefaultCursor());
               }
            }
         }


      });

      return statusPanel;
   }

   /**
    * This class is used to implement custom cell renderers for the table's data cells.
    */
   public static class CustomTableCellRendererC extends DefaultTableCellRenderer {


      @Override   // call each time a table cell is needed to be drawn, can be called frequently to paint the same cell
      public Component getTableCellRendererComponent(JTable table, Object value, boolean
            isSelected, boolean hasFocus, int row, int column)
      {
         // The model is never given nulls by loadData(). A null cell value would still fail here.
         setText(value.toString());
         setOpaque(true);

         // Convert from sorted table rows to model rows
         int modelRow = table.convertRowIndexToModel(row);

         // Rows that come from a timestamp are not highlighted
         String strFromTimeStamp = (String) model.getValueAt(modelRow, COL_IS_FROM_TS_CERT);

         // Expiration Date: yellow when expiring soon, red when expired
         if (row > -1 && column == COL_EXPIRATION_DATE)
         {
            // Get the table model for info on a specific other column of a specific row
            DefaultTableModel dtm = (DefaultTableModel)table.getModel();

            String strExpired = (String)dtm.getValueAt(modelRow, COL_EXPIRED_CERT);
            String strExpiringSoon = (String)dtm.getValueAt(modelRow, COL_EXPIRING_SOON_CERT);

            // Expiring soon is checked before expired, so yellow wins when both flags are "Yes".
            if (strExpiringSoon.equalsIgnoreCase("Yes") && strFromTimeStamp.equals("No"))
            {
               // This will change the color of the cell
               setForeground(Color.BLACK);
               setBackground(Color.YELLOW);
            }
            else if (strExpired.equalsIgnoreCase("Yes") && strFromTimeStamp.equals("No"))
            {
               // This will change the color of the cell
               setForeground(Color.BLACK);
               setBackground(Color.RED);
            }
            else
            {
               setForeground(Color.BLACK);
               setBackground(Color.WHITE);
            }
         }
         else if (row > -1 && column == COL_HOSTIDS_MATCH)
         {
            // Host IDs Match column
            String strMatch = (String)model.getValueAt(modelRow, COL_HOSTIDS_MATCH);

            if (strMatch.equalsIgnoreCase("No"))
            {
               // This will change the color of the cell
               setForeground(Color.BLACK);
               setBackground(Color.RED);
            }
            else
            {
               setForeground(Color.BLACK);
               setBackground(Color.WHITE);
            }
         }
         else if (row > -1 && column == COL_VERSION_LIMIT)
         {
            // Version Limit: highlight when the version limit of the license has been exceeded

            String strVerExpired = (String)model.getValueAt(modelRow, COL_VERSION_EXPIRED_CERT);

            if (strVerExpired.equalsIgnoreCase("Yes") && strFromTimeStamp.equals("No"))
            {
               // This will change the color of the cell
               setForeground(Color.BLACK);

               // A Tools/IP value containing "IP:" marks an IP license; anything else is treated
               // as a tool.
               if (((String)model.getValueAt(modelRow, COL_TOOLS_IP_CERT)).contains("IP:"))
               {
            	  // IP license
            	  String strVer = (String)model.getValueAt(modelRow, COL_VERSION_LIMIT);
            	  String[] verArr = strVer.split("\\.");
            	  // For example, "1.2" splits into two one-character parts and stays white, while
            	  // "2.10" gets yellow.
            	  if (verArr.length == 2 && verArr[0].length() == 1 && verArr[1].length() == 1)
            	  {
            		  // assume this is the "latest" version because single character for year and for quarter
                      // change the color of the cell to white
            		  setBackground(Color.WHITE);
            	  }
            	  else
            	  {
                     // change the color of the cell to yellow to warn about the version limit
                     setBackground(Color.YELLOW);
            	  }
               }
               else
               {
                  // if there is no "IP:", then it is a TOOL and the latest version can't be run,
                  // so change the color of the cell to red
                  setBackground(Color.RED);
               }
            }
            else
            {
               setForeground(Color.BLACK);
               setBackground(Color.WHITE);
            }
         }
         else {
            // This is required to change the color of the cell when not red or yellow
            setForeground(Color.BLACK);
            setBackground(Color.WHITE);
         }

         // Selected cells use the highlight colors
         if (row > -1 && isSelected) {
            setBackground(SystemColor.textHighlight);
            setForeground(Color.white);
         }

         return this;
      }
   }

    /**
     * This returns true only when the native system info call succeeds and the NIC value, with
     * commas removed, is all digits that parse to zero. For example, "00,00,00" becomes "000000"
     * and parses to 0, which shows the warning. Letters or an empty value never count as bad.
     */
    public static boolean isBadHostId()
    {
       boolean bBadHostId = false;

       StringBuffer cpuIdBuf = new StringBuffer(1024);

       StringBuffer nicBuf = new StringBuffer(1024);

       // Only the NIC is checked; the other fields are not used
       StringBuffer hostnameBuf = new StringBuffer(1024);
       StringBuffer osverBuf = new StringBuffer(1024);
       StringBuffer userBuf = new StringBuffer(1024);

       // system info class fills in buffers
       long sysinfo = HVLVlm.Vlm_GetSystemInfo(cpuIdBuf, nicBuf, hostnameBuf, osverBuf, userBuf);

       String strNic = nicBuf.toString();
       if (sysinfo == 0) {   // 0 means success
          // check if all zeros, detect bad HOST ID
          if (GuiUtils.isDebug()) System.out.println("DEBUG: Status Panel: nic=" + nicBuf);
          if (strNic != null && !strNic.isEmpty()) // not empty and not null
          {
             String strNicNoComma = strNic.replaceAll(",","");
        	 if (strNicNoComma.matches("[0-9]+"))   // makes sure string is a number
        	 {  // Yes it's a number
     	        int nicInt = Integer.parseInt(strNicNoComma);
                if (GuiUtils.isDebug()) System.out.format("DEBUG: Status Panel: nicInt=%d", nicInt);
                if (nicInt == 0)
                {
                   // found a bad HOST ID
                   String strWarn = "We have identified the value of your HostID is invalid (HostID=\"" + strNicNoComma + "\").\n"
                         + "\n"
                         + "For more configuration information, search Ellarel Answer Records for: "
                         + "HOSTID 000000000000";
                   JOptionPane.showMessageDialog(VlmGUI.getFrame(), strWarn, VLM_DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
                   bBadHostId = true;
                }
        	 }
        	 else
        	 {  // Not a number
        		if (GuiUtils.isDebug()) System.out.format("DEBUG4: Status Panel: nic contains alpha chars, so not automatically a bad HOST ID; nicStr=%s", strNicNoComma);
        	 }
         }
       }
       else
       {
    	   // No system info to check for bad HOST ID
    	   if (GuiUtils.isDebug()) System.out.println("DEBUG: Status Panel: Unable to obtain System Information for checking bad HOST ID (nic value of all zeros)");
       }
       return bBadHostId;
    }    // end isBadHostId()

   public static void loadData()
   {
	   // A fresh progress bar, worker and dialog are built on every call, so the static fields
	   // always refer to the latest load.
	   progressBar = new JProgressBar(0, 100);
	   progressBar.setString("Loading license data...");
	   progressBar.setIndeterminate(true);
	   progressBar.setStringPainted(true);

	   // The worker starts before the modal dialog is shown. Its done() runs on the event thread
	   // while setVisible(true) below is blocked, and done() disposes the dialog.
	   task = new Task();
	   task.execute();

	   JButton cancelButton = new JButton("Cancel");

	   cancelButton.addActionListener(new ActionListener()
	   {
		   public void actionPerformed(ActionEvent evt)
		   {
			   if (GuiUtils.isDebug())
				   System.out.println("DEBUG: Status Panel: cancel request triggered");
			   // The native fetch is told to stop before the worker is cancelled, so the polling
			   // loop sees the fetch end. done() then gets a CancellationException from get().
			   HVLVlm.Vlm_StopFetchingLicInfo();
			   task.cancel(true);
			   bTaskCancelled = true;
			   // A refresh started by the filter checkbox was aborted, so the checkbox and
			   // hideBuiltinLicenses go back to the setting the table data was loaded with.
			   if (bRefreshFromFilterCheckbox)
			   {
				   if (jcbFilter.isSelected())
				   {
					   jcbFilter.setSelected(false);
					   hideBuiltinLicenses = false;
				   }
				   else
				   {
					   jcbFilter.setSelected(true);
					   hideBuiltinLicenses = true;
				   }
				   bRefreshFromFilterCheckbox = false;
			   }
		   }
	   });

	    // JProgressBar and the cancel JButton in the panel
	    JPanel jpanel = new JPanel();
	    jpanel.add(progressBar);
	    jpanel.add(progressBar, BorderLayout.CENTER);
	    jpanel.add(cancelButton, BorderLayout.EAST);

	    progressDlg = new JDialog(VlmGUI.getFrame(), "Please Wait", true);
	    // The window close button does nothing by itself; the listener below stops the fetch and
	    // cancels the worker instead, and done() then disposes the dialog.
	    progressDlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

	    progressDlg.setResizable(false);

	    jpanel.setOpaque(true);
	    progressDlg.setContentPane(jpanel);

	    progressDlg.pack();

	    // Center the dialog on the screen
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension dlgSize = progressDlg.getContentPane().getPreferredSize();
	    // The setLocation call that follows overrides this one, which centres the dialog on the
	    // whole screen using the content pane's preferred size.
	    progressDlg.setLocationRelativeTo(VlmGUI.getFrame());
	    progressDlg.setLocation((screenSize.width / 2) - (dlgSize.width / 2),
	    		(screenSize.height/2) - (dlgSize.height/2));

	    // Seems to add some height but smallest I can set minimum width of 350
	    progressDlg.setMinimumSize(new Dimension(350, 55));

	    progressDlg.addWindowListener(
   		   new WindowAdapter() {
   			   @Override
   			   public void windowClosing(WindowEvent event) {
   				   // closing the progress dialog stops the fetching
   				   if (GuiUtils.isDebug())
   					   System.out.println("DEBUG: Status Panel: progressDlg:  Closing event received.");

   				   HVLVlm.Vlm_StopFetchingLicInfo();
   				   task.cancel(true);
   			   }

   		   });

	   // This call is modal and blocks until done() disposes the dialog. Everything after it runs
	   // only once the fetch has ended or been cancelled.
	   progressDlg.setVisible(true);

	   // At this point, the progress dialog is closed and control returns here
	   bRefreshFromFilterCheckbox = false;

	   // After a cancel the table keeps its previous rows, and vecVecStr is left untouched because
	   // done() skips the fetch when cancelled.
	   if (bTaskCancelled)
	   {
		   if (GuiUtils.isDebug())
		   {
			   System.out.println("DEBUG: Status Panel: cancel request...leaving loadData().");
		   }
		   bTaskCancelled = false;
		   return;
	   }

	   long vecVecStrSize = 0;
	   // A zero handle means nothing has been fetched yet, so the loop below adds no rows.
	   if (vecVecStr != 0)
	   {
		   vecVecStrSize = HVLVlm.VectorVectorString_size(vecVecStr);
	   }
	   // The narrowed row count is only used for the debug print; the loop bounds use the long
	   // size.
	   int totalRows = (int)vecVecStrSize;

	   if (GuiUtils.isDebug())
		   System.out.format("DEBUG: Status Panel: loadData() totalRows=%d, vecVecStrSize=%d%n", totalRows, vecVecStrSize);

	   // Clear the rows of the table before repopulating
	   if (bModelsInitialized)
	   {
		   int rowCnt = model.getRowCount();

	       if (GuiUtils.isDebug())
	    	   System.out.format("DEBUG: Status Panel: loadData() rowCntC=%d, clearing models before repopulating.%n", rowCnt);

		   if (rowCnt > 0)
		   {
			   // Rows are removed from the last to the first so the indexes still to be removed do
			   // not shift. Each removal fires its own table event.
			   for (int i = rowCnt - 1; i > -1; i--)
			   {
	                model.removeRow(i);
			   }
		   }
	   }
	   else
	   {
		   if (GuiUtils.isDebug())
		   {
			   System.out.println("DEBUG: Status Panel: loadData() bModelsInitialized is false, so initialize w/o clearing models, then reset to true.");
		   }
		   bModelsInitialized = true;
	   }

	   long rowVecStr = 0;    // initialize in C++
	   for (int i=0; i < vecVecStrSize; i++)
	   {
		   // Vector for source data row
		   Vector<String> v = new Vector<String>();

		   rowVecStr = HVLVlm.VectorVectorString_get(vecVecStr, i);

		   // Rows from a timestamp are not shown
		   String strFromTS =  HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_FROM_TS_IDX());

		   // WARNING: order in which data is put into vector is critical as it needs
		   //          to match the associated columns
		   if (!strFromTS.equals("Yes"))
		   {
			   // 0 = license feature
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_LICENSE_NAME_IDX()));

			   // 1 = Tools/IP
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_SW_OR_IP_IDX()));

			   // 2 = Expiration Date
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_EXPIRATION_DATE_IDX()));

			   // 3 = Version Limit
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_VERSION_LIMIT_IDX()));

			   // 4 = License Type
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_LICENSE_TYPE_IDX()));

			   // 5 = Location
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_LOCATION_IDX()));

			   // 6 = # of Seats
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_LICENSE_COUNT_IDX()));

			   // 7 = # of Seats Used
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_LICENSE_IN_USE_IDX()));

			   // 8 = Host ID in License File
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_HOST_ID_IDX()));

			   // 9 = Host IDs Match
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_HOST_ID_MATCH_IDX()));

			   // 10 = License CRC
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_LICENSE_CRC_IDX()));

			   // 11 = Search Order
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_SEARCH_ORDER_IDX()));

			   // 12 = Vendor String
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_VENDOR_STRING_IDX()));

			   // (hiding the following data, but will use it for highlighting the cells)
		       // 13 = Expired, don't add to view since hidden
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_EXPIRED()));

			   // 14 = Expiring Soon, don't add to view since hidden
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_EXPIRING_SOON()));

			   // 15 = Is From Timestamp, don't add to view since hidden
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_FROM_TS_IDX()));

			   // 16 = Version Expired
			   v.add(HVLVlm.VectorString_get(rowVecStr, HVLVlm.get_VLM_VERSION_EXPIRED_IDX()));

			   // The row goes straight into the model's backing vector. No event fires until
			   // fireTableDataChanged() below.
			   dataC.add(v);
		   }
	   }

	   // Clearing this flag keeps componentShown() from triggering another refresh when the tab is
	   // shown again.
	   VlmGUI.setStatusNeedsRefresh(false);

	   if (model != null)
	   {
		   model.fireTableDataChanged();
	   }
   }

   // call to clear fetched data and reload it freshly
   public static void clearCacheReload()
   {
	  if (GuiUtils.isDebug())
		  System.out.println("DEBUG: StatusPanel: clearCacheReload()");
		StringBuffer errMsgBuf = new StringBuffer("Unable to clear license cache. (2)");
		// The buffer starts with a default message, so the warning has text even if the native
		// call leaves it unchanged. Data is reloaded only when the call returns 0.
		int rtn = HVLVlm.Vlm_ClearCache(errMsgBuf);
		if (GuiUtils.isDebug())
			System.out.format("DEBUG: StatusPanel: clearCacheReload(), rtn=%d, msgBuf: %s%n",
                 rtn, errMsgBuf.toString());
		if (rtn != 0)
		{
		   JOptionPane.showMessageDialog(
			VlmGUI.getFrame(),
			errMsgBuf.toString(),
			VLM_DIALOG_TITLE,
			JOptionPane.WARNING_MESSAGE);
		}
		else
		{
		   loadData();
		}
   }

   public static void loadHeaders()
   {
      // Add all the column headers
	   headerC.add("License Name");
	   headerC.add("Tools/IP");
	   headerC.add("Expiration Date");
	   headerC.add("Version Limit");
	   headerC.add("License Type");
	   headerC.add("Location");
	   headerC.add("# of Seats");
	   headerC.add("# of Seats Used");
	   headerC.add("Host ID in License File");
	   headerC.add("Host IDs Match");
	   headerC.add("License CRC");
	   headerC.add("Search Order");
	   headerC.add("License Vendor String");

   }

   // Background fetching of the license information
   public static class Task extends SwingWorker<Void, Void>
   {

	    @Override
	    protected Void doInBackground() {

	   	    // This holds the state on entry; it is overwritten right after the fetch is started.
	   	    boolean bFetching = HVLVlm.Vlm_IsFetchingLicInfo();  // just in case it was fetching when we came into this action

			if (true)  // always start fetching
			{
				// Flag to start putting the items into the cache space
				HVLVlm.Vlm_StartFetchingLicInfo(hideBuiltinLicenses);

				bFetching = HVLVlm.Vlm_IsFetchingLicInfo();
				if (GuiUtils.isDebug())
					System.out.format("DEBUG: Status Panel: doInBackground() StartFetching, bFetching=%b%n", bFetching);
				try {
					// This gives the native fetch time to get going before polling starts. An
					// interrupt here, such as from cancel(true), only ends the sleep early.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					if (GuiUtils.isDebug())
						System.out.println("DEBUG: Status Panel: doInBackground() InterruptException after StartFetching");
				}
			}

			// This polls until the native side reports it has finished or the worker is cancelled.
			// There is no pause between polls.
			while (!isCancelled() && bFetching)
			{
				try
				{
					bFetching = HVLVlm.Vlm_IsFetchingLicInfo();
				}
				catch (CancellationException ce)
				{   // Catch the cancel.  This should be caused by the action of the cancel button.  If someone
					// clicks the cancel button a couple times, then the job could be completed by the time they
					// actually do the cancel.
					if (GuiUtils.isDebug())
						System.out.println("DEBUG: Status Panel: doInBackground() CancellationException");
				}
				catch (Exception e)
				{
					if (GuiUtils.isDebug())
					{
						System.out.println("DEBUG: Status Panel: doInBackground() Exception during FetchingLicInfo.  Stack Trace:");
						e.printStackTrace();
					}
					// It is not a cancellation, but still need to ensure fetch is stopped
					while (bFetching)
					{
						HVLVlm.Vlm_StopFetchingLicInfo();
						bFetching = HVLVlm.Vlm_IsFetchingLicInfo();
						if (GuiUtils.isDebug())
							System.out.format("DEBUG: Status Panel: doInBackground() Exception; waiting for Fetching LicInfo to stop at a good point. bFetching=%b%n", bFetching);
					}
				}
			}

	    return null;
	    }    // end doInBackground()

	   /*
	    * Called by AWT thread upon completion of the background operation
	    * Upon exit of doInBackground(), we retrieve the return value.
	    * Then we close the progress dialog, which will return control to
	    * loadData().
	    */
	   @Override
	   protected void done()
	   {
		   // When this is still true, the dialog is left open unless the cancellation branch below
		   // waits for the fetch to end.
		   boolean bFetching = HVLVlm.Vlm_IsFetchingLicInfo();

		   boolean bCancelled = false;
		   if (GuiUtils.isDebug())
			   System.out.format("DEBUG: Status Panel: done() bFetching=%b%n", bFetching);
		   try {
			   get();  // rethrows a cancellation or failure of the background operation

			   if (GuiUtils.isDebug())
				   System.out.println("DEBUG: Status Panel: done() background thread operation completed.");
           }
			catch (InterruptedException e) {
				if (GuiUtils.isDebug())
					System.out.println("DEBUG: Status Panel: done() InterruptedException");
			}
			catch (CancellationException ce) {
				bCancelled = true;
				if (GuiUtils.isDebug())
					System.out.println("DEBUG: Status Panel: done() CancellationException; StopFetchingLicInfo.");
				HVLVlm.Vlm_StopFetchingLicInfo();

				// This waits on the event thread for the native fetch to reach its stopping point,
				// so a stopped fetch is never left half-read.
				while (bFetching)
				{
					bFetching = HVLVlm.Vlm_IsFetchingLicInfo();
					if (GuiUtils.isDebug())
						System.out.format("DEBUG: Status Panel: done() Wait for fetching to reach a good stopping place; bFetching=%b%n", bFetching);
				}
			}
			catch (ExecutionException e) {
				if (GuiUtils.isDebug())
					System.out.println("DEBUG: Status Panel: done() ExecutionException");
			}

		   if (!bFetching)
		   {
				// After a cancel, the previously fetched handle is kept, and loadData() returns
				// before reading it anyway.
				if (!bCancelled)
				{
					vecVecStr = HVLVlm.Vlm_GetFetchedLicenseInfo();
				}

				// Disposing the dialog is what releases the blocked setVisible(true) in
				// loadData().
				progressDlg.dispose();
				if (GuiUtils.isDebug())
					System.out.println("DEBUG: Status Panel: done() Not fetching; dispose dlg");
		   }
	   }    // end done()

   }    // end class Task
}
