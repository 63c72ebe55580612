/*
 * Checks the integer parsers. parseInt takes an optional minus and ASCII digits, and
 * parseIntOrDefault returns the fallback on null, overflow, a bare sign or a stray letter.
 * parseChineseNumber reads numerals written in Chinese characters.
 */
package app.numeral;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChineseNumeralsTest {

    @Test
    public void parsesSignedDigitsAndRejectsOtherInput() {
        assertEquals(42, ChineseNumerals.parseInt("42"));
        assertEquals(-17, ChineseNumerals.parseInt("-17"));
        // The negative limit parses, although 2147483648 on its own overflows and falls back to 7.
        assertEquals(Integer.MIN_VALUE, ChineseNumerals.parseInt("-2147483648"));
        assertEquals(7, ChineseNumerals.parseIntOrDefault("2147483648", 7));
        assertEquals(7, ChineseNumerals.parseIntOrDefault("-", 7));
        assertEquals(7, ChineseNumerals.parseIntOrDefault("4a", 7));
        assertEquals(7, ChineseNumerals.parseIntOrDefault(null, 7));
        assertEquals(-1, ChineseNumerals.parseInt("三"));
    }

    @Test
    public void parsesChineseNumerals() {
        // Each call passes 0 and the index of the string's last character as the range.
        assertEquals(3002, ChineseNumerals.parseChineseNumber("三千零二", 0, 3, 1));
        assertEquals(15, ChineseNumerals.parseChineseNumber("十五", 0, 1, 1));
        assertEquals(200000, ChineseNumerals.parseChineseNumber("二十万", 0, 2, 1));
        assertEquals(2, ChineseNumerals.parseChineseNumber("两", 0, 0, 1));
        assertEquals(-1, ChineseNumerals.findDigitIndex("x", 0, ChineseNumerals.chineseDigits.length));
    }
}
