/*
 * Cuts a subject out of a light background in two passes and returns a new ARGB_8888 bitmap,
 * leaving the input unchanged. The first pass clears near-white and near-gray pixels while summing
 * each color channel. The sums pick one dominant channel, which the second pass uses to clear or
 * recolor the remaining pixels.
 */
package com.valnotia.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapFilter {

    /**
     * 功能及逻辑：
     *  1.本函数用于扣取白色背景图片的人物主体。
     *  2.对像素的RGB值进行筛检，如果近似白色或灰色（RGB通道间差值不超过20）则设为透明。
     *  3.得到图片的主色调(R、G或者B)。
     *  4.再次筛检，除了透明点不再处理，如果是次主色调则设为透明，如果是主色调则设为全色，并且降低透明度增加人物层次感。
     */


    public static Bitmap applyFilter(Bitmap original) {
        if (original == null) {
            return null;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        String dim = "width: " + width + ",height: " + height;


        // The second pass reads back from this buffer, so the first pass and the dominant-channel
        // choice must both finish before it starts.
        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


        long sumG = 0;
        long sumR = 0;
        long sumB = 0;
        boolean dominantR = false;
        boolean dominantG = false;
        boolean dominantB = false;
        int pixColor;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixColor = original.getPixel(x, y);
                int fG = Color.green(pixColor);
                int fR = Color.red(pixColor);
                int fB = Color.blue(pixColor);
                int fA = Color.alpha(pixColor);


                // Clears a pixel when all channels are at least 200 or every pairwise gap is at
                // most 20, e.g. (250,240,245) or (90,100,105); cleared pixels add nothing to the
                // sums.
                if ((fG >= 200 && fR >= 200 && fB >= 200) ||
                        (Math.abs(fG - fR) <= 20 && Math.abs(fB - fR) <= 20 && Math.abs(fG - fB) <= 20)) {
                    fA = 0;
                    fR = 0;
                    fG = 0;
                    fB = 0;
                }


                sumR += fR;
                sumG += fG;
                sumB += fB;


                dest.setPixel(x, y, Color.argb(fA, fR, fG, fB));
            }
        }


        // Ties fall through: equal red and green sums with a smaller blue give green, and three
        // equal sums, as in a fully cleared image, give blue.
        if (sumR > sumG) {
            if (sumB > sumR) {
                dominantB = true;
            } else {
                dominantR = true;
            }
        } else if (sumG > sumB) {

            dominantG = true;
        } else {
            dominantB = true;
        }


        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixColor = dest.getPixel(x, y);
                int fG = Color.green(pixColor);
                int fR = Color.red(pixColor);
                int fB = Color.blue(pixColor);
                int fA = Color.alpha(pixColor);


                // Only pixels kept by the first pass are changed, and the test checks just the two
                // gaps involving the dominant channel. With red dominant, (100,115,85) survives
                // the first pass because its green-blue gap is 30, but it is cleared here.
                if (fA != 0) {
                    final boolean nearEqualRG = Math.abs(fR - fG) <= 20;
                    final boolean nearEqualGB = Math.abs(fG - fB) <= 20;
                    final boolean nearEqualBR = Math.abs(fB - fR) <= 20;


                    if (dominantR) {

                        if (nearEqualRG && nearEqualBR) {

                            fA = 0;
                            fR = 0;
                            fG = 0;
                            fB = 0;
                        } else {
                            // Kept pixels become partly transparent with the dominant channel
                            // forced to 255, e.g. (120,60,40) turns into (255,60,40) at alpha 180.
                            fA = 180;
                            fR = 255;
                        }
                    } else if (dominantB) {

                        if (nearEqualBR && nearEqualGB) {

                            fA = 0;
                            fR = 0;
                            fG = 0;
                            fB = 0;
                        } else {
                            fA = 180;
                            fB = 255;
                        }
                    } else if (dominantG) {

                        if (nearEqualRG && nearEqualGB) {

                            fA = 0;
                            fR = 0;
                            fG = 0;
                            fB = 0;
                        } else {
                            fA = 180;
                            fG = 255;
                        }
                    }


                }

                dest.setPixel(x, y, Color.argb(fA, fR, fG, fB));
            }
        }


        return dest;
    }
}
