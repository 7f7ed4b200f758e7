/*
 * Drives the onboarding pager. display turns a Slide, an ordered list of (button action, layout)
 * pairs, into inflated pages and wires each page's continue, detail, accessibility-image and terms
 * views to handlers. Clicks go through actOnButtonClick, which launches an activity, posts an
 * event object to the dispatcher, or turns the page. currentSlide and currentPage are shared by
 * display, the page-change listener and turnPage. Moving past a slide's last page posts NextStep
 * instead of moving the pager. The nested event classes are the objects the dispatcher receives.
 */
package biz.melvetia.aui.central.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.VpnPermissionActivity;
import biz.melvetia.aui.central.home.applist.ViewPagerAdapter;
import biz.melvetia.aui.central.onboarding.actor.OnboardingActor;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import org.javatuples.Pair;
import org.jetbrains.annotations.NotNull;

public class OnboardingKeeper extends ViewKeeper<CentralStore.State> {

  /**
   * Every event this keeper posts goes through here; the screen view passes in the central
   * dispatcher.
   */
  public final Dispatcher dispatcher;
  @Bind(R.id.aui_onboarding_pager) ViewPager pager;
  /**
   * Replaced with a new adapter each time display switches to a different slide.
   */
  private ViewPagerAdapter adapter;//TODO: review: necessary to keep a reference to the adapter?
  /**
   * The slide last shown; display compares against it, so showing the same slide again keeps the
   * existing pages and position.
   */
  private Slide currentSlide;
  /**
   * Index of the shown page within currentSlide, kept in step with swipes by the listener and with
   * button presses by turnPage.
   */
  private int currentPage;

  public OnboardingKeeper(Dispatcher dispatcher, View view) {
    super(view, new OnboardingActor());

    ButterKnife.bind(this, view);

    // No slide here has more than three pages, so a limit of 10 retains every page of the current
    // slide beside the visible one.
    pager.setOffscreenPageLimit(10);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Without this, a swipe followed by a button press would make turnPage advance from a
        // stale index.
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    this.dispatcher = dispatcher;
  }

  /**
   * Lets the list framework create this keeper, inflating the onboarding layout with the
   * container's context.
   */
  public static class Factory extends Fitter.Fit<CentralStore.State> {

    private final Dispatcher dispatcher;

    public Factory(Dispatcher dispatcher) {
      this.dispatcher = dispatcher;
    }

    @Override
    @NotNull
    public Fitter.Binder<CentralStore.State> create(@Nullable ViewGroup container) {
      // attachToRoot is false, so the caller decides when the view is added to the container.
      View view = LayoutInflater.from(container.getContext()).inflate(
        R.layout.aui_onboarding, container, false);

      return new OnboardingKeeper(dispatcher, view);
    }
  }

  /**
   * Inflates one page and wires whichever of the continue, detail and accessibility-image views it
   * contains, skipping any that are absent. The continue button gets this page's own action, so
   * pages of one slide can behave differently.
   */
  private View inflatePage(LayoutInflater inflater, int layoutId, ViewGroup parent, final ButtonAction action) {
    View v = inflater.inflate(layoutId, parent, false);
    View cont = v.findViewById(R.id.aui_onboarding_continue);
    if (cont != null) {
      cont.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          actOnButtonClick(v, action);
        }
      });
    }
    View detail = v.findViewById(R.id.aui_onboarding_detail);
    if (detail != null) {
      detail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          detailStep();
        }
      });
    }
    View accImage = v.findViewById(R.id.aui_onboarding_acc_image);
    if (accImage != null) {
      accImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          askAcc(v.getContext());
        }
      });
    }
    // Adds the clickable terms link only if the page contains the terms text view.
    makeTocLink(v);
    return v;
  }

  /**
   * Rebuilds the pager only when the slide changes and resets it to page 0; for example,
   * HOWITWERKS yields three pages. A repeat call with the same slide leaves the user's position
   * untouched.
   */
  public void display(OnboardingKeeper.Slide slide) {
    if (slide != currentSlide) {
      currentSlide = slide;
      currentPage = 0;
      List<Pair<String, ? extends View>> pages = Lists.newArrayList();
      LayoutInflater inflater = LayoutInflater.from(pager.getContext());
      for (Pair<ButtonAction,Integer> layoutClickAction : slide.layoutAndClickActionPairs) {
        View v = inflatePage(inflater, layoutClickAction.getValue1(), pager, layoutClickAction.getValue0());
        // Each page is keyed by its layout id written as decimal text.
        pages.add(Pair.with("" + String.valueOf(layoutClickAction.getValue1()), v));
      }
      adapter = new ViewPagerAdapter(pager.getContext(), pages);
      pager.setAdapter(adapter);
      pager.setCurrentItem(currentPage);
    }
  }

  /**
   * TURN_PAGE has no case of its own and reaches turnPage through default. NONE, used by the
   * CONNECTING slide, does nothing.
   */
  private void actOnButtonClick(View v, ButtonAction action) {
    switch (action) {
      case ASK_VPN:
        askVpn(v.getContext());
        break;
      case ASK_ACC:
        askAcc(v.getContext());
        break;
      case CLOSE_AND_DISABLE:
        dispatcher.post(new CloseAndDisable());
        break;
      case CLOSE_ONBOARDING:
        dispatcher.post(new Close(true));
        break;
      case CLOSE_ONBOARDING_AFTER_OFFER:
        // Posts SeenOffer first, then the same Close event as CLOSE_ONBOARDING.
        dispatcher.post(new OnboardingStore.SeenOffer());
        dispatcher.post(new OnboardingKeeper.Close(true));
        break;
      case OPEN_TOC:
        dispatcher.post(new OpenToc());
        break;
      case UPDATE:
        triggerUpdate();
        break;
      case SHARE:
        dispatcher.post(new ShareOnFacebook());
        break;
      case NONE:
        break;
      default:
        turnPage();
        break;
    }
  }

  /**
   * Shows or hides the connecting area in the pager child at the current item's index. It returns
   * true only when the pager has children and that child contains the area.
   */
  public boolean setConnectingOngoing(boolean ongoing) {
    boolean res = false;
    if (pager.getChildCount() != 0) {
      View v = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.aui_onboarding_connect_ongoing_area);
      if (v != null) {
        if (ongoing) {
          v.setVisibility(View.VISIBLE);
        } else {
          v.setVisibility(View.GONE);
        }
        res = true;
      }
    }
    return res;
  }

  /**
   * Same lookup and return rule as setConnectingOngoing, applied to the detail button.
   */
  public boolean showDetailButton(boolean show) {
    boolean res = false;
    if (pager.getChildCount() != 0) {
      View v = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.aui_onboarding_detail);
      if (v != null) {
        if (show) {
          v.setVisibility(View.VISIBLE);
        } else {
          v.setVisibility(View.GONE);
        }
        res = true;
      }
    }
    return res;
  }

  /**
   * Each constant lists its pages in display order as (button action, layout id) pairs. The page
   * count sets how many turnPage calls stay inside the slide before NextStep is posted.
   */
  public static enum Slide {

    WELCOME(
      Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_welcome)
    ),
    PERM_VPN(
      Pair.with(ButtonAction.ASK_VPN, R.layout.aui_onboarding_perm_vpn)
    ),
    PERM_ACC(
      Pair.with(ButtonAction.ASK_ACC, R.layout.aui_onboarding_perm_acc)
    ),
    HOWITWERKS(
      Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_howitworks_1),
      Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_howitworks_2),
      Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_howitworks_3)
    ),
    VPN_BUG(
      Pair.with(ButtonAction.ASK_VPN, R.layout.aui_onboarding_perm_vpn),
      Pair.with(ButtonAction.CLOSE_ONBOARDING, R.layout.aui_onboarding_vpn_bug)
    ),
    WIFI(
        Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_on_wifi),
        Pair.with(ButtonAction.CLOSE_ONBOARDING_AFTER_OFFER, R.layout.aui_onboarding_offer)
    ),
    WIFI_AFTER(
      Pair.with(ButtonAction.CLOSE_ONBOARDING, R.layout.aui_onboarding_after_on_wifi)
    ),
    TETHERING(
      Pair.with(ButtonAction.CLOSE_ONBOARDING, R.layout.aui_onboarding_on_tethering)
    ),
    ROAMING(
      Pair.with(ButtonAction.CLOSE_ONBOARDING, R.layout.aui_onboarding_on_roaming)
    ),
    NO_NETWORK(
      Pair.with(ButtonAction.CLOSE_ONBOARDING, R.layout.aui_onboarding_on_no_network)
    ),
    ERROR_GENERIC(
      Pair.with(ButtonAction.CLOSE_ONBOARDING, R.layout.aui_onboarding_error_generic)
    ),
    CONNECTING(
      Pair.with(ButtonAction.NONE, R.layout.aui_onboarding_on_connecting)
    ),
    REJECTED_BANNED(
      Pair.with(ButtonAction.CLOSE_AND_DISABLE, R.layout.aui_onboarding_rejected_banned)
    ),
    REJECTED_NOT_ELIGIBLE(
      Pair.with(ButtonAction.CLOSE_AND_DISABLE, R.layout.aui_onboarding_rejected_not_eligible)
    ),
    REJECTED_PILOT_ENDED(
        Pair.with(ButtonAction.CLOSE_AND_DISABLE, R.layout.aui_onboarding_rejected_pilot_ended)
    ),
    REJECTED_UNSUPPORTED(
      Pair.with(ButtonAction.UPDATE, R.layout.aui_onboarding_rejected_unsupported)
    ),
    VPN_INFO(
      Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_vpn_info)
    ),
    OFFER(
      Pair.with(ButtonAction.TURN_PAGE, R.layout.aui_onboarding_offer)
    );

    Slide(Pair<ButtonAction,Integer>... layoutAndClickActionPairs) {
      this.layoutAndClickActionPairs = layoutAndClickActionPairs;
    }

    Pair<ButtonAction,Integer>[] layoutAndClickActionPairs;
  }

  public void showVpnDialog() {
    askVpn(pager.getContext());
  }

  /**
   * Advances one page, or posts NextStep from the last page. For HOWITWERKS with 3 pages, presses
   * move from 0 to 1 to 2; the third press makes currentPage 3, which is at least 3, so turnStep
   * runs.
   */
  private void turnPage() {
    currentPage++;
    if (currentPage >= currentSlide.layoutAndClickActionPairs.length) {
      turnStep();
    } else {
      pager.setCurrentItem(currentPage);
    }
  }

  public void turnStep() {
    dispatcher.post(new OnboardingStoreActions.NextStep());
  }

  /**
   * The detail button advances exactly like a continue button whose action is TURN_PAGE.
   */
  private void detailStep() {
    turnPage();
  }

  public static enum ButtonAction {
    TURN_PAGE,
    ASK_VPN,
    ASK_ACC,
    CLOSE_ONBOARDING,
    CLOSE_ONBOARDING_AFTER_OFFER,
    CLOSE_AND_DISABLE,
    OPEN_TOC,
    UPDATE,
    SHARE,
    NONE
  }

  @Override
  public void bind(CentralStore.State state) {
    super.bind(state);
  }

  @Override
  public void unbind() {
    super.unbind();
  }

  /**
   * Joins the terms text and the link text with a space and makes only the link part clickable.
   * With text "Read" and link "terms", the combined "Read terms" has length 10, so the span covers
   * 5 to 10.
   */
  private void makeTocLink(View view) {

    final Context ctx = view.getContext();
    final TextView tocTextView = (TextView)view.findViewById(R.id.welcome_terms_and_condition);
    if (tocTextView != null) {
      final String tocText = ctx.getString(R.string.inapp_scr_onboarding_welcome_terms_and_condition_text);
      final String tocLink = ctx.getString(R.string.inapp_scr_onboarding_welcome_terms_and_condition_text_link);
      final String tocHyphen = " ";
      final String tocTextHyphenTocLink = tocText + tocHyphen + tocLink;

      final int startLinkPos = tocTextHyphenTocLink.length() - tocLink.length();
      final int endLinkPos = tocTextHyphenTocLink.length();

      // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
      tocTextView.setMovementMethod(LinkMovementMethod.getInstance());
      // The SPANNABLE buffer type makes getText return a Spannable, which the cast below depends
      // on.
      tocTextView.setText(tocTextHyphenTocLink, android.widget.TextView.BufferType.SPANNABLE);
      Spannable tocSpannable = (Spannable)tocTextView.getText();
      ClickableSpan tocClickableSpan = new ClickableSpan()
      {
        @Override
        public void onClick(View widget)
        {
          actOnButtonClick(tocTextView, ButtonAction.OPEN_TOC);
        }
      }; // end of ClickableSpan

      // Exclusive-exclusive keeps text inserted at either edge outside the link.
      tocSpannable.setSpan(tocClickableSpan, startLinkPos, endLinkPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tocTextView.setText(tocSpannable);
    }
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets the permission activity start from a context that is not an
   * Activity, where Android would otherwise throw.
   */
  private void askVpn(Context appContext) {

    Intent intent = new Intent(appContext, VpnPermissionActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    appContext.startActivity(intent);
  }

  /**
   * Opens the system accessibility settings screen with the clicked view's context.
   */
  private void askAcc(Context appContext) {

    Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
    appContext.startActivity(intent);
  }

  /**
   * Opens this app's store listing through the market scheme; if no app handles that scheme, the
   * ActivityNotFoundException leads to the https store page instead.
   */
  private void triggerUpdate() {
    String appPackageName = getView().getContext().getPackageName(); // getPackageName() from Context or Activity object
    try {
      getView().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      getView().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  /**
   * Opens the Wi-Fi settings screen and ignores any exception from starting it.
   */
  private void triggerWifiSettings() {
    try {
      getView().getContext().startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    } catch (Exception ex) {
    }
  }
  /**
   * Event posted for the terms link; like the other empty events below, it carries nothing beyond
   * its type.
   */
  public static class OpenToc {
  }

  public static class CloseAndDisable {
  }

  /**
   * Every Close posted in this file passes true for onboarding.
   */
  public static class Close {
    public final boolean onboarding;

    public Close(boolean onboarding) {
      this.onboarding = onboarding;
    }
  }

  public static class ShareOnFacebook {
  }

}
