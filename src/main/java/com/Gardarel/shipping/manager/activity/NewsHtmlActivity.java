/*
 * Builds the screen in code: a vertical LinearLayout holds the shared title bar layout above a
 * WebView that fills the rest. The title and body are read from the intent, and the back arrow
 * finishes the activity.
 */
package com.Gardarel.shipping.manager.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;

/**
 * Shows one article: the title from the "htmltitle" extra in the title bar and the HTML body from
 * the "html" extra.
 */
public class NewsHtmlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Only on versions above ICE_CREAM_SANDWICH does the root keep clear of the system bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setFitsSystemWindows(true);
        }
        View view = getLayoutInflater().inflate(R.layout.include_title, null);
        view.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) view.findViewById(R.id.title_text)).setText(getIntent().getStringExtra("htmltitle"));
        rootView.addView(view);
        WebView webView = new WebView(this);
        rootView.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(rootView);
        // The body is given as a string with a null base URL, so relative links in it have no site
        // to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }
}
