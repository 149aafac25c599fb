/*
 * Builds XML date-time values through the DatatypeFactory API, while all three Duration factories
 * throw UnsupportedOperationException. Each calendar route (no argument, a GregorianCalendar,
 * separate fields or a lexical string) ends in buildCalendar, which wraps a GregorianCalendar and
 * a preformatted "yyyy-MM-ddTHH:mm:ssZ" string in an anonymous XMLGregorianCalendar. The wrapper's
 * field getters read the wrapped calendar, its string forms return the stored text, and it reports
 * offset zero and a UTC zone. Every route except the string one passes through
 * fromGregorianCalendar, which re-expresses the instant in UTC; the string route keeps the parsed
 * fields as written.
 */
package com.talvatia.pay.saas.thirdPay.compat;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Android平台DatatypeFactory替代实现
 */

public class AndroidDatatypeFactory extends DatatypeFactory {
    
    /**
     * Every overload throws, so any caller that asks this factory for a Duration fails at the call
     * rather than getting a partial value.
     */
    @Override
    public Duration newDuration(String lexicalRepresentation) {
        throw new UnsupportedOperationException("newDuration not supported");
    }
    
    @Override
    public Duration newDuration(long durationInMillis) {
        throw new UnsupportedOperationException("newDuration not supported");
    }
    
    @Override
    public Duration newDuration(boolean isPositive, BigInteger years, BigInteger months, BigInteger days,
                              BigInteger hours, BigInteger minutes, BigDecimal seconds) {
        throw new UnsupportedOperationException("newDuration not supported");
    }
    
    @Override
    public XMLGregorianCalendar newXMLGregorianCalendar() {
        // Takes the current instant in UTC; the text form drops the milliseconds, although the
        // wrapped calendar still holds them.
        return fromGregorianCalendar(new GregorianCalendar(TimeZone.getTimeZone("UTC")));
    }
    
    @Override
    public XMLGregorianCalendar newXMLGregorianCalendar(String lexicalRepresentation) {
        // Null or unparseable input throws IllegalArgumentException; see parseISO8601.
        return parseISO8601(lexicalRepresentation);
    }
    
    @Override
    public XMLGregorianCalendar newXMLGregorianCalendar(GregorianCalendar cal) {
        // Gives the same instant seen in UTC. For example, 10:30 in a +08:00 calendar becomes
        // 02:30Z, and a null calendar fails with NullPointerException when its time is read.
        return fromGregorianCalendar(cal);
    }
    
    @Override
    public XMLGregorianCalendar newXMLGregorianCalendar(BigInteger year, int month, int day, int hour,
                                                      int minute, int second, BigDecimal fractionalSecond, int timezone) {
        // A null year becomes 0, and a year beyond int range is truncated by intValue. The fields
        // are interpreted at the given offset in minutes, or in UTC when it is undefined.
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        if (timezone != DatatypeConstants.FIELD_UNDEFINED) {
            // The offset is in minutes, and multiplying by 60000 gives the milliseconds
            // SimpleTimeZone expects; 480 becomes 28,800,000 ms, which is +08:00.
            cal.setTimeZone(new SimpleTimeZone(timezone * 60000, "Custom"));
        }
        // The new calendar starts at the current time, so clearing it is what lets an undefined
        // field fall to its default (January, day 1, hour 0) instead of keeping today's value.
        cal.clear();
        // 安全地处理BigInteger到int的转换
        int yearValue = (year != null) ? year.intValue() : 0;
        cal.set(Calendar.YEAR, yearValue);
        // XML months run 1 to 12 and Calendar months 0 to 11, so 12 is stored as 11.
        if (month != DatatypeConstants.FIELD_UNDEFINED) cal.set(Calendar.MONTH, month - 1);
        if (day != DatatypeConstants.FIELD_UNDEFINED) cal.set(Calendar.DAY_OF_MONTH, day);
        if (hour != DatatypeConstants.FIELD_UNDEFINED) cal.set(Calendar.HOUR_OF_DAY, hour);
        if (minute != DatatypeConstants.FIELD_UNDEFINED) cal.set(Calendar.MINUTE, minute);
        if (second != DatatypeConstants.FIELD_UNDEFINED) cal.set(Calendar.SECOND, second);
        // Converts seconds to milliseconds and truncates; 0.1234 gives 123.4, which becomes 123.
        cal.set(Calendar.MILLISECOND, (fractionalSecond != null) ? fractionalSecond.multiply(BigDecimal.valueOf(1000)).intValue() : 0);
        
        // The fields are read at the given offset and then restated in UTC, so hour 9 at offset
        // 120 comes out as hour 07.
        return fromGregorianCalendar(cal);
    }
    
    /**
     * The output has whole seconds and a literal Z suffix, with fields read after converting the
     * instant to UTC. The month gets 1 added back to make it 1-based.
     */
    private static XMLGregorianCalendar fromGregorianCalendar(GregorianCalendar cal) {
        // Copying the instant into a fresh UTC calendar leaves the caller's calendar unchanged and
        // gives the wrapper its own object.
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(cal.getTimeInMillis());
        cal = utc;
        // Format as ISO 8601 string
        String isoFormat = String.format(Locale.US, "%04d-%02d-%02dT%02d:%02d:%02dZ",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            cal.get(Calendar.SECOND)
        );
        
        // The UTC copy is passed on, so the wrapper's getters and its text report the same fields.
        return buildCalendar(cal, isoFormat);
    }
    
    /**
     * Reads fixed positions: year from characters 0 to 3, month 5 to 6, day 8 to 9, hour 11 to 12,
     * minute 14 to 15 and second 17 to 18. The separator characters between them are never
     * checked, and anything past the 19th character, such as fractions or an offset, is ignored,
     * so the fields are always taken as UTC.
     */
    private static XMLGregorianCalendar parseISO8601(String iso8601) {
        // Any failure inside this block, such as a string too short for substring or non-digit
        // characters, is rethrown with the original exception kept as the cause.
        try {
            // 清理输入字符串
            iso8601 = iso8601.trim();
            
            // 解析ISO 8601格式
            int year = Integer.parseInt(iso8601.substring(0, 4));
            int month = Integer.parseInt(iso8601.substring(5, 7));
            int day = Integer.parseInt(iso8601.substring(8, 10));
            int hour = 0;
            int minute = 0;
            int second = 0;
            
            // Length checks make the time parts optional; a 16-character input ending in "T08:15"
            // sets hour 8 and minute 15 and leaves the second at 0.
            if (iso8601.length() >= 13) {
                hour = Integer.parseInt(iso8601.substring(11, 13));
            }
            if (iso8601.length() >= 16) {
                minute = Integer.parseInt(iso8601.substring(14, 16));
            }
            if (iso8601.length() >= 19) {
                second = Integer.parseInt(iso8601.substring(17, 19));
            }
            
            GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            cal.set(year, month - 1, day, hour, minute, second);
            // set with six fields leaves the milliseconds from the calendar's creation time in
            // place, so they are zeroed here so that toGregorianCalendar returns whole seconds.
            cal.set(Calendar.MILLISECOND, 0);
            
            String isoFormat = String.format(Locale.US, "%04d-%02d-%02dT%02d:%02d:%02dZ",
                year, month, day, hour, minute, second);
            
            // The text is formatted from the parsed numbers, not from the calendar.
            return buildCalendar(cal, isoFormat);
        } catch (Exception e) {
            // 如果解析失败，抛出异常
            throw new IllegalArgumentException("Invalid date-time: " + iso8601, e);
        }
    }
    
    /**
     * Callers must pass a calendar and a string that describe the same instant, because the
     * getters read gc while toXMLFormat and toString return isoStr unchanged.
     */
    private static XMLGregorianCalendar buildCalendar(final GregorianCalendar gc, final String isoStr) {
        return new XMLGregorianCalendar() {
            @Override public int getYear() { return gc.get(Calendar.YEAR); }
            @Override public BigInteger getEonAndYear() { return BigInteger.valueOf(gc.get(Calendar.YEAR)); }
            @Override public int getMonth() { return gc.get(Calendar.MONTH) + 1; }
            @Override public int getDay() { return gc.get(Calendar.DAY_OF_MONTH); }
            @Override public int getHour() { return gc.get(Calendar.HOUR_OF_DAY); }
            @Override public int getMinute() { return gc.get(Calendar.MINUTE); }
            @Override public int getSecond() { return gc.get(Calendar.SECOND); }
            // Reports 0 whatever milliseconds gc holds, which matches the whole-second text.
            @Override public int getMillisecond() { return 0; }
            @Override public int getTimezone() { return 0; }
            @Override public BigInteger getEon() { return null; }
            @Override public BigDecimal getFractionalSecond() { return BigDecimal.ZERO; }
            @Override public void add(Duration duration) {}
            @Override public void clear() {}
            @Override public int compare(XMLGregorianCalendar xmlGregorianCalendar) { return 0; }
            @Override public XMLGregorianCalendar normalize() { return this; }
            @Override public void reset() {}
            @Override public void setDay(int day) {}
            @Override public void setFractionalSecond(BigDecimal fractional) {}
            @Override public void setHour(int hour) {}
            @Override public void setMillisecond(int millisecond) {}
            @Override public void setMinute(int minute) {}
            @Override public void setMonth(int month) {}
            @Override public void setSecond(int second) {}
            @Override public void setTimezone(int offset) {}
            @Override public void setYear(BigInteger year) {}
            @Override public void setYear(int year) {}
            // Returns the wrapped calendar itself, so a caller's later changes to it show through
            // the getters but not through the stored text.
            @Override public GregorianCalendar toGregorianCalendar() { return gc; }
            @Override public GregorianCalendar toGregorianCalendar(TimeZone timezone, Locale aLocale, XMLGregorianCalendar defaults) { return gc; }
            // Ignores the argument and always answers UTC.
            @Override public TimeZone getTimeZone(int defaultZoneoffset) { return TimeZone.getTimeZone("UTC"); }
            @Override public boolean isValid() { return true; }
            @Override public QName getXMLSchemaType() { return DatatypeConstants.DATETIME; }
            // Clones the calendar so the copy's getters are independent, while the immutable
            // string is shared.
            @Override public Object clone() { return buildCalendar((GregorianCalendar) gc.clone(), isoStr); }
            @Override public String toXMLFormat() { return isoStr; }
            @Override public String toString() { return isoStr; }
        };
    }
}
