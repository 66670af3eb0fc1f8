/*
 * Shows a course agreement and records the user's signature. onCreate reads the XClass from the
 * intent, and loadAgreement then asks SignModel for the text by agrid. On StateOk the HTML goes
 * into the WebView and the sign button is enabled. sign() sends the agrid and the class id. On
 * success the class is marked signed and returned to the caller; other statuses go to showStatus,
 * and a reply that is not an Agreement shows a generic failure toast.
 */
package com.cyvolix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.cyvolix.R;
import com.cyvolix.model.SignModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.bean.XClass;

/**
 * Course agreement screen, started for a result with the class in "class_obj". It loads the
 * agreement text for the class's agrid and, once the user signs, returns RESULT_OK with the same
 * class, its sign set to 1, in "class_obj".
 */
public class SignActivity extends BaseUIActivity {
    public static final String TAG = "SignActivity";

    private XClass mClass;
    private WebView mWebView;
    private Button mBtnSign;
    private SignModel mSignModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        mTitle = "课程协议";
        loadSubviews();
        // Back only finishes, so the caller receives RESULT_CANCELED and no class.
        mHeadPanel.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must put an XClass under this key. Without it mClass is null, and the
        // getAgrid call in loadAgreement throws.
        mClass = (XClass) getIntent().getSerializableExtra("class_obj");
        mSignModel = new SignModel(this);

        mWebView = (WebView) findViewById(R.id.wv_cyvolix_protocol);
        mBtnSign = (Button) findViewById(R.id.btn_agreement);
        // Signing is possible only after the text has been shown.
        mBtnSign.setEnabled(false);
        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });

        loadAgreement();
    }

    private void loadAgreement() {
        mSignModel.getAgreement(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                // Any other result, including null, falls through to the generic failure toast.
                if (obj instanceof SignModel.Agreement) {
                    SignModel.Agreement agreement = (SignModel.Agreement) obj;
                    if (agreement.getStatus() == StatusDefine.StateOk) {
                        // No base URL and no history URL are given, so the server's HTML content
                        // is shown decoded as UTF-8.
                        mWebView.loadDataWithBaseURL(null, agreement.getContent(), "text/html", "utf-8", null);
                        mBtnSign.setEnabled(true);
                    } else {
                        // The sign button stays disabled, so the user can only go back.
                        showStatus(agreement);
                    }
                } else {
                    Toast.makeText(SignActivity.this, "获取协议失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                }
            }
        }, mClass.getAgrid());
    }

    /**
     * A reply of StateOk, or StateSignAgreementAlready (101), counts as signed.
     */
    private void sign() {
        mSignModel.signAgreement(new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                if (obj instanceof SignModel.Agreement) {
                    SignModel.Agreement agreement = (SignModel.Agreement) obj;
                    if (agreement.getStatus() == StatusDefine.StateOk
                            || agreement.getStatus() == StatusDefine.StateSignAgreementAlready) {
                        // The class is marked signed locally before returning, so the result
                        // carries the new state.
                        mClass.setSign(1);
                        Intent data = new Intent();
                        data.putExtra("class_obj", mClass);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        showStatus(agreement);
                    }
                } else {
                    Toast.makeText(SignActivity.this, "签约失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                }
            }
        }, mClass.getAgrid(), mClass.getId());
    }

    /**
     * Shows the server's msg, or else the StatusDefine text for the status.
     */
    private void showStatus(SignModel.Agreement agreement) {
        String text = agreement.getMsg();
        if (TextUtils.isEmpty(text)) {
            // The int cast makes the lookup key an Integer.
            text = StatusDefine.map.get((int) agreement.getStatus());
        }
        // When there is neither a server message nor a mapped text, nothing is shown.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
}
