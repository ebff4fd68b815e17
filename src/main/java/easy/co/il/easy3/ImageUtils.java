/*
 * Wraps the Universal Image Loader in a lazily created singleton. The first getInstance call
 * configures the library's global ImageLoader and converts the map marker size to pixels. After
 * that, the display methods load URLs into ImageViews, optionally with a progress bar, rounded
 * corners or a fade. Map markers are handled through an ImageAware adapter that turns the bitmap
 * into the marker's icon. All display methods share the static option builder.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageUtils {

    private static final String tag = "easy.co.il.ImageUtils";

    protected ImageUtils() { // to prevent multiple instances
    }

    private static ImageUtils instance = null;

    /**
     * Starts as the raw MAP_MARKER_WIDTH value and is replaced by its pixel equivalent in init, so
     * marker sizes depend on getInstance having run first.
     */
    static int mapMarkerSizePx = AppTools.MAP_MARKER_WIDTH;

    /**
     * The first caller's Context configures the global ImageLoader; later calls ignore their
     * Context.
     */
    public static synchronized ImageUtils getInstance(Context c) {
        if (instance == null) {
            instance = new ImageUtils();
            init(c);
        }
        return instance;
    }

    public static void initImageLoader(Context context) {

        // NORM_PRIORITY - 2 is priority 3. LIFO queueing loads the most recently requested images
        // first. The disk cache holds 52,428,800 bytes, with MD5-hashed file names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 MB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public static void init(Context c) {


        initImageLoader(c);
        mapMarkerSizePx = AppTools.DpToPix(c.getResources(), AppTools.MAP_MARKER_WIDTH);

    }

    /**
     * Shared defaults: cache in memory and on disk, follow EXIF orientation, decode as RGB_565 at
     * 2 bytes per pixel, and scale exactly to the target size.
     */
    static DisplayImageOptions.Builder defDisplayOptionsBuilder = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY);
    static DisplayImageOptions defDisplayOptions = defDisplayOptionsBuilder.build();

    void displayImage(String url, ImageView view) {

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, view, defDisplayOptions);
    }
    /**
     * The progress bar appears when loading starts and hides on failure or completion; the
     * thumbnail view is hidden only after a successful load.
     */
    void displayImageWithProgress(String url, ImageView view, final ImageView imageViewThumb,final ProgressBar progressBar) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, view, defDisplayOptions,new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) { progressBar.setVisibility(View.GONE); }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                imageViewThumb.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current,
                                         int total) {
                // Percent of bytes read; for example, 512 of 2048 gives 25.
                progressBar.setProgress(Math.round(100.0f * current / total));
            }
        });
    }

    /**
     * Wraps the marker so the loader delivers the bitmap as the marker's icon.
     */
    void displayImage(String url, Marker marker) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, new MapMarkerImageAware(marker), defDisplayOptions);
    }

    void displayImage(String url, ImageView view, int radius) {
        // Sets the rounded displayer on the shared static builder, then builds the options used by
        // this call.
        defDisplayOptionsBuilder.displayer(new OldRoundedBitmapDisplayer(radius));
        DisplayImageOptions defDisplayOptions = defDisplayOptionsBuilder.build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, view, defDisplayOptions);
    }

    void displayImageFade(String url, ImageView view) {
        // Same pattern with a 2000 ms fade-in displayer on the shared builder.
        defDisplayOptionsBuilder.displayer(new FadeInBitmapDisplayer(2000));
        DisplayImageOptions defDisplayOptions = defDisplayOptionsBuilder.build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, view, defDisplayOptions);
    }

    /**
     * Lets the image loader treat a map Marker as its target: a fixed square of mapMarkerSizePx
     * fitted inside, no wrapped view, never reported as collected, and identified by the marker's
     * hashCode.
     */
    class MapMarkerImageAware implements ImageAware {

        Marker marker;

        public MapMarkerImageAware(Marker marker) {
            this.marker = marker;
        }

        @Override
        public int getWidth() {
            return mapMarkerSizePx;
        }

        @Override
        public int getHeight() {
            return mapMarkerSizePx;
        }

        @Override
        public ViewScaleType getScaleType() {
            return ViewScaleType.FIT_INSIDE;
        }

        @Override
        public View getWrappedView() {
            return null;
        }

        @Override
        public boolean isCollected() {
            return false;
        }

        @Override
        public int getId() {
            return marker.hashCode();
        }

        @Override
        public boolean setImageBitmap(Bitmap bitmap) {
            // A bitmap becomes the marker icon; setImageDrawable refuses drawables by returning
            // false.
            BitmapDescriptor mk = BitmapDescriptorFactory.fromBitmap(bitmap);
            marker.setIcon(mk);
            return true;
        }

        @Override
        public boolean setImageDrawable(Drawable drawable) {
            return false;
        }
    }

}
