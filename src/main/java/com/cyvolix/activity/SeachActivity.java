/*
 * Runs a course search when Enter is released in the search field and shows the results with a
 * count line. onCreate wires the views, then the ClassListModel, then the progress dialog.
 * searchDo uses all three but only runs from key events after onCreate has finished. The cancel
 * button just closes the screen.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.adapter.CourseListViewAdapter;
import com.cyvolix.model.ClassListModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.ClassList;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.ui.XEditText;
import com.umeng.message.PushAgent;

//搜索
public class SeachActivity extends OldBaseACtivity {
    public static final String TAG = "SeachActivity";
    XEditText mSeachText;
    Button mBtnCancel;
    TextView mSearchInfo;
    ListView mSearchResult;
    CourseListViewAdapter mResultAdapter;
    private ClassListModel mClassListModel;
    CustomProgressDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_seach);

        loadSubviews();
        loadModels();
        loadDlgs();
    }

    private void loadDlgs() {
        // The null guard means the dialog is built only once, even if loadDlgs runs again.
        if (null == mProgressDialog) {
            mProgressDialog = new CustomProgressDialog(this, getString(R.string.comm_loading_text));
        }
    }

    private void loadSubviews() {
        mSeachText = (XEditText) findViewById(R.id.seach_text);
        mSeachText.mEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 is KeyEvent.KEYCODE_ENTER. The search fires on key up, while the return value
                // consumes only the key down, so the EditText's own handling of that press is
                // skipped.
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
                    Log.d(TAG, "key enter.");
                    searchDo();
                }

                return (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) ? true : false;
            }
        });

        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchInfo = (TextView) findViewById(R.id.seach_info);
        mSearchResult = (ListView) findViewById(R.id.seach_result);
        mResultAdapter = new CourseListViewAdapter(this);
        mSearchResult.setAdapter(mResultAdapter);
    }

    private void loadModels() {
        mClassListModel = new ClassListModel(this);
    }

    private void searchDo() {
        // Any non-empty text, even just spaces, starts a request; empty text does nothing.
        String searchTxt = mSeachText.mEdit.getText().toString();

        if (searchTxt.length() > 0) {
            mProgressDialog.show();
            mClassListModel.seachClassList(searchTxt, "", null, new XModel.XModelListener() {
                @Override
                public void onFinish(Object object) {
                    // Progress is cancelled first; a null or non-ClassList result leaves the
                    // previous list and count text unchanged.
                    mProgressDialog.cancel();
                    if (null != object) {
                        if (object instanceof ClassList) {
                            mResultAdapter.mList = (ClassList) object;
                            mResultAdapter.notifyDataSetChanged();

                            // If a ClassList's classes list is null, the count shows 0; otherwise
                            // 3 courses, for example, give "共找到3个相关课程。" (found 3 related courses).
                            if (null != mResultAdapter.mList.getClasses()) {
                                mSearchInfo.setText("共找到" + mResultAdapter.mList.getClasses().size() + "个相关课程。");
                            } else {
                                mSearchInfo.setText("共找到" + 0 + "个相关课程。");
                            }
                        }
                    }
                }
            });
        }
    }
}
