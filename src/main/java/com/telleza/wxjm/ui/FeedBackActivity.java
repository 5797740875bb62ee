/*
 * Feedback screen with an advice field and a phone field. onCreate binds the views, attaches the
 * submit click listener, and requests the default feedback text, which showHint places in the
 * advice field as a hint. submit posts the phone and advise fields as parameters. Nothing in this
 * class assigns those two fields, so they must be set before submit runs.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

  EditText adviseEdit;
  EditText phoneEdit;
  TextView submitButton;
  String advise;
  String phone;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    adviseEdit = ((EditText) findViewById(R.id.feedback_advise));
    phoneEdit = ((EditText) findViewById(R.id.mobilephone_number));
    submitButton = ((TextView) findViewById(R.id.feedback_submit));
    setTitleMiddleText("意见反馈");
    setTitleLeftIcon(R.drawable.back_dark);
    setTitleDivider(R.color.skin_red);
    setupSubmitButton();
    loadHint();
  }

  private void setupSubmitButton() {
    submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
  }

  private void loadHint() {
    Map<String, String> params = new HashMap<>();
    FeedBackInfoRequest request =
        new FeedBackInfoRequest(this, 1, ApiUrls.userFeedbackDefault, "", params);
    request.execute();
  }

  /**
   * Called with the result of the hint request. It sets only the hint, so any text the user has
   * already typed stays.
   */
  void showHint(FeedBackData data) {
    adviseEdit.setHint(data.content);
  }

  /**
   * The button is disabled first so repeated taps cannot send duplicate submissions while the
   * request runs. Nothing in this class enables it again.
   */
  final void submit() {
    submitButton.setEnabled(false);
    showLoading("正在提交", false);
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("advise", advise);
    FeedBackSubmitRequest request =
        new FeedBackSubmitRequest(this, 1, ApiUrls.userFeedbackAdd, "", params);
    request.execute();
  }
}
