package ui.frmwork.tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;

/**
 * One recorded test run. The constructor copies its arguments, and toHtmlDescription renders them
 * as a tooltip-style HTML summary.
 */
class TestResult
{
	//
	//-----------------------------------------------------------------------------
	// Public Data Members
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// The File of this test
	/// </summary>
	public File file;

	/// <summary>
	/// The name of this test
	/// </summary>
	public String m_name;

	/// <summary>
	/// The output of this test
	/// </summary>
	public String output;
	public String changelist;

	/// <summary>
	/// The status of this test
	/// </summary>
	public ResultStatus status;
	public Date date;

	/// <summary>
	/// The owner of this test
	/// </summary>
	public String owner;

	/// <summary>
	/// The type of this test
	/// </summary>
	public String type;

	/// <summary>
	/// If this test is a precommit result.
	/// </summary>
	public boolean precommit;

	/// <summary>
	/// If true, status of the test was supposed to be FAIL.
	/// </summary>
	public boolean expectedFail;

	/// <summary>
	/// If true, the script failed due to resource issues.
	/// </summary>
	public boolean resourceMissing;

	/// <summary>
	/// If true, the test is flaky.
	/// </summary>
	public boolean flaky;

	/// <summary>
	/// If true, the test was ignored.
	/// </summary>
	public boolean ignored;

	/// <summary>
	/// The CR linked to this test.
	/// </summary>
	public int crNumber;

	/// <summary>
	/// The description of the test run.
	/// </summary>
	public String description;

	/// <summary>
	/// The tags associated with the test run.
	/// </summary>
	public ArrayList<String> tags;

	/// <summary>
	/// The level of the test
	/// </summary>
	public int level;
	public int memory;

	public String elapsedTime;
	public String guiMemory;
	public String engineMemory;
	public String wrapperPeakCount;
	public String wrapperTopOffenders;

	public String sortKey;


	//
	//-----------------------------------------------------------------------------
	// Construction/finalization
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// Makes a test object.
	/// </summary>
	TestResult(TestTracker tracker, File m_file, String testName, String out, String chngList, ResultStatus res,
				Date date, String owner, String tags, Pair type, boolean expectedFail,
				boolean resourceMissing, boolean ignored, boolean f, int level, int memory, int cr, ArrayList tagsList,
				String elapsedTime, String guiMemory, String engineMemory,
				String wrapperPeakCount, String wrapperTopOffenders)
	{
		super();

		this.tracker	= tracker;

		file		= m_file;
		m_name 		= testName;
		output 		= out;
		changelist 	= chngList;
		status 		= res;
		this.date 	= date;
		this.owner	= owner;
		// The parameter named tags is stored as the description; tagsList becomes the tags.
		description	= tags;
		// The first element of the pair is the type name and the second is a Boolean precommit
		// flag. A null second element throws when unboxed.
		this.type	= (String) type.getFirst();
		precommit	= ((Boolean) type.getSecond()).booleanValue();
		this.expectedFail	= expectedFail;
		this.resourceMissing	= resourceMissing;
		this.ignored	= ignored;
		this.flaky		= f;
		this.level		= level;

		this.elapsedTime			= elapsedTime;
		this.guiMemory				= guiMemory;
		this.engineMemory			= engineMemory;
		this.wrapperPeakCount		= wrapperPeakCount;
		this.wrapperTopOffenders	= wrapperTopOffenders;

		this.memory		= memory;
		this.crNumber	= cr;
		this.tags		= tagsList;
	}


	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//

	public String toString()
	{
		return m_name + ", " + date + ", " + changelist + ", " + status;
	}


	/// <summary>
	/// Make a human-readable html description.
	/// </summary>
	/// 
	/// <returns>The human-readable html description.</returns>
	public String toHtmlDescription()
	{
		// Output is wrapped at a scaled width of 60. Each line break becomes a <br> followed by a
		// run of non-breaking spaces, so continuation lines are indented.
		String	outputStr	= StringUtils2.wrap(output, SwingUtils.scaledWidth(60));
		outputStr	= StringUtils2.replace(outputStr, "\n", "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		String	fullPath	= FileUtils2.canonicalPathOf(file);

		fullPath	= StringUtils2.wrap(fullPath, SwingUtils.scaledWidth(60));
		fullPath	= StringUtils2.replace(fullPath, "\n", "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

		StringBuilder	sb	= new StringBuilder();
		sb.append("<html>");
		sb.append("<b>" + m_name + "</b>");
		// A missing resource takes precedence over the expected-fail labels.
		if (resourceMissing)
		{
			TestTracker.appendHtmlLine(sb, "Status: " + status + " (Resource Missing" + ")");
		}
		else if (expectedFail)
		{
			// A test expected to fail that passed is labeled as an unexpected pass.
			if (status == ResultStatus.PASS)
			{
				TestTracker.appendHtmlLine(sb, "Status: " + status + " (Unexpected Pass" + ")");
			}
			else
			{
				TestTracker.appendHtmlLine(sb, "Status: " + status + " (Expected Fail" + ")");
			}
		}
		else
		{
			TestTracker.appendHtmlLine(sb, "Status: " + status);
		}

		// Add description if there was one.
		if (StringUtils2.isValid(description))
		{
			TestTracker.appendHtmlLine(sb, "Description: " + description);
		}

		TestTracker.appendHtmlLine(sb, "Owner: " + owner);
		TestTracker.appendHtmlLine(sb, "Tags: " + CollectionUtils.join(tags));
		TestTracker.appendHtmlLine(sb, "Changelist: " + changelist);

		// Add CR if there was one.
		if (crNumber != -1)
		{
			TestTracker.appendHtmlLine(sb, "CR: " + crNumber);
		}

		if (precommit)
		{
			TestTracker.appendHtmlLine(sb, "Type: " + type + " (precommit)");
		}
		else
		{
			TestTracker.appendHtmlLine(sb, "Type: " + type);
		}
		TestTracker.appendHtmlLine(sb, "Level: " + level);
		TestTracker.appendHtmlLine(sb, "Memory: " + memory);
		TestTracker.appendHtmlLine(sb, "Date: " + date);
		TestTracker.appendHtmlLine(sb, "Path: " + outputStr);

		// The optional measurements appear only when their text is valid.
		if (StringUtils2.isValid(elapsedTime))
		{
			TestTracker.appendHtmlLine(sb, "Elapsed time: " + elapsedTime);
		}
		if (StringUtils2.isValid(guiMemory))
		{
			TestTracker.appendHtmlLine(sb, "GUI memory usage: " + guiMemory);
		}
		if (StringUtils2.isValid(engineMemory))
		{
			TestTracker.appendHtmlLine(sb, "Engine memory usage: " + engineMemory);
		}
		if (StringUtils2.isValid(wrapperPeakCount))
		{
			TestTracker.appendHtmlLine(sb, "Wrapper peak count: " + wrapperPeakCount);
		}
		if (StringUtils2.isValid(wrapperTopOffenders))
		{
			TestTracker.appendHtmlLine(sb, "Wrapper top offenders: " + wrapperTopOffenders);
		}

		return sb.toString();
	}


	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	//

	/// <summary>
	/// Pointer to test tracker.
	/// </summary>
	final TestTracker tracker;
}
