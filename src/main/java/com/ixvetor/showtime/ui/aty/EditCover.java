/*
 * Crops or re-frames a picture using uCrop's crop view, configured from intent extras that use
 * uCrop's key names. The path, show_top and show_scale extras pick the source image and the mode:
 * cover mode (show_top 1) gives a 260 dp crop area without rotation, and show_scale 1 shows a row
 * of fixed-ratio buttons. Setup runs in a fixed order from initListeners: flags, then views, then
 * crop configuration, then image load. Saving crops to a timestamped JPEG in the cache directory
 * and returns its path with RESULT_OK, failures return code 96, and picking another picture
 * returns its path with code 19.
 */
package com.ixvetor.showtime.ui.aty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditCover extends ToolBarActivity {

    /**
     * Used whenever the intent names no compression format.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private String sourcePath;
    /**
     * Each of these flags counts as on only when it equals 1. Any other value, including the
     * default 0, hides the matching layout.
     */
    private int showScaleFlag;
    private int showTopFlag;
    private ImageLoader imageLoader;
    private Intent intent;
    /**
     * Cleared when the image finishes loading and set again when a crop starts. Each change is
     * followed by an options menu refresh.
     */
    private boolean loading = true;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private ImageView previewImage;
    private OverlayView overlayView;
    private TextView scaleText, rotateText;
    private LinearLayout scaleLayout, topLayout;
    private ViewGroup aspectRatioWrapper;

    private List<ViewGroup> viewGroups = new ArrayList<>();

    /**
     * Replaced only by an intent array of exactly three entries. Any other length keeps these
     * values.
     */
    private int[] allowedGestures = new int[]{1, 2, 3};
    @ColorInt
    private int rootViewBackgroundColor;

    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Quality passed to the crop save, taken from the intent with 100 as the default.
     */
    private int compressQuality = 100;

    /**
     * Connects the crop view back to this screen. Rotation and scale changes update their labels.
     * A finished load fades the crop view in over 300 ms and clears loading. A failed load records
     * the error result and closes the screen.
     */
    private TransformImageView.TransformImageListener transformImageListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onRotate(float currentAngle) {
            updateRotation(currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            updateScaleText(currentScale);
        }

        @Override
        public void onLoadComplete() {
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            loading = false;
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            setCropError(e);
            exitWithAnimation();
        }
    };

    /**
     * The crop item and the toolbar home button are both handled here, and super still runs for
     * both.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_crop) {
            cropImage();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateRotation(float currentAngle) {
        if (rotateText != null) {
            // One decimal in the device locale, so an angle of 12.345 shows as "12.3°".
            rotateText.setText(String.format(Locale.getDefault(), "%.1f°", currentAngle));
        }
    }

    /**
     * Runs before selectScaleItem toggles the button, so isSelected still holds the state from
     * before the tap. Tapping an already selected button therefore turns on freestyle cropping as
     * that button gets deselected. Tapping any other button locks the ratio and refits the image
     * inside the crop bounds.
     */
    private void applyAspectRatio(float aspectRatio, View view) {
        if (view.isSelected()) {
            overlayView.setFreestyleCropEnabled(true);
        } else {
            overlayView.setFreestyleCropEnabled(false);
            cropImageView.setTargetAspectRatio(aspectRatio);
            cropImageView.setImageToWrapCropBounds();
        }
    }

    /**
     * Toggles the button at position and deselects all others. A position of -1 matches no child,
     * so it clears every button; the restore button relies on this.
     */
    private void selectScaleItem(int position) {
        int childCount = scaleLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View selectItem = scaleLayout.getChildAt(i);
            if (position == i) {
                selectItem.setSelected(!selectItem.isSelected());
            } else {
                selectItem.setSelected(false);
            }
        }
    }

    private void setupCrop(@NonNull Intent intent) {
        // The output file is named by the current time in milliseconds plus .jpg, so each crop
        // writes a new cache file.
        Uri inputUri = Uri.fromFile(new File(sourcePath));
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg"));

        // Runs before the image URI is set, so format, quality, sizes and ratio are in place
        // before the image loads.
        configureCrop(intent);

        // set image uri
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setCropError(e);
                exitWithAnimation();
            }
        } else {
            setCropError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            exitWithAnimation();
        }
    }

    private void updateScaleText(float currentScale) {
        if (scaleText != null) {
            // The percentage is truncated, not rounded: a scale of 1.234 shows as "123%", and 1.5
            // shows as "150%".
            scaleText.setText(String.format(Locale.getDefault(), "%d%%", (int) (currentScale * 100)));
        }
    }

    /**
     * Copies the uCrop-style extras into the crop image and overlay, using each default where an
     * extra is absent.
     */
    private void configureCrop(@NonNull Intent intent) {

        String compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressFormatName)) {
            // The name must match a Bitmap.CompressFormat constant exactly, otherwise valueOf
            // throws IllegalArgumentException.
            compressFormat = Bitmap.CompressFormat.valueOf(compressFormatName);
        }
        this.compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        this.compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 100);

        int[] allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures");
        if (allowedGestures != null && allowedGestures.length == 3) {
            this.allowedGestures = allowedGestures;
        }

        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));

        // Zoom is capped at ten times unless the intent says otherwise, and the refit animation
        // lasts 500 ms by default.
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0F));
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                500));

        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));

        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        // Cover mode uses the 40 grid colour, a transparent frame, a fixed 260 dp crop view height
        // and a black dimmed layer. Rotation is turned off and freestyle cropping defaults to off;
        // the fixed false is then replaced by the FreeStyleCrop extra.
        if (showTopFlag == 1) {
            overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor",
                    getResources().getColor(R.color.ucrop_color_default_crop_grid_40)));
            overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor",
                    getResources().getColor(com.ixvetor.showtime.R.color.transparent)));
            cropView.getLayoutParams().height = ScreenUtils.dpToPx(context, 260.0F);
            overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor",
                    getResources().getColor(R.color.ucrop_color_black_80)));
            overlayView.setFreestyleCropEnabled(false);
            cropImageView.setRotateEnabled(false);
            overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));

        } else {
            // Normal mode keeps the default frame colour, dims with white, and allows freestyle
            // cropping unless the extra turns it off.
            overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor",
                    getResources().getColor(R.color.ucrop_color_default_crop_frame)));
            overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor",
                    getResources().getColor(R.color.ucrop_color_white_80)));
            overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", true));

        }


        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0.0F);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0.0F);
        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // An explicit ratio wins when both parts are positive: X 16 and Y 9 give about 1.78.
        // Failing that, the list entry at the default index is used if the index is below the list
        // size. Otherwise the target ratio is set to 0.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if (aspectRatioWrapper != null) {
                aspectRatioWrapper.setVisibility(View.GONE);
            }
            cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            cropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX()
                    / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }

        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Both limits must be positive, otherwise neither is applied.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    private void setupFromIntent(@NonNull Intent intent) {

        rootViewBackgroundColor = intent.getIntExtra("com.yalantis.ucrop.UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.ucrop_color_crop_background));

        // Views are bound only after this inflate, so the lookups in bindViews also see the views
        // the inflated layout adds.
        View.inflate(this, com.ixvetor.showtime.R.layout.view_photo_scale, (ViewGroup) findViewById(com.ixvetor.showtime.R.id.photo_box));
        bindViews();
    }

    /**
     * Needs imageLoader and both flags already set, which initListeners does before calling
     * setupFromIntent. The preview is loaded straight from sourcePath, independent of the crop
     * view.
     */
    private void bindViews() {
        previewImage = (ImageView) findViewById(com.ixvetor.showtime.R.id.img_preview);
        topLayout = (LinearLayout) findViewById(com.ixvetor.showtime.R.id.lin_top);
        scaleLayout = (LinearLayout) findViewById(com.ixvetor.showtime.R.id.lin_scale);
        imageLoader.loadImage(sourcePath, previewImage);

        cropView = (UCropView) findViewById(R.id.ucrop);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        // The crop image reports rotate, scale and load events through the shared listener defined
        // above.
        cropImageView.setTransformImageListener(transformImageListener);
        if (showTopFlag == 1) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        if (showScaleFlag == 1) {
            scaleLayout.setVisibility(View.VISIBLE);
        } else {
            scaleLayout.setVisibility(View.GONE);
        }

        // The save text and the crop menu item both start the same crop and save.
        findViewById(com.ixvetor.showtime.R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage();
            }
        });
        // Restore clears every ratio button, resets to the default aspect ratio, then zooms the
        // image out to its minimum scale.
        findViewById(com.ixvetor.showtime.R.id.tv_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectScaleItem(-1);
                resetCrop();
                cropImageView.zoomOutImage(cropImageView.getMinScale());
            }
        });

        bindScaleButtons();
    }

    /**
     * Maps each child of the scale row, by index, to a fixed ratio: 0 gives 3:2 (1.5), 3 gives
     * 1:1, and 6 gives 2:3 (about 0.67). Children after index 6 get no ratio but still toggle
     * their selection.
     */
    private void bindScaleButtons() {
        int childCount = scaleLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int position = i;
            final View selectView = scaleLayout.getChildAt(i);
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {

                        case 0:
                            applyAspectRatio(3f / 2f, v);
                            break;
                        case 1:
                            applyAspectRatio(4f / 3f, v);
                            break;
                        case 2:
                            applyAspectRatio(5f / 4f, v);
                            break;
                        case 3:
                            applyAspectRatio(1f, v);
                            break;
                        case 4:
                            applyAspectRatio(4f / 5f, v);
                            break;
                        case 5:
                            applyAspectRatio(3f / 4f, v);
                            break;
                        case 6:
                            applyAspectRatio(2f / 3f, v);
                            break;
                    }
                    selectScaleItem(position);
                }
            });
        }
    }

    private void resetCrop() {
        // Returns to uCrop's default aspect ratio and refits the image into the new bounds.
        cropImageView.setTargetAspectRatio(com.yalantis.ucrop.view.CropImageView.DEFAULT_ASPECT_RATIO);
        cropImageView.setImageToWrapCropBounds();
    }

    @Override
    protected int getLayoutId() {
        return com.ixvetor.showtime.R.layout.aty_edit_cover;
    }

    /**
     * The result intent holds only the file path of uri, under the uCrop output key, with
     * RESULT_OK.
     */
    protected void setCropResult(Uri uri, float ratio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        Bundle args = new Bundle();
        Intent data = new Intent();
        args.putString("com.yalantis.ucrop.OutputUri", uri.getPath());
        data.putExtras(args);
        setResult(RESULT_OK, data);

    }

    protected void setCropError(Throwable throwable) {
        Intent data = new Intent();
        // Code 96 marks a failure, and the throwable is put into the result under uCrop's error
        // key.
        setResult(96, data.putExtra("com.yalantis.ucrop.Error", throwable));
    }

    @Override
    protected void initListeners() {
        // Order matters here: the loader and both flags must exist before setupFromIntent binds
        // views, and configureCrop reads showTopFlag. setupCrop comes last because it needs the
        // crop views that bindViews finds.
        imageLoader = new ImageLoader(this);
        sourcePath = getIntent().getStringExtra("path");
        showTopFlag = getIntent().getIntExtra("show_top", 0);
        showScaleFlag = getIntent().getIntExtra("show_scale", 0);

        if (showTopFlag == 1) {
            setTitle2("封面编辑");
        } else {
            setTitle2("图片编辑");
        }

        // The navigation icon action is cleared, and a Cancel text on the left closes the screen
        // without setting a result.
        setNavigationAction(0, (View.OnClickListener) null);
        setLeftText(context.getString(com.ixvetor.showtime.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(context.getString(com.ixvetor.showtime.R.string.swap), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked picture comes back through onActivityResult.
                NavigationUtil.openMultiSelectorCrop(EditCover.this, 1, true, true, false, true, 0);
            }
        });

        intent = getIntent();
        setupFromIntent(intent);
        setupCrop(intent);
    }


    protected void cropImage() {
        loading = true;
        supportInvalidateOptionsMenu();
        // Both outcomes close the screen. Success returns the saved file path, and failure returns
        // the error with code 96.
        cropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                setCropResult(resultUri, cropImageView.getTargetAspectRatio(), 0, 0, imageWidth, imageHeight);
                exitWithAnimation();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setCropError(t);
                exitWithAnimation();
            }
        });
    }

    protected void exitWithAnimation() {
        // overridePendingTransition is called after finish so it applies to this closing
        // transition: no enter animation, and ucrop_close as the exit animation.
        finish();
        overridePendingTransition(0, R.anim.ucrop_close);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data is read as a picture selector result, whatever the request code. The
        // first picked path is returned with code 19, together with the two mode flags.
        if (data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            Intent intent = new Intent();
            intent.putExtra("cover_change", images.get(0).getPath());
            intent.putExtra("cover_isTop", showTopFlag);
            intent.putExtra("cover_isScale", showScaleFlag);
            setResult(19, intent);
            finish();
        }
    }

    public void test(View view) {
        // Shifts the preview image up by 100 pixels through a translation matrix.
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, -100);
        previewImage.setImageMatrix(matrix);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels running crop animations when the screen stops. The null check covers a stop
        // before the views were bound.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }
}
