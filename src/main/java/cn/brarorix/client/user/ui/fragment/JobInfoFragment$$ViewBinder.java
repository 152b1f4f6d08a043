/*
 * Looks up every view the job detail fragment needs in the inflated layout, casts each one to its
 * field type and stores it on the fragment, then routes taps on five views to the fragment's
 * onUserEvent. bind must run on an inflated layout, because every lookup is required. unbind
 * clears the same nineteen view fields that bind set. The job_interaction view is both stored and
 * clickable, while the other four click targets are wired up without being kept in a field.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class JobInfoFragment$$ViewBinder<T extends JobInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that ButterKnife.bind was given, and the finder searches it. The
   * description string on each lookup goes into ButterKnife's error when an id is missing or the
   * view has the wrong type, so a layout lacking any of these ids fails here at bind time instead
   * of later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each listener is attached right after its
    // lookup, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_keeper_pic, "field 'mIvKeeperPic'");
    target.mIvKeeperPic = finder.castView(view, R.id.iv_keeper_pic, "field 'mIvKeeperPic'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'mTvJobTitle'");
    target.mTvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'mTvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mTvPublishTime'");
    target.mTvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'mTvPublishTime'");
    // The layout id tv_work_loc lands in the field mCompanyLoc, so the field name and the id
    // differ here.
    view = finder.findRequiredView(source, R.id.tv_work_loc, "field 'mCompanyLoc'");
    target.mCompanyLoc = finder.castView(view, R.id.tv_work_loc, "field 'mCompanyLoc'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_job_type, "field 'mTvJobType'");
    target.mTvJobType = finder.castView(view, R.id.tv_job_type, "field 'mTvJobType'");
    view = finder.findRequiredView(source, R.id.tv_person_count, "field 'mTvPersonCount'");
    target.mTvPersonCount = finder.castView(view, R.id.tv_person_count, "field 'mTvPersonCount'");
    view = finder.findRequiredView(source, R.id.tv_work_date, "field 'mTvWorkDate'");
    target.mTvWorkDate = finder.castView(view, R.id.tv_work_date, "field 'mTvWorkDate'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_salary_instruction, "field 'mTvSalaryInstruction'");
    target.mTvSalaryInstruction = finder.castView(view, R.id.tv_salary_instruction, "field 'mTvSalaryInstruction'");
    view = finder.findRequiredView(source, R.id.tv_work_loc_detail, "field 'mTvWorkLocDetail'");
    target.mTvWorkLocDetail = finder.castView(view, R.id.tv_work_loc_detail, "field 'mTvWorkLocDetail'");
    view = finder.findRequiredView(source, R.id.tv_job_requirement, "field 'mTvJobRequirement'");
    target.mTvJobRequirement = finder.castView(view, R.id.tv_job_requirement, "field 'mTvJobRequirement'");
    view = finder.findRequiredView(source, R.id.tv_work_content, "field 'mTvWorkContent'");
    target.mTvWorkContent = finder.castView(view, R.id.tv_work_content, "field 'mTvWorkContent'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime'");
    target.mTvEndtime = finder.castView(view, R.id.tv_endtime, "field 'mTvEndtime'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_has_admission_count, "field 'mTvHasAdmissionCount'");
    target.mTvHasAdmissionCount = finder.castView(view, R.id.tv_has_admission_count, "field 'mTvHasAdmissionCount'");
    // The description names both the field and the handler because this one view is a data field
    // and a click target.
    view = finder.findRequiredView(source, R.id.job_interaction, "field 'mJobInteraction' and method 'onUserEvent'");
    target.mJobInteraction = finder.castView(view, R.id.job_interaction, "field 'mJobInteraction'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onUserEvent once. All five click targets call the same handler, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    // This view is only a click target, so nothing is stored on the fragment.
    view = finder.findRequiredView(source, R.id.ll_location, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_has_admission, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment stops holding views of a destroyed
   * layout. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvKeeperPic = null;
    target.mTvJobTitle = null;
    target.mTvPublishTime = null;
    target.mCompanyLoc = null;
    target.mTvSalary = null;
    target.mTvCompanyName = null;
    target.mTvJobType = null;
    target.mTvPersonCount = null;
    target.mTvWorkDate = null;
    target.mTvWorkTime = null;
    target.mTvSalaryInstruction = null;
    target.mTvWorkLocDetail = null;
    target.mTvJobRequirement = null;
    target.mTvWorkContent = null;
    target.mTvEndtime = null;
    target.mIvArrow = null;
    target.mTvHasAdmissionCount = null;
    target.mJobInteraction = null;
    target.mFlowLayout = null;
  }
}
