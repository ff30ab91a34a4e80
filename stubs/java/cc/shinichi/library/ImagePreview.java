// Stand-in for BigImageViewPager's ImagePreview (not served here): shows one image (URL or file path) full screen in a dialog; a tap closes it, so does a drag down or up when enabled; an optional button saves it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> images = new ArrayList<>();
    private int index;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean showDownButton = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Only one image is held here, so the index must be 0; the library also accepts a whole list
     * of images and pages through them from the index.
     */
    public ImagePreview setImage(String image) {
        images.clear();
        images.add(image);
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    /** Opens the preview with the settings made so far, then forgets them for the next caller. */
    public void start() {
        if (context == null || index < 0 || index >= images.size()) {
            throw new IllegalStateException("ImagePreview needs a context and an image at the index");
        }
        // The preview here is a plain full-screen Dialog holding one fitted ImageView, with no
        // pinch or double-tap zoom; the library instead opens its own preview Activity whose
        // images can be zoomed.
        new Preview(context, images.get(index), enableDragClose, enableUpDragClose, showDownButton).show();
        context = null;
        images.clear();
        index = 0;
        enableDragClose = false;
        enableUpDragClose = false;
        showDownButton = true;
    }

    private static final class Preview extends Dialog {
        private final Handler main = new Handler(Looper.getMainLooper());
        private Bitmap bitmap;
        private float downY;

        Preview(Context context, String image, boolean dragDown, boolean dragUp, boolean saveButton) {
            super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.BLACK);
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dy = event.getRawY() - downY;
                        if ((dy > 0 && dragDown) || (dy < 0 && dragUp)) {
                            v.setTranslationY(dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        float moved = Math.abs(v.getTranslationY());
                        int slop = android.view.ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (moved > v.getHeight() / 4f || Math.abs(event.getRawY() - downY) < slop) {
                            dismiss();
                        } else {
                            v.setTranslationY(0);
                        }
                        return true;
                    default:
                        v.setTranslationY(0);
                        return true;
                }
            });
            if (saveButton) {
                Button save = new Button(context);
                save.setText("保存");
                save.setOnClickListener(v -> save(context));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
                root.addView(save, params);
            }
            setContentView(root);
            new Thread(() -> {
                Bitmap loaded = load(image);
                main.post(() -> {
                    bitmap = loaded;
                    if (loaded != null) {
                        view.setImageBitmap(loaded);
                    } else {
                        Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }, "image-preview").start();
        }

        /** A file path, file: URI or http(s) URL. */
        private static Bitmap load(String image) {
            if (image == null) {
                return null;
            }
            if (image.startsWith("http://") || image.startsWith("https://")) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(image).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    return null;
                }
            }
            return BitmapFactory.decodeFile(image.startsWith("file://") ? image.substring(7) : image);
        }

        /** Writes the shown image as a JPEG into the app's Pictures folder. */
        private void save(Context context) {
            if (bitmap == null) {
                Toast.makeText(context, "图片尚未加载", Toast.LENGTH_SHORT).show();
                return;
            }
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, "preview_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                Toast.makeText(context, "已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
