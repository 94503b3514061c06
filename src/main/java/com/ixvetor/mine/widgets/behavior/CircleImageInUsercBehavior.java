/*
 * Shrinks a circular avatar as it moves up toward the toolbar, tracking a
 * DisInterceptNestedScrollView dependency. On each dependency change updateScale first caches
 * baseline positions and sizes, then derives a ratio from how far the avatar's Y has travelled
 * from its initial Y toward the toolbar height. Ratios from 0.7 to 1 become the scale directly,
 * lower ratios clamp the scale to 0.7, and CircleScaleListener is told which range applies. The
 * avatar is hidden once its Y reaches 0.
 */
package com.ixvetor.mine.widgets.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.widgets.CircleImageView;
import com.ixvetor.mine.widgets.DisInterceptNestedScrollView;

public class CircleImageInUsercBehavior extends CoordinatorLayout.Behavior {
  private int toolbarHeight;//toolbar的高度
  private float initialX;//图片原始的x坐标
  private float initialY;//图片原始的y坐标
  private float userViewY;//userview原始y坐标

  private int imageHeight;//图片原始height
  private int imageMinHeight;//图片原始minHeight
  private final String toolbarTag = "toolbar";//toolbar的tag
  /**
   * Ratio last applied in the large range; an equal ratio skips rescaling.
   */
  private float lastRatio = 0.0f;//上一次比率
  int[] locationArray = new int[2];//localtion帮助类
  private float bottomY;//图片的y + 图片height
  private float pivotX;//图片的x + 图片height/2 剪去10dp
  private int pivotOffset;//15dp对应的像素值，用于计算pivotY


  private CircleScaleListener listener;

  public CircleImageInUsercBehavior( Context context,  AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Each value is captured only while it is still zero, so a value that really measures zero is
   * read again on the next call. A view tagged "toolbar" must exist in the parent.
   */
  private void cacheMeasurements( CoordinatorLayout parent,  CircleImageView child,  View dependency) {
    final Context context = parent.getContext();
    pivotOffset = ScreenUtils.dp2px(context, 15.0f);

    if (initialY == 0f) {
      initialY = child.getY();
    }
    if (userViewY == 0f) {
      userViewY = dependency.getY();
    }
    if (initialX == 0f) {
      initialX = child.getX();
    }
    if (imageHeight == 0) {
      imageHeight = child.getHeight();
    }
    if (imageMinHeight == 0){
      imageMinHeight = child.getMinimumHeight();
    }
    if (toolbarHeight == 0) {
      Toolbar toolbar = (Toolbar) parent.findViewWithTag(toolbarTag);
      toolbarHeight = toolbar.getHeight();
    }
    if (bottomY == 0) {
      bottomY = child.getY() + child.getHeight();
    }
    if (pivotX == 0) {
      // child.getHeight() / 2 is integer division before the 10 dp offset is subtracted.
      pivotX = child.getX() + child.getHeight() / 2 - ScreenUtils.dp2px(child.getContext(), 10.0f);
    }
  }

  public void setListener(CircleScaleListener listener) {
    this.listener = listener;
  }

  public  boolean dependsOnScrollView(final  CoordinatorLayout parent,final  CircleImageView child, final  View dependency) {
    return dependency instanceof DisInterceptNestedScrollView;//只有dependencyView为DisInterceptNestedScrollView,才缩小child view。
  }

  public boolean updateScale( final CoordinatorLayout parent, final  CircleImageView child, View dependency) {

    float ratio;

    cacheMeasurements(parent, child, dependency);//缓存初始测量值


    final TextView tv_signature = (TextView) parent.findViewWithTag("tv_signature");
    final ImageView readyImageView = (ImageView) parent.findViewById(R.id.cimg_avater);
    boolean layoutFlag = false;

    if (child.getY() <= 0) {
      child.setVisibility(View.GONE);
      return false;
    }
    // With initialY 400 and toolbarHeight 100, a Y of 340 gives 240 / 300 = 0.8, and a Y of 250
    // gives 0.5.
    ratio = (child.getY() - toolbarHeight)/(initialY-toolbarHeight);//头像当前位置相对原始位置的比率，即缩放比率

    child.setVisibility(View.VISIBLE);
    if (ratio < 0) {
      ratio = 0;
    }

    // An unchanged ratio, or one above 1 (avatar below its start), returns true so
    // CoordinatorLayout treats the child as changed.
    if (lastRatio == ratio || ratio > 1) {
      if (ratio > 1) {
        //ratio is a large number, be equivalent to 1.0f
        ViewCompat.setScaleX(child, 1f);
        ViewCompat.setScaleY(child, 1f);
      }
      layoutFlag = true;//ratio没有变化或太大了，下面的代码不执行了。
    } else {//ratio不大于1且有变化，需要重新setScale
      // listener is called without a null check, so setListener must run before the dependency
      // first moves; onScaleSmall fires on every changed ratio in this range because lastRatio is
      // not updated here.
      if(ratio<=0.7f){
        listener.onScaleSmall();
        ViewCompat.setScaleX(child, 0.7f);
        ViewCompat.setScaleY(child, 0.7f);
      }else{
        listener.onScaleLarge();
        lastRatio = ratio;

        readyImageView.getLocationInWindow(locationArray);
        ViewCompat.setPivotX(child, pivotX);
        // The pivot Y comes from the window position of cimg_avater, minus its height and the 15
        // dp offset.
        ViewCompat.setPivotY(child, locationArray[1] - readyImageView.getHeight()-pivotOffset);
        ViewCompat.setScaleX(child, ratio);
        ViewCompat.setScaleY(child, ratio);
      }
    }

    return layoutFlag;
  }

  @Override
  public  boolean layoutDependsOn( CoordinatorLayout parent, View child, View dependency) {
    // The child must be a CircleImageView or this cast throws.
    return dependsOnScrollView(parent, (CircleImageView) child, dependency);
  }

  @Override
  public boolean onDependentViewChanged(final  CoordinatorLayout parent, final  View child, final  View dependency) {
    return updateScale(parent, (CircleImageView) child, dependency);
  }




  //暴露出状态改变出接口
  public interface CircleScaleListener {
    /**
     * onScaleSmall is reported for ratios up to 0.7 and onScaleLarge for changed ratios above 0.7
     * up to 1; either may fire many times during one scroll.
     */
    void onScaleSmall();
    void onScaleLarge();
  }

}
