/*
 * Starts the central activity with the catalogue apps installed and no Play Services, clicks the
 * first clickable span in the onboarding terms text, and checks that the terms WebView later
 * receives the terms as HTML: a leading heading pair and one list item.
 */
package biz.melvetia.aui.central.toc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import appdata.android.app.AppHost;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TocScreenTest {

    /** The onboarding's terms link opens the terms: res/raw/toc as HTML in the WebView. */
    @Test
    public void termsLinkShowsMarkdownAsHtml() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        // The link is a ClickableSpan inside the text, so the test calls the span's onClick with
        // the TextView rather than clicking the view itself.
        TextView terms = (TextView) activity.findViewById(R.id.welcome_terms_and_condition);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        AppHost.idle();

        WebView web = (WebView) activity.findViewById(R.id.toc_markup);
        // The terms reach the WebView asynchronously, so this polls for up to 5 s until a
        // loadDataWithBaseURL call is recorded.
        assertTrue(AppHost.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
        // Passing loaded.data as the message prints the whole HTML when the prefix does not match;
        // the expected text has a newline between the two headings.
        assertTrue(loaded.data, loaded.data.startsWith("<h1>Terms and conditions</h1>\n<h2>1. The service</h2>"));
        assertTrue(loaded.data.contains("<li>A plan applies only to the app it was bought for.</li>"));
    }
}
