package com.galneza.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.net.URL;

/**
 * 退出窗口：退出（button1）、继续游戏（button2），有退出图片时显示它（icon），点击打开退出链接。
 */
public class ExitDialog extends Dialog {

    public interface OnChoiceListener {
        void onExit(ExitDialog dialog);

        void onStay(ExitDialog dialog);
    }

    public ExitDialog(Activity activity, OnChoiceListener listener) {
        super(activity);
        setTitle("退出游戏");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        SharedPreferences prefs = activity.getSharedPreferences("saveExitDialogUrl", Activity.MODE_PRIVATE);
        String image = prefs.getString("exitImg", null);
        String link = prefs.getString("exitUrl", null);
        if (image != null) {
            ImageView imageView = new ImageView(activity);
            imageView.setId(android.R.id.icon);
            imageView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
            layout.addView(imageView);
            new Thread(() -> {
                try (InputStream in = new URL(image).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                } catch (Exception ignored) {
                }
            }).start();
        }
        Button exit = new Button(activity);
        exit.setId(android.R.id.button1);
        exit.setText("退出");
        exit.setOnClickListener(v -> listener.onExit(this));
        Button stay = new Button(activity);
        stay.setId(android.R.id.button2);
        stay.setText("继续游戏");
        stay.setOnClickListener(v -> listener.onStay(this));
        layout.addView(exit);
        layout.addView(stay);
        setContentView(layout);
    }
}
