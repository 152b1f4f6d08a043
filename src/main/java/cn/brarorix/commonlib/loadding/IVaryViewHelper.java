package cn.brarorix.commonlib.loadding;

import android.content.Context;
import android.view.View;

/**
 * Declares methods only; all layout behaviour comes from the implementing classes.
 */
public interface IVaryViewHelper {

    public Context getContext();

    public View getView();

    public View getCurrentLayout();

    public void restoreView();

    public void showLayout(View view);

    public View inflate(int layoutId);

    public boolean isLayyerTopContentView() ;
}
