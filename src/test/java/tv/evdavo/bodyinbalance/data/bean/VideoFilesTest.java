/*
 * Checks which file VideoFiles picks to play: none when nothing is set, and among the files set,
 * 720 over scalar, with an empty 360 string not chosen.
 */
package tv.evdavo.bodyinbalance.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFilesTest {
    @Test
    public void playsTheFirstQualityThatHasAFile() {
        // A fresh object has no file set, so hasPlayUrl is false and getPlayUrl is null.
        VideoFiles files = new VideoFiles();
        assertFalse(files.hasPlayUrl());
        assertNull(files.getPlayUrl());

        files.setVideoFileScalar("https://content-host.example/media/1/scalar.mp4");
        files.setVideoFile720("https://content-host.example/media/1/720.mp4");
        files.setVideoFile360("");
        assertEquals("https://content-host.example/media/1/720.mp4", files.getPlayUrl());
        assertEquals("720", files.getPlayVideoType());
    }
}
