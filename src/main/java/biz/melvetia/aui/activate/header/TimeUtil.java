/*
 * Formats durations as localized text for tariff headers and labels. makeTimeLeftForApp picks a
 * status label or, for a granted app, passes the time to expiry to makeTimeLeft. makeTimeLeft
 * rounds up to whole minutes, splits the duration into days, hours and minutes, and gathers short
 * or long unit strings. makeTimeLeftWithTimeUnit then assembles them with prefix and suffix.
 * makeTariffLabel and makeTariffLabelWithTimeUnit do the same for a tariff length in seconds,
 * always with long plural units and plain spaces.
 */
package biz.melvetia.aui.activate.header;

import android.content.res.Resources;

import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.lib.time.LibTime;
import appdata.android.parent.R;

import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class TimeUtil {

    public static String makeTimeLeft(Resources res, Duration duration,
            boolean longFormat, String suffix) {
        String hours;
        String days;
        String minutes;
        // Rounding up to minute
        Duration adjusted = duration.getStandardSeconds() > 0 ?
                duration.plus(Duration.standardSeconds(60 - 1)) : duration;

        // Adding 59 seconds to any duration of at least one whole second rounds partial minutes
        // up: 61 s becomes 120 s and shows 2 minutes. 60 s becomes 119 s and still shows 1 minute,
        // since seconds are never printed. The second normalization folds weeks into days, so 200
        // hours becomes 8 days 8 hours.
        Period period = new Period(adjusted).normalizedStandard()
                .normalizedStandard(PeriodType.dayTime());

        final String separatorBetweenValueAndUnit = longFormat ?
                res.getString(R.string.tariff_duration_separator_between_value_and_unit_long) :
                res.getString(R.string.tariff_duration_separator_between_value_and_unit_short);

        final String separatorAfterValueUnitGroup = longFormat ?
                res.getString(R.string.tariff_duration_separator_after_value_and_unit_group_long) :
                res.getString(R.string.tariff_duration_separator_after_value_and_unit_group_short);

        final String prefix = longFormat ? res.getString(R.string.tariff_duration_prefix_long) :
                res.getString(R.string.tariff_duration_prefix_short);

        // Long format picks a plural form by the field's own count; short format uses one fixed
        // unit string whatever the count.
        days = longFormat ? res.getQuantityString(
                R.plurals.tariff_length_unit_day_long, period.getDays()) :
                res.getString(R.string.tariff_length_unit_day_short);

        hours = longFormat ? res.getQuantityString(
                R.plurals.tariff_length_unit_hour_long, period.getHours()) :
                res.getString(R.string.tariff_length_unit_hour_short);

        minutes = longFormat ? res.getQuantityString(
                R.plurals.tariff_length_unit_minute_long, period.getMinutes()) :
                res.getString(R.string.tariff_length_unit_minute_short);

        return makeTimeLeftWithTimeUnit(separatorBetweenValueAndUnit, separatorAfterValueUnitGroup,
                prefix, suffix, days, hours, minutes, period);
    }

    public static String makeTimeLeftForApp(Resources res, App app, LibTime now,
            boolean longFormat) {
        String text;
        // Offline mode is checked first, so an offline app shows the offline label even while
        // granted.
        if (app.isInOfflineMode()) {
            text = res.getString(R.string.inapp_scr_home_content_apps_tab_offline_label_offline);
        } else if (app.isGranted(now) && !app.getExpiresAt().isBefore(now)) {
            if (Hint.AppType.OPERATOR.equals(app.getHint().getAppType())) {
                text = res.getString(R.string.inapp_scr_home_content_apps_tab_active_label_operator_app);
            } else {
                text = makeTimeLeft(res, new Duration(
                        app.getExpiresAt().getLibTime() - now.getLibTime()),
                        longFormat, longFormat ?
                                res.getString(R.string.tariff_duration_suffix_long) :
                                res.getString(R.string.tariff_duration_suffix_short)
                );
            }
        } else {
            // Not granted or already expired: a purchased app reads as expired, and any other as
            // having no access.
            text = app.isPurchased() ?
                    res.getString(R.string.inapp_scr_home_content_apps_tab_offline_label_expired) :
                    res.getString(R.string.inapp_scr_home_content_apps_tab_offline_label_no_access);
        }
        return text;
    }

    protected static String makeTimeLeftWithTimeUnit(
            final String separatorBetweenValueAndUnit,
            final String separatorAfterValueUnitGroup,
            final String prefix,
            final String suffix,
            final String days, final String hours, final String minutes, final Period period) {
        String result;
        // Over 30 days, or any week, month or year field, shows a flat 30 days; periods from
        // makeTimeLeft have no such fields, so only the day count can trigger it there. For
        // example, 45 days prints prefix, "30", the day unit and suffix.
        if (period.getWeeks() != 0 || period.getMonths() != 0 ||
                period.getYears() != 0 || period.getDays() > 30) {
            result = prefix + separatorAfterValueUnitGroup + "30" +
                    separatorBetweenValueAndUnit + days + separatorAfterValueUnitGroup + suffix;
            result = result.trim();
        } else {
            PeriodFormatterBuilder fbuilder = new PeriodFormatterBuilder();

            if (period.getDays() != 0) {
                fbuilder.appendDays().appendSuffix(separatorBetweenValueAndUnit + days)
                        .appendSeparator(separatorAfterValueUnitGroup);
            }

            // Seconds are never printed and zero hours or minutes are left out, so 2 hours 0
            // minutes prints only the hours part. The group separator appears only between two
            // printed fields.
            PeriodFormatter f = fbuilder.appendHours().appendSuffix(separatorBetweenValueAndUnit + hours)
                    .appendSeparator(separatorAfterValueUnitGroup)
                    .appendMinutes().appendSuffix(separatorBetweenValueAndUnit + minutes)
                    .printZeroNever().toFormatter();

            result = f.print(period);


            // Empty output falls back to a zero-minute label between the prefix and suffix.
            if (result.isEmpty()) {
                result = "0" + separatorBetweenValueAndUnit + minutes;
            }
            // trim drops whitespace left at either end, for example when the prefix or suffix
            // resource is empty and the separator is a space.
            result = prefix + separatorAfterValueUnitGroup + result + separatorAfterValueUnitGroup + suffix;
            result = result.trim();
        }
        return result;
    }

    public static String makeTariffLabel(Resources res, int duration) {
        String hours;
        String days;
        String minutes;
        // duration is in seconds; multiplying by 1000L makes the product a long, so large counts
        // do not overflow int. Normalizing to day-time turns 90061 seconds into 1 day 1 hour 1
        // minute 1 second.
        Period period = new Period(duration * 1000L,
                PeriodType.dayTime()).normalizedStandard(PeriodType.dayTime());

        days = res.getQuantityString(
                R.plurals.tariff_length_unit_day_long, period.getDays());

        hours = res.getQuantityString(
                R.plurals.tariff_length_unit_hour_long, period.getHours());

        minutes = res.getQuantityString(
                R.plurals.tariff_length_unit_minute_long,
                period.getMinutes() == 0 && period.getSeconds() > 0 ? 1 : period.getMinutes());
        return makeTariffLabelWithTimeUnit(days, hours, minutes, period);
    }

    protected static String makeTariffLabelWithTimeUnit(final String days,
            final String hours, final String minutes, Period periodInSeconds) {
        PeriodFormatter f = new PeriodFormatterBuilder()
                .appendDays().appendSuffix(" " + days)
                .appendSeparator(" ")
                .appendHours().appendSuffix(" " + hours)
                .appendSeparator(" ")
                .appendMinutes().appendSuffix(" " + minutes)
                .printZeroNever()
                .toFormatter();
        String result = String.format("%s", f.print(periodInSeconds));

        // Only the seconds field is checked: a blank print shows one minute when seconds remain
        // and zero minutes otherwise. Any printed result is trimmed, and runs of spaces collapse
        // to one.
        if (result.trim().isEmpty() && periodInSeconds.getSeconds() > 0) {
            result = String.format("%s", f.print(Period.minutes(1)));
        } else if (result.trim().isEmpty() && periodInSeconds.getSeconds() <= 0) {
            result = String.format("%s", f.print(Period.minutes(0)));
        } else {
            result = result.trim().replaceAll(" +", " ");
        }
        return result;
    }

}
