/*
 * Turns the tutorial chosen in TutorialStore.State into a showcase sequence over the current
 * activity's views, and hides it again when the state drops or changes it. bind and unbind keep
 * openTutorial and openSequence in step. A tutorial is recorded as open only after showTutorial
 * has found every step's target and started the sequence. For image-layout steps it picks up to
 * six installed packages from a fixed candidate list and shows their icons. Tapping an icon opens
 * the matching package.
 */
package biz.melvetia.aui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import appdata.android.parent.R;

import biz.melvetia.aui.activate.tariff.DpUtil;
import biz.melvetia.aui.central.ActivityUtil;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

import uk.co.deanwild.materialshowcaseview.FixedTarget;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.PartialViewPositionTarget;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;
import uk.co.deanwild.materialshowcaseview.TutorialSequence;
import uk.co.deanwild.materialshowcaseview.ViewTarget;

public class TutorialActor implements Bindable<TutorialStore.State> {

    private final int maskColor;
    private final int dismissTextColor;
    private final DisplayMetrics displayMetrics;
    private final AppIconResolver appIconResolver;

    /**
     * Tutorial whose sequence is on screen; absent when nothing is shown or the last show attempt
     * failed.
     */
    private Optional<Tutorials.Tutorial> openTutorial = Optional.absent();
    private Optional<TutorialSequence> openSequence = Optional.absent();
    private final Activity activity;

    /**
     * Packages found installed on the last image-layout step, in candidate-list order; the click
     * listener indexes into it, so its order must match the icon order.
     */
    private List<String> installedApps = Lists.newArrayList();

    /**
     * Candidates are checked in list order, which decides which six are kept and whether the first
     * entry counts for the first-image text.
     */
    private List<String> commonApps = Lists.newArrayList(
        "com.facebook.katana",
        "com.facebook.orca",
        "com.android.chrome",
        "com.google.android.gm",
        "com.google.android.youtube",
        "jp.naver.line.android",
        "com.facebook.lite",
        "com.skype.raider",
        "com.spotify.music",
        "com.instagram.android",
        "th.linecorp.linemusic.android",
        "com.beetalk",
        "jp.naver.SJLGBUBBLE",
        "com.linecorp.LGGRTHN"
    );

    private View.OnClickListener onClickImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            final String tag = (String) v.getTag();

            try {
                // Tags are 1-based positions: tag "2" with three installed packages opens
                // installedApps.get(1), while tag "4" fails the size check and does nothing; a
                // non-numeric tag throws and is ignored.
                int tagId = Integer.valueOf(tag);

                if (installedApps.size() >= tagId) {
                    ActivityUtil.openExternalApp(activity, installedApps.get(tagId - 1));
                }

            } catch (Exception e) {

            }
        }
    };


    /**
     * Colours come from the activity's resources but display metrics from the system resources;
     * the metrics convert each step's dp radius to pixels.
     */
    public TutorialActor(Activity activity) {
        this.activity = activity;
        this.maskColor = activity.getResources().getColor(R.color.ad_tutorials_mask);
        this.dismissTextColor = activity.getResources().getColor(R.color.ad_tutorials_dismiss_text);
        this.displayMetrics = Resources.getSystem().getDisplayMetrics();
        this.appIconResolver = new AppIconResolver(activity);
    }

    /**
     * Equal tutorials are compared by enum identity. If showTutorial fails, openTutorial does not
     * name that tutorial, so a later bind with the same tutorial tries again.
     */
    @Override
    public void bind(TutorialStore.State state) {
        if (!state.tutorial.isPresent()) {
            if (openTutorial.isPresent()) {
                hideTutorial(openTutorial.get());
                openTutorial = Optional.absent();
            }
        } else {
            Tutorials.Tutorial s = state.tutorial.get();

            if (openTutorial.isPresent()) {
                Tutorials.Tutorial ot = openTutorial.get();

                // A different tutorial replaces the open one; the old sequence is hidden before
                // the new one is built and started.
                if (s != ot) {
                    hideTutorial(ot);
                    openTutorial = Optional.absent();

                    if (!showTutorial(s)) return;
                } else return;
            } else {
                if (!showTutorial(s)) return;
            }

            openTutorial = Optional.of(s);
        }
    }

    /**
     * Clears openTutorial as well, so a later bind with a tutorial shows it again.
     */
    @Override public void unbind() {
        if (openTutorial.isPresent()) {
            hideTutorial(openTutorial.get());
            openTutorial = Optional.absent();
        }
    }

    /**
     * Builds one showcase view per step, in order, and starts them as a sequence keyed by the
     * tutorial's name. Returns false before starting anything if a step's target view is missing,
     * so the caller leaves openTutorial unset and retries on the next bind.
     */
    private boolean showTutorial(Tutorials.Tutorial t) {
        final ShowcaseConfig c = new ShowcaseConfig();
        c.setDelay(300);

        final TutorialSequence seq = new TutorialSequence(activity, t.name());
        seq.setConfig(c);

        for (final Tutorials.Step s : t.steps) {
            View v;

            // targetId -1 means the target is looked up by tag inside the content root, first
            // tagged with the step itself, then with the whole tutorial.
            if (s.targetId == -1) {
                final View root = activity.findViewById(R.id.aui_inapp_content);
                if (root == null) return false;
                v = root.findViewWithTag(s);
                if (v == null) v = root.findViewWithTag(t);
            }
            else v = activity.findViewById(s.targetId);

            if (v == null) return false;

            final MaterialShowcaseView.Builder mvBuilder = new MaterialShowcaseView.Builder(activity)
                .setDismissText(R.string.tutorial_continue_text)
                .setDismissTextColor(dismissTextColor)
                .setDismissOnTouch(true)
                .setUseAutoRadius(s.autoRadius)
                .setRadius(DpUtil.dpToPx(displayMetrics, s.radius))
                .setMaskColour(maskColor)
                .setDismissText(s.dismissTextId)
                ;

            if (s.showImageLayout) {
                // Refreshed for every image step so the click listener sees the packages present
                // now, capped at six.
                installedApps = getInstalledApps(commonApps, 6);

                if (installedApps.size() == 0) {
                    mvBuilder.setContentText(s.textId);
                }
                else {
                    List<Drawable> drawables = getAppIcons(installedApps);
                    // When the first candidate is installed the images are passed together with
                    // the first-image text resource; otherwise the images alone.
                    if (isFreeAppAvailable(installedApps, commonApps.get(0))) {
                        mvBuilder.setImages(R.string.tutorial_home_active_tab_2_first_image_text, drawables.toArray(new Drawable[drawables.size()]));
                        mvBuilder.setImageClickListener(onClickImageListener);
                    }
                    else {
                        mvBuilder.setImages(drawables.toArray(new Drawable[drawables.size()]));
                        mvBuilder.setImageClickListener(onClickImageListener);
                    }

                    mvBuilder.setImagesHeader(s.textId);
                }
            }
            else
                mvBuilder.setContentText(s.textId);

            final MaterialShowcaseView mv = mvBuilder.build();

            // getDimension already yields pixels, hence the pixel unit for the dismiss label size.
            final TextView dismissTv = (TextView)mv.findViewById(R.id.tv_dismiss);
            if (dismissTv != null)
                dismissTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.ad_f_extra_big));

            // partialPosition wins over fixed, and a plain ViewTarget is the default.
            if (s.partialPosition)
                mv.setTarget(new PartialViewPositionTarget(v, s.part, s.amountParts));
            else
            if (s.fixed)
                mv.setTarget(new FixedTarget(v));
            else
                mv.setTarget(new ViewTarget(v));

            seq.addSequenceItem(mv);
        }

        // Started only after every step was built, so a missing target leaves no partial sequence
        // on screen.
        seq.start();

        openSequence = Optional.of(seq);

        return true;
    }

    private boolean isFreeAppAvailable(List<String> installedApps, String packageName) {

        return installedApps.contains(packageName);
    }

    /**
     * Keeps the first max packages the resolver finds; with max 6 and eight resolvable candidates,
     * the last two are dropped.
     */
    private List<String> getInstalledApps(List<String> packageNames, int max) {
        List<String> installedApps = Lists.newArrayList();

        for (String packageName : packageNames) {
            if (installedApps.size() == max) break;

            if (appIconResolver.resolve(packageName).isPresent()) {
                installedApps.add(packageName);
            }
        }

        return installedApps;
    }

    /**
     * Walks commonApps with the same resolver and cap of six as getInstalledApps, so when the
     * resolver answers alike both times the icon order matches the package order the click
     * listener indexes.
     */
    private List<Drawable> getAppIcons(List<String> packageNames) {
        List<Drawable> drawables = Lists.newArrayList();

        for (String packageName : commonApps) {
            if (drawables.size() == 6) break;

            Optional<Drawable> appIcon = appIconResolver.resolve(packageName);
            if (appIcon.isPresent()) {
                drawables.add(appIcon.get());
            }
        }

        return drawables;
    }

    /**
     * Hides whichever sequence is open, whatever tutorial is passed, and forgets it.
     */
    private void hideTutorial(final Tutorials.Tutorial t) {
        if (openSequence.isPresent()) {
            openSequence.get().hide();
            openSequence = Optional.absent();
        }
    }

}
