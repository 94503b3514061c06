/*
 * Enlarges an image view and stretches the app bar and a middle view with it when the user drags
 * down past the bar's resting height, then restores them when the nested scroll stops.
 * onLayoutChild looks up the views once and caches their sizes. onNestedPreScroll sends drags into
 * applyOverScroll while the bar is at or beyond its resting bottom. onStopNestedScroll calls
 * springBack, which animates the restore or jumps straight back depending on flingEnabled. A
 * separate offset listener shows or hides the toolbar from the head container's on-screen
 * position, and OverScrollListener receives a 0..1 progress value throughout.
 */
package com.ixvetor.mine.widgets.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.widgets.DisInterceptNestedScrollView;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
  private View zoomView;
  /**
   * True while the restore animation runs; it blocks over-scroll handling in onNestedPreScroll and
   * any second springBack until onAnimationEnd clears it.
   */
  private boolean animating = false;

  private LinearLayout userHeadContainer;
  private Toolbar toolbar;
  private boolean toolbarShown;
  private boolean offsetListenerAdded;

  /**
   * Resting app bar height captured in setupSizes; every stretch and restore is measured against
   * it.
   */
  private int originalBottom;

  private int statusBarHeight;//狀態欄的高度

  /**
   * Accumulated downward drag in pixels, capped at 1500 and reset to 0 when a restore starts.
   */
  private float overScrollDistance;
  private float scale;
  /**
   * (scale - 1) divided by this gives listener progress, so progress reaches 1 at scale 1.3.
   */
  private final float scaleThreshold = 0.3f;
  private int targetBottom;
  private int zoomViewHeight;
  /**
   * Set true at the start of each nested scroll and cleared by a fast fling; chooses between the
   * animated and the immediate restore.
   */
  private boolean flingEnabled;
  private ViewGroup middleView;//平移view，即中間的view。
  private int middleHeight;//middleView的height
  int[] locationArray = new int[2];

  OverScrollListener overScrollListener;

  public AppBarLayoutOverScrollViewBehavior() {
    super();
  }

  public AppBarLayoutOverScrollViewBehavior(  Context context,   AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Runs once, when zoomView is first found, and must run before any over-scroll because these
   * sizes are the baselines. Disabling clipping lets the enlarged image draw outside the bar's
   * bounds.
   */
  private void setupSizes( AppBarLayout appBarLayout) {
    appBarLayout.setClipChildren(false);
    originalBottom = appBarLayout.getHeight();
    zoomViewHeight = zoomView.getHeight();//zoomview的height
    middleHeight = middleView.getHeight();
  }

  private void applyOverScroll( final  AppBarLayout appBarLayout, final  View target, int dy) {
    // A downward drag has negative dy, so subtracting grows the distance; for example 750 px gives
    // scale 1 + 750/1500 = 1.5, and max keeps scale at 1 or more once dragging back up makes the
    // distance negative.
    overScrollDistance -= dy;
    overScrollDistance = Math.min(overScrollDistance, 1500);
    scale = Math.max(1, 1f + overScrollDistance / 1500);
    ViewCompat.setScaleX(zoomView, scale);
    ViewCompat.setScaleY(zoomView, scale);

    // The image scales about its centre, so the bar grows by half of the image's added height;
    // with zoomViewHeight 400 and scale 1.5 the bottom moves 200 * 0.5 = 100 px.
    targetBottom = originalBottom + (int) (zoomViewHeight / 2 * (scale - 1));
    appBarLayout.setBottom(targetBottom);

    //禁止掉nestedScrollingChild滑动，即让AppBarLayout平移。
    target.setScrollY(0);

    //让中间的view跟着一起平移
    middleView.setTop(targetBottom - middleHeight);
    // Keeps the middle view at its own height, pinned to the stretched bar's bottom.
    middleView.setBottom(targetBottom);

    if (overScrollListener != null) {
      // Progress for the listener, capped at 1; scale 1.15 gives 0.15 / 0.3 = 0.5.
      float scaleAmount = Math.min((scale - 1) / scaleThreshold, 1);
      overScrollListener.onOverScroll(scaleAmount, false);
    }
  }

  /**
   * toolbarShown makes the fade run only once until the offset listener hides the toolbar and
   * clears the flag again.
   */
  private synchronized void fadeInToolbar( View toolbar) {
    if (!toolbarShown) {
      toolbarShown = true;
      toolbar.setVisibility(View.VISIBLE);
      Animation alphaAnimation = new AlphaAnimation(0f, 1f);
      alphaAnimation.setDuration(300);
      toolbar.startAnimation(alphaAnimation);
    }
  }

  private void springBack( final  AppBarLayout appBarLayout) {
    if (!animating) {
      // A stretch below 1.1 only reports zero progress to the listener.
      if (scale < 1.1) {
        if (overScrollListener != null) {
          overScrollListener.onOverScroll(0f, false);
        }
      } else if (overScrollDistance > 0) {//缩放大于1.1倍时，回复缩到1倍，并且松开restore
        animating = true;
        overScrollDistance = 0;
        if (flingEnabled) {
          // Animates the scale from its current value back to 1 over 200 ms.
          ValueAnimator animator = ValueAnimator.ofFloat(scale, 1f).setDuration(200);
          animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final  ValueAnimator animation) {
              float value = (float) animation.getAnimatedValue();
              ViewCompat.setScaleX(zoomView, value);
              ViewCompat.setScaleY(zoomView, value);
              // The bottom moves linearly with the animated fraction; with targetBottom 700 and
              // originalBottom 600, fraction 0.5 gives 650.
              appBarLayout.setBottom((int) (targetBottom - (targetBottom - originalBottom) * animation.getAnimatedFraction()));
              Log.d("tag", "setBottom = " + (int) (targetBottom - (targetBottom - originalBottom) * animation.getAnimatedFraction()));

              //让中间的view跟着一起平移
              middleView.setTop((int) (targetBottom - (targetBottom - originalBottom) * animation.getAnimatedFraction() - middleHeight));
              Log.d("tag", "setTop = " + (int) (targetBottom - (targetBottom - originalBottom) * animation.getAnimatedFraction()));
              middleView.setBottom((int) (targetBottom - (targetBottom - originalBottom) * animation.getAnimatedFraction()));

              if (overScrollListener != null) {
                float scaleAmount = Math.min((value - 1) / scaleThreshold, 1);
                overScrollListener.onOverScroll(scaleAmount, true);
              }
            }
          });
          animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
              // Allows over-scroll handling again once the bar is back at rest.
              animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(final  Animator animation) {
            }
          });
          animator.start();
        } else {
          // Immediate restore, used when a fast fling was seen during this gesture.
          ViewCompat.setScaleX(zoomView, 1f);
          ViewCompat.setScaleY(zoomView, 1f);
          appBarLayout.setBottom(originalBottom);
          middleView.setTop(originalBottom-middleHeight);
          middleView.setBottom(originalBottom);
          animating = false;
          Log.d("tag","setBottom2 = " + originalBottom);
          if (overScrollListener != null) {
            overScrollListener.onOverScroll(0f, true);
          }
        }
      }
    }
  }

  public interface OverScrollListener {
    void onOverScroll( float scaleAmount,   boolean animate);
  }

  public void setOverScrollListener(  OverScrollListener overScrollListener) {
    this.overScrollListener = overScrollListener;
  }

  public boolean handleNestedPreFling( CoordinatorLayout coordinatorLayout,   AppBarLayout child,   View target, float velocityX, float velocityY) {
    // A vertical fling faster than 100 in the positive direction switches off the animated restore
    // for the rest of this gesture.
    if (velocityY > 100) {//快速fling时，松开后不做回弹动画
      flingEnabled = false;
    }
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onLayoutChild( final CoordinatorLayout parent,  final  AppBarLayout child, int layoutDirection) {
    // The parent layout runs first; each lookup below repeats only while its field is still null.
    boolean handled = super.onLayoutChild(parent, child, layoutDirection);
    if (toolbar == null) {
      toolbar = (Toolbar) parent.findViewWithTag("toolbar");
    }
    if (middleView == null) {
      middleView = (ViewGroup) parent.findViewWithTag("middle");
    }
    if (userHeadContainer == null) {
      userHeadContainer = (LinearLayout) parent.findViewById(R.id.user_head_container);
    }
    // Needs userHeadContainer to be found first, since its context is used.
    if (statusBarHeight == 0) {
      statusBarHeight = AppUtils.getStatusBarHeight(userHeadContainer.getContext());//得到狀態欄的高度。
    }

    if (zoomView == null) {
      zoomView = parent.findViewById(R.id.img_zoomiv);
      if (zoomView != null) {
        setupSizes(child);
      }
    }

    // The flag keeps repeated layout passes from adding more than one offset listener.
    if (!offsetListenerAdded) {
    offsetListenerAdded = true;
    // The toolbar fades in once the head container has moved above the screen top and its
    // remaining part plus the status bar is at most two toolbar heights; for example height 500 at
    // y -350 with status bar 60 gives 210, which is at most 2 * 112 = 224, so it shows.
    child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged( final AppBarLayout appBarLayout,  int offset) {
        //动态获得用户头像容器距离屏幕顶部的距离。
        userHeadContainer.getLocationOnScreen(locationArray);
        //根据此距离动态显示隐藏toolbar
        if (userHeadContainer.getHeight() - Math.abs(locationArray[1]) + statusBarHeight <= toolbar.getHeight() * 2 && locationArray[1] < 0) {
          //渐隐渐出显示
          fadeInToolbar(toolbar);
        } else {
          toolbarShown = false;
          toolbar.setVisibility(View.INVISIBLE);
        }
      }
    });
    }
    return handled;
  }

  @Override
  public boolean onNestedPreFling( CoordinatorLayout coordinatorLayout,   AppBarLayout child,   View target, float velocityX, float velocityY) {
    return handleNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public void onNestedPreScroll( CoordinatorLayout coordinatorLayout,   AppBarLayout abl,   View target, int dx, int dy, int[] consumed) {
    // Takes over a downward drag while the bar is at or below its resting bottom, and an upward
    // drag while the bar is still stretched, so pushing up first shrinks the stretch; anything
    // else goes to the normal app bar scrolling.
    if (!animating && zoomView != null) {
      if (dy < 0
          && abl.getBottom() >= originalBottom
          ||
          dy > 0
              && abl.getBottom() > originalBottom) {
        applyOverScroll(abl, target, dy);
      } else {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
      }
    } else {
      super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
    }
  }

  @Override
  public boolean onStartNestedScroll( CoordinatorLayout coordinatorLayout,   AppBarLayout child,   View directTargetChild,   View target, int nestedScrollAxes) {
    // Each new nested scroll starts with the animated restore enabled.
    flingEnabled = true;
    // Scrolls from this view are accepted whatever their axes.
    if (target instanceof DisInterceptNestedScrollView) {//点击的是最外层的DisInterceptNestedScrollView,即最外层ScrollView。
      return true;
    }
    return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
  }

  @Override
  public void onStopNestedScroll( CoordinatorLayout coordinatorLayout,   AppBarLayout child,   View target) {
    // Restores the stretch before the default stop handling runs.
    springBack(child);
    super.onStopNestedScroll(coordinatorLayout, child, target);
  }

}
