/*
 * Shows a bundled HTML page in a WebView, and picks the page from the default locale.
 */
package jp.gr.mgp.mm

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import java.util.Locale

class InspirationActivity : Activity() {
    private lateinit var txtStory: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.story)
        // ステータスバーの背景色を設定
        window.setStatusBarColor(getResources().getColor(R.color.colorStatusBar, theme))
        txtStory = findViewById(R.id.IDTXT_STORY)
        // Locale equality compares language and country, so only ja-JP gets the Japanese page;
        // plain ja or another region gets the other page.
        if (Locale.JAPAN == Locale.getDefault()) {
            // 日本語
            txtStory.loadUrl("file:///android_asset/inspiration-ja.html")
        } else {
            // その他の言語
            txtStory.loadUrl("file:///android_asset/inspiration.html")
        }
    }
}
