/*
 * Shows a page in a custom web view: a network address is loaded directly, and anything else is
 * read as a local html file through getHtmlData and loaded with loadDataWithBaseURL. The three
 * skipTo overloads pack the url, an optional title and the hide-H5-title flag into a bundle.
 * initData reads them, sets up the title bar and close button, and for https addresses on the API
 * host may append the stored token before loading. setListener wires the back arrow, the
 * page-title callback and long-press image saving. Back navigation walks web history first and
 * closes the activity only when no history is left.
 */
package com.zendetor.job.ui.tools.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.ActivityWebViewBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.widget.MyWebView;

/**
 * 本地html使用webView加载，需要使用 getHtmlData 工具文件提取后，使用 loadDataWithBaseURL 加载
 */
public class WebViewActivity extends BaseActivity<MainViewModel, ActivityWebViewBinding> {
    private static final String TAG = "WebviewActivity";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String HIDEH5TITLE = "isHideH5Title";
    private MyWebView wv;
    private String url;
    private String title;
    /**
     * The true default only survives when there are no extras; otherwise getBoolean overwrites it,
     * giving false if the key was absent.
     */
    private boolean isHideH5Title=true;

    /**
     * 启动Activity
     * @param activity
     * @param url
     * @param title 自己设置的标题（参数未传值，用网页提供的h5标题）
     * @param isHideH5Title 是否隐藏h5titile标题栏
     */
    public static void skipTo(BaseActivity activity, String url, String title, boolean isHideH5Title){
            Bundle bundle = new Bundle();
            bundle.putString(URL, url);
            bundle.putString(TITLE, title);
            bundle.putBoolean(HIDEH5TITLE,isHideH5Title);
            activity.skipIntent(WebViewActivity.class, bundle);
    }
    public static void skipTo(BaseFragment fragment, String url, String title, boolean isHideH5Title){
            Bundle bundle = new Bundle();
            bundle.putString(URL, url);
            bundle.putString(TITLE, title);
            bundle.putBoolean(HIDEH5TITLE,isHideH5Title);
            fragment.skipIntent(WebViewActivity.class, bundle);

    }
    public static void skipTo(Context context, String url, String title, boolean isHideH5Title){
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putBoolean(HIDEH5TITLE,isHideH5Title);
        Intent intent = new Intent(context, WebViewActivity.class);
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        wv = binding.webView;
        if (bundle != null) {
            url = bundle.getString(URL);
            title = bundle.getString(TITLE);
            isHideH5Title = bundle.getBoolean(HIDEH5TITLE);

            //右上角关闭按钮
            binding.title.ivRight1.setVisibility(View.VISIBLE);
            binding.title.ivRight1.setImageResource(R.drawable.ad_close);
            binding.title.ivRight1.setOnClickListener((view -> {
                finish();
            }));

            //标题
            if(!TextUtils.isEmpty(title)){
                binding.title.tvTitle.setText(title);
            }

            if (!TextUtils.isEmpty(url)) {
                //初始化WebView
                initWebView();

                // The prefix check matches both http and https; every other value is treated as a
                // local html path.
                if (url.startsWith("http")){
                    //网络地址，token 只带给平台自己的 https 域名
                    Uri uri = Uri.parse(url);
                    // The token is added only when the url has no "token" text yet, uses https,
                    // and has the same host as the API base url. For example, a path /p becomes
                    // /p?token=T, and /p?a=1 becomes /p?a=1&token=T.
                    if(!url.contains("token") && "https".equals(uri.getScheme())
                            && TextUtils.equals(uri.getHost(), Uri.parse(SystemConst.getApiBaseUrl()).getHost())){
                        String token = SystemConst.getToken();
                        if (!TextUtils.isEmpty(token)){
                            url = url + (url.contains("?") ? '&':'?') + "token=" + token;
                        }
                    }
                    wv.loadUrl(url);
                    // The logged copy masks every token value, while the loaded url keeps the real
                    // one.
                    LogUtils.d("WebView Url: " + url.replaceAll("token=[^&]*", "token=***"));
                }else{
                    //本地加载html网页
                    String htmlData = wv.getHtmlData(url);
                    wv.loadDataWithBaseURL(null,htmlData,"text/html","UTF-8",null);
                }
            }


        }
    }


    private void initWebView() {
        if (isHideH5Title){
            wv.setHideH5Title();
        }

    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener((view)-> {
            goBack();
        });

        wv.setMyWebViewCallback(new MyWebView.MyWebViewCallback() {
            @Override
            public void onTitle(String title) {
                //设置标题
                binding.title.tvTitle.setText(title);
            }
        });

        //长按图片弹出保存对话框
        wv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Only image hits open the save dialog and consume the press; a null result or any
                // other hit type returns false so default long-press handling continues.
                WebView.HitTestResult result = wv.getHitTestResult();
                if(result == null){
                    return false;
                }else{
                    //接着判断返回的消息类型
                    int type =result.getType();
                    if(type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        //获取图片地址
                        String imageUrl = result.getExtra();
                        //弹出保存图片对话框
                        DialogUtils.INSTANCE.showSaveImageDialog(WebViewActivity.this,imageUrl);
                    } else {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history, so the system back steps through pages
        // before leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv != null && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    /**
     * Used by the title-bar back arrow; it goes back one page if possible and otherwise finishes,
     * and is posted to the UI thread so it can be called from any thread.
     */
    public void goBack() {
        Log.d(TAG,"goBack: ");
        runOnUiThread(()->{
            if(wv!=null && wv.canGoBack()){
                wv.goBack();
            }
            else
                finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Null after a failed bind is not expected, but the check keeps destruction from throwing
        // if initData never assigned wv.
        if (wv != null) {
            wv.loadUrl(null);
            wv.destroy();
        }

        super.onDestroy();
    }
}
