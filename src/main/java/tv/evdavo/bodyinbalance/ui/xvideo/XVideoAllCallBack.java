/*
 * Playback events of EmptyControlXVideo, delivered on the main thread. Every method has an empty
 * default body, so a listener overrides only the events it needs.
 */
package tv.evdavo.bodyinbalance.ui.xvideo;

public interface XVideoAllCallBack {

    /**
     * startPlayLogic began preparing the url.
     */
    default void onStartPrepared(String url, Object... objects) {
    }

    /**
     * The url is prepared and playing; getDuration is valid from here.
     */
    default void onPrepared(String url, Object... objects) {
    }

    /**
     * Playback reached the end.
     */
    default void onAutoComplete(String url, Object... objects) {
    }

    /**
     * Preparing or playing the url failed; objects hold the MediaPlayer what and extra codes.
     */
    default void onPlayError(String url, Object... objects) {
    }

    default void onStartBuffering(String url, Object... objects) {
    }

    default void onEndBuffering(String url, Object... objects) {
    }
}
