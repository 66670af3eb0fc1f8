/*
 * Connects an InfoActivity to its layout with ButterKnife. The constructor looks up each view by
 * id under a root view, stores eleven of them in the activity's fields and attaches debounced
 * click listeners that call seven of its methods. Views that carry a listener are also kept in
 * this object so unbind can detach them. unbind clears the activity's fields and those listeners,
 * and it may be called once.
 */
package com.cyvolix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolix.R;
import com.cyvolix.ui.TagLayout;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind and serves as the marker that bindings are already cleared.
   */
  private InfoActivity target;

  /**
   * Each of these view fields holds one view that was given a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131297305;

  private View view2131297380;

  private View view2131296711;

  private View view2131297125;

  private View view2131297005;

  private View view2131297002;

  private View view2131297006;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // This searches the whole window, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, for the typed variants, if the view is
    // of another class. The quoted text names the field in that error.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", EditText.class);
    target.tvCyvolixLinace = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_linace, "field 'tvCyvolixLinace'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_name, "field 'name'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_gender, "field 'gender'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_age, "field 'age'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.tv_cyvolix_identity, "field 'identity'", TextView.class);
    // One lookup serves both the location field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_cyvolix_location, "field 'location' and method 'showLocationpanelyuan'");
    target.location = Utils.castView(view, R.id.tv_cyvolix_location, "field 'location'", TextView.class);
    view2131297305 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap runs showLocationpanelyuan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationpanelyuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'btnSave' and method 'saveInfo'");
    target.btnSave = Utils.castView(view, R.id.tv_title_right, "field 'btnSave'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cyvolix_exam_right, "field 'btnExam' and method 'setExamstatus'");
    target.btnExam = Utils.castView(view, R.id.iv_cyvolix_exam_right, "field 'btnExam'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExamstatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags, "field 'mFlowLayout' and method 'toInterestActivity'");
    target.mFlowLayout = Utils.castView(view, R.id.tags, "field 'mFlowLayout'", TagLayout.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInterestActivity();
      }
    });
    // This view is bound as a field only and gets no click listener.
    target.mainWheelViews = Utils.findRequiredViewAsType(source, R.id.main_wheelviews, "field 'mainWheelViews'", LinearLayout.class);
    // The three row containers below are used only for their click handlers, so they are not
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_cyvolix_gender, "method 'showGender'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cyvolix_age, "method 'showAgeGroups'");
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgeGroups();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cyvolix_identity, "method 'showIdentityTypes'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIdentityTypes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvCyvolixLinace = null;
    target.name = null;
    target.gender = null;
    target.age = null;
    target.identity = null;
    target.location = null;
    target.btnSave = null;
    target.btnExam = null;
    target.mFlowLayout = null;
    target.mainWheelViews = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
