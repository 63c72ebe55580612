/*
 * Parses integers from text. parseIntOrDefault reads signed decimal strings and checks for
 * overflow. parseChineseNumber walks a Chinese numeral right to left: findDigitIndex and the
 * parallel digitValues table turn each digit character into its value, and each unit character
 * picks a multiplier from unitValues. The public patterns let callers find runs of Chinese or
 * Arabic digits to pass in.
 */
package app.numeral;

import java.util.regex.Pattern;

public class ChineseNumerals {

    private static final Pattern chineseNumeralPattern = Pattern.compile("[十百千万]", Pattern.DOTALL);

    public static final Pattern chineseNumberPattern = Pattern.compile("[一七三两九二五八六四零十百千万]+", Pattern.DOTALL);
    public static final Pattern digitPattern = Pattern.compile("[0-9]+", Pattern.DOTALL);
    private static final Pattern digitUnitPattern = Pattern.compile("[十百千万]", Pattern.DOTALL);

    // Sorted by code point, searched by findDigitIndex
    public static final String[] chineseDigits = new String[] {
            "一", "七", "三", "两", "九", "二", "五", "八", "六", "四", "零"
    };

    /**
     * Parallel to chineseDigits, so 两 at index 3 maps to 2.
     */
    public static final int[] digitValues = new int[] {
            1, 7, 3, 2, 9, 2, 5, 8, 6, 4, 0
    };

    /**
     * Indexed by unit rank: 十 is 1, 百 2, 千 3, 万 4.
     */
    public static final int[] unitValues = new int[]{
            1, 10, 100, 1000, 10000
    };

    /**
     * Failures return -1, the same value as parsing "-1".
     */
    public static int parseInt(Object str) {
        return parseIntOrDefault(str, -1);
    }

    /**
     * Parses a decimal integer, returning {@code defaultValue} for malformed or out-of-range input.
     */
    public static int parseIntOrDefault(Object str, int defaultValue) {
        // A null argument becomes "null" and fails at the first digit.
        final String string = String.valueOf(str);
        int digit;
        int timesTen = 0;
        int result = 0;
        char firstChar;
        int length = string.length();
        boolean negative = true;
        // Positive input is capped at MIN_VALUE + 1 so the final negation fits; a minus sign
        // widens the bound to MIN_VALUE.
        int lowerBound = Integer.MIN_VALUE + 1;
        int i;

        if (length <= 0) {
            return defaultValue;
        }

        firstChar = string.charAt(0);
        if (firstChar < '0') {

            if (firstChar != '-') {
                if (firstChar == '+') {
                    negative = false;
                } else {
                    return defaultValue;
                }
            } else {
                lowerBound = Integer.MIN_VALUE;
            }

            if (length == 1) {
                return defaultValue;
            }

            i = 1;
        } else {
            negative = false;
            i = 0;
        }

        // Any result below this would pass lowerBound once multiplied by ten.
        int limit = lowerBound / 10;

        // accumulates negatively to cover the full int range
        while (i < length) {
            digit = Character.digit(string.charAt(i++), 10);

            if (digit < 0) {
                return defaultValue;
            }

            if (result < limit) {
                return defaultValue;
            }

            // Example: "2147483648" reaches -214748364, then -2147483640 is below lowerBound + 8 =
            // -2147483639, so it fails; with a leading minus the bound is one lower and the value
            // passes.
            timesTen = result * 10;
            // Checks that result * 10 - digit >= lowerBound without overflowing.
            if (timesTen < lowerBound + digit) {
                return defaultValue;
            }

            result = timesTen - digit;
        }
        return negative ? result : -result;
    }

    /**
     * Parses the Chinese numeral between {@code from} and {@code to} (inclusive), scanning from the end.
     */
    public static int parseChineseNumber(String number, int from, int to, int multiplier) {
        int index;
        int currentMultiplier = multiplier;
        int result = 0, valueIndex = 0, unitRank = 0;
        String currentChar;

        // Example "三百二十五": 五 adds 5, 十 sets the multiplier to 10, 二 adds 20, 百 sets 100, 三 adds
        // 300, giving 325.
        for (index = to; index >= from; index--) {
            currentChar = number.substring(index, index + 1);
            int digitIndex = findDigitIndex(currentChar, 0, chineseDigits.length);
            if (digitIndex == -1) {
                if (currentChar.equals("十")) {
                    valueIndex = 1;
                } else if (currentChar.equals("百")) {
                    valueIndex = 2;
                } else if (currentChar.equals("千")) {
                    valueIndex = 3;
                } else {
                    // Every other non-digit character counts as 万.
                    valueIndex = 4;
                }

                // A leading 十 stands for one ten, so "十五" gives 15.
                if (index == from && valueIndex == 1) {
                    return result + currentMultiplier * unitValues[valueIndex] * 1;
                }
                // A unit not above one already seen to its right, as 千 in "两千万", begins a group
                // that is parsed recursively and scaled: 2000 × 10000.
                if (valueIndex <= unitRank) {
                    return currentMultiplier * parseChineseNumber(number, from, index, 1) + result;
                }

                unitRank = valueIndex;
                currentMultiplier = multiplier * unitValues[valueIndex];
            } else {
                result += currentMultiplier * digitValues[digitIndex];
            }
        }

        return result;
    }

    /**
     * Binary search for {@code digit} in {@link #chineseDigits}; returns its index or -1.
     */
    public static int findDigitIndex(String digit, int from, int to) {
        // Compares against the last element of the lower half; a larger key moves the search to
        // the upper half.
        if (to - from > 1) {
            return digit.compareTo(chineseDigits[from + ((to - from) >> 1) - 1]) > 0 ? findDigitIndex(digit, from + ((to - from) >> 1), to) : findDigitIndex(digit, from, from + ((to - from) >> 1));
        }

        return digit.compareTo(chineseDigits[from]) == 0 ? from : -1;
    }
}
