// Stand-in for the SenseTime motion-liveness SDK's image store (a proprietary device SDK, not on
// any registry): only the members this app calls. Holds the pictures of the last liveness run.
package com.sensetime.liveness.motion;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private final List<byte[]> imageResult = new ArrayList<>();

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * The JPEG pictures taken by the last liveness run, first one first; empty before any run.
     */
    public List<byte[]> getImageResult() {
        return imageResult;
    }
}
