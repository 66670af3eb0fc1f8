/*
 * Builds a bottom sheet over the course detail screen. onCreateDialog sizes the window to the
 * display height minus 215dp, and onCreateView fills it with three tabs paged by a ViewPager. Each
 * tab is a fragment given the detail activity and the static
 * ClassDetailActivity.mCourseListBeansNew list, so all three read the same data the activity
 * holds. The back arrow only dismisses the sheet.
 */
package com.cyvolix.newindex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.newindex.fragment.maindir.AllCousreFragment;
import com.cyvolix.newindex.fragment.maindir.LiveCousreFragment;
import com.cyvolix.newindex.fragment.maindir.RecouedCousreFragment;
import com.cyvolix.newindex.until.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Course directory of ClassDetailActivity, shown as a bottom sheet that leaves the player (the
 * top 215dp) uncovered and usable. Three tabs list the chapters of
 * ClassDetailActivity.mCourseListBeansNew: all lessons, the video lessons (LiveCousreFragment
 * keeps type "video") and the other, live lessons (RecouedCousreFragment keeps the non-video ones).
 */
public class MainDirectoryFragment2 extends DialogFragment {
    private ClassDetailActivity mClassDetailActivity;
    /**
     * The goods id the detail screen was opened with (may be empty); passed on for live rooms.
     */
    private String goodid;

    /**
     * Used by the framework on re-creation; only the other constructor sets the activity and goods
     * id, so both stay null here.
     */
    public MainDirectoryFragment2() {
    }

    public MainDirectoryFragment2(Context context, String goodid) {
        // The context must be a ClassDetailActivity, or the cast throws ClassCastException.
        this.mClassDetailActivity = (ClassDetailActivity) context;
        this.goodid = goodid;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialoglive);
        // Back and an outside touch can both cancel it, alongside the back arrow in the layout.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The player's height in pixels. If dip2px gives 645 for 215dp on a display 1920 pixels
        // tall, the sheet below it is 1275 pixels high.
        int videoHight = DensityUtil.dip2px(getActivity(), 215);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Not focusable: touches above the sheet still reach the player.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dm.heightPixels - videoHight;
        // Pinned to the bottom, so the freed height stays above it, over the player.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, because DialogFragment adds the view
        // itself.
        View rootView = inflater.inflate(R.layout.main_directory, container, false);
        TabLayout tl_tab = (TabLayout) rootView.findViewById(R.id.tl_tab);
        ViewPager vp_content = (ViewPager) rootView.findViewById(R.id.vp_content);
        rootView.findViewById(R.id.iv_cyvolix_main_directory_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        // The same static list goes to all three tabs; only the first and third tabs also receive
        // goodid.
        fragments.add(new AllCousreFragment(mClassDetailActivity, ClassDetailActivity.mCourseListBeansNew, goodid));
        fragments.add(new LiveCousreFragment(mClassDetailActivity, ClassDetailActivity.mCourseListBeansNew));
        fragments.add(new RecouedCousreFragment(mClassDetailActivity, ClassDetailActivity.mCourseListBeansNew, goodid));
        // Titles pair with fragments by index, so reordering one without the other mislabels the
        // tabs.
        String[] titles = {"全部", "录播", "直播"};

        // A limit of 3 keeps every other page alive, so switching tabs does not rebuild the lists.
        vp_content.setOffscreenPageLimit(fragments.size());
        // The child fragment manager makes the pages belong to this dialog, so they go away with
        // it.
        vp_content.setAdapter(new DirectoryPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Creates one tab per page, labelled from getPageTitle, and keeps the selected tab and
        // page in step.
        tl_tab.setupWithViewPager(vp_content);
        return rootView;
    }

    /**
     * A fixed-list adapter: getItem hands back the prebuilt fragments, so positions run from 0 to
     * 2 and titles needs at least as many entries.
     */
    private static class DirectoryPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final String[] titles;

        DirectoryPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
