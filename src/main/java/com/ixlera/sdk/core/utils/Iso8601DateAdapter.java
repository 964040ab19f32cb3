package com.ixlera.sdk.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A simple type adapter for {@link Date} objects in ISO 8601 format. This adapter loses some
 * information: it only keeps millisecond precision, discards the time zone
 * offset, and neglects to save whether the date was specified with UTC 'Z'
 * offset, or an explicit offset. The date is always written using the UTC 'Z'
 * offset. The deserializer has no problem with offsets other than 'Z'.
 */
public final class Iso8601DateAdapter extends TypeAdapter<Date> {

    /**
     * Writes always use UTC, so the offset is 0 and the output always ends in 'Z'.
     */
    private final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        String dateStr = formatDate(value, true, utcZone);
        out.value(dateStr);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        try {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    // Parsing starts at index 0 of the whole string.
                    return parseDate(date, new ParsePosition(0));
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Formats Date as ISO 8601 string. Fractional seconds are optional.
     */
    private static String formatDate(Date date, boolean millis, TimeZone tz) {
        Calendar calendar = new GregorianCalendar(tz, Locale.US);
        calendar.setTime(date);

        // estimate capacity of buffer as close as we can (yeah, that's pedantic ;)
        int capacity = "yyyy-MM-ddThh:mm:ss".length();
        // For UTC with millis the buffer is 19 + 4 + 1 = 24 characters.
        capacity += millis ? ".sss".length() : 0;
        capacity += tz.getRawOffset() == 0 ? "Z".length() : "+hh:mm".length();
        StringBuilder formatted = new StringBuilder(capacity);

        padInt(formatted, calendar.get(Calendar.YEAR), "yyyy".length());
        formatted.append('-');
        // Calendar.MONTH is zero-based, hence the +1.
        padInt(formatted, calendar.get(Calendar.MONTH) + 1, "MM".length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), "dd".length());
        formatted.append('T');
        padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), "hh".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.MINUTE), "mm".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.SECOND), "ss".length());
        if (millis) {
            formatted.append('.');
            padInt(formatted, calendar.get(Calendar.MILLISECOND), "sss".length());
        }

        // The offset is taken at the instant itself, so daylight saving is included. The capacity
        // estimate above uses the raw offset instead.
        int offset = tz.getOffset(calendar.getTimeInMillis());
        if (offset != 0) {
            // Example: an offset of -19,800,000 ms gives minutes |(-330) % 60| = 30 and hours |-5|
            // = 5, written as "-05:30".
            int minutes = Math.abs((offset / (60 * 1000)) % 60);
            int hours = Math.abs((offset / (60 * 60 * 1000)));
            formatted.append(offset >= 0 ? '+' : '-');
            padInt(formatted, hours, "hh".length());
            formatted.append(':');
            padInt(formatted, minutes, "mm".length());
        } else {
            formatted.append('Z');
        }

        return formatted.toString();
    }

    /**
     * Left-pads with zeros up to length, and longer values are appended whole. For example, 7 with
     * length 2 gives "07", and 12345 with length 4 gives "12345".
     */
    private static void padInt(StringBuilder buffer, int value, int length) {
        String strValue = Integer.toString(value);
        for (int i = length - strValue.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(strValue);
    }

    /**
     * Accepts both basic and extended forms because every separator is optional, but a time zone
     * indicator is required. Every internal failure surfaces as a ParseException carrying the
     * unchanged start index.
     */
    private static Date parseDate(String date, ParsePosition pos) throws ParseException {
        try {
            int offset = pos.getIndex();

            // Writing offset += 4 inside the call passes both bounds and moves offset past the
            // field in one step.
            int year = parseInt(date, offset, offset += 4);
            if (checkOffset(date, offset, '-')) {
                offset += 1;
            }

            int month = parseInt(date, offset, offset += 2);
            if (checkOffset(date, offset, '-')) {
                offset += 1;
            }

            int day = parseInt(date, offset, offset += 2);
            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0; // always use 0 otherwise returned date will include millis of current time

            // Without 'T', a date-only value keeps the time 00:00:00.000, but a zone indicator
            // must still follow.
            if (checkOffset(date, offset, 'T')) {

                hour = parseInt(date, offset += 1, offset += 2);
                if (checkOffset(date, offset, ':')) {
                    offset += 1;
                }

                minutes = parseInt(date, offset, offset += 2);
                if (checkOffset(date, offset, ':')) {
                    offset += 1;
                }
                // second and milliseconds can be optional
                if (date.length() > offset) {
                    char c = date.charAt(offset);
                    // A sign or 'Z' directly after the minutes means the seconds were omitted.
                    if (c != 'Z' && c != '+' && c != '-') {
                        seconds = parseInt(date, offset, offset += 2);
                        if (checkOffset(date, offset, '.')) {
                            // Exactly three fraction digits are read. Any extra digit leaves
                            // offset on a digit, which then fails the zone check below.
                            milliseconds = parseInt(date, offset += 1, offset += 3);
                        }
                    }
                }
            }

            if (date.length() <= offset) {
                throw new IllegalArgumentException("No time zone indicator");
            }

            String timezoneId;
            char timezoneIndicator = date.charAt(offset);

            if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                // Everything after the sign is taken as the offset, so "+02:00" becomes
                // "GMT+02:00".
                String timezoneOffset = date.substring(offset);
                timezoneId = "GMT" + timezoneOffset;
                offset += timezoneOffset.length();
            } else if (timezoneIndicator == 'Z') {
                timezoneId = "GMT";
                offset += 1;
            } else {
                throw new IndexOutOfBoundsException("Invalid time zone indicator " + timezoneIndicator);
            }

            TimeZone timezone = TimeZone.getTimeZone(timezoneId);
            // TimeZone.getTimeZone falls back to GMT for an ID it cannot parse, so an ID mismatch
            // (ignoring colons) means the offset text was rejected.
            if (!timezone.getID().equals(timezoneId) && !timezone.getID().replace(":", "").equals(timezoneId)) {
                throw new IndexOutOfBoundsException();
            }

            Calendar calendar = new GregorianCalendar(timezone);
            // A non-lenient calendar rejects out-of-range fields such as month 13 when getTime()
            // runs, and that IllegalArgumentException becomes a ParseException.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);

            // The position advances only on success.
            pos.setIndex(offset);
            return calendar.getTime();

        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            String input;
            if (date == null) {
                input = null;
            } else {
                input = '\'' + date + '\'';
            }
            throw new ParseException("Failed to parse date [" + input + "]: " + e.getMessage(), pos.getIndex());
        }
    }

    /**
     * Check if the expected character exist at the given offset in the value.
     *
     * @param value  the string to check at the specified offset
     * @param offset the offset to look for the expected character
     * @param expected the expected character
     * @return true if the expected character exist at the given offset
     */
    private static boolean checkOffset(String value, int offset, char expected) {
        return (offset < value.length()) && (value.charAt(offset) == expected);
    }

    /**
     * Parse an integer located between 2 given offsets in a string
     *
     * @param value the string to parse
     * @param beginIndex the start index for the integer in the string
     * @param endIndex the end index for the integer in the string
     * @return the int
     * @throws NumberFormatException if the value is not a number
     */
    private static int parseInt(String value, int beginIndex, int endIndex) throws NumberFormatException {
        // A reversed or out-of-range span throws here. An empty span (begin equals end) returns 0.
        if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
            throw new NumberFormatException(value);
        }
        // use same logic as in Integer.parseInt() but less generic we're not supporting negative values
        int i = beginIndex;
        // Digits are accumulated as a negative value, as in Integer.parseInt. For example, "07"
        // gives -0, then -7, and returns 7.
        int result = 0;
        int digit;
        if (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value);
            }
            result = -digit;
        }
        while (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value);
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }

}
