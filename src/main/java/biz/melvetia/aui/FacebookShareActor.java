/*
 * Shows the Facebook share dialog for a link to this app's store page, titled and described from
 * string resources. init must run first with the hosting activity; until then showShareDialog and
 * onActivityResult do nothing, and later init calls are ignored. The host activity must forward
 * its activity results here so the callback manager can route the dialog outcome to the success,
 * cancel and error handlers, which only write debug logs.
 */
package biz.melvetia.aui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import appdata.android.app.LogUtil;
import appdata.android.parent.R;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareActor implements FacebookCallback<Sharer.Result> {

    /**
     * Created once per actor and registered with the dialog in init; onActivityResult feeds it so
     * share results reach this object's callbacks.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private ShareDialog shareDialog;
    private String packageName;
    private String title;
    private String description;
    private boolean initCalled;

    public void init(Activity centralActivity) {
        if (!initCalled) {
            shareDialog = new ShareDialog(centralActivity);
            packageName = centralActivity.getPackageName();
            shareDialog.registerCallback(callbackManager, this);

            title = centralActivity.getString(R.string.inapp_scr_onboarding_facebook_share_content_title);
            description = centralActivity.getString(R.string.inapp_scr_onboarding_facebook_share_content_description);

            initCalled = true;
        }
    }

    public void showShareDialog() {
        if (initCalled) {
            // When the SDK reports it cannot show link content, the call returns without showing
            // anything.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(title)
                        .setContentDescription(description)
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                        .build();
                shareDialog.show(linkContent);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (initCalled) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        LogUtil.logD(FacebookShareActor.class, "Successfully shared on facebook");
    }

    @Override
    public void onCancel() {
        LogUtil.logD(FacebookShareActor.class, "Canceled sharing on facebook");
    }

    @Override
    public void onError(FacebookException error) {
        LogUtil.logD(FacebookShareActor.class, "Error sharing on facebook: " + error.getMessage());
    }
}
