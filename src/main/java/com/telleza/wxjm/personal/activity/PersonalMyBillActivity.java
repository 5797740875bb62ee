/*
 * Shows a bill screen that loads an order list from RestService, parses it into an OrderModel and
 * lists it through OrderAdapter, falling back to an empty-state layout when nothing usable
 * arrives. Three circular progress bars show each order source's share of the total count kept in
 * numberOrder. When message 2 reaches mHandler, one source's count is lowered and the bars are
 * re-animated. The same handler can open an order: appid 1 fetches a bus-order detail in
 * GetDetailTask and opens the bus ticket screen, and appid 2 opens OrderDetailYx. Two string
 * fields carry network text from background work to UI code: respose for the list and response for
 * the bus detail.
 */
package com.telleza.wxjm.personal.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.R;
import com.telleza.wxjm.busticket.BusTickets_Home_Activity;
import com.telleza.wxjm.busticket.SubmitOrderModel;
import com.telleza.wxjm.busticket.data.BusTicketEntity;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.common.model.BaseDataModel;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.mainPage.TipActivity;
import com.telleza.wxjm.personInfo.CoachorderDetailModel;
import com.telleza.wxjm.personInfo.OrderDetailYx;
import com.telleza.wxjm.personInfo.adapter.OrderAdapter;
import com.telleza.wxjm.personInfo.adapter.OrderModel;
import com.telleza.wxjm.personal.http.RestService;
import com.telleza.wxjm.personal.model.PersonalOrderDetailModel;
import com.telleza.wxjm.personal.model.PersonalPerMonthMoneyModel;
import com.telleza.wxjm.personal.model.PersonalStatOrderNumModel;
import com.telleza.wxjm.personal.wiget.HoloCircularProgressBar;
import com.telleza.wxjm.subway.util.JSONUtils;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DialogHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PersonalMyBillActivity extends BaseActivity {

	protected boolean mAnimationHasEnded = false;
	private ObjectAnimator mProgressBarAnimator;
	private HoloCircularProgressBar mHoloCircularProgressBar1;
	private HoloCircularProgressBar mHoloCircularProgressBar2;
	private HoloCircularProgressBar mHoloCircularProgressBar3;
	/**
	 * Per-source order counts; each entry's source picks a progress bar (1, 2 or 99) and its ct is
	 * the number shown on that bar.
	 */
	private List<PersonalStatOrderNumModel> numberOrder;
	/**
	 * Sum of all ct values in numberOrder, used as the denominator of every bar's progress
	 * fraction.
	 */
	private int countOrders;
	private List<String> timeList;
	private Map<String, List<PersonalOrderDetailModel>> mLevelTwoItme;
	private List<PersonalPerMonthMoneyModel> mLevelOneItem;
	private ListView mHeadListView;
	private LinearLayout mEmptyLayout;
	private Context mContext = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.personal_mybill_yes);
		setTitleMiddleText("我的账单");
		// When the tip flag is set, TipActivity is started with type 5 over this screen, and
		// loading below still goes ahead.
		if (Constant.needNPersonalBillTip) {
			Intent intent = new Intent(this, TipActivity.class);
			intent.putExtra("type", 5);
			startActivity(intent);
		}
		findView();
		numberOrder = new LinkedList<PersonalStatOrderNumModel>();
		timeList = new LinkedList<String>();
		mLevelOneItem = new LinkedList<PersonalPerMonthMoneyModel>();
		mLevelTwoItme = new HashMap<String, List<PersonalOrderDetailModel>>();
		getUCentrtOrderStr();
	}

	private void findView() {
		mHoloCircularProgressBar1 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar1);
		mHoloCircularProgressBar2 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar2);
		mHoloCircularProgressBar3 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar3);
		mHeadListView = (ListView) findViewById(R.id.personal_headlist);
		mEmptyLayout = (LinearLayout) findViewById(R.id.personal_empty_layout);
		// Tapping the bill header opens the statement screen with a fade transition.
		findViewById(R.id.personal_bill_head).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonalMyBillDetailActivity.class);
				mContext.startActivity(intent);
				overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
			}
		});
	}

	/**
	 * The adapter is given mHandler so it can post messages to the handler below, which shows the
	 * empty layout, updates counts or opens an order.
	 */
	private void initDateAdapter() {
		OrderAdapter orderAdapter = new OrderAdapter(this, model.getData(), R.layout.personal_bill_item);
		orderAdapter.mHandler = mHandler;
		mHeadListView.setAdapter(orderAdapter);
	}

	private void initDateValue() {
		// A null or empty count list only reveals the empty layout; the bars are left
		// unconfigured.
		if (numberOrder == null || numberOrder.size() <= 0) {
			mEmptyLayout.setVisibility(View.VISIBLE);
			return;
		}

		// countOrders is added to here, not reset, so this total is right only while it still
		// starts at 0.
		for (int i = 0; i < numberOrder.size(); i++) {
			countOrders += numberOrder.get(i).getCt();
		}
		int colorEmpty = Color.rgb(75, 160, 201);

		int colorFilled = Color.rgb(17, 99, 141);
		mHoloCircularProgressBar1.setProgressColor(colorFilled);
		mHoloCircularProgressBar1.setProgressBackgroundColor(colorEmpty);
		mHoloCircularProgressBar1.setMarkerProgress(1.0f);

		mHoloCircularProgressBar2.setProgressColor(colorFilled);
		mHoloCircularProgressBar2.setProgressBackgroundColor(colorEmpty);
		mHoloCircularProgressBar2.setMarkerProgress(1.0f);

		mHoloCircularProgressBar3.setProgressColor(colorFilled);
		mHoloCircularProgressBar3.setProgressBackgroundColor(colorEmpty);
		mHoloCircularProgressBar3.setMarkerProgress(1.0f);

		// Source 1 drives the first bar, 2 the second and 99 the third; any other source still
		// counts toward countOrders but drives no bar. Example: ct 3 for source 1 and ct 1 for
		// source 2 give a total of 4, so bar 1 animates to 0.75 showing "3" and bar 2 to 0.25
		// showing "1".
		for (int i = 0; i < numberOrder.size(); i++) {

			if (numberOrder.get(i).getSource() == 1) {
				animate(mHoloCircularProgressBar1, null, numberOrder.get(i).getCt(), 2000);
				mHoloCircularProgressBar1.setmMiddleText(numberOrder.get(i).getCt() + "");
			} else if (numberOrder.get(i).getSource() == 2) {
				animate(mHoloCircularProgressBar2, null, numberOrder.get(i).getCt(), 2000);
				mHoloCircularProgressBar2.setmMiddleText(numberOrder.get(i).getCt() + "");
			} else if (numberOrder.get(i).getSource() == 99) {
				animate(mHoloCircularProgressBar3, null, numberOrder.get(i).getCt(), 2000);
				mHoloCircularProgressBar3.setmMiddleText(numberOrder.get(i).getCt() + "");
			}
		}
	}

	/**
	 * Lowers by one the count of every entry whose source matches, recomputes countOrders from
	 * zero, then re-animates all bars against the new total. Example: counts 3 (source 1) and 1
	 * (source 2) with updateData(2) become 3 and 0 with total 3, so bar 1 goes to 1.0 and bar 2 to
	 * 0.0. Counts are not kept from going below zero.
	 */
	private void updateData(int source) {
		countOrders = 0;
		for (int i = 0; i < numberOrder.size(); i++) {
			if (numberOrder.get(i).getSource() == source)
				numberOrder.get(i).setCt(numberOrder.get(i).getCt() - 1);
			countOrders += numberOrder.get(i).getCt();
		}
		for (int i = 0; i < numberOrder.size(); i++) {
			if (numberOrder.get(i).getSource() == 1) {
				animate(mHoloCircularProgressBar1, null, numberOrder.get(i).getCt(), 2000);
				mHoloCircularProgressBar1.setmMiddleText(numberOrder.get(i).getCt() + "");
			} else if (numberOrder.get(i).getSource() == 2) {
				animate(mHoloCircularProgressBar2, null, numberOrder.get(i).getCt(), 2000);
				mHoloCircularProgressBar2.setmMiddleText(numberOrder.get(i).getCt() + "");
			} else if (numberOrder.get(i).getSource() == 99) {
				animate(mHoloCircularProgressBar3, null, numberOrder.get(i).getCt(), 2000);
				mHoloCircularProgressBar3.setmMiddleText(numberOrder.get(i).getCt() + "");
			}
		}
	}

	private void animate(final HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener,
			final float progress, final int duration) {

		// The target is progress / countOrders in float arithmetic, so a countOrders of 0 gives
		// NaN or infinity instead of throwing. Each call replaces mProgressBarAnimator, so the
		// field refers only to the latest bar's animator.
		mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress / countOrders);
		mProgressBarAnimator.setDuration(duration);

		mProgressBarAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(final Animator animation) {
			}

			@Override
			public void onAnimationEnd(final Animator animation) {
				// Pins the bar to the exact target fraction once the animation ends.
				progressBar.setProgress(progress / countOrders);
			}

			@Override
			public void onAnimationRepeat(final Animator animation) {
			}

			@Override
			public void onAnimationStart(final Animator animation) {
			}
		});
		if (listener != null) {
			mProgressBarAnimator.addListener(listener);
		}
		mProgressBarAnimator.reverse();
		// Pushes each interpolated value into the bar so the sweep is drawn frame by frame.
		mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				progressBar.setProgress(((Float) animation.getAnimatedValue()).floatValue());
			}
		});
		mProgressBarAnimator.start();
	}

	/**
	 * Order list from the last parse in handleDateResponse; initDateAdapter reads its data.
	 */
	private OrderModel model;
	/**
	 * Raw bus-order detail text, written by GetDetailTask.doInBackground and read by
	 * parseTicketResponse; kept apart from respose.
	 */
	private String response;

	/**
	 * The first Runnable parses respose and shows either the list or the empty layout; the second
	 * Runnable only shows the empty layout. Which one runs is decided inside BaseTask.
	 */
	private void getUCentrtOrderStr() {
		UCenterOrderTask mUCenterOrderTask = new UCenterOrderTask("订单列表加载中...", mContext);
		mUCenterOrderTask.execute(new Runnable() {
			@Override
			public void run() {
				if (handleDateResponse(respose)) {
					mEmptyLayout.setVisibility(View.GONE);
					// A model whose data is null hides the empty layout but sets no adapter.
					if (model != null && model.getData() != null) {
						initDateAdapter();
					}
				} else {
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
			
		}, new Runnable() {
			@Override
			public void run() {
				mEmptyLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	class UCenterOrderTask extends BaseTask {


		public UCenterOrderTask(Context context){
			super(context);
		}
		public UCenterOrderTask(String preDialogMessage, Context context) {
			super(preDialogMessage,context);
		}

		@Override
		public String getData() throws Exception {
			// The list text is kept in the activity's respose field for the success Runnable; this
			// method itself returns null.
			respose = RestService.getUCenterOrderList();
			return null;
		}

		@Override
		public void onStateError(String resString) {

		}
	}

	/**
	 * A parse exception is printed and swallowed; the result then depends only on whether the
	 * model field is non-null, and that field may still hold a model from an earlier call.
	 */
	private boolean handleDateResponse(String respose) {

		try {
			model = JSONUtils.fromJson(respose, new TypeToken<OrderModel>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (model != null) ? true : false;
	}

	/**
	 * appid 1 fetches the bus-ticket detail in the background before navigating, appid 2 opens
	 * OrderDetailYx at once with the order number, and any other appid does nothing.
	 */
	private void jumpOrder(OrderModel.UserInfo model) {
		switch (model.appid) {
		case 1:
			getBusTicketTask(model);
			break;
		case 2:
			jumpTicketOrder(model.ordersn);
			break;
		default:

			break;
		}
	}

	private void jumpTicketOrder(String orderNum) {
		Intent intent = new Intent(this, OrderDetailYx.class);
		intent.putExtra("order_sn", orderNum);
		startActivity(intent);

	}

	private void getBusTicketTask(OrderModel.UserInfo model) {
		GetDetailTask getDetailTask = new GetDetailTask(this);
		getDetailTask.execute(model.ordersn);
	}

	private BaseDataModel<CoachorderDetailModel> coachorderModel;

	/**
	 * Runs on the UI thread after GetDetailTask finishes; a null or empty response only shows a
	 * failure toast.
	 */
	private void parseTicketResponse() {
		// 解析、跳转。。。
		if (TextUtils.isEmpty(response)) {
			DialogHelper.showToast(this, "获取详情失败，请稍后重试...");
		} else {
			try {
				coachorderModel = JSONUtils.fromJson(response,
						new TypeToken<BaseDataModel<CoachorderDetailModel>>() {
						});
				CoachorderDetailModel coachorder = coachorderModel.getData();
				SubmitOrderModel model = new SubmitOrderModel();
				model.setDepartdate(coachorder.departdate);
				model.setDeparttime(coachorder.departtime);
				model.setEndstation(coachorder.endstation);
				model.setBeginstation(coachorder.beginstation);
				model.setFullprice(coachorder.fullprice);
				model.setSchedulecode(coachorder.schedulecode);
				model.setOrdersn(coachorder.order_sn);
				model.setRoutename(coachorder.routename);
				model.setTicketnum("" + coachorder.seatnum);
				// state is parsed as an index into TicketStatus; a non-numeric or out-of-range
				// state throws and lands in the catch below, which shows the same failure toast.
				model.setStatus(BusTicketEntity.TicketStatus.values()[Integer.parseInt(coachorder.state)]);
				model.setVerificationCode(coachorder.verificationcode);
				model.setOrderno(coachorder.orderno);
				model.setBusNumber(coachorder.schedulecode);
				model.setDoorNumber(coachorder.ticketentrance);
				model.setSeatNumber(coachorder.seatno);
				model.setRouteNumber(coachorder.routecode);
				model.setOrdertitle(coachorder.routename);

				Intent intent = new Intent(this, BusTickets_Home_Activity.class);
				// State 0 sets action flag 2001 and states 2 and 4 set 2002; any other state
				// starts BusTickets_Home_Activity without the flag.
				switch (Integer.parseInt(coachorder.state)) {
				case 0:
					intent.putExtra("BusTickets_Home_Activity_ACTION_FLAG", 2001);
					break;
				case 2:
				case 4:
					intent.putExtra("BusTickets_Home_Activity_ACTION_FLAG", 2002);
					break;
				}
				intent.putExtra("BusTickets_Home_Activity_ORDER_PAY_DATA", model);
				mContext.startActivity(intent);

			} catch (Exception e) {
				DialogHelper.showToast(this, "获取详情失败，请稍后重试...");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches one bus order's detail off the UI thread behind a non-cancelable progress dialog,
	 * then hands over to parseTicketResponse.
	 */
	private class GetDetailTask extends AsyncTask<String, Void, Void> {
		private ProgressDialog progressDialog;
		/**
		 * Shadows the activity's mContext and holds the context passed in, used for the dialog.
		 */
		private Context mContext;

		public GetDetailTask(Context context) {
			this.mContext = context;
			progressDialog = new ProgressDialog(this.mContext);
			progressDialog.setTitle("");
			progressDialog.setMessage("获取客运订单详情，请稍后...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not shown if the activity is already finishing or the dialog is
			// already up.
			if (!isFinishing() && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			// params[0] is the order number; the result goes into the shared response field rather
			// than the task's return value.
			response = RestService.getBusTicketOrderDetail(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// If the activity is finishing, the dialog is left as is and the response is not
			// parsed.
			if (!isFinishing()) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				parseTicketResponse();
			}
		}

	}

	/**
	 * Raw order-list text written by UCenterOrderTask.getData and parsed by handleDateResponse.
	 */
	private String respose = "";

	/**
	 * Created without an explicit Looper, so it binds to the thread that constructs the activity.
	 * Message 1 shows the empty layout, 2 lowers one source's count and 3 opens an order.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:// 空数据
				mEmptyLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				// The bundle's "position" string is parsed as a source number, not a list index; a
				// missing or non-numeric value throws NumberFormatException here.
				updateData(Integer.valueOf(msg.getData().getString("position")));
				break;
			case 3:
				// msg.obj must be an OrderModel.UserInfo or the cast throws; a null obj is
				// ignored.
				OrderModel.UserInfo model = (OrderModel.UserInfo) msg.obj;
				if (model != null) {
					jumpOrder(model);
				}
				break;
			}
		}
	};

}
