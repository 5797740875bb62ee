/*
 * Screen that shows one order's detail, looked up by the "order_sn" intent extra. onCreate binds
 * the views and starts GetDetailTask, which shows a modal progress dialog and calls getUserInfo
 * off the main thread. getUserInfo posts the order number to the server and parses the JSON reply
 * into BaseDataModel<OrderDetailModelYx>. onPostExecute then fills the card label, card number,
 * time and amount, or shows a toast when the call failed. The parsed model is passed between the
 * task's phases through the task's baseDataModel field.
 */
package com.telleza.wxjm.personInfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.R;
import com.telleza.wxjm.common.model.BaseDataModel;
import com.telleza.wxjm.subway.util.JSONUtils;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.LogUtill;
import com.telleza.wxjm.violation.util.HttpClientPost;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailYx extends Activity{

	private Button mBackBtn;
	private TextView cz_type_text;
	private TextView cardid_text;
	private TextView fee_time;
	private TextView fee_text;
	private TextView cardid2;
	private TextView cardid2_text;
	private TextView fee2_text;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_yx_activity);

		mBackBtn = (Button) findViewById(R.id.left_btn);
		cardid2 = (TextView) findViewById(R.id.cardid2);
		cz_type_text = (TextView) findViewById(R.id.cz_type_text);
		cardid_text = (TextView) findViewById(R.id.cardid_text);
		fee_text = (TextView) findViewById(R.id.fee_text);
		fee_time = (TextView) findViewById(R.id.fee_time);
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		GetDetailTask getDetailTask = new GetDetailTask(this);
		// The order number reaches doInBackground as params[0]. If the extra is missing, null is
		// posted as the "ordersn" value.
		getDetailTask.execute(getIntent().getStringExtra("order_sn"));
				
		
	}
	
    /**
     * Private inner class, so it can touch the activity's views and isFinishing() directly. It
     * writes baseDataModel on the background thread and reads it in onPostExecute, which AsyncTask
     * runs later on the main thread.
     */
    private class GetDetailTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog progressDialog;
        private Context mContext;
        private BaseDataModel<OrderDetailModelYx> baseDataModel;

        public GetDetailTask(Context context) {
            mContext = context;
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("");
            progressDialog.setMessage("加载中");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mContext is the activity passed in onCreate. The dialog is not shown for an activity
            // that is already closing, and it is not shown a second time.
            if (!((Activity) mContext).isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
        	baseDataModel = getUserInfo(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the user left the screen during the request, nothing is dismissed or updated.
            if (!isFinishing()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Success requires a non-null model and an error code of "0". A null return from
                // getUserInfo (no response, or an exception) goes to the generic failure toast.
                if (baseDataModel != null && baseDataModel.getErrorCode().equals("0")) {
                    // Even with code "0", a non-empty error message is treated as a failure and
                    // shown as a toast.
                    if (TextUtils.isEmpty(baseDataModel.getErrorMsg())) {
                    	OrderDetailModelYx m = baseDataModel.getData();
                    	// An empty res_code selects the user-card label and shows customer_code.
                    	// Any other value, null included (because "".equals(null) is false),
                    	// selects the smart-card label and shows res_code. Example: res_code ""
                    	// with customer_code "A1" shows "A1" under the user-card label.
                    	if("".equals(m.res_code))
                    	{
                    		cz_type_text.setText("用户卡号");
                    		cardid2.setText("用户卡号：");
                    		cardid_text.setText(m.customer_code);
                    	}
                    	else
                    	{
                    		cz_type_text.setText("智能卡号");
                    		cardid2.setText("智能卡号：");
                    		cardid_text.setText(m.res_code);
                    	}
                    	fee_time.setText(m.dateline);
                    	// money is appended as text, so a null amount displays as "null元".
                    	fee_text.setText(m.money + "元");
                        
                    } else {
                        Toast.makeText(OrderDetailYx.this, baseDataModel.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }                   
                } else {
                    Toast.makeText(OrderDetailYx.this, "获取订单详情失败", Toast.LENGTH_SHORT).show();
                }

            }

        }
    }
	
    /**
     * Runs a blocking HTTP POST, so it must not be called on the main thread. Returns null when
     * the response is null. When an exception is thrown before parsing finishes, it also returns
     * null, because model is still null at that point.
     */
    public static BaseDataModel<OrderDetailModelYx> getUserInfo(String ordersn) {
    	
        BaseDataModel<OrderDetailModelYx> model = null;

        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ordersn", ordersn);
            String result = HttpClientPost.executePost(Constant.IP + "cabletv/main/orderDetail", params, 20000, 20000, "2");

            LogUtill.i("getUserInfo response:" + (result == null ? "result is null" : result));
            if (result == null) {
               return null;
            }

            // The anonymous TypeToken subclass keeps the generic type
            // BaseDataModel<OrderDetailModelYx>, so the "data" part is parsed into
            // OrderDetailModelYx and not into a generic map.
            model = JSONUtils.fromJson(result, new TypeToken<BaseDataModel<OrderDetailModelYx>>() { // 转json
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }	
	
}
