/*
 * An EditText whose filter chain always begins with a filter that removes characters in
 * emoji-related ranges. Each constructor passes getFilters() back through the overridden
 * setFilters. setFilters prepends EMOJI_FILTER unless it is already present, so filters from XML
 * or later calls, such as a length limit, run after it.
 */
package cn.brarorix.commonlib.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框。禁止表情的过滤器总是加在 setFilters 设置的过滤器之前，
 * 所以另外设置长度限制等过滤器后仍然有效
 */
public class ForbidEmojiEditText extends EditText {

    /**
     * A single stateless instance, so the identity check in setFilters can find it.
     */
    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (builder == null) {
                        // The builder is created only at the first removed character, seeded with
                        // the accepted prefix. For example, the source a, b, U+2600, c becomes
                        // "abc".
                        builder = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (builder != null) {
                    builder.append(c);
                }
            }
            // null 表示原样接受
            return builder == null ? null : builder.toString();
        }
    };

    public ForbidEmojiEditText(Context context) {
        super(context);
        // Passing the existing filters back through setFilters adds the emoji filter once, after
        // the superclass has set up its own filters.
        setFilters(getFilters());
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // If the filter is already anywhere in the array, the array is used unchanged, so repeated
        // calls do not stack copies.
        for (InputFilter filter : filters) {
            if (filter == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        // 先去掉表情，其后的过滤器（如长度限制）处理剩下的文字
        InputFilter[] withEmoji = new InputFilter[filters.length + 1];
        withEmoji[0] = EMOJI_FILTER;
        System.arraycopy(filters, 0, withEmoji, 1, filters.length);
        super.setFilters(withEmoji);
    }

    /**
     * 代理对（辅助平面的表情）、杂项符号与装饰符号、组合用的变体选择符和零宽连接符
     */
    private static boolean isEmojiChar(char c) {
        // Each UTF-16 char is tested separately, so both halves of any surrogate pair are removed.
        // This drops every character outside the BMP, not only emoji.
        return Character.isHighSurrogate(c) || Character.isLowSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D || c == 0x20E3;
    }
}
