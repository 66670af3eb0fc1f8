/*
 * Inflates a layout holding one RecyclerView, bound to rv, and leaves every hook the base fragment
 * asks for either empty or returning false, so the view stays as the layout defines it.
 */
package com.cyvolix.newindex.fragment.classdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvolix.R;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;

public class ClassDetailRecommendFragment extends BaseFragment {

  @BindView(R.id.rv) RecyclerView rv;
  /**
   * Stores the given string in the arguments under the key content, so the value is kept when the
   * system recreates the fragment through its implicit no-argument constructor.
   */
  public static ClassDetailRecommendFragment newInstance(String content) {
    Bundle arguments = new Bundle();
    arguments.putString("content", content);
    ClassDetailRecommendFragment tabContentFragment = new ClassDetailRecommendFragment();
    tabContentFragment.setArguments(arguments);
    return tabContentFragment;
  }

  @Override
  public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Passing null as the parent, rather than container, means the layout parameters on the
    // layout's root element are not applied.
    View contentView = inflater.inflate(R.layout.courserecommed_fragment, null);
    return contentView;
  }

  @Override public void initView(View view) {

  }

  @Override public void initData(Bundle savedInstanceState) {

  }

  @Override public void setListener() {

  }

  @Override public void getBundleExtras(Bundle extras) {

  }

  @Override public boolean useEventBus() {
    return false;
  }

  @Override public void onEventComing(EventCenter eventCenter) {

  }

  @Override public boolean setStatusColor() {
    return false;
  }

  private void getClassDetailRecommend(){
  }
}
