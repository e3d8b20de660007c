/*
 * Shows the controller's current in-app message as a Fragment and handles its clicks, impressions
 * and dismissal. onCreate takes the message holder from the InAppMessageController in
 * ComponentRegistry and builds an InAppTracker from its tracking parameters. onCreateView inflates
 * the HTML or type-specific layout, binds the holder, registers this fragment as its interaction
 * listener and may start an auto-dismiss timer. onResume posts the _displayed impression and
 * records the show time. dismiss, reached from clicks, the timer, onPause or onStop, runs once,
 * cancels a pending impression, notifies the DismissListener and removes the fragment.
 */
package com.jalrinia.android.tracker.iam.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrinia.android.R;
import com.jalrinia.android.tracker.LinkOptions;
import com.jalrinia.android.tracker.core.ComponentRegistry;
import com.jalrinia.android.tracker.core.InAppMessageController;
import com.jalrinia.android.tracker.core.NextUser;
import com.jalrinia.android.tracker.deeplink.DeepLink;
import com.jalrinia.android.tracker.iam.InAppTracker;
import com.jalrinia.android.tracker.iam.exception.InAppMessageException;
import com.jalrinia.android.tracker.iam.model.InAppMsgClickConfiguration;
import com.jalrinia.android.tracker.iam.view.layout.InAppMessageLayout;
import com.jalrinia.android.tracker.iam.view.layout.config.LayoutConfig;
import com.jalrinia.android.tracker.iam.view.util.AutoDismissTimer;
import com.jalrinia.android.tracker.iam.view.util.ViewUtils;
import com.jalrinia.android.util.FileUtils;
import com.jalrinia.android.util.StringUtil;
import com.jalrinia.android.webview.NextUserWebViewActivity;

public final class InAppMessageFragment extends Fragment implements InAppMessageLayout.InteractionListener {

    /**
     * Main-looper handler, used here only to post and cancel the _displayed impression.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Public so the owner can set it; it is told whether the message counted as viewed.
     */
    public DismissListener listener;
    /**
     * Makes dismiss run at most once, although several lifecycle callbacks and the timer call it;
     * it is also written to the saved state.
     */
    private boolean dismissed;
    private InAppMessageHolder messageHolder;
    private InAppTracker tracker;
    // Not shown until onResume, so a dismiss before it is too short.
    private long shownAt = Long.MAX_VALUE;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The local holder shadows the field until the null check passes.
        InAppMessageHolder messageHolder = ((InAppMessageController) ComponentRegistry.getInstance()
                .get(InAppMessageController.class)).currentMessage;
        // shownAt is still Long.MAX_VALUE here, so dismiss sees the message as too short and skips
        // the tracker calls that would need the still-null tracker.
        if (messageHolder == null) {
            dismiss(false);
            return;
        }
        this.messageHolder = messageHolder;
        // The message must have interactions here; their parameter string is split once and used
        // for every event of this message.
        tracker = new InAppTracker(this.messageHolder.message.getInteractions().getNuTrackingParams());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing dismisses and removes the message; the later onStop call is then a no-op because
        // of the dismissed flag.
        dismiss(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dismiss(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The impression is posted instead of tracked directly, so a dismiss that comes before the
        // handler runs it can still cancel it with removeCallbacks.
        handler.post(trackDisplayedRunnable);
        // Starts the 500 ms window in which a dismissal counts as too short to track.
        shownAt = System.currentTimeMillis();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // onCreate found no message and has already dismissed, so no view is built.
        if (messageHolder == null) {
            return null;
        }
        LayoutConfig messageConfig = new LayoutConfig();
        messageConfig.isHtml = this.messageHolder.isHtml;
        messageConfig.type = this.messageHolder.message.getType();
        FrameLayout inAppMessageView = (FrameLayout) inflater.inflate(R.layout.nextuser_iam_fragment, container, false);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view;
        InAppMessageLayout layout;
        // The HTML flag takes precedence, so an HTML message ignores its layout type.
        if (messageConfig.isHtml) {
            // Inflated without a parent; setupParent and addView below attach it to the fragment's
            // frame.
            view = layoutInflater.inflate(R.layout.nextuser_iam_html_layout, null);
            layout = view.findViewById(R.id.nextuser_iam_html);
        } else {
            switch (messageConfig.type) {
                case SKINNY:
                    view = layoutInflater.inflate(R.layout.nextuser_iam_skinny_layout, null);
                    layout = view.findViewById(R.id.nextuser_iam_skinny);
                    break;
                case MODAL:
                    view = layoutInflater.inflate(R.layout.nextuser_iam_modal_layout, null);
                    layout = view.findViewById(R.id.nextuser_iam_modal);
                    break;
                case FULL:
                    view = layoutInflater.inflate(R.layout.nextuser_iam_full_layout, null);
                    layout = view.findViewById(R.id.nextuser_iam_full);
                    break;
                default:
                    // Any type other than SKINNY, MODAL or FULL fails view creation here.
                    throw new InAppMessageException("Message type " + messageConfig.type + " unknown.");
            }
        }
        ViewUtils.prepareView(view, true, true);

        layout.setupParent(inAppMessageView);

        inAppMessageView.addView(view);

        // Makes this fragment the receiver of the layout's onClick and dismiss calls for this
        // holder.
        messageHolder.interactionListener = this;

        layout.bind(messageHolder);

        // Auto-dismiss off gives 0, so no timer starts. Auto-dismiss on with timeout 0 gives 3000,
        // and with timeout 5000 gives 5000.
        int dismissTimeout = messageHolder.message.isAutoDismiss() ? (messageHolder.message.getDismissTimeout() == 0 ? 3000 : messageHolder.message.getDismissTimeout()) : 0;
        if (dismissTimeout != 0) {
            new AutoDismissTimer().start(new AutoDismissTimer.Callback() {
                @Override
                public final void onTimeout() {
                    // A timeout counts as not clicked, so at most _dismissed is tracked.
                    dismiss(false);
                }
            }, dismissTimeout);
        }
        return inAppMessageView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("dismissed", dismissed);
    }

    @Override
    public final void onClick(InAppMsgClickConfiguration clickAction) {
        // A null configuration or action skips navigation and event tracking but still ends in a
        // clicked dismiss.
        if (clickAction != null && clickAction.getAction() != null) {
            switch (clickAction.getAction()) {
                case URL:
                case DEEP_LINK:
                    // URL and DEEP_LINK are handled alike; the choice between the web view and an
                    // external intent comes from the DeepLink's openInWebView flag and the scheme.
                    String url = clickAction.getValue();
                    if (!StringUtil.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        DeepLink link = null;
                        if (uri != null) {
                            link = new DeepLink(uri, LinkOptions.DEFAULT_FLAGS);
                        }
                        if (link != null) {
                            Context context = getActivity();
                            // Local URIs are not opened; break leaves only the switch, so the
                            // configured click events are still tracked.
                            if (FileUtils.isLocalUri(link.uri)) {
                                break;
                            }
                            // openInWebView together with a scheme in REMOTE_SCHEMES opens
                            // NextUserWebViewActivity with the link as the "url" extra; every
                            // other link goes through an external intent.
                            if (link.openInWebView && FileUtils.REMOTE_SCHEMES.contains(link.uri.getScheme())) {
                                Intent webViewActivityIntent = new Intent(context, NextUserWebViewActivity.class);
                                if (link.extras != null) {
                                    webViewActivityIntent.putExtras(link.extras);
                                }
                                webViewActivityIntent.putExtra("url", link.uri.toString());
                                webViewActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                try {
                                    // A failed start is only logged; the click events are still
                                    // tracked and the message is dismissed.
                                    context.startActivity(webViewActivityIntent);
                                } catch (Exception e) {
                                    DeepLink.log.debug("NextUserWebViewActivity not opened successfully.", e);
                                }

                            } else {
                                Intent intent = DeepLink.createIntent(context, link.uri, link.extras);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // With no activity to handle it, the link is logged and skipped,
                                // which avoids the exception startActivity would throw.
                                if (intent.resolveActivity(context.getPackageManager()) == null) {
                                    DeepLink.log.debug("Could not find appropriate activity to open for deep link " + link.uri + ".");
                                    break;
                                }
                                context.startActivity(intent);
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;

            }
            // Configured click events are sent after navigation has been attempted, whatever its
            // outcome.
            if (clickAction.getTrackEvents() != null && !clickAction.getTrackEvents().isEmpty()) {
                NextUser.getTracker().trackEvents(clickAction.getTrackEvents());
            }
        }
        // Every click path, including empty or unhandled actions, ends in a dismiss marked as
        // clicked.
        dismiss(true);
    }

    @Override
    public final void dismiss(boolean clicked) {
        if (dismissed) {
            return;
        }
        // A dismiss within 500 ms of onResume, or before it while shownAt is still Long.MAX_VALUE,
        // is too short. For example, shown at 1000 and dismissed at 1400 gives 400 <= 500, so
        // nothing is tracked and the listener gets viewed false.
        boolean tooShort = System.currentTimeMillis() - shownAt <= 500;
        // Set before the listener is called, so a dismiss triggered from inside the listener
        // returns early.
        dismissed = true;

        // Cancel the impressions
        handler.removeCallbacks(trackDisplayedRunnable);
        if (listener != null) {
            listener.dismiss(!tooShort);
        }

        Activity activity = getActivity();
        // Once detached, the listener has already been told, but no events are tracked and no
        // removal transaction runs.
        if (activity == null) {
            return;
        }

        if (!tooShort) {
            // _clicked is only tracked together with _dismissed, and after it.
            tracker.trackNamedEvent("_dismissed");
            if (clicked) {
                tracker.trackNamedEvent("_clicked");
            }
        }
        // commitAllowingStateLoss lets the removal go ahead even after the state has been saved,
        // as when dismiss comes from onStop.
        activity.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.animator.nextuser_iam_slide_out_animation)
                .remove(this)
                .commitAllowingStateLoss();
    }

    private Runnable trackDisplayedRunnable = new Runnable() {
        @Override
        public final void run() {
            // Covers a fragment created without a message, where the tracker was never built.
            if (messageHolder == null || messageHolder.message == null || tracker == null) {
                return;
            }
            tracker.trackNamedEvent("_displayed");
        }
    };


    /**
     * viewed is false when the message was dismissed before being shown or within 500 ms of being
     * shown.
     */
    public interface DismissListener {

        void dismiss(boolean viewed);
    }
}
