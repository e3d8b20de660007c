/*
 * Fills an inflated in-app message layout from an InAppMessageHolder. bind sets the background,
 * the texts and the cover where the layout has those views. It adds one Button per footer entry
 * and sets up the dismiss button. For HTML messages it loads the page in the WebView with an
 * InAppJsBridge registered as "NextUser". Clicks and dismissals go to the holder's
 * interactionListener, which bind reads once, so it must be set before bind.
 */
package com.jalrinia.android.tracker.iam.view.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrinia.android.R;
import com.jalrinia.android.tracker.iam.bridge.InAppJsBridge;
import com.jalrinia.android.tracker.iam.model.InAppMessage;
import com.jalrinia.android.tracker.iam.model.InAppMsgBody;
import com.jalrinia.android.tracker.iam.model.InAppMsgButton;
import com.jalrinia.android.tracker.iam.model.InAppMsgClickConfiguration;
import com.jalrinia.android.tracker.iam.model.InAppMsgText;
import com.jalrinia.android.tracker.iam.view.InAppMessageHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Root of each in-app message layout. bind fills whichever of the message's views the layout
 * holds.
 */
public class InAppMessageLayout extends LinearLayout {

    private static Logger log = LoggerFactory.getLogger(InAppMessageLayout.class);

    public InAppMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent takes the touches that miss the message, so the activity below gets none.
     */
    public void setupParent(FrameLayout parent) {
        parent.setClickable(true);
    }

    public void bind(InAppMessageHolder holder) {
        InAppMessage message = holder.message;
        InAppMsgBody body = message.getBody();
        InteractionListener listener = holder.interactionListener;
        if (message.getBackgroundColor() != null) {
            // Color.parseColor takes forms such as "#000000" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse.
            setBackgroundColor(Color.parseColor(message.getBackgroundColor()));
        }
        // setText skips ids the layout lacks, so smaller layouts without a header or title still
        // bind.
        setText(R.id.nextuser_iam_header, body.getHeader());
        setText(R.id.nextuser_iam_title, body.getTitle());
        setText(R.id.nextuser_iam_content, body.getContent());
        ImageView cover = findViewById(R.id.nextuser_iam_cover);
        if (cover != null && body.getCover() != null) {
            loadCover(cover, body.getCover().getUrl());
        }
        ViewGroup footer = findViewById(R.id.nextuser_iam_footer);
        // Buttons are appended without clearing the footer first, so bind must run once per layout
        // or buttons repeat.
        if (footer != null && body.getFooter() != null) {
            for (InAppMsgButton msgButton : body.getFooter()) {
                Button button = new Button(getContext());
                button.setText(msgButton.getText());
                // Each button passes its own click configuration, which is null when its JSON had
                // no "click".
                button.setOnClickListener(v -> listener.onClick(msgButton.getClick()));
                footer.addView(button);
            }
        }
        // Unlike the other views this one is used without a null check, so every layout must
        // contain a dismiss button.
        Button dismiss = findViewById(R.id.nextuser_iam_dismiss);
        dismiss.setVisibility(message.isShowDismiss() ? VISIBLE : GONE);
        // false marks a plain dismissal, as opposed to one that follows a button click.
        dismiss.setOnClickListener(v -> listener.dismiss(false));
        if (holder.isHtml) {
            WebView webView = findViewById(R.id.nextuser_iam_webview);
            // JavaScript must be on for the page to call the bridge object registered as
            // "NextUser".
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new InAppJsBridge(getContext()), "NextUser");
            // contentHTML is non-null here because the controller sets isHtml from that same
            // field.
            webView.loadUrl(body.getContentHTML().getUrl());
        }
    }

    private void setText(int id, InAppMsgText text) {
        TextView view = findViewById(id);
        if (view != null && text != null) {
            view.setText(text.getText());
        }
    }

    private void loadCover(ImageView cover, String url) {
        // The download runs off the main thread, and the bitmap is posted back because views may
        // only be touched on the main thread; a failure only logs at debug and leaves the cover
        // empty.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                cover.post(() -> cover.setImageBitmap(bitmap));
            } catch (Exception e) {
                log.debug("Cover not loaded from " + url, e);
            }
        }).start();
    }

    /**
     * What the message's clicks and dismissals report to.
     */
    public interface InteractionListener {

        void onClick(InAppMsgClickConfiguration clickAction);

        void dismiss(boolean clicked);
    }
}
