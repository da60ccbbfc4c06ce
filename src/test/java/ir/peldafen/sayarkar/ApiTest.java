/*
 * Plain JVM tests of Api's digit-grouping and digit-conversion helpers, with no Android runtime
 * needed.
 */
package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiTest {

    @Test
    public void numberToCommaGroupsFourToNineCharacters() {
        // Empty input gives "-1", while strings of three or fewer characters and of ten come back
        // unchanged. Only lengths from four to nine get commas.
        assertEquals("-1", Api.NumberToComma(""));
        assertEquals("999", Api.NumberToComma("999"));
        assertEquals("1,234", Api.NumberToComma("1234"));
        assertEquals("123,456", Api.NumberToComma("123456"));
        assertEquals("1,234,567", Api.NumberToComma("1234567"));
        assertEquals("123,456,789", Api.NumberToComma("123456789"));
        assertEquals("1234567890", Api.NumberToComma("1234567890"));
    }

    @Test
    public void convertNumberToFaReplacesEveryDigitOnly() {
        // Each ASCII digit turns into its Persian form, and letters, spaces and the Persian comma
        // stay as they were.
        assertEquals("تهران ۱۰ نفر، ۲۳۴۵۶۷۸۹", Api.ConvertNumberToFa("تهران 10 نفر، 23456789"));
        assertEquals("", Api.ConvertNumberToFa(""));
    }
}
