/*
 * Shows a shop QR code loaded from a URL in a centered dialog three quarters of the screen wide,
 * and lets the user save what the dialog shows as an image. Saving renders the inflated content
 * view into a bitmap and writes it as a PNG into the activity's external cache directory. It then
 * registers that file with the media store and a media scan broadcast, and reports the outcome in
 * a toast. setQrUrl has to be called before the content is bound, since bindContent reads qrUrl
 * once.
 */
package com.milatec.ceramshop.dialog.shop_qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.tab.imageloader.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShopQrDialog extends BaseDialog<ShopQrDialog.Holder> {
    /**
     * Image address read only by bindContent; it is set through setQrUrl, which returns the dialog
     * so calls can be chained.
     */
    private String qrUrl;

    @Override
    protected int width() {
        // Three quarters of the screen width, truncated to whole pixels: a 1080 px screen gives
        // 810.
        return (int) (screenWidth * 0.75f);
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void bindContent(final Holder holder) {
        ImageLoader.loadUrl2Image(qrUrl, holder.qrIv, R.drawable.img_default);
        holder.saveTv.setOnClickListener(v -> {
            // The bitmap takes the content view's current laid-out size, so the saved image
            // matches what is on screen, save label included.
            Bitmap bitmap = Bitmap.createBitmap(holder.mContentView.getWidth(), holder.mContentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Areas the view does not paint stay transparent in the PNG.
            canvas.drawColor(Color.TRANSPARENT);

            holder.mContentView.draw(canvas);

            // The millisecond timestamp gives each save a distinct name, so earlier saves are not
            // overwritten.
            String path = getActivity().getExternalCacheDir().getAbsolutePath() + File.separator + "shop_qr_" + System.currentTimeMillis() + ".png";
            File file = new File(path);

            try {
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                // The stream is flushed and closed before the media store reads the file by its
                // path.
                fos.close();

                // Inserts a copy into the shared image collection; the broadcast below also asks
                // the media scanner to index the cached file itself.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
                Toast.makeText(getContext(), R.string.str_save_succeed, Toast.LENGTH_LONG).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void requestData() {

    }

    public ShopQrDialog setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
        return this;
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.dialog_shop_qr, container, false));
    }

    public static class Holder extends DialogHolder {
        private ImageView qrIv;
        private TextView saveTv;

        public Holder(View contentView) {
            super(contentView);
            qrIv = contentView.findViewById(R.id.qr_iv);
            saveTv = contentView.findViewById(R.id.save_tv);
        }
    }
}
