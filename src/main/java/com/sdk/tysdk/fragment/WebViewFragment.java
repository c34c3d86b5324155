/*
 * Hosts a web page inside the SDK: onCreateView reads the url and title (plus an optional pay
 * parameter whose pay URL is appended to url) from the arguments, then InitData configures the
 * ProgressWebView and loads the page. The page is loaded with JavaScript enabled, a set of login
 * and app headers, and a JS bridge registered as "Tyysdkapp". Same-host links reload inside the
 * view with the same headers and are pushed onto urls. Links to other hosts are handed to an
 * external ACTION_VIEW activity instead. Page titles are pushed onto titles, and the back button
 * pops both lists or posts ClosAllEvent. JS callbacks of type 1 show or hide a function button
 * that calls back into the page.
 */
package com.sdk.tysdk.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.event.ClosAllEvent;
import com.sdk.tysdk.event.WebViewFuncEvent;
import com.sdk.tysdk.handle.WebOpenFIleHandler;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends NewBaseF  implements OnJSCallBack {
	
	public static final String TAG=WebViewFragment.class.getSimpleName();
	/**
	 * Appends the current time in milliseconds to TAG, so calls made in different milliseconds
	 * yield different tags.
	 */
	public static String tag(){
		return TAG+System.currentTimeMillis();
	}
	private String title,url;
	public static WebViewFragment newInstance(String url,String title) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		WebViewFragment fragment=new WebViewFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	private TYPayParam mParam;
	/**
	 * When this pay parameter is present, onCreateView appends its pay URL to url, and InitData
	 * turns on app cache and DOM storage instead of disabling the cache.
	 */
	public static WebViewFragment newInstance(String url,String title,TYPayParam tyPayParam) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		args.putSerializable("param", tyPayParam);
		WebViewFragment fragment=new WebViewFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arguments=getArguments();
		title=arguments.getString("title", "");
		url=arguments.getString("url", "");
		mParam=(TYPayParam) arguments.getSerializable("param");
		if(mParam!=null){
			url=(url+mParam.getPayUrl());
		}
		View view=inflater.inflate(Ry.layout.tysdkn_webview_f, null, false);
		
		// initView must run before InitData, because InitData uses mWebView and mLeftTitle, which
		// are looked up here.
		initView(view);
		
		InitData();
		
		// A clickable root consumes touch events, so taps do not fall through to views beneath the
		// fragment.
		view.setClickable(true);
		return view;
	}

	private ImageView mFunc_icon;
	private TextView mFunc_text;
	private View mFunc;
	private void initView(View view) {
		
		view.findViewById(Ry.id.tysdk_back_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// urls only grows on same-host in-view navigations, so the first page never
				// counts. With no recorded navigation, back closes everything even if the WebView
				// has history. Otherwise it goes back, pops one url and one title, and shows the
				// title now on top.
				if(mWebView.canGoBack()){
					if(urls.size()>0){
						mWebView.goBack();
						urls.remove(urls.size()-1);
						if(titles.size()>0){
							titles.remove(titles.size()-1);
							if(titles.size()>0){
								mLeftTitle.setText(titles.get(titles.size()-1));
							}
						}
					}else{
						EventBus.getDefault().post(new ClosAllEvent());
					}
				}else{
					EventBus.getDefault().post(new ClosAllEvent());
				}
			}
		});
		mFunc_icon = view.findViewById(Ry.id.tysdkn_webview_icon);
		mFunc_text = view.findViewById(Ry.id.tysdkn_webview_func_text);
		mFunc = view.findViewById(Ry.id.tysdkn_webview_func);
		mLeftTitle = view.findViewById(Ry.id.tysdk_center_user_views_title);
		mWebView = view.findViewById(Ry.id.tysdk_userinfo_progressweb);
		view.findViewById(Ry.id.tysdkn_webview_click).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mWebView!=null){
					// Invokes the page's own webviewmuneclick function; nothing happens if the
					// page does not define it.
					mWebView.loadUrl("javascript: webviewmuneclick()");
				}
			}
		});
		mLeftTitle.setText(title);
	}
	
	

	@Override
	void onScreenOrientationChange(boolean isLand) {}
	
	private TYWebViewJS mWebViewJS;
	private void InitData() {
		// These headers are sent on the first load and on every same-host navigation. Static
		// fields are joined with "" so a null value is sent as the text "null".
		final Map<String, String> extraHeaders = new HashMap<String, String>();
		boolean isShowQuikLogin = PreferencesUtils.getisShowQuikLogin(getActivity());
		int isauto = isShowQuikLogin?1:0;
		extraHeaders.put("isautologin",isauto+"");
		extraHeaders.put("sdkversion", Config.SDKVER);
		extraHeaders.put("token",TYAppService.token+"");
		extraHeaders.put("appid", TYAppService.appid+"");
		extraHeaders.put("agentid", TYAppService.agentid+"");
		extraHeaders.put("clientId", TYAppService.clientId+"");
		extraHeaders.put("clientKey", TYAppService.clientKey+"");
		// Reports 1 only when a switch-user callback has been registered with TYSDKManager.
		int switchUser=TYSDKManager.sSwitchUserCallBack==null?0:1;
		extraHeaders.put("switchuser", switchUser+"");
		extraHeaders.put("istest", "0");
		int island = AppUtils.isLand(getActivity()) ? 1 : 0;
		extraHeaders.put("island", island + "");
		mWebView.setContext(getActivity());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		if (mParam != null) {
			mWebView.getSettings().setAppCacheMaxSize(20 * 1024 * 1024);
			mWebView.getSettings().setAppCacheEnabled(true);
			mWebView.getSettings().setDomStorageEnabled(true);
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// 不加载缓存内容
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_NO_CACHE);
		}
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

		mWebViewJS = new TYWebViewJS(mWebView, getActivity(), mParam,this);
		mWebView.addJavascriptInterface(mWebViewJS, "Tyysdkapp");
		// Every title the page reports is shown and pushed onto titles, which the back button pops
		// in step with urls.
		mWebView.setOnTitleGet(new ReWebChomeClient.OnTitleGet() {
			@Override
			public void get(String title) {
				mLeftTitle.setText(title+"");
				titles.add(title+"");
			}
		});
		// The host is taken from the final url, including any pay suffix. If it has no host,
		// isSameHost is always false and every navigation opens externally.
		final String baseHost = Uri.parse(url).getHost();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true in both branches stops the WebView loading the link itself. Only
				// same-host links get the headers and the JS bridge.
				if (isSameHost(baseHost, url)) {
					view.loadUrl(url, extraHeaders);
				} else {
					// 其他域名的页面交给系统打开，不带 token 和 JS 接口
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}
				urls.add(url);
				return true;
			}
		});

		// The token is also appended to the user agent, so it travels on requests that do not
		// carry the extra headers.
		String ua = mWebView.getSettings().getUserAgentString();
		mWebView.getSettings().setUserAgentString(
				ua + ";samplevendor_logininfo;tysdk:" + "v3.0.4"+";token="+TYAppService.token);

		mWebView.loadUrl(url, extraHeaders);
		LG.e("oprnUrl", url);
		mWebView.setWebViewOpenFile(new WebOpenFIleHandler(getActivity()));
	}

	/**
	 * Exact case-insensitive host match: "A.example.com" matches "a.example.com", but
	 * "sub.example.com" does not match "example.com".
	 */
	private static boolean isSameHost(String host, String target) {
		if (TextUtils.isEmpty(host) || target == null) {
			return false;
		}
		return host.equalsIgnoreCase(Uri.parse(target).getHost());
	}

	TextView mLeftTitle;
	public ProgressWebView mWebView;

	ArrayList<String> titles=new ArrayList<String>();
	ArrayList<String> urls=new ArrayList<String>();
	/**
	 * Only type 1 is handled; other types fall through and are ignored.
	 */
	@Override
	public void onCallBack(JSCallBackBean bean) {
		int type=bean.type;
		switch (type) {
		case 1:
			final WebViewFuncEvent event=bean.mEvent;
			final boolean isShow=event.isShow;
			if(isShow){
				final String func=event.func;
				final String text=event.text;
				final String icon_url=event.icon_url;
				if(getActivity()!=null){
					// View changes are posted through runOnUiThread so they run on the UI thread
					// whichever thread delivers the callback; nothing is updated once the fragment
					// has no activity.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mFunc.setVisibility(View.VISIBLE);
							mFunc_text.setText(text+"");
							if(!TextUtils.isEmpty(icon_url)){
								HttpUtils.onNetAcition(mFunc_icon, icon_url);
							}
						}
					});
				}
				mFunc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!TextUtils.isEmpty(func)){
							// Backslashes are doubled before single quotes are escaped, so the
							// text forms one single-quoted JS string: it's becomes it\'s. In the
							// reverse order, the backslash just added would itself be doubled.
							mWebView.loadUrl("javascript: "+func+"('"+text.replace("\\", "\\\\").replace("'", "\\'")+"')");
						}
					}
				});
			}else{
				if(getActivity()!=null){
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mFunc.setVisibility(View.INVISIBLE);
							mFunc.setOnClickListener(null);
							mFunc_text.setText("");
						}
					});
				}
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Raises the bridge's tag flag before the view is torn down.
		if(mWebViewJS!=null){
			mWebViewJS.tag=true;
		}
		if (mWebView != null) {
			mWebView.getSettings().setJavaScriptEnabled(false);
		}
		url = "";
		if (mWebView != null) {
			// Destruction is deferred by the zoom-controls timeout, posted on a Handler bound to
			// the calling thread's looper.
			final long time = ViewConfiguration.getZoomControlsTimeout();
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mWebView.destroy();
				}
			}, time);
		}
	}
}
