/*
 * Shows live bus or subway routes in an embedded web view, picked by the "type" extra that
 * startIntent sets. Subway mode loads a bundled asset page right away and passes it a city code,
 * position and centering flag through a JavaScript object named "Android". Bus mode waits for a
 * city list posted on the EventBus, matches the current location's city against it and builds a
 * remote URL from BUS_URL. Both modes share one AgentWeb, created on the first load and reused
 * after that. The change-city menu reuses whichever list arrived last, or asks the loader again.
 */
package com.daltevel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.CityDataLoader;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityWebBinding;
import com.daltevel.model.CityBean;
import com.daltevel.model.CityCodeBean;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.dialog.CityCodeDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公交地铁实时动态WebView
 */
public class SubwayBusWebViewActivity extends BaseActivity<ActivityWebBinding> {
	public static final int TYPE_BUS = 1;
	public static final int TYPE_SUBWAY = 2;
	/**
	 * Any value other than TYPE_SUBWAY takes the bus branches, because every check tests only for
	 * TYPE_SUBWAY.
	 */
	private int type = TYPE_BUS;
	
	/**
	 * The five %s slots are filled in this order: city name, city id, city version, latitude,
	 * longitude.
	 */
	public static final String BUS_URL = "http://web.chelaile.net.cn/ch5/index.html?utm_source=webapp_huawei_map&src=webapp_huawei_map&utm_medium=menu&hideFooter=1&gpstype=gcj&cityName=%s&cityId=%s&supportSubway=1&cityVersion=%s&lat=%s&lng=%s";
	private AgentWeb agentWeb;
	private CityBean cityBean;
	private CityCodeBean cityCodeBean;
	/**
	 * The city the bus page shows; it is set by the location match in getCityList or by the city
	 * picker.
	 */
	private CityBean.DataBean.AllRealtimeCityBean allRealtimeCityBean;

	public static void startIntent(Context context, int busType) {
		Intent intent = new Intent(context, SubwayBusWebViewActivity.class);
		intent.putExtra("type", busType);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		if (getIntent() != null)
			type = getIntent().getIntExtra("type", TYPE_BUS);
		setCenterTitle("");
		// Registers before the loader calls so that results they post reach the subscribers below.
		EventBus.getDefault().register(this);
		viewBinding.retryView.setOnClickListener(v -> {
			if (type == TYPE_SUBWAY)
				CityDataLoader.loadCityCodes();
			else
				CityDataLoader.loadCities();
		});
		// 获取城市代码对应列表
		if (type == TYPE_SUBWAY)
			CityDataLoader.loadCityCodes();
		else
			CityDataLoader.loadCities();
		// myLocation is dereferenced without a null check, so subway mode needs it set before the
		// activity starts.
		PoiBean poiBean = MyApplication.myLocation;
		// Position is passed as "longitude,latitude", for example "113.9,22.5"; bus mode only sets
		// a title here and loads once getCityList finds a match.
		if (type == TYPE_SUBWAY)
			loadSubwayAgentWeb(poiBean.getCity(), poiBean.getAdcode(), poiBean.getLongitude() + "," + poiBean.getLatitude(), true);
		else
			setCenterTitle("深圳公交");
	}

	private void loadSubwayAgentWeb(String cityName, String adCode, String location, boolean center) {
		if (agentWeb == null) {
			agentWeb = AgentWeb.with(this)
					.setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
					.useDefaultIndicator(-1, 3)
					.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
					.setWebViewClient(mWebViewClient)
					.setWebChromeClient(mWebChromeClient)
					.addJavascriptInterface("Android", new JsBridge(this, adCode, location, center))
					.createAgentWeb()
					.ready()
					.go("file:///android_asset/subway.html");
		} else {
			// Replaces the bridge object and reloads the asset so the page reads the newly chosen
			// city's values.
			agentWeb.getJsInterfaceHolder().addJavaObject("Android", new JsBridge(this, adCode, location, center));
			agentWeb.getUrlLoader().loadUrl("file:///android_asset/subway.html");
		}
		setCenterTitle(TextUtils.isEmpty(cityName) ? "地铁路线" : cityName + "地铁路线");
	}

	/**
	 * Holds fixed values that the asset page pulls through the annotated getters; a new instance
	 * is made for each city change.
	 */
	public class JsBridge {
		private Context context;
		private String cityCode;
		private String position;
		private boolean center;

		public JsBridge(Context context, String cityCode, String position, boolean center) {
			this.context = context;
			this.cityCode = cityCode;
			this.position = position;
			this.center = center;
		}

		@JavascriptInterface
		public int getCode() {
			// An empty code gives 1100, and "440300" gives 440300; a non-numeric code throws
			// NumberFormatException.
			return TextUtils.isEmpty(cityCode) ? 1100 : Integer.valueOf(cityCode);
		}

		@JavascriptInterface
		public String getPosition() {
			return position;
		}

		@JavascriptInterface
		public boolean isCenter() {
			return center;
		}
	}

	private void hideJS() {
		// 隐藏右上角切换城市按钮
		agentWeb.getUrlLoader().loadUrl("javascript:function hideChangeCity() {" +
				"var btnRight = document.getElementsByClassName('switch-city fg-white');" +
				"for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
		// Each call first defines the function and then runs it; repeating this every 50 ms also
		// hides matching elements that the page adds later.
		agentWeb.getUrlLoader().loadUrl("javascript:hideChangeCity()");
		// 隐藏车来了图标
		agentWeb.getUrlLoader().loadUrl("javascript:function hideCheLaiLe() {" +
				"var btnRight = document.getElementsByClassName('ico-chelaile-container ng-scope');" +
				"for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
		agentWeb.getUrlLoader().loadUrl("javascript:hideCheLaiLe()");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCityAdCodeList(CityCodeBean cityCodeBean) {
		// Only stores the list for the change-city dialog; the subway page does not wait for it.
		this.cityCodeBean = cityCodeBean;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCityList(CityBean cityBean) {
		boolean can = false;
		if (cityBean != null && cityBean.getData() != null) {
			// Kept only with its data: change city opens the last list that came, or loads it again.
			this.cityBean = cityBean;
			List<CityBean.DataBean.AllRealtimeCityBean> list = cityBean.getData().getAllRealtimeCity();
			if (list != null) {
				// Inserts fixed entries at indexes 1 to 3, or at the end of a shorter list.
				list.add(Math.min(1, list.size()), new CityBean.DataBean.AllRealtimeCityBean().setCityName("广州").setCityId("040").setCityVersion(0));
				list.add(Math.min(2, list.size()), new CityBean.DataBean.AllRealtimeCityBean().setCityName("深圳").setCityId("014").setCityVersion(0));
				list.add(Math.min(3, list.size()), new CityBean.DataBean.AllRealtimeCityBean().setCityName("天津").setCityId("006").setCityVersion(0));
				// The first entry whose name is a substring of the location's city wins, so "深圳市"
				// matches "深圳".
				for (CityBean.DataBean.AllRealtimeCityBean allCity : list) {
					if (MyApplication.myLocation != null && !TextUtils.isEmpty(MyApplication.myLocation.getCity()) && MyApplication.myLocation.getCity().contains(allCity.getCityName())) {
						can = true;
						allRealtimeCityBean = allCity;
						break;
					}
				}
			}
		}
		if (can) {
			viewBinding.retryView.setVisibility(View.GONE);
			loadBusAgentWeb();
		} else {
			// The retry view's click listener reruns the loader, which posts a new list to this
			// method.
			viewBinding.retryView.setVisibility(View.VISIBLE);
			Toast.makeText(this, "获取数据失败，请重试！", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadBusAgentWeb() {
		// Does nothing until a city has been chosen, so refresh does nothing before the first
		// match.
		if (allRealtimeCityBean != null) {
			// Reads myLocation afresh on each call, so refresh picks up new coordinates; bus mode
			// adds no JavaScript bridge.
			String url = String.format(BUS_URL, allRealtimeCityBean.getCityName(), allRealtimeCityBean.getCityId(), allRealtimeCityBean.getCityVersion(), MyApplication.myLocation.getLatitude(), MyApplication.myLocation.getLongitude());
			if (agentWeb == null) {
				agentWeb = AgentWeb.with(this)
						.setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
						.useDefaultIndicator(-1, 3)
						.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
						.setWebViewClient(mWebViewClient)
						.setWebChromeClient(mWebChromeClient)
						.createAgentWeb()
						.ready()
						.go(url);
			} else {
				agentWeb.getUrlLoader().loadUrl(url);
			}
			viewBinding.retryView.setVisibility(View.GONE);
			setCenterTitle(allRealtimeCityBean.getCityName() + "公交");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_subway, menu);
		// Refreshing the location only reloads the bus URL, so it is hidden in subway mode.
		if (type == TYPE_SUBWAY)
			menu.findItem(R.id.action_refresh_location).setVisible(false);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adControl.showAd(viewBinding.adContainer, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 事件处理
		int id = item.getItemId();
		if (android.R.id.home == id) {
			finish();
			return true;
		} else if (R.id.action_change_city == id) {
			if (type == TYPE_SUBWAY) {
				if (cityCodeBean != null) {
					new CityCodeDialog(this, cityCodeBean.getCitylist(), null)
							.setListener(which -> {
								CityCodeBean.CitylistBean cityBean = cityCodeBean.getCitylist().get(which);
								if (cityBean != null) {
									// Centering is requested only when the picked city is the one
									// the user is in.
									if (MyApplication.myLocation != null && !TextUtils.isEmpty(MyApplication.myLocation.getCity()) && MyApplication.myLocation.getCity().contains(cityBean.getCityname()))
										loadSubwayAgentWeb(cityBean.getCityname(), cityBean.getAdcode(), MyApplication.myLocation.getLongitude() + "," + MyApplication.myLocation.getLatitude(), true);
									else
										loadSubwayAgentWeb(cityBean.getCityname(), cityBean.getAdcode(), MyApplication.myLocation.getLongitude() + "," + MyApplication.myLocation.getLatitude(), false);
								}
							})
							.show();
				} else {
					CityDataLoader.loadCityCodes();
					Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (cityBean != null) {
					new CityCodeDialog(this, null, cityBean.getData().getAllRealtimeCity())
							.setListener(which -> {
								allRealtimeCityBean = cityBean.getData().getAllRealtimeCity().get(which);
								loadBusAgentWeb();
							})
							.show();
				} else {
					CityDataLoader.loadCities();
					Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (R.id.action_refresh_location == id) {
			// Reloads the current bus city with the latest coordinates.
			loadBusAgentWeb();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back steps through web history first and closes the activity only when there is
			// none.
			if(agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack())
				agentWeb.back();
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the hideJS loop before agentWeb is set to null, because hideJS dereferences
		// agentWeb.
		if (handler != null) {
			handler.removeMessages(1);
			handler.removeCallbacksAndMessages(null);
		}
		if (agentWeb != null) {
			agentWeb.destroy();
			agentWeb = null;
		}
		EventBus.getDefault().unregister(this);
	}

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
	public boolean isUserADControl() {
		return true;
    }

	WebChromeClient mWebChromeClient = new WebChromeClient() {

		//设置webview的title
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// In bus mode the toolbar keeps the "<city>公交" title set in loadBusAgentWeb.
			if (type == TYPE_SUBWAY)
				setCenterTitle(title);
		}
		
		//设置webview的进度
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The bar is shown while a load is in progress and hidden once it reaches 100.
			if (100 != newProgress) {
				if (View.GONE == viewBinding.progressBar.getVisibility())
					viewBinding.progressBar.setVisibility(View.VISIBLE);
				viewBinding.progressBar.setProgress(newProgress);
			} else
				viewBinding.progressBar.setVisibility(View.GONE);
		}
	};
	
	WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Below API 21 the request URL is never read, so the method returns false and the
			// WebView handles the load itself.
			String url = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				url = request.getUrl().toString();
			}
			if (null == url)
				return false;
			// A tel: link opens the dialer; a failure to start it is only logged.
			if (url.startsWith("tel:")) {
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (url.startsWith("baidumap")) { // 百度地图
				return false;
			} else if (url.startsWith("http") || url.startsWith("https") || (url.startsWith("file") && !url.startsWith("http://m.amap.com/index/index/"))) {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			viewBinding.progressBar.setVisibility(View.VISIBLE);
			// Each page start begins another 50 ms hideJS chain, and every chain runs until
			// onDestroy clears the queue.
			if (handler != null) handler.sendEmptyMessageDelayed(1, 50);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			// Cancelling means a page with a certificate error does not load.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			viewBinding.progressBar.setVisibility(View.GONE);
		}
	};
	
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideJS();
			// Re-posting message 1 makes this handler loop on itself.
			handler.sendEmptyMessageDelayed(1, 50);
		}
	};
}
