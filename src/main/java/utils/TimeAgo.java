package utils;

import android.content.Context;
import android.content.res.Resources;

import com.brivovia.teenpattithreecardspoker.R;

/**
 * Turns a past moment into words such as "5 minutes ago", built as prefix + words + suffix from the
 * time_ago_* strings, so the text follows the current language. The plural strings take the count
 * as their %d argument.
 */
public class TimeAgo {

	Context context;

	public TimeAgo(Context context) {
		this.context = context;
	}

	/**
	 * Rounds to the nearest unit: under 45 s counts as seconds, under 90 s as one minute, under 45
	 * min as minutes, under 90 min as one hour, under 24 h as hours, under 42 h as one day, under
	 * 30 days as days, under 45 days as one month, under a year as months, under 1.5 years as one
	 * year, and years beyond that. A time in the future is measured the same way.
	 */
	public String timeAgo(long millis) {
		// A future time gives a negative difference. Only its size is used below.
		long diff = System.currentTimeMillis() - millis;
		Resources r = context.getResources();

		String prefix = r.getString(R.string.time_ago_prefix);
		String suffix = r.getString(R.string.time_ago_suffix);

		double seconds = Math.abs(diff) / 1000d;
		double minutes = seconds / 60d;
		double hours = minutes / 60d;
		double days = hours / 24d;
		// A year is taken as 365 days, with leap days ignored.
		double years = days / 365d;

		String words;
		if (seconds < 45) {
			// Math.round gives a long, which fills the %d of the string. 44.6 s shows as 45.
			words = r.getString(R.string.time_ago_seconds, Math.round(seconds));
		} else if (seconds < 90) {
			words = r.getString(R.string.time_ago_minute, 1);
		} else if (minutes < 45) {
			words = r.getString(R.string.time_ago_minutes, Math.round(minutes));
		} else if (minutes < 90) {
			words = r.getString(R.string.time_ago_hour, 1);
		} else if (hours < 24) {
			words = r.getString(R.string.time_ago_hours, Math.round(hours));
		} else if (hours < 42) {
			words = r.getString(R.string.time_ago_day, 1);
		} else if (days < 30) {
			words = r.getString(R.string.time_ago_days, Math.round(days));
		} else if (days < 45) {
			words = r.getString(R.string.time_ago_month, 1);
		} else if (days < 365) {
			// A month is taken as 30 days. 200 days gives 6.67, shown as 7, and 50 days shows as
			// 2.
			words = r.getString(R.string.time_ago_months, Math.round(days / 30));
		} else if (years < 1.5) {
			words = r.getString(R.string.time_ago_year, 1);
		} else {
			words = r.getString(R.string.time_ago_years, Math.round(years));
		}

		StringBuilder sb = new StringBuilder();
		// An empty prefix or suffix adds no space. trim also removes spaces that the strings carry
		// at their edges.
		if (prefix.length() > 0) {
			sb.append(prefix).append(" ");
		}
		sb.append(words);
		if (suffix.length() > 0) {
			sb.append(" ").append(suffix);
		}
		return sb.toString().trim();
	}
}
