/*
 * Lets the user search for other users or for part-time or full-time jobs by typing a keyword, and
 * shows the results in a list. onCreate takes the search type from the launching intent or from
 * saved state. That type sets the hint, the toolbar title, the adapter and which API request runs.
 * Text changes pass through one Rx chain: they are throttled and filtered on the main thread,
 * turned into a network request on an io thread, then delivered back to the main thread to refresh
 * the adapter or show a toast. For user results, each row's add button sends a friend request
 * through addFriend.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.ExceptionUtil;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.SearchUserResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.toolwrap.ImageLoader;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.client.user.ui.adapter.JobDescriptionAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.exception.HuntingJobApiException;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.widget.ClearEditText;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 模糊搜索用户或职位
 */
public class FuzzySearchActivity extends BasePresenterActivity {

    @Bind(R.id.et_input)
    ClearEditText mEditText;

    @Bind(R.id.pb_loadding)
    ProgressBar mPbLoadding;

    @Bind(R.id.lv_listview)
    ListView mListView;

    /**
     * Set in onCreate and saved in onSaveInstanceState. It is read by the hint, the adapter
     * choice, the toolbar title and the request chosen in bindSearch.
     */
    private SearchType mType;

    /**
     * Either a FriendAdapter or a JobDescriptionAdapter, depending on mType; it is cleared before
     * each search and refilled with that search's results.
     */
    private DefaultAdapter mAdapter;

    /**
     * Holds the live text-change pipeline so that onDestroy can cancel it.
     */
    private Subscription mSubscription;

    public enum SearchType {
        user, partimejob, fulltimejob
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        mType = (SearchType) intent.getSerializableExtra("type"); // 要查询的是用户还是职位
        setContentView(R.layout.hj_activity_search);

        if (null != savedInstanceState) {
            // A saved bundle overrides the intent extra, so the type survives when the activity is
            // recreated.
            mType = (SearchType) savedInstanceState.getSerializable("type");
        }

        // A null type (no extra given) falls through to the nickname hint here, yet is not equal
        // to user in the adapter choice below, so it gets the job adapter.
        String res;
        if (mType == SearchType.fulltimejob) {
            res = "请输入全职名称";
        } else if (mType == SearchType.partimejob) {
            res = "请输入兼职名称";
        } else {
            res = "请输入昵称或者手机号";
        }
        mEditText.setHint(res);

        // 初始化adapter
        if (mType == SearchType.user) {
            mAdapter = new FriendAdapter(FuzzySearchActivity.this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter = new JobDescriptionAdapter(FuzzySearchActivity.this);
            mListView.setAdapter(mAdapter);
        }

        bindTextChangeListener();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", mType);
    }

    private void bindTextChangeListener() {
        bindSearch();
    }

    private void bindSearch() {
        // Text events, the 600 ms throttle, the distinct check and the blank filter all run on the
        // main thread. The throttle emits only after the text has stayed unchanged that long, so
        // typing "abc" quickly gives one search for "abc". After observeOn(io), the request, retry
        // and error mapping run on io; the final observeOn delivers results to the main thread.
        mSubscription = RxTextView.textChanges(mEditText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .throttleWithTimeout(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .distinctUntilChanged(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        // The field's text is one object that changes in place, so its content
                        // is what is compared.
                        return charSequence.toString();
                    }
                })
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        LogUtils.w("filter is main thread :" + (Looper.getMainLooper() == Looper.myLooper()));
                        // Blank or whitespace-only input never reaches the network, and the list
                        // and progress bar keep their previous state.
                        return charSequence.toString().trim().length() > 0;
                    }
                })
                .doOnNext(new Action1<CharSequence>() {
                    @Override
                    @UiThread
                    public void call(CharSequence charSequence) {
                        LogUtils.w("doOnNext is main thread :" + (Looper.getMainLooper() == Looper.myLooper()));
                        // Shown before the request starts; it is hidden again by the error handler
                        // or by the subscriber on the non-error paths.
                        mPbLoadding.setVisibility(View.VISIBLE);
                        // Old results are dropped at once so they are never shown beside a newer
                        // keyword.
                        mAdapter.clearAllData();
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<CharSequence, Observable<?>>() {
                    // switchMap unsubscribes from the previous keyword's request when a new
                    // keyword arrives, so a slow earlier response cannot overwrite newer results.
                    @Override
                    public Observable<?> call(CharSequence charSequence) {
                        HuntingApi api = RetrofitManager.newInstance().getApi();
                        long userId = SharePrefrenceHelper.newInstance().getUserId();
                        String res = charSequence.toString().trim();
                        // The three request types are cast to Object so one stream can carry any
                        // response. A null mType reaches the last branch and searches full-time
                        // jobs.
                        return (mType == SearchType.user ? api.searchUserByKey(userId, res) :
                                mType == SearchType.partimejob ? api.getJobsByKey(userId, "partimejob", 1, 20, res) :
                                        api.getJobsByKey(userId, "fulltimejob", 1, 20, res)).cast(Object.class)
                                .retry(new Func2<Integer, Throwable, Boolean>() {

                                    @Override
                                    @WorkerThread
                                    public Boolean call(Integer integer, Throwable throwable) {
                                        // Only an InterruptedIOException, which includes socket
                                        // timeouts, is retried, and only while the count is below
                                        // 3. Failures counted 1 and 2 resubscribe; the third
                                        // passes on to onErrorResumeNext.
                                        return integer < 3 && throwable instanceof InterruptedIOException;
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<?>>() {

                                    @Override
                                    public Observable<?> call(Throwable throwable) {
                                        // The error is replaced by a one-item stream holding its
                                        // display message. An error escaping switchMap would end
                                        // the whole text-change subscription, and later typing
                                        // would then search nothing.
                                        HuntingJobApiException apiException = ExceptionUtil.converseThrowable(throwable);
                                        // This handler runs on the io thread, so the progress bar
                                        // is hidden through runOnUiThread.
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                mPbLoadding.setVisibility(View.GONE);
                                            }

                                        });

                                        return Observable.just(apiException.getDisplayMessage());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {

                    // Receives either a String error message or a BaseResponseWrapper. The String
                    // case only shows a toast, because the error handler has already hidden the
                    // progress bar.
                    @Override
                    public void call(Object o) {
                        // 出错时收到的是错误提示文字
                        if (o instanceof String) {
                            PromptManager.getInstance().showToast((String) o);
                            return;
                        }
                        BaseResponseWrapper wrapper = (BaseResponseWrapper) o;
                        // A success code carries the rows either directly as a List or inside a
                        // ListResponse. Any other data type leaves resLists null, and that null is
                        // still passed to refreshData.
                        if (wrapper.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            Object data = wrapper.getData();
                            List resLists = null;
                            if (data instanceof List) {
                                resLists = (List) data;
                            } else if (data instanceof ListResponse) {
                                ListResponse listResponse = (ListResponse) data;
                                resLists = listResponse.getData();
                            }
                            mAdapter.refreshData(resLists);
                            mPbLoadding.setVisibility(View.GONE);
                        } else {
                            // A failure code shows the server's message, and the list stays empty
                            // after the earlier clear.
                            mPbLoadding.setVisibility(View.INVISIBLE);
                            String message = wrapper.getMessage();
                            PromptManager.getInstance().showToast(message);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the text watcher and any in-flight request,
        // so the chain's callbacks no longer touch the views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        int res;
        // Same three-way choice as the hint in onCreate, so a null mType gets the add-friend
        // title.
        if (mType == SearchType.fulltimejob) {
            res = R.string.search_fulltimejob;
        } else if (mType == SearchType.partimejob) {
            res = R.string.search_partimejob;
        } else {
            res = R.string.add_friend;
        }
        mToolbar.setTitle(res);
    }

    /**
     * 添加好友或公司
     *
     * @param fuzzyUser
     */
    private void addFriend(SearchUserResponse fuzzyUser, final View v) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        OperateFriendRequest request = new OperateFriendRequest();
        // A company value of 0 targets a user; any other value targets a seller. Only the user
        // case is checked against the current user id, and a request to oneself returns before the
        // dialog or the network call.
        if (fuzzyUser.getCompany() == 0) {
            request.setToUser(fuzzyUser.getId());
            if (fuzzyUser.getId() == userId) {
                PromptManager.getInstance().showToast("自己不能添加自己为好友");
                return;
            }
        } else {
            request.setToSeller(fuzzyUser.getId());
        }

        PromptManager.getInstance().showLoaddingDialog(this, "添加好友中...", false);

        RetrofitManager.newInstance().getApi()
                .addFriend(userId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetworkDataCallback<Object>() {

                    @Override
                    protected void dealSuccess(Object data) {
                        PromptManager.getInstance().showToast("添加好友请求已经发送");
                        // Tagging the button with this row's item is how createView later
                        // recognises the row as already requested and keeps the button disabled.
                        v.setTag(fuzzyUser);
                        v.setEnabled(false);
                    }

                    @Override
                    protected void throwErrorInfo(String string) {
                        PromptManager.getInstance().showToast(string);
                    }

                    @Override
                    protected void throwErrorCode(int code) {
                        // Any error code also disables the button, but only HAS_FRIENDS gets its
                        // own toast.
                        v.setTag(fuzzyUser);
                        v.setEnabled(false);
                        if (code == ServerProtocolCode.HAS_FRIENDS) {
                            PromptManager.getInstance().showToast("该用户已经是您的好友了");
                        }
                    }
                });

    }

    public class FriendAdapter extends DefaultAdapter {

        public FriendAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.hj_item_person, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final SearchUserResponse fuzzyUser = (SearchUserResponse) getItem(position);
            String avater = fuzzyUser.getAvatar();
            ImageLoader.loadUserAvater(mContext, avater, holder.riv_header_pic);

            String name = fuzzyUser.getName();
            if (!TextUtils.isEmpty(name)) {
                holder.tv_username.setText(name);
            } else {
                // Set explicitly so a recycled row never keeps the previous user's name.
                holder.tv_username.setText("");
            }

            /**
             * 判断当前按钮是否是可用的，如果标记的是本行的用户，说明已经请求过添加好友，设置为不可用
             */
            Object tag = holder.tv_add_friend.getTag();
            // This is an identity comparison. The button is disabled only if its tag is the very
            // object at this position. After refreshData supplies new objects, or when the row is
            // reused for another user, the tag differs and the button is enabled again.
            if (tag == fuzzyUser) {
                holder.tv_add_friend.setEnabled(false);
            } else {
                holder.tv_add_friend.setEnabled(true);
            }

            // A new listener is set on every bind so a click always uses this position's user, not
            // the one the recycled row showed before.
            holder.tv_add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFriend(fuzzyUser, v);
                }
            });
            return convertView;
        }

        public class ViewHolder {

            ImageView riv_header_pic;
            TextView tv_username;
            TextView tv_university;
            TextView tv_add_friend;

            public ViewHolder(View view) {
                riv_header_pic = (ImageView) view.findViewById(R.id.riv_header_pic);
                tv_username = (TextView) view.findViewById(R.id.tv_username);
                tv_university = (TextView) view.findViewById(R.id.tv_university);
                tv_add_friend = (TextView) view.findViewById(R.id.tv_add_friend);
            }
        }

    }

}
