/*
 * Helpers for styling and restricting text views. dividerShowTextStyle gives two ranges of a
 * string their own sizes and colours the second. setDisAllowInputPhone switches an EditText
 * between editable and locked by setting its focusability and replacing its input filters.
 * setNumberPwdKeyboardAttr limits key input to digits.
 */
package cn.brarorix.commonlib.utils;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

public class ViewUtil {
    /**
     * number_length is an end index, not a length; for content "12.50", number 2 and number_length
     * 5, "12" gets wordSize and ".50" gets smallerDefault plus the colour, and text past that end
     * keeps the view's own style.
     */
    public static void dividerShowTextStyle(TextView textView, String content, int number,
                                            int number_length, int wordSize, int smallerDefault,int colorId) {
        Spannable WordtoSpan = new SpannableStringBuilder(content);
        // Sizes are converted from sp to pixels because AbsoluteSizeSpan with a single int takes
        // pixels.
        WordtoSpan.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(textView.getContext(), wordSize)), 0,
                number, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(textView.getContext(),
                smallerDefault)), number, number_length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // colorId is a colour resource id, resolved here to a colour value.
        ForegroundColorSpan   redSpan = new ForegroundColorSpan(textView.getContext().getResources().getColor(colorId));
        WordtoSpan.setSpan(redSpan,number ,number_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
        textView.setText(WordtoSpan);

    }
    public static void setDisAllowInputPhone(EditText et_phone, boolean isAllow) {
        if (isAllow) {
            et_phone.setFocusable(true);
            et_phone.setFocusableInTouchMode(true);
            // setFilters replaces the whole filter array, so any earlier filters, such as a length
            // limit, are dropped in both branches.
            et_phone.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning null accepts each edit unchanged.
                    return null;
                }
            }});
        } else {
            et_phone.setFocusable(false);
            et_phone.setFocusableInTouchMode(false);
            et_phone.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Typed text (non-empty source) is replaced by "", and a deletion (empty
                    // source) returns the removed span dest[dstart, dend), so deleting one
                    // character puts that same character back.
                    return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                }
            }});
        }

    }

    public static void setNumberPwdKeyboardAttr(EditText inputview) {
        // DigitsKeyListener built from these digits accepts only 0 to 9, rejecting signs and
        // decimal points.
        String digits = "0123456789";
        DigitsKeyListener listener = DigitsKeyListener
                .getInstance(digits);
        inputview.setKeyListener(listener);
    }

}
