/*
 * Inflates the reader error layout into a reader page view and gathers its open-in-web-view
 * button, retry button and message text into one holder. inflate attaches the new view to the page
 * first, then looks up each child by id in turn. A tracked id records which lookup is running, so
 * the thrown error names the first missing view.
 */
package eu.kanade.tachiyomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil3.size.SizeKt;

import com.gent8.taison.foss.R;

import eu.kanade.tachiyomi.ui.reader.viewer.ReaderButton;
import eu.kanade.tachiyomi.ui.reader.viewer.ReaderPageImageView;

public final class ReaderErrorBinding {
    public final LinearLayout rootView;
    public final ReaderButton actionOpenInWebView;
    public final ReaderButton actionRetry;
    public final TextView errorMessage;

    public ReaderErrorBinding(LinearLayout rootView, ReaderButton actionOpenInWebView, ReaderButton actionRetry, TextView errorMessage) {
        this.rootView = rootView;
        this.actionOpenInWebView = actionOpenInWebView;
        this.actionRetry = actionRetry;
        this.errorMessage = errorMessage;
    }

    public static ReaderErrorBinding inflate(LayoutInflater layoutInflater, ReaderPageImageView root) {
        // Passing false here lets the root supply layout parameters without attaching the view;
        // the next line attaches it explicitly.
        View view = layoutInflater.inflate(R.layout.reader_error, root, false);
        root.addView(view);
        // i always holds the id being searched, so the exception below reports the first child
        // that is missing.
        int i = R.id.action_open_in_web_view;
        ReaderButton actionOpenInWebView = (ReaderButton) SizeKt.findChildViewById(view, R.id.action_open_in_web_view);
        if (actionOpenInWebView != null) {
            i = R.id.action_retry;
            ReaderButton actionRetry = (ReaderButton) SizeKt.findChildViewById(view, R.id.action_retry);
            if (actionRetry != null) {
                i = R.id.error_message;
                TextView errorMessage = (TextView) SizeKt.findChildViewById(view, R.id.error_message);
                if (errorMessage != null) {
                    // The cast requires the layout's root element to be a LinearLayout.
                    return new ReaderErrorBinding((LinearLayout) view, actionOpenInWebView, actionRetry, errorMessage);
                }
            }
        }
        // Reached only when a lookup returns null; the inflated view stays attached to root even
        // though no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
