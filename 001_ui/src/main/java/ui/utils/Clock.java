/*
 * Static helpers that read the wall clock and thread CPU time, split or format millisecond
 * durations, and format dates either in fixed patterns or in the default locale's DateFormat
 * styles. Methods that use a SimpleDateFormat or DateFormat create one on each call; the static
 * dateTimeFormat and formatter are the shared instances. Several methods are aliases: timeMillis
 * and nowMillis return now, which is System.currentTimeMillis, and timestamp and getTimestamp both
 * return currentDateTime. Time-zone conversion moves a Date by the difference between two zones'
 * current offsets.
 */
package ui.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Clock
{
	/**
	 * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December, as monthName
	 * relies on.
	 */
	public static final String monthNames[] = new String[] {
		"January", "February", "March", "April",
		"May", "June", "July", "August", "September",
		"October", "November", "December" };

	public static final String shortMonthNames[] = new String[] {
		"Jan", "Feb", "Mar", "Apr", "May", "Jun",
		"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * Full month name, two-digit day, four-digit year and a 24-hour time of day.
	 */
	public static final SimpleDateFormat dateTimeFormat
		= new SimpleDateFormat ("MMMMM dd, yyyy HH:mm");
	
	/** Formats dates, and times in milliseconds since the epoch, as "2024-03-05 14:07:09". */
	public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static long timeMillis()
	{
		return now();
	}
	
	public static long now()
	{
		return System.currentTimeMillis();
	}

	/**
	 * @return CPU time of the current thread in milliseconds, or 0 if not supported
	 */
	public static long cpuTimeMillis()
	{
		long cpuTimeMillis = 0;
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		if (bean.isCurrentThreadCpuTimeSupported()) {
			cpuTimeMillis = bean.getCurrentThreadCpuTime();
		}
		// getCurrentThreadCpuTime reports nanoseconds, so dividing by 1,000,000 gives
		// milliseconds; when the JVM does not support thread CPU time the value stays 0 and 0 is
		// returned.
		return cpuTimeMillis / 1000000L;
	}

	public static long userTimeMillis()
	{
		long threadCpuMillis = 0;
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		if (bean.isCurrentThreadCpuTimeSupported()) {
			threadCpuMillis = bean.getCurrentThreadUserTime();
		}
		// User time leaves out time spent in the system; 2,500,000,000 ns becomes 2500 ms, and
		// without support the result is 0.
		return threadCpuMillis / 1000000L;
	}
	
	public static float elapsedSeconds(long start)
	{
		long tick = now();
		// Dividing by 1000f keeps the fraction, so a start taken 1500 ms ago gives 1.5.
		return (tick - start) / 1000f;
	}

	public static String formatElapsedSeconds(long start)
	{
		// The number comes from Formats.formatDecimal and the "s" marks seconds.
		return Formats.formatDecimal(elapsedSeconds(start)) + "s";
	}
	
	public static String formatElapsedSince(long start)
	{
		long millis = now() - start;
		return formatDuration(millis);
	}

	/**
	 * Formats a duration as hours, minutes and seconds
	 * @param millis
	 * @return formated HH:MM:SS
	 */
	public static String formatDuration(long millis)
	{
		// Integer division drops leftover milliseconds: 3,725,400 ms gives 3725 seconds, h 1, t
		// 125, m 2 and s 5, shown as 01:02:05. Hours do not wrap at 24, so 90,000,000 ms gives
		// 25:00:00.
		long totalSeconds = millis / 1000;
		DecimalFormat format = new DecimalFormat();
		// A minimum of two integer digits pads each part with a leading zero, and no fraction
		// digits are shown.
		format.setMinimumIntegerDigits(2);
		format.setMaximumFractionDigits(0);
		int h = (int) (totalSeconds / 3600);
		long t = totalSeconds % 3600;
		int m = (int) (t / 60);
		long s = t % 60;		
		return
				format.format(h)
			+ ":"
			+ format.format(m)
			+ ":"
			+ format.format(s)
			;			
	}

	public static String formatSmartDate(
		Date date,
		boolean showSeconds
	) {
		return formatSmartTime(date.getTime(), showSeconds);
	}
	
	public static String formatSmartTime(
		long time,
		boolean showSeconds
	) {
		Date date = new Date(time);
		// The time's calendar year and day of year are compared with the current ones in the
		// default time zone: the same day gives "Today at", the day before within the same year
		// gives "Yesterday at", and anything else gets the weekday and a full date.
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
			&& then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
		) {
			SimpleDateFormat reservedHtime = showSeconds
				? new SimpleDateFormat("HH:mm:ss aa")
				: new SimpleDateFormat("HH:mm aa")
			;
			return "Today at " + reservedHtime.format(date);
		}
		if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)-1
		) {
			SimpleDateFormat formatHtime = showSeconds
				? new SimpleDateFormat("HH:mm:ss aa")
				: new SimpleDateFormat("HH:mm aa")
				;
				return "Yesterday at " + formatHtime.format(date);
		}
			// The order of the date parts follows LocaleUtils: month first as MM/dd/yy, year first
			// as yy/MM/dd, and otherwise day first separated by dots; this branch uses a 12-hour
			// hour.
			SimpleDateFormat format = null;
			if (LocaleUtils.isMonthFirstLocale()) {
				format = showSeconds
						? new SimpleDateFormat("EEEE MM/dd/yy hh:mm:ss aa")
						: new SimpleDateFormat("EEEE MM/dd/yy hh:mm aa")
					;
			} else if (LocaleUtils.isYearFirstLocale()) {
				format = showSeconds
						? new SimpleDateFormat("EEEE yy/MM/dd hh:mm:ss aa")
						: new SimpleDateFormat("EEEE yy/MM/dd hh:mm aa")
					;
			} else {
				format = showSeconds
						? new SimpleDateFormat("EEEE dd.MM.yy hh:mm:ss aa")
						: new SimpleDateFormat("EEEE dd.MM.yy hh:mm aa")
					;
			}
		return format.format(date);
	}

	public static String monthName(boolean _short)
	{
		Calendar calendar = Calendar.getInstance();
		// The zero-based Calendar.MONTH value indexes either array directly.
		return _short ? shortMonthNames[calendar.get(Calendar.MONTH)]
					  : monthNames[calendar.get(Calendar.MONTH)];
	}

	public static String shortTimestamp()
	{
		// No year, and a 12-hour hour with no AM/PM marker.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd hh:mm:ss");
		Date now = new Date(now());
		String timestamp = format.format(now);		
		return timestamp;
	}

	public static String currentDateString() {
		Calendar c = Calendar.getInstance();
		// Date.toString gives the fixed English form of weekday, month, day, time, zone and year,
		// whatever the locale.
		String cDate = c.getTime().toString();
		return cDate;
	}

	public static String formatDate(Date date, boolean timeOfDay, boolean dayOfWeek, boolean withYear) {
		// The pattern is built from the flags; with all three set it becomes "EE MM/dd/yy hh aa",
		// which shows the short weekday, the date and the hour with AM/PM but no minutes.
		String weekday = "";
		String time = "";
		if(dayOfWeek) {
			weekday = "EE ";
		}
		if(timeOfDay) {
			time = " hh aa";
		}
		if (withYear) {
			return new SimpleDateFormat(weekday + "MM/dd/yy" + time).format(date);
		} else {
			return new SimpleDateFormat(weekday + "MM/dd" + time).format(date);
		}
	}

	/**
	 * The date and time of day in the styles of java.text.DateFormat (FULL 0, LONG 1, MEDIUM 2,
	 * SHORT 3) of the default locale; empty for no date.
	 */
	public static String formatDate(Date date, int dateStyle, int timeStyle)
	{
		// A null date returns an empty string, so callers can pass a missing date without
		// checking.
		if (date == null)
		{
			return "";
		}
		return java.text.DateFormat.getDateTimeInstance(dateStyle, timeStyle).format(date);
	}

	public static String formatDateMedium(Date date)
	{
		// The date part uses the SHORT style and only the time part uses MEDIUM.
		return formatDateTimeStyled(date, DateFormat.SHORT, DateFormat.MEDIUM);
	}
		
	public static String currentDateTime() {
		// The abbreviated zone name is appended so the text says which zone the time is in.
		return formatDateTimeStyled (new Date(), DateFormat.SHORT, DateFormat.MEDIUM)
			+ " "
			+ Clock.timeZoneName(true);
	}

	/** The current date and time with the time zone, as logs and generated files show them. */
	public static String timestamp() {
		return currentDateTime();
	}

	public static String getTimestamp() {
		return currentDateTime();
	}

	/** The time in milliseconds as a time of day, with the date in front when {@code withDate}. */
	public static String format(long millis, boolean withDate) {
		Date date = new Date(millis);
		// Without the date, only the MEDIUM time of day of the default locale is formatted.
		return withDate ? formatDateTimeStyled(date, DateFormat.SHORT, DateFormat.MEDIUM)
				: DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date);
	}

	public static String formatDateTimeStyled (Date date, int dateStyle, int timeStyle)
	{
		return DateFormat.getDateTimeInstance(
				dateStyle,
				timeStyle
			)
			.format(date);
	}
	
	public static String timeZoneName(boolean abbrev)
	{		
		Date currentDate = new Date();
		// The zzz pattern gives the short name for the current instant, which follows daylight
		// time; the long form comes from the default zone's getDisplayName, which is its
		// standard-time long name.
		SimpleDateFormat dateFormat = new SimpleDateFormat ("zzz");
		String tzName = 
			abbrev
				? dateFormat.format(currentDate)
				: Calendar.getInstance().getTimeZone().getDisplayName()
			;
		return tzName;
	}

	public static String timeZoneDisplayName() {
		// Passing false asks for the standard-time short name, even while daylight time is in
		// effect.
		return Calendar.getInstance().getTimeZone().getDisplayName(false, TimeZone.SHORT);		
	}
	
	public static String defaultTimeZoneName() {
		return timeZoneDisplayName();
	}

	/**
	 * converts localTime from localZone time to targetZone time
	 */
	public static Date convertTimeZone(
		Date localTime,
		TimeZone localZone,
		TimeZone targetZone
	) {
		// Each zone's offset is its raw offset plus its DST saving when the instant falls in
		// daylight time there, and the result moves the instant by the target offset minus the
		// local one. For example, a local raw offset of -7 h in daylight time plus 1 h gives -6 h;
		// a target of 0 h with no daylight time gives 0, so the date moves forward 6 hours.
		long sdiff = 0;
		if (localZone.inDaylightTime(localTime)) {
			sdiff = localZone.getDSTSavings();
		}
		long stzo = localZone.getRawOffset() + sdiff;
		long tdiff = 0;
		if (targetZone.inDaylightTime(localTime)) {
			tdiff = targetZone.getDSTSavings();
		}
		long ttzo = targetZone.getRawOffset() + tdiff;
		return new Date(localTime.getTime() + (ttzo - stzo));
	}

	public static Date convertTimeZoneByName(
		Date localTime,
		String localZoneName,
		String targetZoneName
	) {
		// Names that match when case is ignored skip the lookup and return the same Date object.
		if (localZoneName.equalsIgnoreCase(targetZoneName)) {
			return localTime;
		}
		// TimeZone.getTimeZone falls back to GMT for an id it does not know.
		TimeZone localZone = TimeZone.getTimeZone(localZoneName);
		TimeZone targetZone = TimeZone.getTimeZone(targetZoneName);
		return convertTimeZone(
			localTime,
			localZone,
			targetZone
		);
	}
	
	public static long timeIfLogging(boolean isLogging)
	{
		// When isLogging is true this returns now only if AppEnvironment.isLicensed and otherwise
		// 0; when it is false it always returns now.
		return isLogging
			? AppEnvironment.isLicensed()
				? now()
				: 0
			: now()
			;
	}

	/**
	 * Prints the message if at least logIfGreaterThanSeconds have passed since start.
	 */
	public static void logIfSlow(
		String message,
		long start,
		float logIfGreaterThanSeconds,
		boolean inlicensedBBTBOnly
	) {
		// With the flag set and no licence, nothing is checked; otherwise the message prints once
		// the elapsed seconds reach the threshold. A start 2.5 s ago with a threshold of 2 prints,
		// and one 1.9 s ago does not.
		if (inlicensedBBTBOnly && !AppEnvironment.isLicensed()) {
			return;
		}
		float delta = Clock.elapsedSeconds(start);
		if (delta < logIfGreaterThanSeconds) {
			return;
		}
		AppEnvironment.printLine(message);
	}

	public static String fileTimestamp() {
		Calendar c = Calendar.getInstance();
		// Only digits and one underscore, so the result fits in a file name; hh is a 12-hour hour.
		String cDate = new SimpleDateFormat("yyyyMMdd_hhmmss").format(c.getTime());
		return cDate;
	}

	public static void sortDatesDescending(ArrayList<Date> data) {
		// Sorts the list in place, newest first.
		Collections.sort(data, new DateDescendingComparator());
	}

	public static long daysBetweenMillis (long leftMS, long rightMS) {
		// The order of the arguments does not matter and partial days are dropped, so two times 47
		// hours apart count as 1 day; the product 86,400,000 fits in an int.
		long MILLIS_IN_DAY = 1000*60*60*24;
		return Math.abs(leftMS - rightMS)/MILLIS_IN_DAY;
	}

	public static long daysBetween(Date left, Date right) {
		return daysBetweenMillis(left.getTime(), right.getTime());
	}

	public static String underscoreTimestamp() {
		Calendar c = Calendar.getInstance();
		// The leading underscore lets the result be appended straight to a base name; HH gives a
		// 24-hour hour.
		String cDate = new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss").format(c.getTime());
		return cDate;
	}

	/**
	 * Get current date and time formatted.
	 *
	 * @return String with format "M/d/yy hh:mm:ss a z"
	 */
	public static String getFormattedDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yy hh:mm:ss a z");
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * Functions for converting milliseconds to general time units.
	 */
	public static long elapsedDays(long millis) {
		// These convert the whole length and truncate toward zero: 7,199,999 ms is 1 hour, 119
		// minutes or 7199 seconds.
		return TimeUnit.MILLISECONDS.toDays(millis);
	}

	public static long elapsedHours(long millis) {
		return TimeUnit.MILLISECONDS.toHours(millis);
	}

	public static long elapsedMinutes(long millis) {
		return TimeUnit.MILLISECONDS.toMinutes(millis);
	}

	public static long wholeSeconds(long millis) {
		return TimeUnit.MILLISECONDS.toSeconds(millis);
	}

	public static long dayOfYearPart(long millis){
		// These take one field of a duration rather than its total: 90,061,001 ms gives 1 for each
		// of dayOfYearPart, hoursPart, minutesPart, secondsPart and millisPart. The day field
		// wraps every 365 days.
		return (((millis / 1000) / 60) / 60) / 24 % 365;
	}

	public static long hoursPart(long millis) {
		return ((millis / 1000) / 60) / 60 % 24;
	}

	public static long minutesPart(long millis) {
		return (millis / 1000) / 60 % 60;
	}

	public static long secondsPart(long millis) {
		return (millis / 1000) % 60;
	}

	public static long millisPart(long millis) {
		return millis % 1000;
	}

	/**
	 * Format elapsed milliseconds as "Xms", "XXs", "XXm XXs", "XXh XXm XXs".
	 * @param millis Milliseconds to format.
	 * @return formatted duration
	 */
	public static String formatMillis(long millis) {
		// Under one second the raw milliseconds are printed, such as 999ms. From one second on,
		// the milliseconds are dropped and the largest non-zero unit chooses the form: 61,500
		// gives 01m 01s, and 3,600,000 gives 01h 00m 00s.
		if(millis<1000) return String.format("%dms", millis);

		long seconds = millis/1000;
		long hh=seconds/3600;
		long mm=seconds%3600/60;
		long ss=seconds%60;

		if(hh>0) return String.format("%02dh %02dm %02ds", hh, mm, ss);
		else if(mm>0) return String.format("%02dm %02ds", mm, ss);
		else return String.format("%02ds", ss);
	}

	public static long nowMillis() {
		return now();
	}

	/** The time of the high-resolution clock, in nanoseconds, for measuring durations. */
	public static long currentNanos() {
		return System.nanoTime();
	}

	/** The whole seconds passed since the time (in milliseconds since the epoch). */
	public static long secondsSince(long millis) {
		return (now() - millis) / 1000L;
	}

	/** The short name of the time zone of this site, such as "MST" or "IST". */
	public static String getSiteTimeZone() {
		return timeZoneName(true);
	}

	/** The id of the default time zone, such as "America/Denver". */
	public static String getZoneName() {
		return TimeZone.getDefault().getID();
	}

	/** The date moved from one time zone to another (see convertTimeZoneByName). */
	public static Date convertDate(Date date, String fromZone, String toZone) {
		return convertTimeZoneByName(date, fromZone, toZone);
	}
}
