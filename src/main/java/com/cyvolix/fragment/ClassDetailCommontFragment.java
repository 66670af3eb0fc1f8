/*
 * Each time the view is created, the fragment reads the class id from the static
 * ClassDetailActivity.classDetail and asks CommentModel for that class's reviews. When a usable
 * reply arrives, it fills the count label and sets a fresh AllCommentsAdapter on the list. Its
 * only other link to the host is the click that casts getActivity() to ClassDetailActivity.
 */
package com.cyvolix.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.adapter.AllCommentsAdapter;
import com.cyvolix.model.CommentModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AllComments;
import com.cyvolix.network.bean.StatusDefine;

/**
 * Comment tab of ClassDetailActivity: lists the reviews of the class currently loaded there
 * (ClassDetailActivity.classDetail). The "write a comment" link opens the host's comment dialog.
 */
public class ClassDetailCommontFragment extends Fragment {
    public static final String TAG = "ClassDetailCommontFragment";

    private TextView mCommentNum;
    private ListView mListView;
    private CommentModel mCommentModel;

    public ClassDetailCommontFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container.
        View layout = inflater.inflate(R.layout.layout_classdetail_all_comments_page, container, false);
        mCommentNum = (TextView) layout.findViewById(R.id.iv_cyvolix_comment_num_new);
        mListView = (ListView) layout.findViewById(R.id.lv_cyvolix_all_comment);
        // The page is embedded in the activity here, not shown as a popup, so it has no back arrow.
        layout.findViewById(R.id.iv_cyvolix_all_comments_back).setVisibility(View.GONE);
        // The cast in the handler requires the fragment to be hosted by ClassDetailActivity.
        layout.findViewById(R.id.tv_cyvolix_all_comments_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClassDetailActivity) getActivity()).showCommemtAlertDialog();
            }
        });
        // Must be created before loadComments, which uses it.
        mCommentModel = new CommentModel(getActivity());
        // Runs once per view creation, so returning to the tab after its view was destroyed asks
        // again.
        loadComments();
        return layout;
    }

    /**
     * Requests the reviews of the loaded class. Nothing is requested while the class is not loaded.
     */
    private void loadComments() {
        // If the class has not loaded yet, the list stays empty and nothing retries later.
        if (ClassDetailActivity.classDetail == null || ClassDetailActivity.classDetail.getMclass() == null) {
            return;
        }
        String sid = String.valueOf(ClassDetailActivity.classDetail.getMclass().getId());
        mCommentModel.getReviews(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // The instanceof test rejects a null or other reply object. The getActivity check
                // drops replies that arrive after the fragment has been detached.
                if (obj instanceof AllComments && getActivity() != null) {
                    AllComments allComments = (AllComments) obj;
                    // On any other status, or on null data, the label and the list keep their
                    // previous contents.
                    if (allComments.getStatus() == StatusDefine.StateOk && allComments.getData() != null) {
                        // Example: a reply with 5 reviews shows "学员评论 | 5条".
                        mCommentNum.setText("学员评论" + " | " + allComments.getData().size() + "条");
                        // A new adapter is built for each reply rather than updating the old one.
                        mListView.setAdapter(new AllCommentsAdapter(getActivity(), allComments));
                    }
                }
            }
        }, sid);
    }
}
