/*
 * Lets the user type feedback and submit it as a POST that sends the text as "content" and the
 * stored token as a header. The back arrow closes the screen. Empty input is refused with a toast
 * before any request is made. A loading indicator covers the request and is dismissed on both
 * success and error. On a 200 status the screen closes; any other status shows the response
 * message.
 */
package com.calnovex.gushi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarTitle;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_submit_feedback)
    TextView tvSubmitFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set, and the title can only be written once the fields are filled.
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("意见反馈");
    }

    @OnClick({R.id.iv_title_bar_left, R.id.tv_submit_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.tv_submit_feedback:
                String feedbackContent = etFeedbackContent.getText().toString();
                // isEmpty checks only the length, so input made of spaces is still sent.
                if (!TextUtils.isEmpty(feedbackContent)) {
                    submitFeedback(feedbackContent);
                } else {
                    Toast.makeText(this, "请输入您宝贵的意见!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submitFeedback(String s) {
        showLoading(this);
        // tag(this) marks the request with this activity so it can be found by that tag, for
        // example to cancel it.
        OkGo.<String>post(ApiConfigs.SUBMIT_ADVICE)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("content", s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // Only HTTP 200 counts as success; any other code that reaches here shows
                        // the status message and keeps the screen open so the text can be sent
                        // again.
                        if (response.code() == 200) {
                            Toast.makeText(FeedBackActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(FeedBackActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the loading indicator is cleared on error; the typed text stays in
                        // place.
                        dissLoading();
                    }
                });
    }
}
