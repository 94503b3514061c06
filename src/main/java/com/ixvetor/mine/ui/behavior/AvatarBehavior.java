/*
 * Moves and shrinks a round avatar as an AppBarLayout collapses, and shows a small copy of it
 * inside a CollapsingToolbarLayout once the collapse is complete. CoordinatorLayout calls
 * layoutDependsOn to pick the app bar and collapsing toolbar as dependencies, then calls
 * onDependentViewChanged on each of their changes, which forwards to updateAvatar. On an app-bar
 * change, initDimensions caches start and end sizes and positions in fields, treating zero as
 * unset, so each value is measured once. The collapsing-toolbar branch builds the small copy only
 * after those fields are non-zero, and the app-bar branch toggles the copy's visibility.
 */
package com.ixvetor.mine.ui.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixvetor.mine.R;
import com.ixvetor.mine.transform.ViewMotion;
import com.ixvetor.mine.widgets.CircleImageView;

public class AvatarBehavior extends CoordinatorLayout.Behavior {

    private Context context;
    private CircleImageView collapsedAvatar;

    /**
     * Geometry cached by initDimensions; zero means not yet measured, so a value that really
     * measures zero is read again on every change.
     */
    private int finalSize;
    private float avatarStartY;
    private float finalX;
    private float avatarStartX;
    private float finalY;
    private float horizontalOffset;
    private int appBarWidth;
    private int avatarWidth;
    private int totalScrollRange;
    private int appBarHeight;
    private float appBarStartY;
    private int toolBarHeight;
    private int bottomMargin;

    private DecelerateInterpolator decelerateInterpolator;
    private AccelerateInterpolator accelerateInterpolator;
    /**
     * Fraction of the app bar's scroll range already scrolled, 0 when fully expanded and 1 when
     * fully collapsed.
     */
    private float scrollProgress;

    /**
     * When the behavior is declared in XML, reads finalSize, finalX and toolBarHeight from the
     * AvatarImageBehavior styleable; any left at 0 is filled later by initDimensions.
     */
    public AvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

        if (attrs != null) {
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            finalSize = (int) typedArray.getDimension(R.styleable.AvatarImageBehavior_finalSize, 0f);
            finalX = typedArray.getDimension(R.styleable.AvatarImageBehavior_finalX, 0f);
            toolBarHeight = (int) typedArray.getDimension(R.styleable.AvatarImageBehavior_toolBarHeight, 0f);
            // The TypedArray is recycled once the three values are read, as the platform requires.
            typedArray.recycle();
        }
    }

    /**
     * Each value is read only while its field is still zero, so the first call fixes the start
     * positions; later calls leave them alone even as the views move.
     */
    private void initDimensions(CircleImageView avatar, View dependency) {
        if (appBarHeight == 0) {
            appBarHeight = dependency.getHeight();
            appBarStartY = dependency.getY();
        }

        if (totalScrollRange == 0) {
            totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
        }

        if (avatarWidth == 0) {
            avatarWidth = avatar.getWidth();
        }

        if (finalSize == 0) {
            finalSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_final_size);
        }

        if (appBarWidth == 0) {
            appBarWidth = dependency.getWidth();
        }

        if (avatarStartX == 0f && avatar != null) {
            avatarStartX = avatar.getX();
        }

        if (finalX == 0f && avatar != null) {
            // Centres the small avatar on the large one's centre; avatar x 100, width 200 and
            // finalSize 40 give 100 + 100 - 20 = 180, using integer division for the halves.
            finalX = (int) (avatar.getX() + avatar.getWidth() / 2 - finalSize / 2);
        }

        if (avatarStartY == 0) {
            avatarStartY = avatar.getY() + context.getResources().getDimensionPixelSize(R.dimen.padding_top);
        }

        if (finalY == 0) {
            if (toolBarHeight == 0) {
                toolBarHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
            }
            // Centres the final size vertically in the toolbar; toolbar height 56 and finalSize 40
            // give appBarStartY + 8, and an odd difference rounds down.
            finalY = appBarStartY + (toolBarHeight - finalSize) / 2;
        }

        if (horizontalOffset == 0) {
            // Half of the width lost by shrinking, e.g. (200 - 40) / 2 = 80; the 1.0f keeps the
            // halving in floating point.
            horizontalOffset = (avatarWidth - finalSize) *  1.0f / 2;
        }

        if (bottomMargin == 0) {
            // Same vertical gap as in finalY, used as the small copy's bottom margin so it sits
            // centred in a toolbar-height strip at the bottom.
            bottomMargin = (toolBarHeight - finalSize) / 2;
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child is cast to CircleImageView, so attaching this behavior to any other view type
        // throws here.
        return isAppBarDependency(parent, (CircleImageView)child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // updateAvatar always returns true, telling CoordinatorLayout the child changed.
        return updateAvatar(parent, (CircleImageView)child, dependency);
    }

    public boolean isAppBarDependency(CoordinatorLayout parent, CircleImageView avatar, View dependency) {
        // Only the dependency's type matters; parent and avatar are not used.
        return dependency instanceof AppBarLayout || dependency instanceof CollapsingToolbarLayout;
    }

    public boolean updateAvatar(CoordinatorLayout parent, CircleImageView avatar, View dependency) {
        if (dependency instanceof AppBarLayout) {
            initDimensions(avatar, dependency);
            // How far the app bar has moved up over its scroll range; moved 150 of 300 gives 0.5.
            scrollProgress = (appBarStartY - dependency.getY()) *  1.0f / totalScrollRange;
            // The decelerating curve makes the vertical move fast early in the scroll and slow
            // near the end.
            float adjustedProgress = decelerateInterpolator.getInterpolation(scrollProgress);
            ViewMotion.moveY(avatar, avatarStartY, (finalY - horizontalOffset), adjustedProgress);

            // Scaling and the horizontal move start after the first 20% of the scroll
            if (scrollProgress > 0.2f) {
                // Remaps the last 80% of the scroll to 0..1; scrollProgress 0.6 gives 0.4 / 0.8 =
                // 0.5. Scaling uses this linear value, while the horizontal move uses the
                // accelerated one.
                float fadeProgress = (scrollProgress - 0.2f) *  1.0f /  0.8f;
                float adjustedFadeProgress = accelerateInterpolator.getInterpolation(fadeProgress);

                ViewMotion.scaleUniform(avatar, avatarWidth, finalSize, fadeProgress);
                ViewMotion.moveX(avatar, avatarStartX, (finalX - horizontalOffset), adjustedFadeProgress);

            } else {
                // At or below 20% the scale and X are pinned to their start values, so scrolling
                // back quickly resets them fully.
                ViewMotion.scaleUniform(avatar, avatarWidth, finalSize, 0f);
                ViewMotion.moveX(avatar, avatarStartX, (finalX - horizontalOffset), 0f);
            }

            if (collapsedAvatar != null) {
                // DecelerateInterpolator returns exactly 1 only at input 1, so the copy shows only
                // at full collapse and hides at any other point.
                if (adjustedProgress == 1f) {
                    collapsedAvatar.setVisibility(View.VISIBLE);
                } else {
                    collapsedAvatar.setVisibility(View.GONE);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dependency instanceof CollapsingToolbarLayout) {
            // The copy is created once, and only after an app-bar change has filled the sizes
            // through initDimensions.
            if (collapsedAvatar == null && finalSize != 0 && finalX != 0 && bottomMargin != 0) {
                collapsedAvatar = new CircleImageView(context);
                collapsedAvatar.setVisibility(View.GONE);
                ((CollapsingToolbarLayout) dependency).addView(collapsedAvatar);
                // CollapsingToolbarLayout is a FrameLayout, so the child it just added carries
                // FrameLayout.LayoutParams.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)collapsedAvatar.getLayoutParams();
                params.width = finalSize;
                params.height = finalSize;
                params.gravity = Gravity.BOTTOM;
                params.leftMargin = (int)finalX;
                params.bottomMargin = bottomMargin;
                collapsedAvatar.setLayoutParams(params);

                collapsedAvatar.setImageDrawable(avatar.getDrawable());
                collapsedAvatar.setBorderColor(avatar.getBorderColor());
                // Scales the border with the size; border 10 on a 200-wide avatar with finalSize
                // 40 gives 40 / 200 * 10 = 2.
                int collapsedBorderWidth = (int) (1 * finalSize * 1f / avatarWidth * avatar.getBorderWidth());
                collapsedAvatar.setBorderWidth(collapsedBorderWidth);
            } else if (collapsedAvatar != null) {
                // Later changes refresh the drawable and border, so the copy keeps matching the
                // current avatar.
                collapsedAvatar.setImageDrawable(avatar.getDrawable());
                collapsedAvatar.setBorderColor(avatar.getBorderColor());
                int collapsedBorderWidth = (int) (1 * finalSize * 1f / avatarWidth * avatar.getBorderWidth());
                collapsedAvatar.setBorderWidth(collapsedBorderWidth);
            }
        }
        return true;
    }

}
