/*
 * Reacts to a sliding-up panel's slide and state callbacks by changing views and fields on the
 * owning LaunchBaseDrawerActivity. onPanelSlide fades a blur layer with the slide offset and
 * toggles the bottom title. Once the offset reaches 1 on a pager page other than the first, it
 * schedules a delayed count of active drive cards from the AppController response into the
 * activity's size field. onPanelStateChanged turns a drag that settles at the anchor into a
 * collapse or a full expand, and keeps expandend and the blur layer in step with the final state.
 */
package com.elrizo.customer.activity;

import android.os.Handler;
import android.view.View;

import com.elrizo.customer.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import timber.log.Timber;

class BottomPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
  /**
   * The activity's package-visible views and fields are read and written directly, so its views
   * must be bound before the panel reports any slide or state change.
   */
  final LaunchBaseDrawerActivity activity;

  BottomPanelSlideListener(LaunchBaseDrawerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPanelSlide(View panel, float slideOffset)
  {
    Timber.i("Sliding Up Panel Layout %s", "onPanelSlide, offset " + slideOffset);
    if ((slideOffset > 1.0F) && (this.activity.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED));
    // Any positive offset is passed straight to setBlurAlpha, so 0.5 passes 0.5. A negative offset
    // matches neither branch and changes nothing.
    if (slideOffset > 0.0F)
    {
      this.activity.setBlurAlpha(slideOffset);
      this.activity.bottomContentTitleLayout.setVisibility(View.GONE);
    }
    else if (slideOffset == 0.0F)
    {
      // At zero the blur is hidden and also made non-clickable, so it stops consuming taps, and
      // the title strip returns.
      this.activity.blurLayout.setVisibility(View.GONE);
      this.activity.blurLayout.setClickable(false);
      this.activity.bottomContentTitleLayout.setVisibility(View.VISIBLE);
    }
    if ((slideOffset == 1.0F) || (slideOffset > 1.0F))
    {
      // The page is captured now, so the delayed check compares against the page shown when the
      // panel opened, not the page 300 ms later.
      this.activity.viewPage = this.activity.viewPager.getCurrentItem();
      if (this.activity.viewPager.getCurrentItem() != 0)
      {
        // new Handler() uses the calling thread's Looper, and each qualifying callback posts its
        // own runnable, so several can queue while the offset stays at 1 or above.
        Handler handler = new Handler();
        // Work out how many active drive cards are shown once the panel has settled
        handler.postDelayed(() ->
        {
          // With more options shown, size is the smaller of total and visible drives: total 5 and
          // visible 3 give 3, total 2 and visible 3 give 2, and equal counts take the first
          // branch.
          if (AppController.getInstance().getActiveCardsResponse().getShowMoreOptions())
          {
            if (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() >= AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue())
            {
              this.activity.size = AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives();
            }
            else if (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() < AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue())
            {
              this.activity.size = AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives();
            }
          }
          else if (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() >= AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue())
          {
            // Without that flag, the same minimum is reduced by one, so total 5 and visible 3 give
            // 2, and total 0 gives -1.
            this.activity.size = (AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue() - 1);
          }
          else if (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() < AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue())
          {
            this.activity.size = (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() - 1);
          }
          // Continues only when size is positive and equals the captured page, so size 2 needs
          // viewPage 2.
          if ((this.activity.size <= 0) || (this.activity.viewPage != this.activity.size))
            return;
          // The loop only counts i up from 1, leaving it at size + 1, which is 3 for size 2.
          this.activity.i = 1;
          while (this.activity.i <= this.activity.size)
          {
            this.activity.i++;
          }
        }
        , 300L);
      }
    }
  }

  @Override
  public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
  {
    Timber.i("Sliding Up Panel Layout %s", "onPanelStateChanged " + newState);
    // A drag that ends at the anchor does not stay anchored. It collapses, clearing booking state,
    // when isMainMap is false or isFromBookingState is set, and expands otherwise.
    if ((previousState == SlidingUpPanelLayout.PanelState.DRAGGING) && (newState == SlidingUpPanelLayout.PanelState.ANCHORED))
    {
      Timber.e("isFromBookingState %s", "" + this.activity.isFromBookingState);
      if ((!this.activity.isMainMap) || (this.activity.isFromBookingState))
      {
        this.activity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        this.activity.setIsBookingState(false);
      }
      else
      {
        this.activity.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
      }
    }
    // newState is this call's argument, so after the retargeting above it still reads ANCHORED and
    // neither branch below runs in that call.
    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED)
    {
      this.activity.expandend = false;
      this.activity.blurLayout.setVisibility(View.GONE);
      this.activity.blurLayout.setClickable(false);
    }
    else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED)
    {
      this.activity.expandend = true;
      if (((AppController.getInstance().getActiveCardsResponse() != null) && (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() != null) && (AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives() != null) && (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() >= AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue()))
          || (AppController.getInstance().getActiveCardsResponse() == null)
          || (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() == null)
          || (AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives() == null)
          || (AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives().intValue() >= AppController.getInstance().getActiveCardsResponse().getVisibleActiveDrives().intValue()))
      {
      }
    }
  }
}
