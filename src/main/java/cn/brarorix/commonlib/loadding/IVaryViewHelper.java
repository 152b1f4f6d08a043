/*
 * Interface for handing out a context and views, showing a given view, inflating a layout by id
 * and restoring the view; implementations supply all behaviour.
 */
package cn.brarorix.commonlib.loadding;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

    public Context getContext();

    public View getView();

    public View getCurrentLayout();

    public void restoreView();

    public void showLayout(View view);

    public View inflate(int layoutId);

    public boolean isLayyerTopContentView() ;
}
