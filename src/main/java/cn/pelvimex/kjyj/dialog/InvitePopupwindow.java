/*
 * Full-screen bottom popup that renders an HTML string in a WebView. The constructor inflates the
 * layout and makes both the down arrow and the root layout dismiss on click. showDialog loads the
 * given HTML and then toggles: it shows the popup at the bottom of the anchor view if hidden, and
 * otherwise dismisses it.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import cn.pelvimex.kjyj.R;

public class InvitePopupwindow extends PopupWindow {
    private Activity mContext;
    protected View contentView;
    private WebView webView;

    public InvitePopupwindow(final Activity context) {
        super();
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载popupwindow的布局样式
        contentView = inflater.inflate(R.layout.popupwindow_invite, null);
        webView = (WebView) contentView.findViewById(R.id.rules_webview);
        setOutsideTouchable(true);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.BottomAnimation);
        setContentView(contentView);
        setTouchable(true);
        setFocusable(true);
        update();
        contentView.findViewById(R.id.downimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        contentView.findViewById(R.id.rootlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

    }

    /**
     * The HTML is loaded on every call, including the call that ends up dismissing.
     */
    public void showDialog(View view, String rulees) {
        setWebView(rulees);
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    private void setWebView(final String houseInfoH5) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webView.requestFocus(View.FOCUS_DOWN);
        // Returning true consumes long presses, which keeps the WebView from starting text
        // selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //设置内容的编码格式，
        webView.loadDataWithBaseURL(null, houseInfoH5, "text/html", "utf-8", null);
        // The client is set after loading starts; links tapped inside the page then load in this
        // same WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
}
