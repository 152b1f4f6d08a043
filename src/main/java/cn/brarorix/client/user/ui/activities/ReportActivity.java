/*
 * Lets the user write a report about a job and send it to the server. The job id and whether it is
 * part-time come from the launching intent, and they survive recreation through the saved state
 * bundle. Tapping the toolbar's commit text sends them with the trimmed report text. A loading
 * dialog is shown before the request, and on success a toast appears and the screen closes.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportActivity extends BaseActivity {

    @Bind(R.id.et_input)
    EditText mEtInput;

    private long mJobId;
    private boolean isPartimeJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the intent has no id. A non-null saved bundle below overrides both
        // intent values.
        mJobId = getIntent().getLongExtra("id", 0);
        isPartimeJob = getIntent().getBooleanExtra("isPartimeJob", false);

        if (savedInstanceState != null) {
            mJobId = savedInstanceState.getLong("id");
            isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
        }

        setContentView(R.layout.hj_activity_reportjob);
    }

    @Override
    protected void setToolbar() {
        // The right-hand toolbar text works as the submit button.
        mToolbar.setRightTxtAndAction(ResourceUtil.getString(R.string.commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAction();
            }
        });
    }

    //提交举报内容至服务器
    private void commitAction() {
        String content = mEtInput.getText().toString().trim();
        // Because of the trim above, whitespace-only input counts as empty, so no request is sent
        // and only a hint toast appears.
        if (TextUtils.isEmpty(content)) {
            PromptManager.getInstance().showToast("请输入举报内容");
        } else {
            PromptManager.getInstance().showLoaddingDialog(this, "提交中...", false);
            // The job type is sent as the string partimejob or fulltimejob, picked from
            // isPartimeJob.
            Observable<BaseResponseWrapper<Object>> observable = RetrofitManager.newInstance().getApi()
                    .reportJob(SharePrefrenceHelper.newInstance().getUserId(), isPartimeJob ? "partimejob" : "fulltimejob", mJobId, content);
            // The request runs on an io thread and its result arrives on the main thread, so
            // dealSuccess can show a toast and finish the activity.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetworkDataCallback<Object>() {
                        @Override
                        protected void dealSuccess(Object data) {
                            PromptManager.getInstance().showToast("您已经成功提交，请等待我们审核");
                            ReportActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.i_want_report;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putLong("id", mJobId);
        outState.putBoolean("isPartimeJob", isPartimeJob);
    }
}
