/*
 * Pins CommonUtil's checks on phone numbers, passwords and ID card numbers with accepted inputs
 * next to refused ones, each refused input breaking one rule.
 */
package cn.brarorix.commonlib.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules that registration and identity verification rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void mobileNumbersAreElevenDigitsFromThirteenOn() {
        assertTrue(CommonUtil.isMobileNumber("13812345678"));
        // Each refused number breaks one rule: a leading 12, ten digits, or a letter.
        assertFalse(CommonUtil.isMobileNumber("12812345678"));
        assertFalse(CommonUtil.isMobileNumber("1381234567"));
        assertFalse(CommonUtil.isMobileNumber("1381234567a"));
    }

    @Test
    public void passwordsHaveSixToSixteenCharactersWithoutSpaces() {
        assertTrue(CommonUtil.isValidPwd("abc123"));
        // Five and seventeen characters fall just outside the range, and the space is refused
        // within it.
        assertFalse(CommonUtil.isValidPwd("abc12"));
        assertFalse(CommonUtil.isValidPwd("abcdefghijklmnopq"));
        assertFalse(CommonUtil.isValidPwd("abc 123"));
    }

    @Test
    public void idCardNumbersNeedABirthDateAndTheCheckDigit() {
        // The check character is accepted in either case.
        assertTrue(CommonUtil.isValidIdCardNum("11010519491231002X"));
        assertTrue(CommonUtil.isValidIdCardNum("11010519491231002x"));
        // The same digits with a wrong check digit are refused, and February 30 is refused as a
        // birth date.
        assertFalse(CommonUtil.isValidIdCardNum("110105194912310021"));
        assertFalse(CommonUtil.isValidIdCardNum("110105194902300027"));
        // The fifteen-digit form with a two-digit year is accepted, and month 13 is refused.
        assertTrue(CommonUtil.isValidIdCardNum("110105491231002"));
        assertFalse(CommonUtil.isValidIdCardNum("110105491331002"));
    }
}
