/*
 * Converts java.util.Date values to and from JSON strings, and only for the exact Date type:
 * factory b hands out a new adapter when the token's field a is Date.class and returns null
 * otherwise. Each adapter keeps an ordered list of DateFormat objects built in the constructor.
 * read tries them in list order and, when every one throws ParseException, falls back to a
 * hand-written ISO 8601 parser. write formats with the first entry only. read and write both lock
 * on the adapter because DateFormat instances carry mutable state while parsing or formatting.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory b = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, vb.a_2<T> typeToken) {
            // The comparison is by identity, so a subclass such as java.sql.Timestamp gets null
            // from this factory.
            if (typeToken.a == Date.class) {
                return new DateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * Order matters: entry 0 is the US medium date-time format, which write uses, so US-style text
     * is also the first thing read tries.
     */
    public final ArrayList<DateFormat> a = new ArrayList<>();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        this.a.add(DateFormat.getDateTimeInstance(2, 2, locale));
        // The default-locale format is added only when that locale differs from US, so the list
        // holds no duplicate that would parse the same way.
        if (!Locale.getDefault().equals(locale)) {
            this.a.add(DateFormat.getDateTimeInstance(2, 2));
        }
        // When JavaVersion.a is at least 9, an explicit US pattern is appended as the last attempt
        // before the ISO fallback.
        if (JavaVersion.a >= 9) {
            this.a.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
        }
    }

    @Override
    public final Object read(wb.a_2 reader) throws IOException {
        // For a NULL token, Q is called and null is returned without reading a string.
        if (reader.Z() == wb.b_2.NULL) {
            reader.Q();
            return null;
        }
        String value = reader.T();
        // One lock covers every parse attempt, because DateFormat.parse changes the format's
        // internal calendar.
        synchronized (this) {
            for (DateFormat format : this.a) {
                try {
                    // DateFormat.parse(String) may succeed on a prefix of the text, so a value
                    // with trailing characters can still return here.
                    return format.parse(value);
                } catch (ParseException ignored) {
                    // try the next format
                }
            }
            // none of the formats matched, fall back to ISO 8601
            ParsePosition position = new ParsePosition(0);
            try {
                // position was just created, so offset is 0 and the fallback reads value from its
                // start; the layout is a four-digit year, two-digit month and two-digit day, each
                // separator optional.
                int offset = position.getIndex();

                // Traced for "2024-03-15T10:20:30.5Z": the '-' check at 4 moves monthStart to 5,
                // dayStart becomes 7 and then 8 after the second '-', and end lands on 10 where
                // the 'T' is.
                int monthStart = offset + 4;
                int year = tb.a_2.b(offset, monthStart, value);
                if (tb.a_2.a(value, monthStart, '-')) {
                    monthStart = offset + 5;
                }

                int dayStart = monthStart + 2;
                int month = tb.a_2.b(monthStart, dayStart, value);
                if (tb.a_2.a(value, dayStart, '-')) {
                    dayStart = monthStart + 3;
                }

                int end = dayStart + 2;
                int day = tb.a_2.b(dayStart, end, value);
                boolean hasTime = tb.a_2.a(value, end, 'T');

                // A bare date gives midnight in the JVM default zone, because this
                // GregorianCalendar constructor uses that zone; month - 1 maps the 1-based month
                // onto Calendar's 0-based months.
                if (!hasTime && value.length() <= end) {
                    Calendar calendar = new GregorianCalendar(year, month - 1, day);
                    position.setIndex(end);
                    return calendar.getTime();
                }

                int hour;
                int minutes;
                int seconds;
                int milliseconds;
                if (hasTime) {
                    // The hour starts at dayStart + 3, just past the 'T'; in the example it covers
                    // 11–12, the ':' at 13 moves minuteStart to 14, and the ':' at 16 moves end to
                    // 17.
                    int minuteStart = dayStart + 5;
                    hour = tb.a_2.b(dayStart + 3, minuteStart, value);
                    if (tb.a_2.a(value, minuteStart, ':')) {
                        minuteStart = dayStart + 6;
                    }
                    end = minuteStart + 2;
                    minutes = tb.a_2.b(minuteStart, end, value);
                    if (tb.a_2.a(value, end, ':')) {
                        end = minuteStart + 3;
                    }

                    char next;
                    // Seconds are optional: when the text ends or a zone marker follows the
                    // minutes, seconds and milliseconds stay 0.
                    if (value.length() > end && (next = value.charAt(end)) != 'Z' && next != '+' && next != '-') {
                        int secondsEnd = end + 2;
                        seconds = tb.a_2.b(end, secondsEnd, value);
                        // leap seconds are clamped
                        if (seconds > 59 && seconds < 63) {
                            seconds = 59;
                        }
                        if (tb.a_2.a(value, secondsEnd, '.')) {
                            // The scan assumes one digit at end + 3 and moves fractionEnd past any
                            // further digits; in the example it stops at the 'Z' at 21.
                            int fractionStart = end + 3;
                            int fractionEnd = end + 4;
                            while (true) {
                                if (fractionEnd >= value.length()) {
                                    fractionEnd = value.length();
                                    break;
                                }
                                char digit = value.charAt(fractionEnd);
                                if (digit < '0' || digit > '9') {
                                    break;
                                }
                                fractionEnd++;
                            }
                            // only the first three fraction digits count
                            int parseEnd = Math.min(fractionEnd, end + 6);
                            milliseconds = tb.a_2.b(fractionStart, parseEnd, value);
                            int digits = parseEnd - fractionStart;
                            // Short fractions are scaled to milliseconds: ".5" reads one digit and
                            // becomes 500, ".25" becomes 250.
                            if (digits == 2) {
                                milliseconds *= 10;
                            } else if (digits == 1) {
                                milliseconds *= 100;
                            }
                            // end skips every fraction digit, so digits beyond the third are
                            // consumed without affecting milliseconds.
                            end = fractionEnd;
                        } else {
                            end = secondsEnd;
                            milliseconds = 0;
                        }
                    } else {
                        seconds = 0;
                        milliseconds = 0;
                    }
                } else {
                    hour = 0;
                    minutes = 0;
                    seconds = 0;
                    milliseconds = 0;
                }

                // On this path a zone indicator is required, even for a value that has a time.
                if (value.length() <= end) {
                    throw new IllegalArgumentException("No time zone indicator");
                }
                char indicator = value.charAt(end);
                TimeZone timeZone = tb.a_2.a;
                int zoneEnd;
                if (indicator == 'Z') {
                    zoneEnd = end + 1;
                } else if (indicator == '+' || indicator == '-') {
                    String zone = value.substring(end);
                    if (zone.length() < 5) {
                        // A short offset such as "+05" is padded to "+0500" before lookup; zoneEnd
                        // counts the padded length, so it can point past the end of value.
                        zone = zone + "00";
                    }
                    zoneEnd = end + zone.length();
                    if (!"+0000".equals(zone) && !"+00:00".equals(zone)) {
                        String zoneId = "GMT" + zone;
                        timeZone = TimeZone.getTimeZone(zoneId);
                        String actualId = timeZone.getID();
                        // TimeZone.getTimeZone returns GMT for an ID it does not know, so any
                        // resolved ID that differs from the request, even with colons removed, is
                        // rejected; "GMT+0500" resolves to "GMT+05:00" and is accepted.
                        if (!actualId.equals(zoneId) && !actualId.replace(":", "").equals(zoneId)) {
                            throw new IndexOutOfBoundsException("Mismatching time zone indicator: "
                                    + zoneId + " given, resolves to " + timeZone.getID());
                        }
                    }
                } else {
                    throw new IndexOutOfBoundsException("Invalid time zone indicator '" + indicator + "'");
                }

                Calendar calendar = new GregorianCalendar(timeZone);
                // Non-lenient mode makes getTime throw IllegalArgumentException for out-of-range
                // fields such as month 13, and the catch below handles it.
                calendar.setLenient(false);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minutes);
                calendar.set(Calendar.SECOND, seconds);
                calendar.set(Calendar.MILLISECOND, milliseconds);
                position.setIndex(zoneEnd);
                return calendar.getTime();
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                String quoted = value == null ? null : "\"" + value + "\"";
                String message = e.getMessage();
                if (message == null || message.isEmpty()) {
                    message = "(" + e.getClass().getName() + ")";
                }
                ParseException parseException = new ParseException("Failed to parse date [" + quoted + "]: " + message,
                        position.getIndex());
                parseException.initCause(e);
                throw new JsonSyntaxException(value, parseException);
            }
        }
    }

    @Override
    public final void write(wb.c_2 writer, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            if (date == null) {
                // Null goes through writer.l(); other dates are formatted by entry 0 under the
                // same lock as read, because formatting also changes the shared DateFormat.
                writer.l();
            } else {
                writer.O(this.a.get(0).format(date));
            }
        }
    }
}
