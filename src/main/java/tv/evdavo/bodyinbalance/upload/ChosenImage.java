package tv.evdavo.bodyinbalance.upload;

import java.io.Serializable;

/**
 * An image picked from the gallery or taken with the camera: a local file, handed from the picker
 * to PhotoEditActivity as an Intent extra.
 */
public class ChosenImage implements Serializable {

    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
