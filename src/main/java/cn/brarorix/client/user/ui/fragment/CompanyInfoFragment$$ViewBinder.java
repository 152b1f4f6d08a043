/*
 * Finds each view that CompanyInfoFragment needs in the inflated layout, casts it to the field's
 * declared type and stores it on the fragment, and routes clicks on the comment row to the
 * fragment's onUserEvent. bind must run once the layout exists and before any of these fields is
 * read; unbind then drops the references when the view goes away. The quoted text passed with each
 * lookup names the field or method, so a missing or wrongly typed view can be reported by name.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

@SuppressWarnings("unchecked")
public class CompanyInfoFragment$$ViewBinder<T extends cn.brarorix.client.user.ui.fragment.CompanyInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is only needed until it is cast and
        // stored.
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'");
        target.mIvCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'mIvCompanyLogo'");
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
        target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
        view = finder.findRequiredView(source, R.id.tv_auth, "field 'mTvAuth'");
        target.mTvAuth = finder.castView(view, R.id.tv_auth, "field 'mTvAuth'");
        view = finder.findRequiredView(source, R.id.tv_total_score, "field 'mTvTotalScore'");
        target.mTvTotalScore = finder.castView(view, R.id.tv_total_score, "field 'mTvTotalScore'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_summary, "field 'mTvSummary'");
        target.mTvSummary = finder.castView(view, R.id.tv_summary, "field 'mTvSummary'");
        view = finder.findRequiredView(source, R.id.rb_salary, "field 'mRbSalary'");
        target.mRbSalary = finder.castView(view, R.id.rb_salary, "field 'mRbSalary'");
        view = finder.findRequiredView(source, R.id.rb_environment, "field 'mRbEnvironment'");
        target.mRbEnvironment = finder.castView(view, R.id.rb_environment, "field 'mRbEnvironment'");
        view = finder.findRequiredView(source, R.id.rb_workload, "field 'mRbWorkload'");
        target.mRbWorkload = finder.castView(view, R.id.rb_workload, "field 'mRbWorkload'");
        view = finder.findRequiredView(source, R.id.rb_atmpsphere, "field 'mRbAtmpsphere'");
        target.mRbAtmpsphere = finder.castView(view, R.id.rb_atmpsphere, "field 'mRbAtmpsphere'");
        // This row is looked up only to attach the click handler; no field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_go_comment, "method 'onUserEvent'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on the comment row calls onUserEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onUserEvent(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvCompanyLogo = null;
        target.mTvCompanyName = null;
        target.mTvAuth = null;
        target.mTvTotalScore = null;
        target.mTvCommentCount = null;
        target.mTvSummary = null;
        target.mRbSalary = null;
        target.mRbEnvironment = null;
        target.mRbWorkload = null;
        target.mRbAtmpsphere = null;
    }
}
