/*
 * Checks the feedback text on submit and hands it to any app that accepts shared plain text. The
 * screen itself sends and stores nothing, and the form stays filled after the chooser opens.
 */
package com.daltevel.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityFeedbackBinding;
import com.daltevel.utils.AppInfo;

/**
 * Feedback form. The text, with the contact given, is sent through the system share sheet.
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setCenterTitle("意见反馈");
        viewBinding.btSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = viewBinding.etContent.getText().toString().trim();
        // Input made only of spaces is empty after trim, so it stops here with a toast.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String contact = viewBinding.etContact.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppInfo.getAppName() + " 意见反馈");
        // The contact line is appended only when a contact was typed; otherwise the text is sent
        // exactly as entered.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(contact) ? content : content + "\n联系方式：" + contact);
        startActivity(Intent.createChooser(intent, "发送反馈"));
    }
}
