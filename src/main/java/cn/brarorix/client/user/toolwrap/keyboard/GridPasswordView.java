/*
 * Splits password entry into six cells over a single EditText that holds the real text. Every text
 * change redraws the cells from that text through refreshCells: each typed position shows a mask
 * or its character, and the cells after it are blank. Reaching the sixth character notifies the
 * listener. The input type and visibility only change how the text is entered and drawn, and
 * getPassWord always reads the EditText.
 */
package cn.brarorix.client.user.toolwrap.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarorix.client.user.R;

/**
 * 格子密码输入框：输入由底层的EditText接收，上层的格子逐位显示（默认显示为圆点）
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

    // 格子数，即密码的最大长度
    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_MASK = "●";

    private EditText mInputView;
    /**
     * There is one cell for each password position, and initView fills them in.
     */
    private TextView[] mCellViews = new TextView[PASSWORD_LENGTH];
    /**
     * The password is masked by default and changed through setPasswordVisibility.
     */
    private boolean isPasswordVisible = false;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        super(context);
        initView();
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.hj_view_gridpassword, this);
        mInputView = (EditText) findViewById(R.id.et_gridpwd);
        // The length filter also trims setText, so setPassword("1234567") stores "123456" and the
        // text never goes beyond six characters.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        LinearLayout cellContainer = (LinearLayout) findViewById(R.id.ll_gridpwd_cells);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(getResources().getColor(R.color.color_040404));
            cell.setBackgroundResource(R.drawable.hj_gridpwd_cell_bg);
            // A zero width with weight 1 splits the container width equally among the six cells.
            cellContainer.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mCellViews[i] = cell;
        }
        // Entry is a numeric password unless a caller picks another type.
        setPasswordType(PasswordType.NUMBER);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCells();
                // 填满所有格子即输入完成
                if (mListener != null && s.length() == PASSWORD_LENGTH) {
                    mListener.onInputFinish(s.toString());
                }
            }
        });
    }

    private void refreshCells() {
        String password = getPassWord();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Example: with "12" typed, cells 0 and 1 show the mask and cells 2 to 5 are cleared,
            // so deletions blank the trailing cells.
            if (i < password.length()) {
                mCellViews[i].setText(isPasswordVisible ? String.valueOf(password.charAt(i)) : PASSWORD_MASK);
            } else {
                mCellViews[i].setText("");
            }
        }
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        int inputType;
        switch (passwordType) {
            case TEXT:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            // NUMBER, and any type not listed above, gets numeric password input.
            default:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        mInputView.setInputType(inputType);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void clearPassword() {
        // The text watcher redraws, so every cell ends up empty. The listener is not called
        // because the length is zero.
        mInputView.setText("");
    }

    @Override
    public String getPassWord() {
        return mInputView.getText().toString();
    }

    @Override
    public void setPassword(String newPassword) {
        mInputView.setText(newPassword);
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!isPasswordVisible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        // Only the cell rendering changes; the EditText's input type stays as it was set.
        isPasswordVisible = visible;
        refreshCells();
    }

    public interface OnPasswordChangedListener {

        /**
         * 所有格子都已填满
         */
        void onInputFinish(String psw);
    }
}
