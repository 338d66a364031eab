package com.quasavia.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quasavia.application.ContextCarrier;

import java.util.Random;

import utils.ImageUtils;

public class Util {
    private static final Random sRandom = new Random();

    /** A number from 0 to bound - 1. */
    public static int getIntRandom(int bound) {
        return sRandom.nextInt(bound);
    }

    public static Bitmap getBitmapFromAssets(String name) {
        return ImageUtils.getBitmapFromAsset(ContextCarrier.get(), name);
    }

    /** Opens the store page of the package; throws ActivityNotFoundException when no store is there. */
    public static void openMarketApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
