/*
 * Binds views of ClassDetailActivity's layout by ID into that activity's fields and later clears
 * them. The constructor looks up each field's view under a root view. It fails with an exception
 * naming the field when a view is missing or has the wrong type. unbind sets each field back to
 * null and can run only once per binding.
 */
package com.cyvolix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolix.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    // Kept so unbind knows which activity to clear; null afterwards marks the binding as spent.
    this.target = target;

    target.mPopupLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_board, "field 'mPopupLayout'", LinearLayout.class);
    target.rlClassDetail = Utils.findRequiredViewAsType(source, R.id.rl_cyvolix_activity_classdetail, "field 'rlClassDetail'", RelativeLayout.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.text_course_title, "field 'courseTitle'", TextView.class);
    target.tvCourseTimes = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_total_time, "field 'tvCourseTimes'", TextView.class);
    target.introduceContent = Utils.findRequiredViewAsType(source, R.id.ll_cyvolix_course_introduce, "field 'introduceContent'", LinearLayout.class);
    target.downloadCourse = Utils.findRequiredViewAsType(source, R.id.iv_course_download, "field 'downloadCourse'", ImageView.class);
    target.classPrice = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_class_price, "field 'classPrice'", TextView.class);
    target.courseScore = Utils.findRequiredViewAsType(source, R.id.tv_text_course_score, "field 'courseScore'", TextView.class);
    target.classIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_class_introduce, "field 'classIntroduce'", TextView.class);
    target.courseCollect = Utils.findRequiredViewAsType(source, R.id.iv_course_collect, "field 'courseCollect'", ImageView.class);
    target.finishNum = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_finish_num, "field 'finishNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the activity no longer holds these views, and any later use of them sees
    // null.
    target.mPopupLayout = null;
    target.rlClassDetail = null;
    target.courseTitle = null;
    target.tvCourseTimes = null;
    target.introduceContent = null;
    target.downloadCourse = null;
    target.classPrice = null;
    target.courseScore = null;
    target.classIntroduce = null;
    target.courseCollect = null;
    target.finishNum = null;
  }
}
